/*
 * Shows the artist's current order on a tab and lets the artist mark it finished. Once the view
 * exists and the tab is visible, lazyLoad fetches the order history a single time and fills the
 * order panel from the first entry whose Is_state is "1". Sticky EventBus events switch the tips
 * text between online and offline, show the panel, or fill it from a pushed new order. Tapping the
 * finish button opens a confirm dialog; confirming greys out the button and posts the
 * complete-order request with orderId, or historyOrderId when no order was pushed. onDestroyView
 * dismisses the dialog, resets the load flags, unbinds the views and unregisters from EventBus, so
 * a recreated view loads afresh.
 */
package mt.com.nailartist.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mt.com.nailartist.R;
import mt.com.nailartist.bean.FinishOrderData;
import mt.com.nailartist.bean.HistoryOrderListData;
import mt.com.nailartist.bean.UMengPushData;
import mt.com.nailartist.event.Event;
import mt.com.nailartist.event.EventCode;
import mt.com.nailartist.http.BaseCallBack;
import mt.com.nailartist.http.OkHttpUtil;
import mt.com.nailartist.utils.Date2TimeUtil;
import mt.com.nailartist.utils.ToastUtil;
import mt.com.nailartist.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkingFragment extends Fragment {
    /**
     * Root view kept across view recreation: onCreateView inflates only while it is null, and
     * onDestroyView detaches it from its parent rather than dropping it, so the same tree is
     * returned again later.
     */
    private View view;
    @BindView(R.id.order_finish)
    Button orderFinish;
    @BindView(R.id.order_finish_img)
    ImageView orderFinishImg;
    @BindView(R.id.order_rl)
    RelativeLayout orderRl;
    @BindView(R.id.get_money_tips)
    TextView getMoneyTips;
    @BindView(R.id.order_number_text)
    TextView orderNumberText;
    @BindView(R.id.order_time_text)
    TextView orderTimeText;
    @BindView(R.id.order_money_text)
    TextView orderMoneyText;
    @BindView(R.id.self_money_text)
    TextView selfMoneyText;
    @BindView(R.id.order_address_text)
    TextView orderAddressText;
    @BindView(R.id.order_telephone_text)
    TextView orderTelephoneText;
    @BindView(R.id.pre_time_text)
    TextView preTimeText;

    Unbinder unbinder;
    /**
     * The open confirm dialog, or null; the dismiss listener clears it, which is why the buttons
     * and onDestroyView check it before dismissing.
     */
    private AlertDialog finishDialog;
    /**
     * Dialog width in pixels, computed once per view in getDisplayMetrics and applied in
     * confirmFinishPop.
     */
    private int screenWith;

    /**
     * Id from the latest pushed new-order event; finishOrder prefers it over historyOrderId.
     */
    private String orderId;
    /**
     * Id of the in-progress order found by loadData, sent only when no pushed order id exists.
     */
    private String historyOrderId;

    /**
     * Three flags gate lazyLoad: the view is bound, the tab is visible, and no load has run yet;
     * onDestroyView resets them so a recreated view loads again.
     */
    boolean mIsPrepare = false;
    boolean mIsVisible = false;
    boolean mIsFirstLoad = true;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {//防止多次加载初始化
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.working_fragment_layout, container, false);
        }
        // Binding runs on every call, including when the kept view is reused, because
        // onDestroyView unbinds; initEvent then attaches the click listener to the newly bound
        // button.
        unbinder = ButterKnife.bind(this, view);
        // Must run before a dialog can be shown, since confirmFinishPop reads screenWith.
        getDisplayMetrics();
        initEvent();
        return view;
    }

    private void initEvent() {
        //完成按钮
        orderFinish.setOnClickListener(v -> {
            confirmFinishPop();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here delivers pending sticky events at once, after onCreateView has bound
        // the views that handleEvent writes to.
        EventBus.getDefault().register(this);
        // setUserVisibleHint may arrive before or after this point; whichever of the two comes
        // second starts the load.
        mIsPrepare = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May be called before the view exists; lazyLoad then returns early and onViewCreated
        // retries it.
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    /**
     * 视图已创建且对用户可见时,只加载一次数据
     */
    private void lazyLoad() {
        if (!mIsPrepare || !mIsVisible || !mIsFirstLoad) {
            return;
        } else {
            //开始加载数据
            String openId = (String) ((WXEntryActivity) getActivity()).preferencesHelper.getSharedPreference("openid", "");
            Logger.i("WorkingFragment拿到openid:" + openId);
            // With an empty openid nothing is requested, yet mIsFirstLoad is still cleared, so the
            // next load waits for a recreated view.
            if (!openId.equals("")) {
                loadData(openId);
            }
            mIsFirstLoad = false;
        }
    }

    private void loadData(String openId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("service", "User.historyOrder");
        OkHttpUtil.post(params, getClass().getSimpleName(), new BaseCallBack<HistoryOrderListData>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int code, HistoryOrderListData data) {
                // The view was destroyed while the request was out; the next view loads again.
                if (getView() == null) {
                    return;
                }
                // Walks the history and stops at the first entry whose Is_state is "1"; if none
                // matches, the panel keeps its current state.
                List<HistoryOrderListData.DataBean.InfoBean> list = data.getData().getInfo();
                for (int i = 0; i < list.size(); i++) {
                    if (data.getData().getInfo().get(i).getIs_state().equals("1")) {
                        Logger.e("状态:" + data.getData().getInfo().get(i).getIs_state());
                        historyOrderId = list.get(i).getOrder_id();
                        Logger.e("订单id:" + data.getData().getInfo().get(i).getOrder_id());

                        // Shows the panel in place of the tips and re-enables the finish button,
                        // which an earlier tap may have left disabled.
                        orderRl.setVisibility(View.VISIBLE);
                        getMoneyTips.setVisibility(View.GONE);
                        resetFinishButton();

                        if (list.get(i).getOrder_id() != null) {
                            orderNumberText.setText(list.get(i).getOrder_id());
                        }

                        if (list.get(i).getXd_time() != null) {
                            // Xd_time is parsed as a long and handed to Date2TimeUtil with a
                            // year-month-day-hour pattern.
                            orderTimeText.setText(Date2TimeUtil.getDate2String(Long.parseLong(list.get(i).getXd_time()), "yyyy年MM月dd日 HH时"));
                        }

                        if (list.get(i).getPrice() != null) {
                            orderMoneyText.setText(list.get(i).getPrice() + "元");
                        }

                        selfMoneyText.setText(list.get(i).getTc_price() + "元");

                        if (list.get(i).getAddress() != null) {
                            orderAddressText.setText(list.get(i).getAddress());
                        }

                        if (list.get(i).getPhone() != null) {
                            orderTelephoneText.setText(list.get(i).getPhone());
                        }

                        if (list.get(i).getGo_time() != null) {
                            preTimeText.setText(list.get(i).getGo_time());
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * Sticky, so an event posted before registration is still delivered when onViewCreated
     * registers; MAIN mode runs it on the UI thread, where the views may be changed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void handleEvent(Event event) {
        switch (event.getCode()) {
            case EventCode.MESSAGE_ONLINE_SUCCESS:
                Logger.e("收到MESSAGE_ONLINE_SUCCESS信息");
                getMoneyTips.setText("上线成功,我就不说话,我就静静等待单子的到来");
                getMoneyTips.setTextColor(getResources().getColor(R.color.pink));
                getMoneyTips.getPaint().setFakeBoldText(true);
                break;
            case EventCode.MESSAGE_OFFLINE_SUCCESS:
                Logger.e("收到MESSAGE_OFFLINE_SUCCESS信息");
                // Going offline hides the order panel and brings the tips back.
                orderRl.setVisibility(View.GONE);
                getMoneyTips.setVisibility(View.VISIBLE);
                getMoneyTips.setText("闲着也是闲着,开启上线,立刻接单赚钱");
                getMoneyTips.setTextColor(getResources().getColor(R.color.pink));
                getMoneyTips.getPaint().setFakeBoldText(true);
                break;
            // A pushed order fills the panel fields and re-enables the button but does not show
            // the panel; MESSAGE_UPDATE_ORDER does that.
            case EventCode.MESSAGE_NEW_ORDER:
                UMengPushData data = (UMengPushData) event.getData();
                // Becomes the id finishOrder sends, ahead of historyOrderId.
                orderId = data.getOrder_id();
                resetFinishButton();
                Logger.i("WorkingFragment拿到新订单消息:" + event.getData());
                if (data.getOrder_id() != null) {
                    orderNumberText.setText(data.getOrder_id());
                }

                if (data.getXd_time() != null) {
                    orderTimeText.setText(Date2TimeUtil.getDate2String(Long.parseLong(data.getXd_time()), "yyyy年MM月dd日 HH时"));
                }

                if (data.getOrder_price() != null) {
                    orderMoneyText.setText(data.getOrder_price() + "元");
                }

                selfMoneyText.setText(data.getOrder_tc_price() + "元");

                if (data.getAddress() != null) {
                    orderAddressText.setText(data.getAddress());
                }

                if (data.getPhone() != null) {
                    orderTelephoneText.setText(data.getPhone());
                }

                if (data.getGo_time() != null) {
                    preTimeText.setText(data.getGo_time());
                }
                break;
            // Only toggles visibility; the field contents are left as they are.
            case EventCode.MESSAGE_UPDATE_ORDER:
                orderRl.setVisibility(View.VISIBLE);
                getMoneyTips.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void confirmFinishPop() {
        // A new dialog is built on each tap, replacing the reference to any earlier one.
        finishDialog = new AlertDialog.Builder(getActivity()).create();
        View popup = LayoutInflater.from(getActivity()).inflate(R.layout.popup_finish_layout, null);
        TextView mPopConfirm = popup.findViewById(R.id.pop_confirm);
        TextView mPopCancle = popup.findViewById(R.id.pop_cancle);
        // Clears the field on every dismissal, whether from cancel, confirm or onDestroyView.
        finishDialog.setOnDismissListener(dialog -> finishDialog = null);
        finishDialog.setCanceledOnTouchOutside(false);
        finishDialog.show();
        // The custom layout and the width are applied after show(); the width is screenWith and
        // the height wraps the content.
        finishDialog.setContentView(popup);
        if (finishDialog.getWindow() != null) {
            WindowManager.LayoutParams params = finishDialog.getWindow().getAttributes();
            params.width = screenWith;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            finishDialog.getWindow().setAttributes(params);
        }
        mPopCancle.setOnClickListener(v -> {
            if (finishDialog != null) {
                finishDialog.dismiss();
            }
        });

        mPopConfirm.setOnClickListener(v -> {
            // The button is disabled before the request is sent, so a second tap cannot submit
            // twice. A failed request or a new order enables it again.
            orderFinishImg.setVisibility(View.VISIBLE);
            orderFinish.setEnabled(false);
            orderFinish.setBackgroundResource(R.drawable.order_finish_shape_gray);
            orderFinish.setText("已完成");
            if (finishDialog != null) {
                finishDialog.dismiss();
            }
            finishOrder();
        });
    }

    private void finishOrder() {
        HashMap<String, String> params = new HashMap<>();
        String openId = (String) ((WXEntryActivity) getActivity()).preferencesHelper.getSharedPreference("openid", "");
        Logger.i("WorkingFragment拿到openid:" + openId);
        Logger.i("WorkingFragment拿到orderId:" + orderId + "historyOrderId:" + historyOrderId);
        params.put("openid", openId);
        // Pushed id first, history id as fallback: with orderId null and historyOrderId "42", "42"
        // is sent.
        String finishId = orderId;
        if (finishId == null) {
            finishId = historyOrderId;
        }
        params.put("order_id", finishId);
        params.put("service", "User.completeOrder");
        OkHttpUtil.post(params, getClass().getSimpleName(), new BaseCallBack<FinishOrderData>() {
            @Override
            public void onSuccess(int code, FinishOrderData data) {
                // On success, other subscribers are told to refresh the money figure, then the
                // server's message is shown; the button stays disabled.
                EventBus.getDefault().post(new Event<>(EventCode.MESSAGE_UPDATE_MY_MONEY));
                ToastUtil.showToast(getActivity(), data.getData().getMsg());
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.i("订单完成失败情况:" + msg);
                if (getView() != null) {
                    resetFinishButton();
                }
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /** Puts the finish button back as it was before the tap, so the order can be finished. */
    private void resetFinishButton() {
        orderFinishImg.setVisibility(View.GONE);
        orderFinish.setEnabled(true);
        orderFinish.setBackgroundResource(R.drawable.order_finish_shape);
        orderFinish.setText("完成订单");
    }

    /**
     * 计算弹窗宽度(屏幕宽度的4/5)
     */
    private void getDisplayMetrics() {
        // requireNonNull throws when the fragment is not attached to an activity.
        Display display = Objects.requireNonNull(getActivity()).getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Integer arithmetic: a display 1080 pixels wide gives 1080 * 4 / 5 = 864.
        screenWith = dm.widthPixels * 4 / 5;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the dialog with the view; its dismiss listener then sets finishDialog to null.
        if (finishDialog != null) {
            finishDialog.dismiss();
        }
        // Cleared so lazyLoad runs again once the next view is created and visible.
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
        // Detaching the kept root from its old container lets a later onCreateView hand the same
        // view to a new one.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Unbinding sets the bound fields to null; callbacks that arrive after this point find no
        // view and leave the fields alone.
        unbinder.unbind();
        // Pairs with the register in onViewCreated, so each view lifetime registers exactly once.
        EventBus.getDefault().unregister(this);
    }
}
