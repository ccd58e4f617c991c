/*
 * Runs a chapter test. The questions are fetched once and shown one per ViewPager page, with
 * single-choice, multiple-choice and true/false questions placed in that order. Answers and
 * per-question scores go into two static maps keyed by a 1-based question number, and both are
 * cleared when the screen starts. The submit area opens a dialog that shows how many questions are
 * answered. Confirming posts a completion status and, on status 0, returns result code 100 with
 * the caller's position and closes.
 */
package com.base.learning_zhongxin.ui.test;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.CourseExamListBean;
import com.base.learning_zhongxin.bean.QuestionTestBean;
import com.base.learning_zhongxin.dialog.ExamFinishDialog;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseExamActivity extends BaseActivity {

    /**
     * Both maps are static, so they outlive this instance and are shared by anything reading them;
     * initView clears them so a new test starts empty.
     */
    public static Map<Integer, String> mapAnswer = new HashMap<>();//用于保存单选,多选,判断题的答案
    public static Map<Integer, Integer> mapEveryItemScore = new HashMap<>();//用于保存每道题的得分
    @BindView(R.id.courseViewPage)
    ViewPager courseViewPage;
    @BindView(R.id.subResultLl)
    LinearLayout subResultLl;

    /**
     * Updated by the page listener so getCurrentPage can tell other code which question is on
     * screen.
     */
    private int currentPage = 0;//当前页码
    private String courseId, questionId,videoId,mTitle;
    private int mPosition,mCatalogId,mClassHour;
    private ExamFinishDialog mExamFinishDialog;
    private CourseExamAdapter mCourseExamAdapter;
    private List<CourseExamListBean.ResultBean> examQuestionLists = new ArrayList<>();
    private String mProductId;

    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_exam;
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        setCommonTitle("章节测试");
        mapAnswer.clear();
        mapEveryItemScore.clear();
        Intent intent=getIntent();
        courseId=intent.getStringExtra("courseId");
        questionId=intent.getStringExtra("questionId");
        mTitle=intent.getStringExtra("title");
        videoId=intent.getStringExtra("videoId");
        // Defaults to 0 when no position was passed; it is handed back unchanged in the result
        // intent.
        mPosition=intent.getIntExtra("position",0);

        subResultLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog();
            }
        });

        // The adapter must exist before the data request, because the success callback calls
        // notifyDataSetChanged on it.
        initPagerAdapter();
        getExamData();
    }

    private void getExamData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("videoId", videoId);
        map.put("questionId", questionId);
        showLoadingHorizontalDialog("正在加载测试数据...");
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.GetTrainingQuestionDetailList, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                dissLoadingHorizontalDialog();
                try {
                    QuestionTestBean bean = GsonUtils.fromJson(result, QuestionTestBean.class);
                    if (bean.getStatus() == 0) {
                        // The list is filled in place because the adapter holds this same list
                        // object, so replacing it would not be seen.
                        examQuestionLists.clear();
                        examQuestionLists.addAll(bean.getData().getChoiceList());
                        examQuestionLists.addAll(bean.getData().getMultipleChoiceList());
                        examQuestionLists.addAll(bean.getData().getTrueOrFalseList());
                        mCourseExamAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("获取考试数据失败！");
                }

            }

            // A network failure closes the screen, while a bad reply only shows a toast and keeps
            // it open.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingHorizontalDialog();
                ToastUtils.showShort("获取考试数据失败！");
                finish();
            }
        });
    }


    private void initPagerAdapter() {
        mCourseExamAdapter = new CourseExamAdapter(CourseExamActivity.this, examQuestionLists);
        courseViewPage.setAdapter(mCourseExamAdapter);
        // Keeps two pages on each side of the current one alive, so nearby answer views are not
        // rebuilt while swiping.
        courseViewPage.setOffscreenPageLimit(2);

        courseViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected page is tracked; scroll events are ignored.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /*获取当前tabPager，以便获取当前页是哪个页面*/
    public int getCurrentPage() {
        return currentPage;
    }

    /*获取完成的个数*/
    private int getFinishNum() {
        int num = 0;
        if (null != mapAnswer && mapAnswer.size() > 0) {
            for (int i = 0; i < examQuestionLists.size(); i++) {
                if (mapAnswer.containsKey(i + 1) && Utils.isStrCanUse(mapAnswer.get(i + 1))) {
                    num++;
                }
            }
        }
        return num;
    }

    /*获取最终分数*/
    private int getFinalScore() {
        int score = 0;
        if (null != mapEveryItemScore && mapEveryItemScore.size() > 0) {
            for (int i = 0; i < examQuestionLists.size(); i++) {
                if (mapEveryItemScore.containsKey(i + 1)) {
                    score += mapEveryItemScore.get(i + 1);
                }
            }
        }
        return score;
    }

    /**
     * Builds a new dialog each time; the title is fixed when it is built, so it shows the count at
     * the moment of the tap.
     */
    public void showFinishDialog() {
        mExamFinishDialog = ExamFinishDialog.Builder(mcontext).setTitleText("该次测试一共" + examQuestionLists.size() + "道题目，您已完成" + getFinishNum() + "道题目，是否结束测试？").setOnCancelClickListener(new ExamFinishDialog.onCancelClickListener() {
            @Override
            public void onClick(View view) {
                dissFinishDialog();
            }
        }).setOnConfirmClickListener(new ExamFinishDialog.onConfirmClickListener() {
            @Override
            public void onClick(View view) {
                saveFinishCapter();
            }
        }).build();

        // The dialog is only shown if it is not already showing.
        if (!mExamFinishDialog.isShowing()) {
            mExamFinishDialog.shown();
        }
    }

    private void dissFinishDialog() {
        if (null != mExamFinishDialog && mExamFinishDialog.isShowing()) {
            mExamFinishDialog.dismiss();
        }
    }

    //章节测试做完,保存该章节数据
    private void saveFinishCapter() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("courseId", courseId);
        map.put("userId", UserInfoSP.getId(this));
        map.put("videoId",videoId);
        map.put("videoType",1);
        map.put("status",1);
        map.put("entUserCourseId",getIntent().getStringExtra("entUserCourseId"));
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.UpdateStatus, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 0 sets the result and finishes; the server message is shown in
                    // every case.
                    if(jsonObject.getInt("status") == 0){

                        Intent intent=new Intent();
                        intent.putExtra("position",mPosition);
                        setResult(100,intent);
                        finish();
                    }
                    ToastUtils.showShort(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("提交测试结果失败！");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Dismissing here covers the dialog left open when a confirmed save finishes the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dissFinishDialog();
    }
}
