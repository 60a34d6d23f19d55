/*
 * Shows the user's past orders in a pull-to-refresh list and opens a detail screen for a tapped
 * order. The view is inflated once and kept in a field, so a later onCreateView reuses it after
 * onDestroyView detaches it from its parent. Loading is lazy: onViewCreated and setUserVisibleHint
 * each set a flag and call lazyLoad, which fetches only when the view exists, the page is visible
 * and no first load has run yet. onDestroyView resets all three flags so a rebuilt view loads
 * again, and each response replaces the adapter's data.
 */
package mt.com.nailartist.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Objects;

import mt.com.nailartist.R;
import mt.com.nailartist.adapter.HistoryRecycleViewAdapter;
import mt.com.nailartist.bean.HistoryOrderListData;
import mt.com.nailartist.http.BaseCallBack;
import mt.com.nailartist.http.OkHttpUtil;
import mt.com.nailartist.page.HistoryDetailActivity;
import mt.com.nailartist.utils.ToastUtil;
import mt.com.nailartist.wxapi.WXEntryActivity;

public class HistoryOrderFragment extends Fragment {

    @BindView(R.id.history_fragment_refresh)
    SwipeRefreshLayout historyFragmentRefresh;
    @BindView(R.id.history_fragment_list)
    RecyclerView historyFragmentList;
    @BindView(R.id.no_order_tips)
    TextView noOrderTips;
    private boolean mIsPrepare = false;
    private boolean mIsVisible = false;
    private boolean mIsFirstLoad = true;
    Unbinder unbinder;
    private View view;
    private HistoryRecycleViewAdapter historyRecycleViewAdapter;
    /**
     * Holds the handler of the most recent refresh so onDestroyView can cancel its pending reload.
     */
    private Handler handler;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // attachToRoot is false because the fragment manager adds the returned view itself.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.history_fragment_layout, container, false);
        }
        // Binding runs on every call, since onDestroyView unbinds and nulls the view fields.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        //设置刷新样式.
        historyFragmentRefresh.setColorSchemeResources(R.color.pink);
        //刷新事件监听
        historyFragmentRefresh.setOnRefreshListener(() -> {
            //延迟后重新加载数据
            handler = new Handler();
            // The reload runs 2.5 seconds after the gesture; loadData then stops the spinner
            // before sending the request.
            handler.postDelayed(() -> {
                loadData();
            }, 2500);
        });
        //初始化适配器
        if (historyRecycleViewAdapter == null) {
            // The adapter belongs to the fragment, not the view, so it is created once and keeps
            // its last data when the view is rebuilt.
            historyRecycleViewAdapter = new HistoryRecycleViewAdapter(R.layout.history_list_item);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyFragmentList.setLayoutManager(layoutManager);
        // Throws if the fragment is not attached, because requireNonNull rejects a null activity.
        // A reused view already has its adapter and divider, so the divider is added only once.
        if (historyFragmentList.getAdapter() == null) {
            historyFragmentList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(Objects.requireNonNull(getActivity())).size(5).colorResId(R.color.order_bac).build());
        }
        historyFragmentList.setAdapter(historyRecycleViewAdapter);
        historyRecycleViewAdapter.setEnableLoadMore(true);
        historyRecycleViewAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Looks up the tapped order by position in the adapter's data and passes it to the detail
     * screen as a Serializable extra under "itemData"; the lambda's view parameter shadows the
     * field.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        HistoryOrderListData.DataBean.InfoBean item= (HistoryOrderListData.DataBean.InfoBean) adapter.getData().get(position);
        Intent intent=new Intent(view.getContext(), HistoryDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("itemData",item);
        intent.putExtras(bundle);
        startActivity(intent);
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsPrepare = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    private void lazyLoad() {
        // Example: if the page becomes visible before its view exists, setUserVisibleHint sets
        // mIsVisible but returns here; onViewCreated then sets mIsPrepare and the load runs.
        if (!mIsPrepare || !mIsVisible || !mIsFirstLoad) {
            return;
        }else {
            loadData();
            // Cleared once the request has been sent, not when it answers, so a failed request is
            // not retried by a later visibility change.
            mIsFirstLoad=false;
        }
    }

    private void loadData() {
        // The spinner stops as the request goes out rather than when the response arrives.
        if (historyFragmentRefresh.isRefreshing()) {
            historyFragmentRefresh.setRefreshing(false);
        }
        //请求网络数据
        HashMap<String, String> map = new HashMap<>();
        // The host activity must be a WXEntryActivity or the cast throws ClassCastException; a
        // missing openid yields the empty default and is still sent.
        String openId = (String) ((WXEntryActivity) getActivity()).preferencesHelper.getSharedPreference("openid", "");
        Logger.i("HistoryOrderFragment拿到openid:" + openId);
        map.put("openid", openId);
        map.put("service", "User.historyOrder");
        OkHttpUtil.post(map, getClass().getSimpleName(), new BaseCallBack<HistoryOrderListData>() {
            @Override
            public void onSuccess(int code, HistoryOrderListData historyOrderListData) {
                // The view was destroyed while the request was out; the next view loads again.
                if (getView() == null) {
                    return;
                }
                // The empty-list tip depends on this exact message text, and hides once orders come.
                if (historyOrderListData.getData().getMsg().equals("订单为空")){
                    noOrderTips.setVisibility(View.VISIBLE);
                } else {
                    noOrderTips.setVisibility(View.GONE);
                }
                // setNewData replaces the whole list rather than appending to it.
                historyRecycleViewAdapter.setNewData(historyOrderListData.getData().getInfo());
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.e(msg);
                // The failure message is logged and also shown to the user as a toast.
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Detaching the kept view from its parent lets a later onCreateView return it again.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (handler!=null){
            // Cancels this handler's pending reload so it does not run against unbound views.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
