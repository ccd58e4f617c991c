/*
 * Shows the signed-in user's question-bank products as a paged, pull-to-refresh list and opens a
 * practice or exam screen for the chosen item. initView loads the first page through getData,
 * which replaces the list and builds a fresh adapter through bindData. Pull-down resets the page
 * counter to 1 and repeats that path; load-more increments it and calls getDataRef, which appends
 * to the same list and notifies the existing adapter. Both requests post userId, row and size to
 * the same endpoint, and each sets the empty-state layout from the resulting list size. The list
 * field is shared by the network callbacks and the row click handlers, which index it by adapter
 * position.
 */
package com.base.learning_zhongxin.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.base.learning_zhongxin.bean.MySubjectListBean;
import com.base.learning_zhongxin.ui.subject.OrderPracticeActivity;
import com.base.learning_zhongxin.ui.test.ExamInfoActivity;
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

public class MySubjectListActivity extends BaseActivity {

    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;//下拉刷新
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;
    private MySubjectListAdapter myCourseListAdapter;
    /**
     * Backing data shared with the adapter: getData swaps in the server's list object, getDataRef
     * appends to it, and the click handlers read products from it by position.
     */
    private List<MySubjectListBean.DataBean> list;


    /**
     * Page size sent as "size", so every request asks for ten records.
     */
    private int size = 10;
    /**
     * One-based page index sent as "row". Refresh resets it to 1 and load-more advances it before
     * the request, so the second page requested is row 2.
     */
    private int row = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_subject_list;
    }

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        // The first page is fetched before the listeners are attached, with row still at 1.
        getData();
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
                // Incremented before the request so getDataRef asks for the next page; after the
                // first load, row goes from 1 to 2.
                row++;
                getDataRef();
            }
        });

    }

    @OnClick(R.id.back)
    public void finishBack(){
        finish();
    }

    /**
     * Loads page row and rebuilds the list from scratch; used for the first load and for
     * pull-to-refresh.
     */
    private void getData() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(this));
        map.put("row", row);
        map.put("size", size);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetUserQuestionList, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                dissLoadingDialog();
                // Stops the pull-down indicator before parsing, so it ends even when the body is
                // not valid JSON.
                mRefreshlayout.finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt throws JSONException when status is missing or not numeric, which
                    // sends control to the catch branch.
                    int status = jsonObject.getInt("status");
                    // Cleared before the status check, so a non-zero status leaves an empty list
                    // and shows the empty-state layout.
                    list.clear();
                    if (status == 0) {
                        MySubjectListBean mySubjectListBean = GsonUtils.fromJson(s, MySubjectListBean.class);
                        // Replaces the field with the parsed list rather than copying into it, so
                        // bindData must follow to hand the adapter the new object.
                        list = mySubjectListBean.getData();
                        bindData();
                    } else {
                        bindData();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                    // The empty-state view shows whenever the final list holds no items, for
                    // example a status 0 reply with an empty data array.
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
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
                mRefreshlayout.finishRefresh();
                list = new ArrayList<>();
                bindData();
                dissLoadingDialog();
            }
        });
    }

    /**
     * Fetches the page in row and appends it after the existing items. It relies on bindData
     * having created myCourseListAdapter during an earlier successful getData.
     */
    private void getDataRef() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(this));
        map.put("size", size);
        map.put("row", row);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetUserQuestionList, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
                // Both indicators are finished here because this path serves load-more.
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        MySubjectListBean courseListBean = GsonUtils.fromJson(s, MySubjectListBean.class);
                        // Appends into the list the adapter already holds, so notifyDataSetChanged
                        // is enough to show the new rows.
                        list.addAll(courseListBean.getData());
                        if (myCourseListAdapter == null) {
                            bindData();
                        } else {
                            myCourseListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On a non-zero status the field points to a new empty list, so the
                        // empty-state layout below is shown.
                        list = new ArrayList<>();
                        bindData();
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
                    list = new ArrayList<>();
                    row--;
                    bindData();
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
                list = new ArrayList<>();
                row--;
                bindData();
                dissLoadingDialog();
            }
        });
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * Builds a new layout manager and adapter over the current list on every successful getData,
     * so the adapter always wraps the object the field now refers to.
     */
    public void bindData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        list_item_recycler.setLayoutManager(manager);
        myCourseListAdapter = new MySubjectListAdapter(list, this);
        list_item_recycler.setAdapter(myCourseListAdapter);
        myCourseListAdapter.setOnClickItemListeners(new MySubjectListAdapter.onClickItemListeners() {
            @Override
            public void onClickItemsListener(int position) {
                // The practice screen receives the product id, as a string, under the "questionId"
                // key.
                Intent intent = new Intent(MySubjectListActivity.this, OrderPracticeActivity.class);
                intent.putExtra("questionId", list.get(position).getProductId() + "");
                startActivity(intent);
            }

            @Override
            public void onTestOnClickItemsListener(int position) {
                // The exam button opens ExamInfoActivity with the same product-id extra.
                Intent intent = new Intent(MySubjectListActivity.this, ExamInfoActivity.class);
                intent.putExtra("questionId", list.get(position).getProductId() + "");
                startActivity(intent);
            }
        });
    }

}
