/*
 * Shows the signed-in user's course library as a pageable list with pull-to-refresh and load-more,
 * and opens a course's details when a row is tapped. Both loaders post the user id, page counter
 * and page size to one endpoint. getData replaces the list and builds a new adapter through
 * bindData, while getDataRef appends a page to the same list and only notifies the adapter. The
 * list field, the row counter and the empty-state view are shared by both loaders and their
 * callbacks. initView starts the first load, and onResume loads again each time the screen
 * returns.
 */
package com.base.learning_zhongxin.ui.my;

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
import com.base.learning_zhongxin.bean.CourseDataBean;
import com.base.learning_zhongxin.ui.all_people.ChooseCourseActivity;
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

public class MyCourseListActivity extends BaseActivity {
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;

    /**
     * The page size sent with every request.
     */
    private int size = 10;
    /**
     * The page counter. It starts at 1, is reset to 1 on refresh and goes up by one per load-more,
     * so two load-mores send row 3 with size 10.
     */
    private int row = 1;
    private List<CourseDataBean.DataBean> list;
    private MyCourseListAdapter myCourseListAdapter;
    /**
     * Sets a white, non-translucent status bar in light mode and makes the root view fit the
     * system windows.
     */
    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initView() {
        // Creates the list before the first request so the callbacks always have a list to work
        // on.
        list=new ArrayList<>();
        getData();
        findViewById(R.id.tv_choose_course).setOnClickListener(v -> startActivity(new Intent(this, ChooseCourseActivity.class)));
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page, and getData then replaces everything
                // shown.
                row = 1;
                getData();

            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before the request, so the counter already names the page
                // being appended.
                row += 1;
                getDataRef();
            }
        });
    }
    @OnClick({R.id.back})
    public void finishBack(){
        finish();
    }
    /**
     * The full reload. It shows the loading dialog and stops the refresh spinner when the answer
     * arrives.
     */
    private void getData() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userId",UserInfoSP.getId(this));
        map.put("row", row);
        map.put("size", size);
        BaseRequestParams params = new BaseRequestParams(Config.GetUserCourseLib, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
                try {
                    JSONObject jsonObjectall = new JSONObject(result);
                    int status = jsonObjectall.getInt("status");
                    // Clears the list before the status is checked, so a non-zero status leaves it
                    // empty and the empty view appears below.
                    list.clear();
                    notifyListChanged();
                    if (status == 0) {
                        // Parses the whole response body into CourseDataBean and takes its data
                        // list as the new list field.
                        CourseDataBean dataBean = GsonUtils.fromJson(result, CourseDataBean.class);
                        list = dataBean.getData();
                        bindData();
                    } else {
                        ToastUtils.showShort(jsonObjectall.getString("msg"));
                    }
                    // Shows the no-data layout when nothing is left to show, and hides it
                    // otherwise.
                    if (list.size()==0){
                        nodataRl.setVisibility(View.VISIBLE);
                    }else{
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON counts as empty, so the no-data layout is
                    // always shown here.
                    list.clear();
                    notifyListChanged();
                    if (list.size()==0){
                        nodataRl.setVisibility(View.VISIBLE);
                    }else{
                        nodataRl.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                list.clear();
                notifyListChanged();
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
            }
        });
    }

    /**
     * The load-more path. It differs from getData only in appending and in notifying the existing
     * adapter.
     */
    private void getDataRef() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userId",UserInfoSP.getId(this));
        map.put("size", size);
        map.put("row", row);
        BaseRequestParams params = new BaseRequestParams(Config.GetUserCourseLib, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
                // Both finish calls run so that whichever gesture started the request stops its
                // animation.
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObjectall = new JSONObject(result);
                    int status = jsonObjectall.getInt("status");
                    if (status == 0) {
                        CourseDataBean dataBean = GsonUtils.fromJson(result, CourseDataBean.class);

                        // Appends to the list object the adapter was built with in bindData, and
                        // notifies that adapter, or builds one if none exists yet.
                        list.addAll(dataBean.getData());
                        notifyListChanged();
                    } else {
                        ToastUtils.showShort(jsonObjectall.getString("msg"));
                    }
                    if (list.size()==0){
                        nodataRl.setVisibility(View.VISIBLE);
                    }else{
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    list.clear();
                    notifyListChanged();
                    e.printStackTrace();
                    if (list.size()==0){
                        nodataRl.setVisibility(View.VISIBLE);
                    }else{
                        nodataRl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                list.clear();
                notifyListChanged();
                dissLoadingDialog();
            }
        });
    }

    private void notifyListChanged() {
        if (myCourseListAdapter == null) {
            bindData();
        } else {
            myCourseListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after each successful full reload, or when the list changes before any adapter exists,
     * and builds a new layout manager and adapter around the current list.
     */
    public void bindData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyCourseListActivity.this);
        list_item_recycler.setLayoutManager(layoutManager);
        myCourseListAdapter = new MyCourseListAdapter(list, this);
        list_item_recycler.setAdapter(myCourseListAdapter);
        myCourseListAdapter.setOnClickItemListeners(new MyCourseListAdapter.onClickItemListeners() {
            @Override
            public void onClickItemsListener(int position) {
                Intent intent = new Intent(MyCourseListActivity.this, MyCourseDetailsActivity.class);
                // Reads the list field when the row is tapped and passes that item's id to
                // MyCourseDetailsActivity under the key "id".
                intent.putExtra("id",list.get(position).getId());
                startActivity(intent);

                }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page whenever the screen becomes visible again. On first start this
        // runs after the load already begun in initView.
        row = 1;
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_list;
    }

    @Override
    protected void onResumeAction() {
    }
}
