package mt.com.nailartist.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mt.com.nailartist.R;
import mt.com.nailartist.bean.HistoryOrderListData;
import mt.com.nailartist.utils.Date2TimeUtil;

/**
 * Binds one order per row of the earnings list, with each field labelled and written only when
 * non-null; a null field is cleared, so a recycled row keeps no earlier text.
 */
public class MyMoneyRecycleViewAdapter extends BaseQuickAdapter<HistoryOrderListData.DataBean.InfoBean,BaseViewHolder> {

    public MyMoneyRecycleViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryOrderListData.DataBean.InfoBean item) {
       if (item.getTc_name()!=null){
           helper.setText(R.id.money_order_name,"套餐名称:  "+item.getTc_name());
       } else {
           helper.setText(R.id.money_order_name, "");
       }
       // The amount is shown with a 元 suffix as received, without parsing or rounding.
       if (item.getPrice()!=null){
           helper.setText(R.id.money_order_price,"套餐金额:  "+item.getPrice()+"元");
       } else {
           helper.setText(R.id.money_order_price, "");
       }
       if (item.getTc_price()!=null){
        helper.setText(R.id.money_order_self_price,"提成金额:  "+item.getTc_price()+"元");
       } else {
           helper.setText(R.id.money_order_self_price, "");
       }
       if (item.getXd_time()!=null){
        // The order time string must parse as a long; otherwise binding the row throws.
        helper.setText(R.id.money_order_time,"下单时间:  "+Date2TimeUtil.getDate2String(Long.parseLong(item.getXd_time()),"yyyy年MM月dd日 HH时"));
       } else {
           helper.setText(R.id.money_order_time, "");
       }
    }
}
