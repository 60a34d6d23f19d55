/*
 * Checks the history tab: it lists every order whatever its state, a row tap opens
 * HistoryDetailActivity with that order, and an empty answer, a pull to refresh and a server error
 * each show on screen. openHistory queues the current tab's empty answer first, because that
 * request goes out at start, then queues the history answer.
 */
package mt.com.nailartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import mt.com.nailartist.bean.HistoryOrderListData;
import mt.com.nailartist.page.HistoryDetailActivity;
import okhttp3.mockwebserver.MockResponse;

public class HistoryOrderTest extends AppTest {

    /**
     * The history fragment's RecyclerView, looked up once the tab is selected.
     */
    private RecyclerView list;

    /** Starts the app, answers the current-order tab with nothing in progress and opens the history tab. */
    private void openHistory(MockResponse history) throws Exception {
        server.enqueue(answer("获取成功", ""));
        server.enqueue(history);
        start("openid-anna");
        // Consumes the current tab's request, so the next requestBody returns the history one.
        requestBody();
        ((TabLayout) activity.findViewById(R.id.order_tabs)).getTabAt(1).select();
        list = (RecyclerView) activity.findViewById(R.id.history_fragment_list);
    }

    private String rowText(int row, int id) {
        // getChildAt counts laid-out rows, so row matches the list position only while the list is
        // unscrolled.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheOrders() throws Exception {
        // Both states are listed here, unlike the current tab, which picks a single order in
        // progress.
        openHistory(answer("获取成功", order("A1", "1") + "," + order("A2", "2")));

        String body = requestBody();
        assertTrue(body.contains("openid=openid-anna") && body.contains("service=User.historyOrder"));
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("A1", rowText(0, R.id.order_number_text));
        assertEquals("A2", rowText(1, R.id.order_number_text));
        assertEquals("漕溪北路88号", rowText(1, R.id.order_address));
        assertEquals("法式美甲", rowText(1, R.id.order_name));
    }

    @Test
    public void tappingARowOpensItsDetails() throws Exception {
        openHistory(answer("获取成功", order("A1", "1") + "," + order("A2", "2")));
        waitUntil(() -> list.getChildCount() == 2);

        // The click starts the detail screen through an Intent that Robolectric records.
        list.getChildAt(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The whole order travels as the Serializable extra itemData.
        assertEquals("A2", ((HistoryOrderListData.DataBean.InfoBean) intent.getSerializableExtra("itemData")).getOrder_id());
        activity = null;
        // Built from the recorded Intent, so the detail screen reads the same extra.
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup().get();
        assertEquals("订单编号:  A2", ((TextView) detail.findViewById(R.id.detail_order_number)).getText().toString());
        assertEquals("下单时间:  2026年12月12日 01时", ((TextView) detail.findViewById(R.id.detail_order_time)).getText().toString());
    }

    @Test
    public void emptyListShowsTipAndPullingDownReloadsAndAFailureToasts() throws Exception {
        // An answer with an empty info list shows no_order_tips.
        openHistory(answer("订单为空", ""));
        requestBody();
        waitUntil(() -> activity.findViewById(R.id.no_order_tips).getVisibility() == View.VISIBLE);
        // The failure answer is queued before the refresh, so it serves the reload.
        server.enqueue(new MockResponse().setBody("{\"ret\":500,\"data\":{},\"msg\":\"服务器错误\"}"));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.history_fragment_refresh);
        // A pull far enough calls the refresh listener once the spinner's animation ends; Robolectric draws no frames.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The listener sends nothing at once.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        // 2.5 s of looper time runs the delayed reload, which then reaches the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        assertTrue(requestBody().contains("service=User.historyOrder"));
        // A ret of 500 turns the top-level msg into a toast.
        waitUntil(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
