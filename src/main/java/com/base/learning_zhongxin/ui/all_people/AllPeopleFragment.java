/*
 * Shows a menu of eight tiles, and every tap goes through onClickId. onClickId first checks values
 * stored in UserInfoSP: the real-name flag, the enterprise VIP status and the question id. If a
 * check fails it shows a TipsPopup and stops; otherwise it routes by view id to a destination
 * activity, passing extras read from the same preferences. The formal-exam tile opens
 * ChooseMyCourseActivity, which verifies the picked course; verifyFormalExam below is not called.
 * The view fields and click wiring are filled in by AllPeopleFragment_ViewBinding.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.VerifyExamBean;
import com.base.learning_zhongxin.dialog.TipsPopup;
import com.base.learning_zhongxin.ui.my.MyCourseDetailsActivity;
import com.base.learning_zhongxin.ui.test.ChooseMyCourseActivity;
import com.base.learning_zhongxin.ui.test.ExamInfo2Activity;
import com.base.learning_zhongxin.ui.test.ExamInfoActivity;
import com.base.learning_zhongxin.ui.three_training.ArchivesListActivity;
import com.base.learning_zhongxin.ui.three_training.TrainListActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AllPeopleFragment extends BaseMainChildFragment {

    @BindView(R.id.ly_video)
    LinearLayout ly_video;//在线课堂
    @BindView(R.id.ly_test)
    LinearLayout ly_test;//模拟考试
    @BindView(R.id.ly_zhengshi)
    LinearLayout ly_zhengshi;//正式考试
    @BindView(R.id.ly_information)
    LinearLayout ly_information;//我的信息
    @BindView(R.id.ly_qiye)
    LinearLayout ly_qiye;//企业级
    @BindView(R.id.ly_bumen)
    LinearLayout ly_bumen;//部门级
    @BindView(R.id.ly_banzu)
    LinearLayout ly_banzu;//班组级
    @BindView(R.id.ly_dangan)
    LinearLayout ly_dangan;//档案查阅

    /**
     * Attaches an empty Bundle, so getArguments() is non-null but carries no keys.
     */
    public static AllPeopleFragment newInstance() {
        Bundle args = new Bundle();
        AllPeopleFragment fragment = new AllPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_people;
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * Nothing to set up here: all views come from the binding, and every action starts from a tap.
     */
    @Override
    protected void initView() {

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Builds a centered popup with a single close button, whose listener only dismisses it; each
     * call creates a new popup.
     */
    private void showDialogs(String message){
        TipsPopup popup = new TipsPopup(getContext(), message);
        popup.setTv_submit("关闭");
        popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        popup.setClickLis(() -> {
            popup.dismiss();
        });
    }

    @OnClick({R.id.ly_video,R.id.ly_test,R.id.ly_zhengshi,R.id.ly_information,
            R.id.ly_qiye,R.id.ly_bumen,R.id.ly_banzu,R.id.ly_dangan})
    public void onClickId(View view){
        // An empty or "1" real-name flag means both the VIP status and the question id are
        // checked. Any other value, for example "0", skips the VIP check and only requires a
        // question id. So a user with flag "0" and VIP status "0" still gets through if a question
        // id is stored.
        if (StringUtils.isEmpty(UserInfoSP.getIsReal(getContext())) || "1".equals(UserInfoSP.getIsReal(getContext()))){
            if ("0".equals(UserInfoSP.getEntVipStatus(getContext()))){
                showDialogs("请开通会员");
                return;
            }
            if (StringUtils.isEmpty(UserInfoSP.getAnuQuestionId(getContext()))){
                showDialogs("请扫描会员码（会员码由企业管理员提供），加入企业学习");
                return;
            }
        }else if (StringUtils.isEmpty(UserInfoSP.getAnuQuestionId(getContext()))){
            showDialogs("请扫描会员码（会员码由企业管理员提供），加入企业学习");
            return;
        }
        // Reached only after the gate above, so every branch that forwards the question id sends a
        // non-empty value.
        switch (view.getId()){
            case R.id.ly_video:
                // The course screen receives the course id, question id and course key from
                // preferences, plus fixed string markers for video and type.
                Intent intent1 = new Intent(getContext(), MyCourseDetailsActivity.class);
                intent1.putExtra("id",UserInfoSP.getAnuCourseId(getContext()));
                intent1.putExtra("question_id",UserInfoSP.getAnuQuestionId(getContext()));
                intent1.putExtra("anuEntUserCourseKey",UserInfoSP.getAnuEntUserCourseKey(getContext()));
                intent1.putExtra("videoType","2");
                intent1.putExtra("type","2");
                startActivity(intent1);
                break;
            case R.id.ly_test://模拟考试
                // Mock exam sends examType "2"; the formal exam path in verifyFormalExam sends
                // "1", and that string is how the two are told apart.
                Intent intent2 = new Intent(getContext(), ExamInfoActivity.class);
                intent2.putExtra("postType","2");
                intent2.putExtra("examType","2");
                intent2.putExtra("questionId",UserInfoSP.getAnuQuestionId(getContext()));
                intent2.putExtra("courseId",UserInfoSP.getAnuCourseId(getContext()));
                startActivity(intent2);
                break;
            case R.id.ly_zhengshi://正式考试
                // The user first picks one of their courses; ChooseMyCourseActivity verifies it.
                startActivity(new Intent(getContext(), ChooseMyCourseActivity.class));
                break;
            case R.id.ly_information://我的信息
                startActivity(new Intent(getContext(),MyArchivesActivity.class));
                break;
            case R.id.ly_qiye://企业级
                // The three training tiles share TrainListActivity and differ only by trainType 1,
                // 2 or 3. These are int extras, unlike the string extras above, so the receiver
                // must read them as ints.
                Intent intent = new Intent(getContext(),TrainListActivity.class);
                intent.putExtra("trainType",1);
                startActivity(intent);
                break;
            case R.id.ly_bumen://部门级
                Intent intent3 = new Intent(getContext(),TrainListActivity.class);
                intent3.putExtra("trainType",2);
                startActivity(intent3);
                break;
            case R.id.ly_banzu://班组级
                Intent intent4 = new Intent(getContext(),TrainListActivity.class);
                intent4.putExtra("trainType",3);
                startActivity(intent4);
                break;
            case R.id.ly_dangan://档案查阅
                startActivity(new Intent(getContext(),ArchivesListActivity.class));
                break;
        }
    }

    //正式考试验证
    private void verifyFormalExam(){
        Map<String,Object> data = new HashMap<>();
        data.put("userId",UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.VerifyFormalExam,data);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                VerifyExamBean bean = GsonUtils.fromJson(result,VerifyExamBean.class);
                // Status 0 means the exam may be taken. The response's data object is forwarded as
                // the "data" extra, together with question id, course key and course id from
                // preferences.
                if (bean.getStatus() == 0){
                    Intent intent = new Intent(getContext(), ExamInfo2Activity.class);
                    intent.putExtra("data",bean.getData());
                    intent.putExtra("postType","2");
                    intent.putExtra("examType","1");
                    intent.putExtra("type","2");
                    intent.putExtra("id",UserInfoSP.getAnuQuestionId(getContext()));
                    intent.putExtra("entUserCourseKey",UserInfoSP.getAnuEntUserCourseKey(getContext()));
                    intent.putExtra("courseId",UserInfoSP.getAnuCourseId(getContext()));
                    startActivity(intent);
                }else {
                    // Any non-zero status shows the server-supplied message as a short toast
                    // instead of opening the exam.
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Defers entirely to the base callback; this fragment adds no dialog or retry on
                // failure.
                super.onError(ex, isOnCallback);
            }
        });
    }
}
