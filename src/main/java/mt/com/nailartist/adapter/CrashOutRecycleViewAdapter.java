/*
 * Renders withdrawal records in a RecyclerView through the quick-adapter base class, which calls
 * convert with the item at each bound position. Each row has four labelled fields: order number,
 * request time, amount in yuan and completion time, with both times formatted to the hour.
 */
package mt.com.nailartist.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mt.com.nailartist.R;
import mt.com.nailartist.bean.CrashOutData;
import mt.com.nailartist.utils.Date2TimeUtil;

/**
 * Binds one withdrawal record per row; each field is written only when present and a null field
 * is cleared, so a recycled row keeps no earlier text.
 */
public class CrashOutRecycleViewAdapter extends BaseQuickAdapter<CrashOutData.DataBean.InfoBean,BaseViewHolder> {

    public CrashOutRecycleViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrashOutData.DataBean.InfoBean item) {
       if (item.getOrderid()!=null){
           helper.setText(R.id.money_order_name,"订单编号:  "+item.getOrderid());
       } else {
           helper.setText(R.id.money_order_name, "");
       }
       if (item.getSq_time()!=null){
           // sq_time is parsed as a long before Date2TimeUtil formats it; a value that is not a
           // plain integer string makes parseLong throw NumberFormatException out of convert.
           helper.setText(R.id.money_order_price,"申请时间:  "+ Date2TimeUtil.getDate2String(Long.parseLong(item.getSq_time()),"yyyy年MM月dd日 HH时"));
       } else {
           helper.setText(R.id.money_order_price, "");
       }
       if (item.getTx_price()!=null){
        helper.setText(R.id.money_order_self_price,"提现金额:  "+item.getTx_price()+"元");
       } else {
           helper.setText(R.id.money_order_self_price, "");
       }
       if (item.getWc_time()!=null){
        // wc_time is handled the same way, so a record with no completion time gets an empty line.
        helper.setText(R.id.money_order_time,"处理完成时间:  "+Date2TimeUtil.getDate2String(Long.parseLong(item.getWc_time()),"yyyy年MM月dd日 HH时"));
       } else {
           helper.setText(R.id.money_order_time, "");
       }
    }
}
