/*
 * Shows a two-column grid of courses for one training subject, loaded page by page from
 * Config.GetCourse. newInstance stores the subject id in the arguments, and initView reads it,
 * wires pull-to-refresh and load-more, then starts the first load. getData fills the shared list
 * in place and builds a new adapter through bindData, while getDataRef appends to the same list
 * and notifies the adapter that bindData made, calling bindData itself if no adapter exists yet.
 * Both loads show nodataRl when the list ends up empty and hide it
 * otherwise.
 */
package com.base.learning_zhongxin.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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

public class ChooseQuestionSecondListFragment extends BaseMainChildFragment {
    private int trainingSubjectId;
    /**
     * Shared with the adapter built in bindData, which is why getData clears it in place on
     * success: the adapter keeps showing whatever instance it was given.
     */
    private List<QuestionCourseBean.DataBean.ListBean> list=new ArrayList<>();
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;
    private MyQuestionListAdapter questionListAdapter;
    private int size=10;    //每页显示10条
    /**
     * One-based page number sent as "row": refresh sets it back to 1 and load-more raises it
     * before asking, so after the first page a load-more requests row 2, then row 3.
     */
    private int row=1;      //页码

    /**
     * Puts the id in the arguments Bundle, where initView reads it back, so the id is kept if the
     * system recreates the fragment.
     */
    public static ChooseQuestionSecondListFragment newInstance(int trainingSubjectId){
        Bundle bundle=new Bundle();
        ChooseQuestionSecondListFragment fragment=new ChooseQuestionSecondListFragment();
        bundle.putInt("trainingSubjectId",trainingSubjectId);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_question_list;
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initView() {
        // newInstance always sets this key, so the default of 4 only applies if the fragment is
        // created some other way.
        trainingSubjectId=getArguments().getInt("trainingSubjectId",4);
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull  RefreshLayout refreshLayout) {
                // Resetting before getData makes a refresh fetch the first page again and replace
                // the list instead of appending.
                row=1;
                getData();
                //刷新
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull  RefreshLayout refreshLayout) {
                row++;
                getDataRef();
                //加载更多
            }
        });
        getData();
    }

    /**
     * Fetches the page now in row with the same parameters as getData, but adds the result to the
     * end of list and calls notifyDataSetChanged on the existing adapter, building one only if
     * none exists yet.
     */
    private void getDataRef(){
        showLoadingDialog();
        Map<String,Object> map=new HashMap<>();
        map.put("trainingSubjectId",trainingSubjectId);
        map.put("size",size);
        map.put("row",row);
        BaseRequestParams params=new BaseRequestParams(Config.GetCourse,map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                // Both indicators are stopped because this callback does not know which gesture
                // started the request.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject object=new JSONObject(result);
                    // A status of 0 counts as success; any other value shows the server's "msg"
                    // text as a toast.
                    if (object.getInt("status")==0)
                    {
                        QuestionCourseBean bean= GsonUtils.fromJson(result,QuestionCourseBean.class);
                        // Earlier pages stay in the list, so with size 10 two successful pages
                        // give up to 20 items.
                        list.addAll(bean.getData().getList());
                        if (questionListAdapter==null){
                            bindData();
                        }else {
                            questionListAdapter.notifyDataSetChanged();
                        }
                    }else {
                        row--;
                        ToastUtils.showShort(object.getString("msg"));

                    }
                    if (list.size()==0){
                        nodataRl.setVisibility(View.VISIBLE);
                    }else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    list=new ArrayList<>();
                    if (list.size()==0){
                        nodataRl.setVisibility(View.VISIBLE);
                    }else {
                        nodataRl.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                row--;
                if (list.size()==0){
                    nodataRl.setVisibility(View.VISIBLE);
                }else {
                    nodataRl.setVisibility(View.GONE);
                }
                dissLoadingDialog();
            }
        });
    }

    /**
     * Loads the page in row, which is 1 on the first call and after a refresh, and replaces the
     * list with that page.
     */
    private void getData() {
        showLoadingDialog();
        Map<String,Object> map=new HashMap<>();
        map.put("trainingSubjectId",trainingSubjectId);
        map.put("size",size);
        map.put("row",row);
        BaseRequestParams params=new BaseRequestParams(Config.GetCourse,map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject object=new JSONObject(result);
                    if (object.getInt("status")==0)
                    {
                        // Clearing instead of assigning keeps the same list instance, which
                        // bindData then hands to the new adapter.
                        list.clear();
                        QuestionCourseBean bean= GsonUtils.fromJson(result,QuestionCourseBean.class);
                        list.addAll(bean.getData().getList());
                        // Runs on every successful load, so each refresh installs a fresh layout
                        // manager and adapter.
                        bindData();
                    }else {
                        list=new ArrayList<>();
                        ToastUtils.showShort(object.getString("msg"));

                    }
                    if (list.size()==0){
                        nodataRl.setVisibility(View.VISIBLE);
                    }else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    list=new ArrayList<>();
                    if (list.size()==0){
                        nodataRl.setVisibility(View.VISIBLE);
                    }else {
                        nodataRl.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                list=new ArrayList<>();
                nodataRl.setVisibility(View.VISIBLE);
                dissLoadingDialog();
            }
        });
    }

    /**
     * Sets a two-column grid over list and opens CourseDetailsActivity on a tap, passing "free" as
     * 0 and the tapped bean as "data", which putExtra accepts only because ListBean is
     * Serializable or Parcelable.
     */
    private void bindData() {
        final GridLayoutManager manager=new GridLayoutManager(getContext(),2);
        list_item_recycler.setLayoutManager(manager);
        questionListAdapter=new MyQuestionListAdapter(list,getContext());
        list_item_recycler.setAdapter(questionListAdapter);
        questionListAdapter.setOnItemClickLisenter(new MyQuestionListAdapter.ItemClickLisenter() {
            @Override
            public void onClick(QuestionCourseBean.DataBean.ListBean bean, int position) {
                Intent intent=new Intent(getContext(),CourseDetailsActivity.class);
                int free=0;
                intent.putExtra("free",free);
                intent.putExtra("data", bean);
                startActivity(intent);

            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
}
