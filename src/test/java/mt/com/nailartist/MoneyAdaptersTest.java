/*
 * Checks that the two money adapters bind bean lists, parsed by Gson from JSON, into the four
 * texts of money_list_item rows. Both tests go through bind, which puts the adapter on one shared
 * RecyclerView, lays it out at 480 by 800 pixels and reads the texts of each child row. The
 * withdrawal test binds twice, so its second list reuses the rows filled by the first.
 */
package mt.com.nailartist;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import mt.com.nailartist.adapter.CrashOutRecycleViewAdapter;
import mt.com.nailartist.adapter.MyMoneyRecycleViewAdapter;
import mt.com.nailartist.bean.CrashOutData;
import mt.com.nailartist.bean.HistoryOrderListData;

public class MoneyAdaptersTest extends AppTest {
    /**
     * JUnit makes a new instance for each test method, so rows are shared only between the bind
     * calls of one test.
     */
    private final RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());

    /** Binds the items, given as JSON, into rows of money_list_item, reusing the rows shown, and returns their texts. */
    private <T> String[][] bind(BaseQuickAdapter<T, ?> adapter, String json, TypeToken<List<T>> type) {
        // Setting the adapter only when it changes lets a second call with the same adapter rebind
        // the rows already shown instead of making new ones.
        if (list.getAdapter() != adapter) {
            list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
            list.setAdapter(adapter);
        }
        adapter.setNewData(new Gson().fromJson(json, type.getType()));
        // Laying out by hand creates the child rows at once; without it the list has no children
        // to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        int[] ids = {R.id.money_order_name, R.id.money_order_price, R.id.money_order_self_price, R.id.money_order_time};
        // There is one row per laid-out child, which matches the item count only while every item
        // fits in 800 pixels.
        String[][] rows = new String[list.getChildCount()][ids.length];
        for (int row = 0; row < rows.length; row++) {
            for (int i = 0; i < ids.length; i++) {
                rows[row][i] = ((TextView) list.getChildAt(row).findViewById(ids[i])).getText().toString();
            }
        }
        return rows;
    }

    @Test
    public void earningsRowsShowEachOrdersMoney() {
        String[][] rows = bind(new MyMoneyRecycleViewAdapter(R.layout.money_list_item),
                "[{\"tc_name\":\"法式美甲\",\"price\":\"168\",\"tc_price\":\"50\",\"xd_time\":\"1797037200\"},{\"tc_name\":\"猫眼美甲\",\"price\":\"128\"}]",
                new TypeToken<List<HistoryOrderListData.DataBean.InfoBean>>() {});
        assertEquals(2, rows.length);
        assertEquals("套餐名称:  法式美甲", rows[0][0]);
        assertEquals("套餐金额:  168元", rows[0][1]);
        assertEquals("提成金额:  50元", rows[0][2]);
        assertEquals("下单时间:  2026年12月12日 01时", rows[0][3]);
        assertEquals("套餐名称:  猫眼美甲", rows[1][0]);
        // The second order has no tc_price or xd_time, so those texts come out empty, not as bare
        // labels.
        assertEquals("", rows[1][2]);
        assertEquals("", rows[1][3]);
    }

    @Test
    public void withdrawalRowsShowEachWithdrawal() {
        CrashOutRecycleViewAdapter adapter = new CrashOutRecycleViewAdapter(R.layout.money_list_item);
        TypeToken<List<CrashOutData.DataBean.InfoBean>> type = new TypeToken<List<CrashOutData.DataBean.InfoBean>>() {};
        String done = "{\"orderid\":\"T1\",\"sq_time\":\"1797037200\",\"tx_price\":\"300\",\"wc_time\":\"1797044400\"}";
        bind(adapter, "[" + done + "]", type);
        // The pending withdrawal is bound into the row that showed the completed one.
        String[][] rows = bind(adapter, "[{\"orderid\":\"T2\",\"tx_price\":\"80\"}," + done + "]", type);
        assertEquals(2, rows.length);
        assertEquals("订单编号:  T1", rows[1][0]);
        assertEquals("申请时间:  2026年12月12日 01时", rows[1][1]);
        assertEquals("提现金额:  300元", rows[1][2]);
        // wc_time is 7200 seconds after sq_time, so the hour reads 03时 where the application time
        // reads 01时.
        assertEquals("处理完成时间:  2026年12月12日 03时", rows[1][3]);
        assertEquals("提现金额:  80元", rows[0][2]);
        assertEquals("", rows[0][1]);
        assertEquals("", rows[0][3]);
    }
}
