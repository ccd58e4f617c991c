/*
 * Shows the current user's orders as a paged, pull-to-refresh list. initView wires the refresh
 * gesture to getData, which requests page 1 and builds the adapter through bindData. It wires the
 * load-more gesture to getDataRef, which requests the next page and appends it to the same list.
 * Both requests post to Config.GetThirdOrderList with the shared row and size fields as page
 * number and page size, and both callbacks stop the refresh and load-more indicators before
 * parsing. The no-data layout is shown whenever the list ends up empty, and getDataRef uses the
 * adapter that a successful getData creates, or binds one if none exists yet.
 */
package com.base.learning_zhongxin.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.OrderListBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUserListFragment extends BaseMainChildFragment {

    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;
    private OrderListUserAdapter questionListAdapter;
    /**
     * Backing list for the adapter. getData clears and refills it in place, getDataRef appends to
     * it, and the failure paths replace it with a new empty ArrayList.
     */
    private List<OrderListBean.DataBean> list = new ArrayList<>();
    /**
     * Page size, sent as pageSize with every request.
     */
    private int size = 10;
    /**
     * Page number, sent as pageNum. It is 1 for a refresh and is incremented before each load-more
     * request, so after two load-mores it is 3; a failed load-more steps it back again.
     */
    private int row =1;

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static OrderUserListFragment newInstance(int taskStatus) {
        Bundle args = new Bundle();
        OrderUserListFragment fragment = new OrderUserListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_user_list;
    }

    @Override
    protected void initView() {
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1, so getData replaces the list rather than
                // appending to it.
                row = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so getDataRef asks for the page after
                // the last one loaded.
                row++;
                getDataRef();
            }
        });
        // Initial load of page 1 when the view is set up.
        getData();
    }

    // Loads the next page and appends it to the list
    private void getDataRef() {
        // Same endpoint, orderType and paging fields as getData.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderType", "1");
        paramsMap.put("userId", UserInfoSP.getId(getContext()));
        paramsMap.put("pageNum", row);
        paramsMap.put("pageSize", size);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetThirdOrderList, paramsMap);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Both indicators are finished here, so one callback serves whichever gesture is
                // active.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A status of 0 marks success; any other status shows the server's msg as a
                    // toast.
                    if (jsonObject.getInt("status") == 0) {
                        OrderListBean examHistoryBean = GsonUtils.fromJson(result, OrderListBean.class);
                        // Appends to the existing list and notifies questionListAdapter, binding
                        // it first if no earlier getData has run bindData.
                        list.addAll(examHistoryBean.getData());
                        if (questionListAdapter == null) {
                            bindData();
                        } else {
                            questionListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        row--;
                        clearList();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                    // Empty-view visibility follows the list size after the page is merged.
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    row--;
                    // Unparseable JSON empties the list, so the check below always shows the
                    // no-data view.
                    clearList();
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                row--;
                // A network error also empties the list, so the no-data view is always shown.
                clearList();
                if (list.size() == 0) {
                    nodataRl.setVisibility(View.VISIBLE);
                } else {
                    nodataRl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    protected void onResumeAction() {

    }

    // Loads the first page and rebinds the list
    private void getData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderType", "1");
        paramsMap.put("userId", UserInfoSP.getId(getContext()));
        paramsMap.put("pageNum", row);
        paramsMap.put("pageSize", size);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetThirdOrderList, paramsMap);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // Clearing before adding makes a refresh replace all earlier pages instead
                        // of appending to them.
                        list.clear();
                            OrderListBean examHistoryBean = GsonUtils.fromJson(result, OrderListBean.class);
                                list.addAll(examHistoryBean.getData());
                            // A fresh layout manager and adapter are built around the list on
                            // every successful first-page load.
                            bindData();
                    } else {
                        clearList();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    clearList();
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                // Only the indicators and the list are reset here; the no-data view keeps its last
                // visibility.
                clearList();
            }
        });
    }


    /**
     * Empties the list in place and tells the adapter, if one exists.
     */
    private void clearList() {
        list.clear();
        if (questionListAdapter != null) {
            questionListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Attaches a vertical LinearLayoutManager and a new OrderListUserAdapter over the list. It is
     * called after each successful getData, replacing the previous adapter.
     */
    private void bindData() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_item_recycler.setLayoutManager(linearLayoutManager);
        questionListAdapter = new OrderListUserAdapter(getContext(),list);
        list_item_recycler.setAdapter(questionListAdapter);
    }

}
