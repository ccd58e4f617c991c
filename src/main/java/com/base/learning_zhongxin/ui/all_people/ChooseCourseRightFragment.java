/*
 * Shows the courses of one industry as a two-column grid with pull-to-refresh and load-more
 * paging. The industry id is passed in through the fragment arguments by newInstance and read in
 * onCreate. getData fetches page 1, replaces the list and builds a new adapter; getDataRef fetches
 * the next page and appends to the same list on the existing adapter. Both send industryId,
 * pageSize and pageNum to Config.GetTrainingCourseList and treat JSON "status" 0 as success.
 * Tapping a course opens CourseDetailsActivity with the item.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.QuestionCourseBean;
import com.base.learning_zhongxin.ui.course.CourseDetailsActivity;
import com.base.learning_zhongxin.ui.course.MyQuestionListAdapter;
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

public class ChooseCourseRightFragment extends BaseMainChildFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;

    private MyQuestionListAdapter questionListAdapter;

    /**
     * Read from the arguments in onCreate and sent with every page request.
     */
    private int industryId;

    /**
     * Page size sent as pageSize; row is the page number sent as pageNum and starts at 1.
     */
    private int size = 10;
    private int row = 1;

    /**
     * Storing the id in the arguments bundle, not a field, lets it be read again when the system
     * recreates the fragment.
     */
    public static ChooseCourseRightFragment newInstance(int industryId) {
        ChooseCourseRightFragment fragment = new ChooseCourseRightFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("industryId", industryId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            industryId = getArguments().getInt("industryId");
        }

    }

    @Override
    protected void onResumeAction() {}

    @Override
    protected void initView() {
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh goes back to page 1; getData then clears the list and builds a
                // new adapter.
                row = 1;
                getData();
            }
        });

        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances to the next page before requesting it: after page 1 holds 10
                // items, row becomes 2, the request asks for pageNum 2 with pageSize 10, and a
                // full page brings the list to 20.
                row++;
                getDataRef();
            }
        });

        // The first page is requested once the listeners are in place.
        getData();
    }

    /**
     * Builds questionListAdapter if no earlier getData succeeded, because the appended items are
     * only shown through notifyDataSetChanged on that adapter.
     */
    private void getDataRef() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("industryId", industryId);
        params.put("pageSize", size);
        params.put("pageNum", row);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetTrainingCourseList, params);

        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();

                // Both the refresh and the load-more indicators are stopped whichever gesture
                // started the request, since one callback serves both.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        QuestionCourseBean courseBean = GsonUtils.fromJson(result, QuestionCourseBean.class);
                        // New items go at the end, after the pages already shown.
                        list.addAll(courseBean.getData().getList());
                        if (questionListAdapter == null) {
                            bindData();
                        } else {
                            questionListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        row--;
                        ToastUtils.showShort(jsonObject.getString("msg"));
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
     * Requests the page in row, which is 1 on first load and after a refresh, and on success
     * rebuilds the grid from scratch.
     */
    private void getData() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("industryId", industryId);
        params.put("pageSize", size);
        params.put("pageNum", row);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetTrainingCourseList, params);

        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();

                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // The old items are cleared before the new page is added, so a refresh
                        // never keeps stale entries.
                        list.clear();
                        QuestionCourseBean courseBean = GsonUtils.fromJson(result, QuestionCourseBean.class);
                        list.addAll(courseBean.getData().getList());
                        // A new adapter and layout manager are installed on every successful load,
                        // replacing the previous ones.
                        bindData();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                dissLoadingDialog();
            }
        });
    }


    /**
     * Course items backing the grid; the adapter built in bindData holds this same list, which is
     * why getDataRef can append to it and only notify.
     */
    private List<QuestionCourseBean.DataBean.ListBean> list = new ArrayList<>();


    private void bindData() {
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        list_item_recycler.setLayoutManager(layoutManager);

        questionListAdapter = new MyQuestionListAdapter(list, getContext());

        list_item_recycler.setAdapter(questionListAdapter);

        questionListAdapter.setOnItemClickLisenter(new MyQuestionListAdapter.ItemClickLisenter() {
            @Override
            public void onClick(QuestionCourseBean.DataBean.ListBean item, int p) {
                Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
                // Opens the details screen with "free" set to 0 and the tapped course passed under
                // "data".
                intent.putExtra("free", 0);
                intent.putExtra("data", item);
                startActivity(intent);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_course_right;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
}
