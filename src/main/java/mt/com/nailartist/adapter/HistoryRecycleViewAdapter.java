/*
 * Fills each history-list row with the order number, address and package name of one order; the
 * quick-adapter base class calls convert for every row it binds.
 */
package mt.com.nailartist.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mt.com.nailartist.R;
import mt.com.nailartist.bean.HistoryOrderListData;

public class HistoryRecycleViewAdapter extends BaseQuickAdapter<HistoryOrderListData.DataBean.InfoBean,BaseViewHolder> {

    public HistoryRecycleViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryOrderListData.DataBean.InfoBean item) {
        // Values are written unlabelled and unchecked, but all three fields are set on every bind,
        // so a recycled row's old values are overwritten.
        helper.setText(R.id.order_number_text,item.getOrder_id());
        helper.setText(R.id.order_address,item.getAddress());
        helper.setText(R.id.order_name,item.getTc_name());
    }
}
