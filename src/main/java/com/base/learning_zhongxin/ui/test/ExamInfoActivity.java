/*
 * Shows the user's profile and a mock exam's settings, loads that exam's questions from the
 * server, and opens the exam screen with them. initView fills the profile text from UserInfoSP,
 * reads questionId from the launching intent and calls getExamData. On a zero status, the POST
 * callback refills four question lists, shows the time and pass score, and sets canExam. startExam
 * does nothing until canExam is true. It then puts the lists, the settings and three forwarded
 * extras on an intent for MockExamActivity, and finishes this screen. ButterKnife injects the
 * views and click handlers through @BindView and @OnClick.
 */
package com.base.learning_zhongxin.ui.test;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.ExamInfoBean;
import com.base.learning_zhongxin.ui.my.FindMockExamActivity;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamInfoActivity extends BaseActivity {

    @BindView(R.id.startExamTv)
    Button startExamTv;
    @BindView(R.id.userHeaderImage)
    ImageView userHeaderImage;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.examNumTv)
    TextView examNumTv;
    @BindView(R.id.userIndustryTv)
    TextView userIndustryTv;
    @BindView(R.id.userPostTv)
    TextView userPostTv;
    @BindView(R.id.examTimeTv)
    TextView examTimeTv;
    @BindView(R.id.passLineTv)
    TextView passLineTv;
    @BindView(R.id.examRuleTv)
    TextView examRuleTv;
//    当前考试相关数据
    private String questionId;
    private String batch;

    /**
     * These four lists are refilled in place on each successful load. They are created as
     * ArrayList, so the Serializable casts in startExam hold.
     */
    private List<ExamInfoBean.DataBean.ParamListBean> paramLists = new ArrayList<>();
    private List<ExamInfoBean.DataBean.TrueOrFalseListBean> judgeQuestionLists = new ArrayList<>();
    private List<ExamInfoBean.DataBean.ChoiceListBean> questionLists1 = new ArrayList<>();
    private List<ExamInfoBean.DataBean.MultipleListBean> questionLists2 = new ArrayList<>();
    /**
     * Copied from the response and shown in examTimeTv and passLineTv; startExam reads the same
     * values again from bean.
     */
    private int examTime;
    private int passScore;
    private boolean loadingDataState = false;

    /**
     * Bound to the R.id.back view; it simply closes this screen.
     */
    @OnClick(R.id.back)
    public void finishBack(){
        finish();
    }
    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // Sets a white status bar in light mode to match this screen.
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.parseColor("#FFFFFF"));
        StatusBarUtil.setLightMode(mcontext);
        setCommonTitle("模拟考试");
        // The stored header image path is appended to Config.ImagePath to build the full image
        // URL.
        GlideLoderUtil.loadUrlWithCircle(mcontext, Config.ImagePath + UserInfoSP.getHeaderImageUrl(mcontext), userHeaderImage, R.drawable.head_image);
        userNameTv.setText(UserInfoSP.getRealName(mcontext));
        // Must be read before getExamData, which sends it as the request's only parameter.
        questionId = getIntent().getStringExtra("questionId");
        userIndustryTv.setText("所属行业："+UserInfoSP.getIndustryName(mcontext));
        userPostTv.setText("所属职务："+UserInfoSP.getPostName(mcontext));

        getExamData();
    }
    @OnClick(R.id.tv_moni)
    public void intentMoniList(){
        startActivity(new Intent(mcontext, FindMockExamActivity.class));

    }
    /**
     * Last parsed response; it and its data are non-null whenever canExam is true, because a parse
     * failure or a missing data object clears canExam.
     */
    ExamInfoBean bean;
    // 获取数据
    private void getExamData() {
        Map<String, Object> param = new HashMap<>();
        param.put("questionId", questionId);
        // Both callbacks dismiss the dialog, so it closes on success, on a server error and on a
        // network error.
        showLoadingDialog("考题数据加载中...");
        BaseRequestParams params = new BaseRequestParams(Config.MockExam, param);
        loadingDataState = false;
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {

            @Override
            public void successEnd(String json) {

                dissLoadingDialog();
                try {
                    // A parse failure, or a null data object, throws into the catch below, which
                    // clears canExam.
                    bean = GsonUtils.fromJson(json, ExamInfoBean.class);
                    if (bean.getStatus() == 0) {
                        canExam =true;
                        loadingDataState = true;
                        // Clearing first means a repeated load replaces the questions instead of
                        // adding copies.
                        judgeQuestionLists.clear();
                        paramLists.clear();
                        questionLists1.clear();
                        questionLists2.clear();

                        // Only lists that pass Utils.isListCanUse are copied; any other list stays
                        // empty after the clear.
                        if (Utils.isListCanUse(bean.getData().getParamList())) {
                            paramLists.addAll(bean.getData().getParamList());
                        }
                        if (Utils.isListCanUse(bean.getData().getTrueOrFalseList())) {
                            judgeQuestionLists.addAll(bean.getData().getTrueOrFalseList());
                        }
                        if (Utils.isListCanUse(bean.getData().getChoiceList())) {
                            questionLists1.addAll(bean.getData().getChoiceList());
                        }
                        if (Utils.isListCanUse(bean.getData().getMultipleChoiceList())) {
                            questionLists2.addAll(bean.getData().getMultipleChoiceList());
                        }

                        // For example, time 90 and passScore 60 show as "考试时间： 90分钟" and
                        // "合格标准：60分".
                        examTime = bean.getData().getTime();
                        passScore = bean.getData().getPassScore();
                        examTimeTv.setText("考试时间： "+examTime+"分钟");
                        passLineTv.setText("合格标准："+passScore+"分");

                    } else {
                        loadingDataState = false;
                        // Any non-zero status shows the server's msg as a toast and leaves the
                        // lists as they were.
                        ToastUtils.showShort(bean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDataState = false;
                    canExam = false;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The base class runs its own error handling before this callback dismisses the
                // dialog.
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
                loadingDataState = false;
            }
        });

    }
    // 开始考试
    private boolean canExam= false;
    /**
     * canExam is declared just above and starts false, so taps do nothing until a load has
     * succeeded.
     */
    @OnClick(R.id.startExamTv)
    public void startExam(){
        if(canExam){
            Intent intent = new Intent(mcontext, MockExamActivity.class);
            // The four lists travel as Serializable extras, so their bean classes must be
            // serializable for the intent to be delivered.
            intent.putExtra("paramLists", (Serializable) paramLists);
            intent.putExtra("judgeQuestionLists", (Serializable) judgeQuestionLists);
            intent.putExtra("questionLists1", (Serializable) questionLists1);
            intent.putExtra("questionLists2", (Serializable) questionLists2);
            intent.putExtra("examTime", bean.getData().getTime());
            intent.putExtra("passScore", bean.getData().getPassScore());
            // postType, examType and courseId are passed on unchanged from this activity's intent,
            // and are null if the caller did not set them.
            intent.putExtra("postType",getIntent().getStringExtra("postType"));
            intent.putExtra("examType",getIntent().getStringExtra("examType"));
            intent.putExtra("courseId",getIntent().getStringExtra("courseId"));

            startActivity(intent);
            // Finishing removes this screen, so going back from the exam does not return here.
            mcontext.finish();
        }
    }
    @Override
    protected int getLayoutId() {
        // Must contain every id the binding class looks up, or binding throws.
        return R.layout.activity_exam_info;
    }

    @Override
    protected void onResumeAction() {

    }
}
