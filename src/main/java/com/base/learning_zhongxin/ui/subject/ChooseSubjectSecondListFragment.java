/*
 * Shows a two-column, paged grid of subject items for one subject id and opens a detail screen
 * when an item is tapped. initView hooks up the refresh layout and makes the first request.
 * Pull-to-refresh resets row to 1 and calls getData, which refills list and rebuilds the adapter.
 * Load-more increments row and calls getDataRef, which appends to list and redraws the existing
 * adapter. Both requests post subjectId, size and row to Config.GetQuestionList and share list,
 * row and the empty-state view nodataRl.
 */
package com.base.learning_zhongxin.ui.subject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.ui.course.SubjectCourseBean;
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
 * 选科
 */
public class ChooseSubjectSecondListFragment extends BaseMainChildFragment {
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;
    /**
     * Item data shared by both request callbacks; getData's error and failed-status paths replace it
     * with a new empty list.
     */
    private List<SubjectCourseBean.DataBean> list = new ArrayList<>();
    private int trainingSubjectId;
    private MySubjectListAdapter questionListAdapter;
    /**
     * Items asked for per request; fixed at 10.
     */
    private int size = 10;
    /**
     * Current request index sent as "row", starting at 1. For example, a refresh followed by two
     * load-mores sends row 1, 2 and 3, each with size 10.
     */
    private int row = 1;


    /**
     * Stores the subject id in the arguments bundle so it can be read back in onCreate and
     * getLayoutId.
     */
    public static ChooseSubjectSecondListFragment newInstance(int trainingSubjectId) {
        Bundle bundle = new Bundle();
        ChooseSubjectSecondListFragment subjectCourseListFragment = new ChooseSubjectSecondListFragment();
        bundle.putInt("trainingSubjectId", trainingSubjectId);
        subjectCourseListFragment.setArguments(bundle);
        return subjectCourseListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 4 when the argument is missing.
        trainingSubjectId = getArguments().getInt("trainingSubjectId", 4);
    }


    @Override
    protected int getLayoutId() {
        // Re-reads the same argument with the same fallback, so trainingSubjectId is set whichever
        // of the two methods runs first.
        trainingSubjectId = getArguments().getInt("trainingSubjectId", 4);
        return R.layout.fragment_choose_subject_second_list;
    }

    @Override
    protected void initView() {
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from row 1, so getData replaces the list contents rather
                // than appending.
                row = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // row is advanced before the request so getDataRef asks for the next block.
                row = row + 1;
                getDataRef();
            }
        });
        // The first load runs with row 1 and builds the adapter through bindData.
        getData();
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * 上拉加载更多
     */
    private void getDataRef() {
        // Unlike getData, this path calls bindData only when no earlier successful getData has
        // built questionListAdapter.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("subjectId",trainingSubjectId);
        map.put("size", size);
        map.put("row", row);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.GetQuestionList, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                // Both indicators are stopped, whichever one started the request.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // A non-zero status is treated as a failure: the shown items are kept, row is
                    // stepped back and the server's msg is shown as a toast.
                    if (status != 0) {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        row = row - 1;
                    } else {
                        SubjectCourseBean freeSubjectBean = GsonUtils.fromJson(result, SubjectCourseBean.class);
                        // New items are appended after the existing ones, then the adapter is told
                        // to redraw, or built if no earlier load built it.
                        list.addAll(freeSubjectBean.getData());
                        if (questionListAdapter == null) {
                            bindData();
                        } else {
                            questionListAdapter.notifyDataSetChanged();
                        }
                    }
                    // The empty-state view shows when no items are held, for example after an
                    // empty first result.
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    row = row - 1;
                    e.printStackTrace();
                    // nodataRl shows only when no items are held.
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                // A network error keeps list, steps row back and stops the indicators, leaving
                // nodataRl as it was.
                row = row - 1;
                dissLoadingDialog();
            }
        });
    }

    private void getData() {
        showLoadingDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("subjectId",trainingSubjectId);
        map.put("size", size);
        map.put("row", row);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.GetQuestionList, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status != 0) {
                        list = new ArrayList<>();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    } else {
                        // Clears and refills the same list instance instead of replacing it, so a
                        // refresh drops earlier pages.
                        list.clear();
                        SubjectCourseBean freeSubjectBean = GsonUtils.fromJson(result, SubjectCourseBean.class);
                        list.addAll(freeSubjectBean.getData());
                        // Builds a new grid and adapter around list on every successful load.
                        bindData();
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
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                // A network error empties list without changing nodataRl.
                list = new ArrayList<>();
                dissLoadingDialog();
            }
        });
    }

    private void bindData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        list_item_recycler.setLayoutManager(gridLayoutManager);
        questionListAdapter = new MySubjectListAdapter(list, getContext());
        list_item_recycler.setAdapter(questionListAdapter);
        // Tapping an item opens SubjectDetailsActivity with the tapped DataBean as the "data"
        // extra, so DataBean must be Serializable or Parcelable.
        questionListAdapter.setOnItemClickLisenter(new MySubjectListAdapter.ItemClickLisenter() {
            @Override
            public void onClick(SubjectCourseBean.DataBean data, int position) {
                Intent intent = new Intent(getContext(), SubjectDetailsActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });

    }
}
