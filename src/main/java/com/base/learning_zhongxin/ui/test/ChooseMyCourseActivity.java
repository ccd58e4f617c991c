/*
 * Lets the user pick one of their courses and then starts a formal exam for it. initView loads the
 * user's course list with a POST, and a successful reply fills the RecyclerView through bindData
 * or shows the empty-state layout. Tapping a row records its product and question ids and marks
 * only that row as checked. The submit button then calls verifyFormalExam, which asks the server
 * whether the exam may start and opens ExamInfo2Activity with the returned data.
 */
package com.base.learning_zhongxin.ui.test;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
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
import com.base.learning_zhongxin.bean.UserCourseListBean;
import com.base.learning_zhongxin.bean.VerifyExamBean;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseMyCourseActivity extends BaseActivity {


    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.recycle_my_course)
    RecyclerView recycle_my_course;
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;

    /**
     * Holds the course rows shown by the adapter; every response path assigns or clears it, so it
     * is never null after initView.
     */
    private List<UserCourseListBean.DataBean> list;
    private ChooseMyCourseAdapter adapter;


    /**
     * courseId and questionId stay null until a row is tapped, so submit is refused until a
     * selection exists.
     */
    private String courseId = null;
    private String questionId = null;

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setColorNoTranslucent(this,Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_my_course;
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        // The list request is started before the submit handler is attached; its reply arrives
        // later through the callback.
        getData();

        // throttleFirst lets the first tap through and drops any further taps for the next 2
        // seconds, so rapid taps send at most one verify request per window.
        RxView.clicks(bt_submit).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // StringUtils.isEmpty treats null as empty, so with no course chosen the user only
                // sees a toast.
                if (!StringUtils.isEmpty(questionId)) {
                    verifyFormalExam(questionId);
                }else {
                    ToastUtils.showShort("请选择课程");
                }
            }
        });
    }

    @OnClick(R.id.finishActivityRl)
    public void onFinish() {
        finish();
    }


    /**
     * Loads the current user's course list; every path hides the loading dialog and sets the
     * no-data layout's visibility.
     */
    private void getData() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", UserInfoSP.getId(this));
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.GetUserCourseLibList, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Clearing first means a non-zero status leaves an empty list, which the size
                    // check below turns into the empty-state view.
                    list.clear();
                    if (status == 0) {
                        UserCourseListBean bean = GsonUtils.fromJson(result, UserCourseListBean.class);
                        // The field is replaced by the parsed list rather than copied into the old
                        // one, and bindData then builds its adapter over this new list.
                        list = bean.getData();
                        bindData();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                    // Shows the empty-state layout when zero courses came back, and hides it
                    // otherwise.
                    if (list.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or has no "status" field, is handled like an
                    // empty list.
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
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On a network error the list is reset and the empty-state layout is shown.
                list = new ArrayList<>();
                if (list.size() == 0) {
                    nodataRl.setVisibility(View.VISIBLE);
                } else {
                    nodataRl.setVisibility(View.GONE);
                }
                dissLoadingDialog();
            }

        });
    }


    /**
     * Builds a fresh layout manager and adapter over the current list each time it runs, and
     * installs the row-click handler.
     */
    public void bindData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChooseMyCourseActivity.this);
        recycle_my_course.setLayoutManager(layoutManager);
        adapter = new ChooseMyCourseAdapter(R.layout.item_choose_my_course, list);
        recycle_my_course.setAdapter(adapter);

        adapter.setOnClickLis(new ChooseMyCourseAdapter.IonItemClick() {
            @Override
            public void onClickI(int position) {
                courseId = list.get(position).getProductId() + "";
                questionId = list.get(position).getQuestionId() + "";
                // Clearing every flag before setting the tapped one keeps at most one row checked.
                // For example, tapping row 2 after row 0 unchecks row 0 and checks row 2.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                }
                list.get(position).setChecked(true);
                // A full refresh is needed because both the old and the new checked rows change.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the user id and the selected courseId; id is only forwarded as the "id" extra to the
     * next screen.
     */
    private void verifyFormalExam(final String id) {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("userId", UserInfoSP.getId(mcontext));
        requestMap.put("productId", courseId);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.VerifyFormalExam, requestMap);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                VerifyExamBean mCourseTestBean = GsonUtils.fromJson(result, VerifyExamBean.class);
                // Status 0 opens the exam info screen with the returned data, id and courseId; any
                // other status only shows the server message.
                if (mCourseTestBean.getStatus() == 0) {
                    Intent intent = new Intent(mcontext, ExamInfo2Activity.class);
                    intent.putExtra("data", mCourseTestBean.getData());
                    intent.putExtra("id", id);
                    intent.putExtra("courseId", courseId);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(mCourseTestBean.getMsg());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


}
