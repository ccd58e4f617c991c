/*
 * Shows a paged list of published training plans for the current user and enterprise, filtered by
 * the "trainType" intent extra, and opens ThreeTrainActivity for a tapped plan. initView loads
 * page 1 through getData, which clears the shared list, refills it and rebuilds the adapter in
 * bindData. Pull-to-refresh resets row to 1 and repeats that path. Load-more increments row and
 * calls getDataRef, which appends to the same list and notifies the existing adapter, or builds
 * one through bindData when none exists yet.
 */
package com.base.learning_zhongxin.ui.three_training;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.TrainListBean;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class TrainListActivity extends BaseActivity {

    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;

    private TrainListAdapter trainListAdapter;

    /**
     * size is sent as pageSize and row as the 1-based pageNum; after two load-mores row is 3, so
     * the third page of 10 is requested.
     */
    private int size = 10, row = 1;
    /**
     * bindData hands this exact instance to the adapter, so items added here by getDataRef appear
     * once notifyDataSetChanged is called.
     */
    private List<TrainListBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        // -1 is opaque white
        StatusBarUtil.setColorNoTranslucent(this, -1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_list;
    }

    @Override
    protected void initView() {
        // The first page is requested before the listeners are attached; trainListAdapter stays
        // null until this request succeeds.
        getData();

        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes getData replace the list rather than append to it.
                row = 1;
                getData();
            }
        });

        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request so the reply holds the next page,
                // which getDataRef appends.
                row++;
                getDataRef();
            }
        });

    }

    @OnClick(R.id.back)
    public void finishBack() {
        finish();
    }

    /**
     * Posts the current page request to Config.UserPlanList. On status 0 it replaces the contents
     * of list with the page and calls bindData; any other status shows the server's "msg" as a
     * toast.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("pageSize", size);
        map.put("pageNum", row);
        // When the launching intent has no trainType extra, 0 is sent.
        map.put("trainType", getIntent().getIntExtra("trainType", 0));
        map.put("isPublish", 1);
        BaseRequestParams params = new BaseRequestParams(Config.UserPlanList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String data) {
                // Both finish calls run before parsing, so the refresh header or load-more footer
                // stops even when the body cannot be parsed.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    // The list is cleared for every reply that parses, before the status is
                    // checked.
                    list.clear();
                    if (status == 0) {
                        // Gson maps the whole body into TrainListBean; data.list holds the plans
                        // of this page.
                        TrainListBean trainListBean = GsonUtils.fromJson(data, TrainListBean.class);
                        list.addAll(trainListBean.getData().getList());
                        // Every successful first-page load builds a new adapter and click listener
                        // over list.
                        bindData();
                    } else {
                        clearList();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    clearList();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                clearList();
                // getData never shows a loading dialog itself; this call only closes one that
                // getDataRef may have opened.
                dissLoadingDialog();
            }
        });
    }

    /**
     * Sends the same request as getData but shows a loading dialog. On status 0 it appends the
     * page to list and notifies the existing adapter instead of rebuilding it.
     */
    private void getDataRef() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("pageSize", size);
        map.put("pageNum", row);
        map.put("trainType", getIntent().getIntExtra("trainType", 0));
        map.put("isPublish", 1);
        BaseRequestParams params = new BaseRequestParams(Config.UserPlanList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String data) {
                // The dialog is closed first, so it goes away on every reply that reaches this
                // callback.
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        TrainListBean trainListBean = GsonUtils.fromJson(data, TrainListBean.class);
                        // Earlier pages are kept because nothing is cleared here; bindData runs
                        // if trainListAdapter has not been set yet.
                        list.addAll(trainListBean.getData().getList());
                        if (trainListAdapter == null) {
                            bindData();
                        } else {
                            trainListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        row--;
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    row--;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                row--;
                dissLoadingDialog();
            }
        });
    }

    /**
     * Sets a vertical LinearLayoutManager and a new TrainListAdapter over list. The no-data layout
     * is the empty view, shown while list has no items.
     */
    private void bindData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
        list_item_recycler.setLayoutManager(linearLayoutManager);
        trainListAdapter = new TrainListAdapter(R.layout.item_train_list, list);
        list_item_recycler.setAdapter(trainListAdapter);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        trainListAdapter.setEmptyView(view);

        trainListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext,ThreeTrainActivity.class);
                // planId and questionBankId are converted to strings before being put in the
                // intent.
                intent.putExtra("planId",list.get(position).getPlanId()+"");
                intent.putExtra("questionBankId",list.get(position).getQuestionBankId()+"");
                // count is getExamCount minus getUserExamCount and is sent as an int; for example,
                // 3 and 1 give 2.
                intent.putExtra("count",list.get(position).getExamCount()-list.get(position).getUserExamCount());
                startActivity(intent);
            }
        });
    }

    private void clearList() {
        list.clear();
        if (trainListAdapter != null) {
            trainListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This is empty, so returning to this screen does not reload the list.
     */
    @Override
    protected void onResumeAction() {

    }
}
