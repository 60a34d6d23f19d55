/*
 * Gives each test a fresh MockWebServer as the API and a started WXEntryActivity. Helpers pump the
 * main looper while answers arrive and build answers in OkHttpUtil's envelope. Subclasses queue
 * responses before start, because requests go out while the screen starts.
 */
package mt.com.nailartist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mt.com.nailartist.http.OkHttpUtil;
import mt.com.nailartist.wxapi.WXEntryActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Starts the app from WXEntryActivity against a MockWebServer as the API. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final MockWebServer server = new MockWebServer();
    protected ActivityController<WXEntryActivity> controller;
    protected WXEntryActivity activity;

    @Before
    public void pointApiAtServer() throws Exception {
        // Fixes the zone that SimpleDateFormat uses, so 1797037200 seconds formats to the same
        // hour on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        server.start();
        // apiUrl is static, so every post from here on goes to this test's server on the port it
        // chose.
        OkHttpUtil.apiUrl = server.url("/").toString();
    }

    @After
    public void stop() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        // Sticky events stay on the process-wide default bus and would otherwise reach the next
        // test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        server.shutdown();
    }

    protected void start(String openid) {
        if (openid != null) {
            // Written before the activity is built, so it is there when the screen reads openid;
            // null writes nothing.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("openid", openid).commit();
        }
        controller = Robolectric.buildActivity(WXEntryActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the main thread until the condition holds, as the server's answers arrive. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 20 ms, about two seconds, before the final assert fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected String requestBody() throws InterruptedException {
        return server.takeRequest(2, TimeUnit.SECONDS).getBody().readUtf8();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A ret of 200 sends the body down OkHttpUtil's success path; an empty info string gives an
     * empty list.
     */
    protected static MockResponse answer(String msg, String info) {
        return new MockResponse().setBody("{\"ret\":200,\"data\":{\"code\":0,\"msg\":\"" + msg + "\",\"info\":[" + info + "]},\"msg\":\"\"}");
    }

    protected static String order(String id, String state) {
        return "{\"order_id\":\"" + id + "\",\"tc_name\":\"法式美甲\",\"price\":\"168\",\"tc_price\":\"50\",\"xd_time\":\"1797037200\","
                + "\"address\":\"漕溪北路88号\",\"phone\":\"13800000001\",\"go_time\":\"14:00\",\"is_state\":\"" + state + "\"}";
    }
}
