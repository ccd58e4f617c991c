/*
 * Shows the signed-in user's archive records as a paged list with pull-to-refresh and load-more.
 * getData fetches page 1, replaces the shared list and builds a fresh adapter through bindData.
 * getDataRef fetches the next page and appends to that same list. Both post the user id, page
 * number and page size to the same endpoint. Both parse a status field and show the server message
 * when it is non-zero. Both show the no-data panel whenever the list ends up empty.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.base.learning_zhongxin.bean.ArchivesBean;
import com.base.learning_zhongxin.util.StatusBarUtil;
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

/**
 * 我的档案
 */
public class MyArchivesActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;

    /**
     * Created only in bindData, after a first page loads with status 0; getDataRef notifies it
     * after appending.
     */
    private MyArchivesAdapter adapter;
    /**
     * Page size sent with every request; fixed at 10.
     */
    private int size = 10;
    /**
     * One-based page number: refresh resets it to 1 and load-more increments it before requesting,
     * so the second load-more sends pageNum 3 with pageSize 10.
     */
    private int row = 1;
    /**
     * After bindData the adapter holds this same object, so items appended by getDataRef reach the
     * adapter and the item-click handler reads them by position.
     */
    private List<ArchivesBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Registers both gesture listeners before the first load, so a pull or load-more during that
     * request already has its page logic in place.
     */
    @Override
    protected void initView() {
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                row = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                row++;
                getDataRef();
            }
        });
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_archives;
    }

    @OnClick({R.id.back})
    public void finishBack() {
        finish();
    }

    /**
     * Loads page `row`, which callers always leave at 1, and rebuilds the list and adapter from
     * the response.
     */
    private void getData() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(MyArchivesActivity.this));
        map.put("pageNum", row);
        map.put("pageSize", size);
        BaseRequestParams Params = new BaseRequestParams(Config.GetSysCertificateList, map);
        XHttpUtils.getInstance().doHttpPost(Params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Cleared before the status check, so a non-zero status leaves the list empty
                    // and the no-data panel shows.
                    list.clear();
                    if (0 == status) {
                        ArchivesBean bean = GsonUtils.fromJson(result, ArchivesBean.class);
                        // Swaps in the parsed list object; bindData then builds a new adapter
                        // around it.
                        list = bean.getData().getList();
                        bindData();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        bindData();
                    }
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is treated as no data: the fresh empty list
                    // always makes the panel visible.
                    list = new ArrayList<>();
                    bindData();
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
                list = new ArrayList<>();
                bindData();
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
            }
        });
    }

    /**
     * Loads page `row` after a load-more gesture and appends it to the existing list instead of
     * replacing it.
     */
    private void getDataRef() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(MyArchivesActivity.this));
        map.put("pageNum", row);
        map.put("pageSize", size);
        BaseRequestParams Params = new BaseRequestParams(Config.GetSysCertificateList, map);
        XHttpUtils.getInstance().doHttpPost(Params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                // Both the refresh and the load-more indicators are finished, since the reply ends
                // whichever one is running.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (0 == status) {
                        ArchivesBean bean = GsonUtils.fromJson(result, ArchivesBean.class);
                        // Appends in place to the list the adapter already holds, so
                        // notifyDataSetChanged redraws the added rows; bindData builds the adapter
                        // if no earlier getData did.
                        list.addAll(bean.getData().getList());
                        if (adapter == null) {
                            bindData();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        row--;
                    }
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    row--;
                    e.printStackTrace();
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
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
     * Attaches a vertical layout manager and a new adapter over the current list, replacing any
     * earlier adapter.
     */
    public void bindData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyArchivesAdapter(R.layout.item_my_archives, list);
        recyclerView.setAdapter(adapter);
        // Opens the detail screen for the tapped record, passing the list item itself under the
        // extra key "data".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(MyArchivesActivity.this, ArchivesDetailsActivity.class);
            intent.putExtra("data", list.get(position));
            startActivity(intent);
        });
    }

    /**
     * Left empty, so coming back to this screen does not reload the list.
     */
    @Override
    protected void onResumeAction() {

    }
}
