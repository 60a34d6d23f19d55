/*
 * Checks the current-order page: which history order it shows, how EventBus status and push events
 * change it, and what finishing an order sends and shows. Events are posted sticky and asserted
 * right after the post, so the screen's handlers run during it. record joins the bus only in the
 * finish test, to see the money-update event.
 */
package mt.com.nailartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mt.com.nailartist.bean.UMengPushData;
import mt.com.nailartist.event.Event;
import mt.com.nailartist.event.EventCode;
import okhttp3.mockwebserver.MockResponse;

public class CurrentOrderTest extends AppTest {

    /**
     * Codes of the events seen while this test is registered on the bus.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Subscribe
    public void record(Event event) {
        posted.add(event.getCode());
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * The finish button opens a dialog, and either choice must close it.
     */
    private void tapFinish(int choice) {
        activity.findViewById(R.id.order_finish).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Starts the app with order A2 in progress; the server then answers completeOrder with the given body. */
    private void startWithOrderInProgress(String finishAnswer) throws Exception {
        // Answers are served in order: the first goes to the start-up order list, the second to
        // completeOrder.
        server.enqueue(answer("获取成功", order("A2", "1")));
        server.enqueue(new MockResponse().setBody(finishAnswer));
        start("openid-anna");
        // Takes the start-up request off the server, so a later requestBody returns the
        // completeOrder one.
        requestBody();
        waitUntil(() -> text(R.id.order_number_text).equals("A2"));
    }

    @Test
    public void showsTheFirstOrderInProgress() throws Exception {
        // A1 has state 2, while A2 and A3 have state 1; A2 must show, being the first order in
        // progress.
        server.enqueue(answer("获取成功", order("A1", "2") + "," + order("A2", "1") + "," + order("A3", "1")));
        start("openid-anna");

        String body = requestBody();
        assertTrue(body.contains("openid=openid-anna") && body.contains("service=User.historyOrder"));
        waitUntil(() -> text(R.id.order_number_text).equals("A2"));
        // 1797037200 seconds, read in UTC and formatted to the hour.
        assertEquals("2026年12月12日 01时", text(R.id.order_time_text));
        // Amounts carry the 元 suffix, so 168 becomes 168元.
        assertEquals("168元", text(R.id.order_money_text));
        assertEquals("50元", text(R.id.self_money_text));
        assertEquals("漕溪北路88号", text(R.id.order_address_text));
        assertEquals("13800000001", text(R.id.order_telephone_text));
        assertEquals("14:00", text(R.id.pre_time_text));
        assertEquals(View.VISIBLE, visibility(R.id.order_rl));
        assertEquals(View.GONE, visibility(R.id.get_money_tips));
    }

    @Test
    public void statusAndPushEventsChangeTheScreen() {
        // With no openid and nothing queued, only the events drive the screen here.
        start(null);
        EventBus.getDefault().postSticky(new Event<>(EventCode.MESSAGE_UPDATE_ORDER));
        assertEquals(View.VISIBLE, visibility(R.id.order_rl));
        assertEquals(View.GONE, visibility(R.id.get_money_tips));

        UMengPushData push = new Gson().fromJson("{\"order_id\":\"P9\",\"xd_time\":\"1797037200\",\"order_price\":\"88\","
                + "\"order_tc_price\":\"25\",\"address\":\"建国路93号\",\"phone\":\"139\",\"go_time\":\"19:00\"}", UMengPushData.class);
        // The push bean's order_tc_price of 25 fills the commission text as 25元.
        EventBus.getDefault().postSticky(new Event<>(EventCode.MESSAGE_NEW_ORDER, push));
        assertEquals("P9", text(R.id.order_number_text));
        assertEquals("25元", text(R.id.self_money_text));
        assertEquals("19:00", text(R.id.pre_time_text));

        EventBus.getDefault().postSticky(new Event<>(EventCode.MESSAGE_ONLINE_SUCCESS));
        assertEquals("上线成功,我就不说话,我就静静等待单子的到来", text(R.id.get_money_tips));

        // Going offline hides the order panel and shows the tip with the other text.
        EventBus.getDefault().postSticky(new Event<>(EventCode.MESSAGE_OFFLINE_SUCCESS));
        assertEquals(View.GONE, visibility(R.id.order_rl));
        assertEquals(View.VISIBLE, visibility(R.id.get_money_tips));
        assertEquals("闲着也是闲着,开启上线,立刻接单赚钱", text(R.id.get_money_tips));
    }

    @Test
    public void finishingTheLoadedOrderTellsTheServer() throws Exception {
        startWithOrderInProgress("{\"ret\":200,\"data\":{\"code\":0,\"msg\":\"订单已完成\"},\"msg\":\"\"}");
        EventBus.getDefault().register(this);

        // The button changes at once, before the server answers.
        tapFinish(R.id.pop_confirm);

        assertEquals("已完成", text(R.id.order_finish));
        assertFalse(activity.findViewById(R.id.order_finish).isEnabled());
        assertEquals(View.VISIBLE, visibility(R.id.order_finish_img));
        String body = requestBody();
        // The order id sent is the one from the loaded order.
        assertTrue(body.contains("openid=openid-anna") && body.contains("order_id=A2") && body.contains("service=User.completeOrder"));
        waitUntil(() -> "订单已完成".equals(ShadowToast.getTextOfLatestToast()));
        // A successful finish posts the money-update event.
        assertTrue(posted.contains(EventCode.MESSAGE_UPDATE_MY_MONEY));
        // Unregistered here, so this subscriber is off the shared bus before the next post and
        // before the test ends.
        EventBus.getDefault().unregister(this);

        EventBus.getDefault().postSticky(new Event<>(EventCode.MESSAGE_NEW_ORDER, new Gson().fromJson("{\"order_id\":\"P9\"}", UMengPushData.class)));
        // A new order resets the finished button.
        assertEquals("完成订单", text(R.id.order_finish));
        assertTrue(activity.findViewById(R.id.order_finish).isEnabled());
    }

    @Test
    public void finishingAPushedOrderThatTheServerRefusesToastsItsMessage() throws Exception {
        startWithOrderInProgress("{\"ret\":400,\"data\":{},\"msg\":\"没有这个进行中的订单\"}");
        // The pushed P9 replaces A2, so finishing now sends P9.
        EventBus.getDefault().postSticky(new Event<>(EventCode.MESSAGE_NEW_ORDER, new Gson().fromJson("{\"order_id\":\"P9\"}", UMengPushData.class)));

        tapFinish(R.id.pop_confirm);

        assertTrue(requestBody().contains("order_id=P9"));
        // A ret other than 200 shows the top-level msg as a toast and leaves the button usable.
        waitUntil(() -> "没有这个进行中的订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("完成订单", text(R.id.order_finish));
        assertTrue(activity.findViewById(R.id.order_finish).isEnabled());
    }

    @Test
    public void anAnswerAfterTheScreenClosedIsDropped() throws Exception {
        // The body arrives 200 ms late, after the screen below has been destroyed.
        server.enqueue(answer("获取成功", order("A2", "1")).setBodyDelay(200, TimeUnit.MILLISECONDS));
        start("openid-anna");
        requestBody();
        controller.pause().stop().destroy();
        // Cleared so that stop in AppTest does not run the lifecycle a second time.
        controller = null;

        Thread.sleep(500);
        // Runs the late callback on the main thread; the test passes if that throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsNothingWithoutOpenidOrOnCancel() throws Exception {
        start(null);
        EventBus.getDefault().postSticky(new Event<>(EventCode.MESSAGE_UPDATE_ORDER));

        tapFinish(R.id.pop_cancle);

        assertEquals("完成订单", text(R.id.order_finish));
        assertTrue(activity.findViewById(R.id.order_finish).isEnabled());
        // Neither the start-up list nor the finish is sent within 300 ms.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}
