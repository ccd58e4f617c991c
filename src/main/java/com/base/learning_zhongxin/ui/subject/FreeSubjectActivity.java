/*
 * Shows free practice items in a paged two-column grid with a banner above it, and opens the
 * practice screen when an item is tapped. initView fills the banner, creates list and makes the
 * first request. Pull-to-refresh resets row and calls getData, which replaces list and rebuilds
 * the adapter. Load-more advances row and calls getDataRef, which appends and redraws. Both post
 * the user id, size and row to Config.FreeQuestion and share list, row and the empty-state view
 * nodataRl.
 */
package com.base.learning_zhongxin.ui.subject;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.base.learning_zhongxin.bean.QuestionCourseBean;
import com.base.learning_zhongxin.ui.home.HomeNewFragment;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费练习题
 */
public class FreeSubjectActivity extends BaseActivity{
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    /**
     * Holds the rows currently displayed; getData replaces it with the server's list and
     * getDataRef appends to it.
     */
    private List<QuestionCourseBean.DataBean.ListBean> list;
    /**
     * Assigned in bindData each time getData succeeds; getDataRef reuses the current instance.
     */
    public PublicSubjectAdapter freeCourseAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;
    @BindView(R.id.banner)
    MZBannerView mMZBanner;
    private int size = 10;
    /**
     * Request index sent as "row": 1 after a refresh, then 2, 3 and so on for each load-more, each
     * asking for size items.
     */
    private int row = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_subject;
    }

    @Override
    protected void initWindow() {
        // The layout fits system windows and the status bar is set to white in light mode.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initView() {
        List banner_list;
        banner_list = new ArrayList<>();
        banner_list.add("2131623939");
        banner_list.add("2131623939");
        banner_list.add("2131623939");
        banner_list.add("2131623939");
        // The banner gets four identical entries, each shown through HomeNewFragment's
        // BannerViewHolder.
        mMZBanner.setPages(banner_list, () -> new HomeNewFragment.BannerViewHolder());
        // getData does not show the loading dialog itself, so the first load shows it here; later
        // refreshes run without it.
        showLoadingDialog();
        // Created before getData so the callback's list.clear() has a list to clear.
        list = new ArrayList<>();
        getData();
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at row 1; getData then swaps in the fresh list.
                row = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // row is advanced before the request so getDataRef fetches the next block.
                row = row + 1;
                getDataRef();
            }
        });
    }

    @Override
    protected void onResumeAction() {

    }
    @OnClick(R.id.back)
    public void finishBack(){
        finish();
    }

    private void getData(){
        Map<String,Object> map = new HashMap<>();
        // The user id is read from UserInfoSP for every request.
        map.put("userId", UserInfoSP.getId(this));
        map.put("size",size);
        map.put("row",row);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.FreeQuestion, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                // Only the refresh indicator is stopped here, because getData serves both the
                // first load and pull-to-refresh.
                mRefreshlayout.finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Cleared before the status check, so a non-zero status leaves the list empty
                    // and shows nodataRl after the toast.
                    list.clear();
                    if (status!=0){
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }else {
                        QuestionCourseBean freeSubjectBean = GsonUtils.fromJson(result, QuestionCourseBean.class);
                        // Replaces list with the server's list instead of copying into it, and
                        // bindData then builds a fresh adapter around it.
                        list = freeSubjectBean.getData().getList();
                        bindData();
                    }
                    if (list.size()==0){
                        nodataRl.setVisibility(View.VISIBLE);
                    }else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    list = new ArrayList<>();
                    e.printStackTrace();
                    // A response that is not valid JSON, or lacks status, is treated as empty.
                    nodataRl.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                list = new ArrayList<>();
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
                nodataRl.setVisibility(View.VISIBLE);
            }
        });
    }
    private void getDataRef(){
        showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(this));
        map.put("size",size);
        map.put("row",row);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.FreeQuestion, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                // Only the load-more indicator is stopped on success; the error path below stops
                // both.
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status!=0){
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        row = row - 1;
                    }else {
                        QuestionCourseBean freeSubjectBean = GsonUtils.fromJson(result, QuestionCourseBean.class);
                        // Appends the next block to the current list and asks the existing adapter
                        // to redraw.
                        list.addAll(freeSubjectBean.getData().getList());
                        if (freeCourseAdapter == null) {
                            bindData();
                        } else {
                            freeCourseAdapter.notifyDataSetChanged();
                        }
                    }
                    if (list.size()==0){
                        nodataRl.setVisibility(View.VISIBLE);
                    }else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishLoadMore();
                    row = row - 1;
                    e.printStackTrace();
                    // nodataRl shows only when nothing has been loaded yet.
                    if (list.size()==0){
                        nodataRl.setVisibility(View.VISIBLE);
                    }else {
                        nodataRl.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                row = row - 1;
                dissLoadingDialog();
            }
        });
    }

    private void bindData(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        list_item_recycler.setLayoutManager(gridLayoutManager);
        freeCourseAdapter = new PublicSubjectAdapter(list,getApplicationContext());
        list_item_recycler.setAdapter(freeCourseAdapter);
        freeCourseAdapter.setOnItemClick(new PublicSubjectAdapter.onItemClick() {
            @Override
            public void onItemClickLis(QuestionCourseBean.DataBean.ListBean entity) {
                // The tapped entity is not passed on; OrderPracticeActivity is opened with an
                // intent that carries no extras.
                Intent intent = new Intent(FreeSubjectActivity.this,OrderPracticeActivity.class);
                startActivity(intent);
            }
        });
    }
}
