/*
 * Reads one history order from the Intent and writes each present field, after its label, into its
 * own TextView; a null field leaves that view's layout text as it was.
 */
package mt.com.nailartist.page;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import mt.com.nailartist.R;
import mt.com.nailartist.bean.HistoryOrderListData;
import mt.com.nailartist.utils.Date2TimeUtil;

/**
 * Shows one history order, handed over as the extra "itemData".
 */
public class HistoryDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_detail_layout);
        HistoryOrderListData.DataBean.InfoBean item = (HistoryOrderListData.DataBean.InfoBean) getIntent().getSerializableExtra("itemData");
        show(R.id.detail_order_number, "订单编号:  ", item.getOrder_id());
        show(R.id.detail_order_name, "套餐名称:  ", item.getTc_name());
        if (item.getXd_time() != null) {
            // xd_time is Unix seconds as text; for example, 1797037200 is formatted to the hour,
            // with the year, month and day in the pattern's Chinese form.
            show(R.id.detail_order_time, "下单时间:  ", Date2TimeUtil.getDate2String(Long.parseLong(item.getXd_time()), "yyyy年MM月dd日 HH时"));
        }
        // The null check keeps a missing price from showing as "null元"; "168" shows as "168元".
        show(R.id.detail_order_price, "套餐金额:  ", item.getPrice() == null ? null : item.getPrice() + "元");
        show(R.id.detail_self_price, "提成金额:  ", item.getTc_price() == null ? null : item.getTc_price() + "元");
        show(R.id.detail_address, "服务地址:  ", item.getAddress());
        show(R.id.detail_phone, "联系电话:  ", item.getPhone());
        show(R.id.detail_go_time, "服务时间:  ", item.getGo_time());
    }

    private void show(int viewId, String label, String value) {
        // Skipping null keeps a label without a value off the screen.
        if (value != null) {
            ((TextView) findViewById(viewId)).setText(label + value);
        }
    }
}
