/*
 * Shows recommended question-bank items in a two-column grid and opens a details screen for the
 * tapped item. initView sets up the refresh layout and then posts a request with no parameters. On
 * status 0 the response is parsed into SubjectCourseBean, and bindData builds the grid from it.
 * The data is loaded only once, from initView, because onResumeAction does nothing and the pull
 * gestures request no data.
 */
package com.base.learning_zhongxin.ui.subject;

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
import com.base.learning_zhongxin.ui.course.SubjectCourseBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectListFragment extends BaseMainChildFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.list_item_recycler)
    RecyclerView listItemRecycler;
    /**
     * Created empty in initView before the request so the callbacks can clear it. On success it is
     * replaced by the parsed list, which the click listener indexes.
     */
    private List<SubjectCourseBean.DataBean> list;
    public static SubjectListFragment newInstance() {
        Bundle args = new Bundle();
        SubjectListFragment fragment = new SubjectListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        list = new ArrayList<>();
        // Both gestures end their animation at once without reloading, so pulling never changes
        // the grid.
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshlayout.finishRefresh();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshlayout.finishLoadMore();
            }
        });

        getRecommendCourse();
    }


    /**
     * Posts an empty map to RecommendQuestion. dissLoadingDialog runs on both outcomes, even
     * though this method shows no dialog itself.
     */
    private void getRecommendCourse() {
        HashMap<String,Object> map = new HashMap<>();
        BaseRequestParams params = new BaseRequestParams(Config.RecommendQuestion,map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String response) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // The clear runs before the status check, so a non-zero status leaves the
                    // field empty while the grid keeps its previous adapter.
                    list.clear();
                    if(status==0){
                        SubjectCourseBean bean = GsonUtils.fromJson(response, SubjectCourseBean.class);
                        list = bean.getData();
                        bindData();
                    }else{
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    list = new ArrayList<>();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                list = new ArrayList<>();
                dissLoadingDialog();
            }
        });
    }

    private RecommendQuestionAdapter recommendQuestionAdapter;
    /**
     * Builds a new GridLayoutManager and adapter on every call. Items fill each row left to right
     * across two columns, so index 3 lands in the second row, right column.
     */
    private void bindData() {
        //推荐课程
        // 创建一个GridLayoutManager，设置列数为2
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // 为RecyclerView设置布局管理器
        listItemRecycler.setLayoutManager(layoutManager);
        recommendQuestionAdapter = new RecommendQuestionAdapter(list, getContext());
        listItemRecycler.setAdapter(recommendQuestionAdapter);

        recommendQuestionAdapter.setListeners(new RecommendQuestionAdapter.onClickItemListeners() {
            @Override
            public void onClickItemsListener(int i) {
                Intent intent = new Intent(getContext(), SubjectDetailsActivity.class);
                // The element is cast to Serializable for the extra, so SubjectCourseBean.DataBean
                // must implement it or the tap throws ClassCastException. i indexes the list as it
                // stands at the moment of the tap.
                intent.putExtra("data",(Serializable) list.get(i));
                startActivity(intent);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_list;
    }

    /**
     * Left empty, so coming back to this fragment does not refresh the grid.
     */
    @Override
    protected void onResumeAction() {

    }
}
