/*
 * Drives the subject tab: it shows the user's own question-bank list in a vertical RecyclerView
 * under a count header, shows a mistake count, hosts a one-page ViewPager of recommended items,
 * and routes taps to other activities. initView sets the pager adapter and loads the list, and
 * onResumeAction reloads both the list and the mistake count each time the tab resumes. Both loads
 * post to the server through XHttpUtils and handle the JSON in their callbacks, writing into the
 * shared list field and the bound views. bindData must run only after list holds the server data,
 * because it builds the adapter and the header from that field.
 */
package com.base.learning_zhongxin.ui.subject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.MySubjectListBean;
import com.base.learning_zhongxin.ui.course.ChooseQuestionFirstActivity;
import com.base.learning_zhongxin.ui.my.MySubjectListActivity;
import com.base.learning_zhongxin.ui.test.ErrorExamActivity;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectFragment extends BaseMainChildFragment {
    @BindView(R.id.ly_my_subject) LinearLayout ly_my_subject;
    @BindView(R.id.ly_test) Button ly_test;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.rv_my_question) RecyclerView rv_my_question;
    @BindView(R.id.tv_subject_number) TextView tv_subject_number;
    @BindView(R.id.tv_number) TextView tv_number;

    public static SubjectFragment newInstance() {
        Bundle args = new Bundle();
        SubjectFragment fragment = new SubjectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        getData();
    }

    /**
     * Both the add button and the all-subjects row open ChooseQuestionFirstActivity, and "type" is
     * put as the String "2", not an int, so it must be read back with getStringExtra.
     */
    @OnClick({R.id.tv_add_subject,R.id.ly_all_subject})
    public void intentChooseQuestion(){
        Intent intent = new Intent(getContext(), ChooseQuestionFirstActivity.class);
        intent.putExtra("type","2");
        startActivity(intent);
    }

    /**
     * Opens no screen; the tap only shows a short toast.
     */
    @OnClick(R.id.ly_free_subject)
    public void intentFreeSb(){
        ToastUtils.showShort("暂无公共题库");
    }

    @OnClick(R.id.ly_error_exam)
    public void intentErrorExam(){
        startActivity(new Intent(getContext(), ErrorExamActivity.class));
    }

    @OnClick({R.id.ly_my_subject,R.id.ly_test})
    public void intentMySubjectList(){
        startActivity(new Intent(getContext(), MySubjectListActivity.class));
    }

    /**
     * Runs getMistakeCount and then getData, and each shows and dismisses the loading dialog on
     * its own, so the two requests are in flight together.
     */
    @Override
    protected void onResumeAction() {
        getMistakeCount();
        getData();
    }

    /**
     * getData first clears the current list object and then points this field at the newly parsed
     * list. Any adapter built earlier therefore holds an emptied list until bindData creates a new
     * one.
     */
    private List<MySubjectListBean.DataBean> list = new ArrayList<>();

    /**
     * Sends userId from UserInfoSP with row fixed at 1 and size at 10, so only that one page is
     * ever requested.
     */
    private void getData(){
        showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(getContext()));
        map.put("row",1);
        map.put("size",10);
        BaseRequestParams params = new BaseRequestParams(Config.GetUserQuestionList,map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String response) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // The clear runs before the status check, so a non-zero status binds the
                    // emptied list.
                    list.clear();
                    if(status==0){
                        // Gson parses the whole response a second time into MySubjectListBean; the
                        // JSONObject above only supplies status and msg.
                        MySubjectListBean bean = GsonUtils.fromJson(response, MySubjectListBean.class);
                        list = bean.getData();
                        bindData();
                    }else{
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        bindData();
                    }
                } catch (JSONException e) {
                    list = new ArrayList<>();
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // After a network error the list is replaced without rebinding, so the header
                // keeps its last count.
                list = new ArrayList<>();
                dissLoadingDialog();
            }
        });
    }


    /**
     * Fetches the current user's mistake count. data is read with getString, which turns a numeric
     * JSON value into its text, so 5 is shown as "5".
     */
    private void getMistakeCount(){
        showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.GetMistakeCount,map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String response) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if(status==0){
                        String data  = jsonObject.getString("data");
                        tv_number.setText(data);
                    }else{
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }
        });
    }

    /**
     * Rebuilds the layout manager and a new MySubjectAdapter on every call instead of updating the
     * existing one. The header puts the item count inside full-width parentheses, so 3 items give
     * （3）.
     */
    public void bindData(){
        tv_subject_number.setText("我的题库（" + list.size() + "）");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my_question.setLayoutManager(layoutManager);
        myCourseListAdapter = new MySubjectAdapter(list, getContext());
        rv_my_question.setAdapter(myCourseListAdapter);

        // This plain listener replaces the debounced one attached to ly_test at binding time; it
        // opens the same MySubjectListActivity.
        ly_test.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MySubjectListActivity.class);
                startActivity(intent);
            }
        });

        myCourseListAdapter.notifyDataSetChanged();
        // Every item tap opens MySubjectListActivity, whatever the position i.
        myCourseListAdapter.setListeners(new MySubjectAdapter.onClickItemListeners() {
            @Override
            public void onClickItemsListener(int i) {
                Intent intent = new Intent(getContext(), MySubjectListActivity.class);
                startActivity(intent);
            }
        });
    }



    private MySubjectAdapter myCourseListAdapter;

    /**
     * Public entry that reloads only the list, not the mistake count.
     */
    public void onRef() {
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }


    /**
     * Registration follows the started state: it is added in onStart and removed in onStop, so bus
     * events reach this fragment only between those two calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        BusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusUtils.unregister(this);
    }

    /**
     * Serves a single page. FragmentPagerAdapter calls getItem only when position 0 has no
     * fragment yet in the child FragmentManager, and a new SubjectListFragment is created at that
     * point.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SubjectListFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
