/*
 * Lists the user's third-party orders in pages with pull-to-refresh and load-more, and shows a
 * code image popup when a row reports a code. initView attaches the listeners and then calls
 * getData, which clears the shared list, refills it and creates the adapter through bindData.
 * Refresh resets row to 1 and repeats that path, while load-more increments row and calls
 * getDataRef to append to the same list. Requests send userId, pageNum and pageSize to
 * GetThirdOrderList, and every outcome ends both the refresh and load-more indicators.
 */
package com.base.learning_zhongxin.ui.my;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.base.learning_zhongxin.dialog.CodeImgPopup;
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

public class OrderEnterpriseListFragment extends BaseMainChildFragment {
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;//下拉刷新
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;
    private OrderListEnterpriseAdapter questionListAdapter;
    /**
     * Initialised at declaration so it is non-null before the first reply. getData fills this
     * object in place on success, so it stays the same list the adapter holds.
     */
    private List<OrderListBean.DataBean> list = new ArrayList<>();
    /**
     * Ten orders per page, sent as pageSize.
     */
    private int size = 10;
    /**
     * One-based page number sent as pageNum; refresh sets it back to 1, and load-more advances it
     * before requesting.
     */
    private int row = 1;

    /**
     * Returns a new fragment carrying an empty arguments Bundle.
     */
    public static OrderEnterpriseListFragment newInstance(int type) {
        Bundle args = new Bundle();
        OrderEnterpriseListFragment fragment = new OrderEnterpriseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_order_enterprise_list;
    }

    @Override
    protected void initView() {
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                row = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                row++;
                getDataRef();
            }
        });

        // The first load is requested after both listeners are in place, with row still at 1.
        getData();
    }

    /**
     * Appends page row to the list. It creates questionListAdapter through bindData when no
     * earlier getData has done so.
     */
    private void getDataRef() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(getContext()));
        map.put("pageNum", row);
        map.put("pageSize", size);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetThirdOrderList, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                // Both indicators end before parsing, so they stop even when the JSON cannot be
                // read.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        OrderListBean courseListBean = GsonUtils.fromJson(s, OrderListBean.class);
                        // Appends into the adapter's own list, so notifyDataSetChanged redraws the
                        // added orders.
                        list.addAll(courseListBean.getData());
                        if (questionListAdapter == null) {
                            bindData();
                        } else {
                            questionListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On a non-zero status the list is emptied in place, so the
                        // empty-state layout is shown.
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
                clearList();

                if (list.size() == 0) {
                    nodataRl.setVisibility(View.VISIBLE);
                } else {
                    nodataRl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads page row into the list from scratch; used for the first load and for pull-down
     * refresh.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(getContext()));
        map.put("pageNum", row);
        map.put("pageSize", size);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetThirdOrderList, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        // Cleared only on status 0, just before the refill, so the list ends up
                        // holding exactly this page. After three loaded pages, for example, a
                        // refresh leaves ten or fewer items.
                        list.clear();
                        OrderListBean courseListBean = GsonUtils.fromJson(s, OrderListBean.class);
                        list.addAll(courseListBean.getData());
                        // bindData creates a new adapter each time, replacing the one that
                        // load-more used.
                        bindData();
                    } else {
                        clearList();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                    // The empty-state view shows when the page came back empty or the status was
                    // non-zero.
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
     * Sets a vertical linear layout and a fresh adapter over list, then routes item clicks to the
     * popup.
     */
    private void bindData() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list_item_recycler.setLayoutManager(manager);
        questionListAdapter = new OrderListEnterpriseAdapter(getContext(), list);
        list_item_recycler.setAdapter(questionListAdapter);

        // The adapter passes a code value, which is shown in a centred CodeImgPopup that closes on
        // an outside tap.
        questionListAdapter.setOnItemClick(code -> {
            CodeImgPopup codeImgView = new CodeImgPopup(getContext(), code);
            codeImgView.setPopupGravity(Gravity.CENTER);
            codeImgView.setOutSideDismiss(true);
            codeImgView.showPopupWindow();
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    protected void onResumeAction() {

    }
}
