/* Formal exam (also the three-training plan exam): MockExamActivity's screen on NewExamInfoBean papers, submitted to SaveFormalExam. */
package com.base.learning_zhongxin.ui.test;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.NewExamInfoBean;
import com.base.learning_zhongxin.dialog.ExamFinishDialog;
import com.base.learning_zhongxin.dialog.ExamTimeoutDialog;
import com.base.learning_zhongxin.dialog.ShowResultDialog2;
import com.base.learning_zhongxin.ui.subject.SpaceItemDecoration;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.otaliastudios.cameraview.CameraView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Runs a timed exam over one combined question list. The ViewPager shows one question per page, a
 * grid of numbers jumps between them, and a main-thread Handler counts down once a second. Answers
 * and per-question scores sit in mapAnswer and mapEveryItemScore, which this class only reads,
 * through its counting methods and public getters. Handing in, by confirmation or on time-out,
 * posts the total score and then shows a result dialog.
 */
public class FormalExamActivity extends BaseActivity {
    @BindView(R.id.titleTextTv)
    TextView titleText;
    @BindView(R.id.mask_layer)
    LinearLayout maskLayer;
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    @BindView(R.id.lin_rong)
    LinearLayout linRong;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.show_ExamDetail)
    LinearLayout showExamDetail;
    @BindView(R.id.tool_layout)
    RelativeLayout toolLayout;
    @BindView(R.id.recyclerLayout)
    LinearLayout recyclerLinearlayout;
    @BindView(R.id.exam_recoder_recycler)
    RecyclerView examRecoderRecycler;
    @BindView(R.id.tool_layer)
    RelativeLayout toolLayer;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rightNumTv)
    TextView rightNumTv;
    @BindView(R.id.rongNumTv)
    TextView rongNumTv;
    @BindView(R.id.lin_sub)
    LinearLayout linSub;
    @BindView(R.id.camera)
    CameraView camera;

    private FormalExamPagerAdapter pagerAdapter;
    private FormExamNavigationAdapter navigationAdapter;
    /**
     * Paper order is all of the first list, then the second, then the judgement questions; pager
     * position i is question number i + 1.
     */
    private List<NewExamInfoBean.BaseBean> examQuestionTotalLists = new ArrayList<>();//所有题目集合
    private List<NewExamInfoBean.ResultBean.ParamListBean> paramLists;//分配分数信息
    private List<String> numberItems = new ArrayList<>();
    /**
     * Score per question type, keyed by each ParamListBean's type string; a repeated type keeps
     * the last score put.
     */
    private Map<String, Integer> mapScore = new HashMap<>();//各题型分数
    /**
     * Keyed by 1-based question number (page position + 1), the same keys the counting loops below
     * read from 1 to the question count.
     */
    private Map<Integer, String> mapAnswer = new HashMap<>();//存放每一个答案
    /**
     * Same keys as mapAnswer; a value above 0 counts as right, 0 as wrong, and the sum of all
     * values is the final score.
     */
    private Map<Integer, Integer> mapEveryItemScore = new HashMap<>();//每一道题，分数集合
    /**
     * Replaced from the Intent in initView; a final score at or above it selects result type 1.
     */
    private int passScore = 80;
    /**
     * Remaining time; initView sets minute from "examTime" (60 when absent) and second stays 0, so
     * such an exam starts at 60:00.
     */
    private int minute = 0;
    private int second = 0;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set when the time-out dialog is first shown, so later ticks at 00:00 do not show it again.
     */
    private boolean timeOutShown = false;
    /**
     * Cleared while the answer-card animation runs, so a tap cannot start a second animation
     * part-way through.
     */
    public boolean isCanClick = true;//动画进行中时不可点击
    public int currentPage = 0;
    /**
     * Set in notifyAllInfo; after it, the close button and the back key leave the screen and the
     * answer card shows right and wrong.
     */
    public boolean isExamFinish = false;//是否交卷了
    /**
     * One third of the screen height, the open height of the answer card.
     */
    private int recycler_height;
    private int screenWidth;
    /**
     * onStop saves the remaining time and the wall clock in the fields below, and onResumeAction
     * charges the seconds spent away.
     */
    private boolean hasOnStop = false;
    private boolean isInBackTask = false;
    private int onBackMinute = 0;
    private int onBackSecond = 0;
    private long firstBackTimeMi;
    private String postType;
    private String examType;
    private String courseId;
    private String questionId;
    private String entUserCourseKey;
    private String planId;
    private boolean isThree;//是否从三期项目考试列表跳转过来
    private ExamFinishDialog examFinishDialog;
    private ExamTimeoutDialog timeOutDialog;
    private ShowResultDialog2 showResultDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_formal_exam;
    }

    @Override
    protected void initWindow() {
    }

    /**
     * Order matters: the question list is filled before initPagerAdapter and initNumDate, and
     * screenWidth is read before initNumDate, which sizes each number cell as screenWidth / 7.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        Intent intent = getIntent();
        paramLists = (List<NewExamInfoBean.ResultBean.ParamListBean>) intent.getSerializableExtra("paramLists");
        List<NewExamInfoBean.ResultBean.JudgeQuestionListBean> judgeQuestionLists = (List<NewExamInfoBean.ResultBean.JudgeQuestionListBean>) intent.getSerializableExtra("judgeQuestionLists");
        List<NewExamInfoBean.ResultBean.QuestionList1Bean> questionLists1 = (List<NewExamInfoBean.ResultBean.QuestionList1Bean>) intent.getSerializableExtra("questionLists1");
        List<NewExamInfoBean.ResultBean.QuestionList2Bean> questionLists2 = (List<NewExamInfoBean.ResultBean.QuestionList2Bean>) intent.getSerializableExtra("questionLists2");
        minute = intent.getIntExtra("examTime", 60);
        passScore = intent.getIntExtra("passScore", 80);
        postType = intent.getStringExtra("postType");
        examType = intent.getStringExtra("examType");
        courseId = intent.getStringExtra("courseId");
        questionId = intent.getStringExtra("id");
        entUserCourseKey = intent.getStringExtra("entUserCourseKey");
        planId = intent.getStringExtra("planId");
        isThree = intent.getBooleanExtra("isThree", false);
        // paramLists and the three question lists are used with no null check, so all four extras
        // have to be present.
        for (NewExamInfoBean.ResultBean.ParamListBean param : paramLists) {
            mapScore.put(param.getExamType(), param.getExamScore());
        }
        // This order fixes numbering: first-list questions get the lowest numbers and judgement
        // questions the highest.
        examQuestionTotalLists.addAll(questionLists1);
        examQuestionTotalLists.addAll(questionLists2);
        examQuestionTotalLists.addAll(judgeQuestionLists);
        initPagerAdapter();
        WindowManager windowManager = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        recycler_height = windowManager.getDefaultDisplay().getHeight() / 3;
        currentNum.setText("1");
        totalNum.setText(" / " + examQuestionTotalLists.size());//题目总数
        rightNumTv.setText("0已做");
        rongNumTv.setText(examQuestionTotalLists.size() + "未做");
        initNumDate();
        // The first tick runs with no delay.
        startTime();
    }

    /**
     * Freezes the countdown while the screen is hidden. If there is no timer or no time left,
     * nothing is saved, so onResumeAction then does nothing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hasOnStop = true;
        // Makes the Handler hold back the time-out dialog while the screen is in the background.
        isInBackTask = true;
        if (timer != null && (minute > 0 || second > 0)) {
            stopTime();
            onBackMinute = minute;
            onBackSecond = second;
            firstBackTimeMi = System.currentTimeMillis();
        }
    }

    /**
     * Example: stopped with 5:30 left (330 s) and back after 100 s leaves 230 s, so 3:50, and the
     * timer restarts. Back after 330 s or more sets 00:00 and shows the time-out dialog at once.
     */
    @Override
    protected void onResumeAction() {
        isInBackTask = false;
        if (hasOnStop && (onBackMinute > 0 || onBackSecond > 0)) {
            // Whole seconds away, with the remainder dropped.
            int time = (int) ((System.currentTimeMillis() - firstBackTimeMi) / 1000);
            int backCurrentTime = onBackMinute * 60 + onBackSecond;
            // Cleared so a later resume with no new save does not subtract the absence again.
            onBackMinute = 0;
            onBackSecond = 0;
            if (time < backCurrentTime) {
                minute = (backCurrentTime - time) / 60;
                second = (backCurrentTime - time) % 60;
                startTime();
            } else {
                minute = 0;
                second = 0;
                titleText.setText("时间到了 00:00");
                timeOutShown = true;
                // Closes any open hand-in confirmation, so only the time-out dialog, whose confirm
                // hands in, stays on screen.
                dismissFinishDialog();
                showTimeOutDialog();
            }
        }
    }

    /**
     * show_ExamDetail and mask_layer both toggle the answer card. Until hand-in, the close and
     * hand-in buttons ask for confirmation first.
     */
    @OnClick({R.id.mask_layer, R.id.show_ExamDetail, R.id.lin_sub, R.id.finishActivityRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_ExamDetail:
            case R.id.mask_layer:
                if (isCanClick) {
                    startAnimation();
                }
                break;
            case R.id.finishActivityRl:
                if (isExamFinish) {
                    finish();
                } else {
                    showFinishDialog();
                }
                break;
            case R.id.lin_sub:
                if (isExamFinish) {
                    ToastUtils.showShort("考试已结束！");
                } else {
                    showFinishDialog();
                }
                break;
        }
    }

    /**
     * The option callback refreshes the card and counters only before hand-in, because after it
     * the counters show right and wrong instead.
     */
    private void initPagerAdapter() {
        pagerAdapter = new FormalExamPagerAdapter(this, passScore, examQuestionTotalLists, new FormalExamPagerAdapter.OnSubClick() {
            @Override
            public void onItemSubClick() {
            }
        }, new FormalExamPagerAdapter.OnItemOptionClick() {
            @Override
            public void onClick() {
                if (!isExamFinish) {
                    notifyNumAdapter();
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The navigation adapter reads currentPage to mark the current number, so it is
                // set before notifying.
                currentPage = i;
                currentNum.setText("" + (currentPage + 1));
                if (!isExamFinish) {
                    notifyNumAdapter();
                }
            }
        });
    }

    /**
     * Builds labels "1" to "n". Tapping a number toggles the card through startAnimation, which
     * closes it while it is showing, then moves the pager to that question.
     */
    private void initNumDate() {
        for (int i = 0; i < examQuestionTotalLists.size(); i++) {
            numberItems.add("" + (i + 1));
        }
        navigationAdapter = new FormExamNavigationAdapter(this, screenWidth / 7, numberItems, new FormExamNavigationAdapter.OnItemClick() {
            @Override
            public void onNumItemClick(int position) {
                if (isCanClick) {
                    startAnimation();
                    viewPager.setCurrentItem(position);
                    currentNum.setText("" + (position + 1));
                }
            }
        });
        examRecoderRecycler.addItemDecoration(new SpaceItemDecoration(screenWidth / 35, 0, 0, 20));
        // Five number cells per row.
        examRecoderRecycler.setLayoutManager(new GridLayoutManager(mcontext, 5));
        examRecoderRecycler.setAdapter(navigationAdapter);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public Map<String, Integer> getMapScore() {
        return mapScore;
    }

    public Map<Integer, String> getMapAnswer() {
        return mapAnswer;
    }

    public Map<Integer, Integer> getMapEveryItemScore() {
        return mapEveryItemScore;
    }

    /**
     * Counts question numbers 1 to n that have a non-empty answer; keys outside that range are
     * ignored.
     */
    private int getFinishNum() {
        int num = 0;
        for (int j = 1; j <= examQuestionTotalLists.size(); j++) {
            if (mapAnswer.containsKey(j) && !StringUtils.isEmpty(mapAnswer.get(j))) {
                num++;
            }
        }
        return num;
    }

    /**
     * Counts numbers whose score is above 0, whether or not an answer is stored for them.
     */
    private int getRightNum() {
        int num = 0;
        for (int k = 1; k <= examQuestionTotalLists.size(); k++) {
            if (mapEveryItemScore.containsKey(k) && mapEveryItemScore.get(k) > 0) {
                num++;
            }
        }
        return num;
    }

    /**
     * A question is wrong only if it has a non-empty answer and a score of exactly 0. Example:
     * with 10 questions, 6 scored above 0, 3 answered but scored 0 and 1 untouched, this gives 6
     * right and 3 wrong.
     */
    private int getRongNum() {
        int num = 0;
        for (int m = 1; m <= examQuestionTotalLists.size(); m++) {
            if (mapAnswer.containsKey(m) && !StringUtils.isEmpty(mapAnswer.get(m)) && mapEveryItemScore.containsKey(m) && mapEveryItemScore.get(m) == 0) {
                num++;
            }
        }
        return num;
    }

    /**
     * 最终得分
     */
    private int getFinalScore() {
        // Numbers with no score entry add 0; for example, scores 2, 2 and 0 sum to 4.
        int finalScore = 0;
        for (int l = 1; l <= examQuestionTotalLists.size(); l++) {
            if (mapEveryItemScore.containsKey(l)) {
                finalScore += mapEveryItemScore.get(l);
            }
        }
        return finalScore;
    }

    /**
     * Before hand-in, the counters show answered and unanswered; for example, 50 questions with 12
     * answered show "12已做" and "38未做".
     */
    public void notifyNumAdapter() {
        navigationAdapter.notifyDataSetChanged();
        int finishNum = getFinishNum();
        rightNumTv.setText(finishNum + "已做");
        rongNumTv.setText((examQuestionTotalLists.size() - finishNum) + "未做");
    }

    /**
     * isExamFinish is set first so both adapters redraw in review mode when notified; the counters
     * then switch to right and wrong.
     */
    public void notifyAllInfo() {
        isExamFinish = true;
        pagerAdapter.notifyDataSetChanged();
        navigationAdapter.notifyDataSetChanged();
        rightNumTv.setText(getRightNum() + "对");
        rongNumTv.setText(getRongNum() + "错");
    }

    /**
     * The timer stops before the post, so time cannot run out while it is pending. On status 0 the
     * result dialog opens. On any other status, an unreadable reply or a network error, the
     * countdown resumes from the kept minute and second so the user can hand in again.
     */
    private void subFinalData() {
        int finalScore = getFinalScore();
        stopTime();//停止计时
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserInfoSP.getRealName(mcontext));
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("sumScore", finalScore);
        map.put("postType", postType);
        map.put("courseId", courseId);
        map.put("examType", examType);
        map.put("questionId", questionId);
        map.put("entUserCourseKey", entUserCourseKey);
        map.put("planId", planId);
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("entName", UserInfoSP.getEntName(mcontext));
        showLoadingDialog("提交成绩中...");
        BaseRequestParams params = new BaseRequestParams(Config.SaveFormalExam, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 0) {
                        showShowResultDialog();
                    } else {
                        startTime();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    startTime();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
                startTime();
            }
        });
    }

    //开始计时
    private void startTime() {
        // Calls stopTime first so only one Timer exists; two would count down twice as fast.
        stopTime();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it only posts a message; the
                // time fields and views change on the main thread in handleMessage.
                handlerTime.sendEmptyMessage(0);
            }
        };
        // First tick now, then one every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    //停止计时
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Drops ticks already queued, so none are handled after the stop.
        handlerTime.removeMessages(0);
    }

    private final Handler handlerTime = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A tick posted after stopTime finds timer null and is ignored.
            if (timer == null) {
                return;
            }
            // Red from 10 minutes left down to the end.
            titleText.setTextColor(minute <= 10 ? Color.RED : Color.BLACK);
            // Checked before decrementing: the display reached 00:00 on the previous tick, and
            // this tick ends the countdown.
            if (minute == 0 && second == 0) {
                stopTime();
                titleText.setText("时间到了 00:00");
                if (!timeOutShown && !isInBackTask) {
                    timeOutShown = true;
                    dismissFinishDialog();
                    showTimeOutDialog();
                }
                return;
            }
            // Example: 5:00 becomes 4:59, and 0:01 becomes 0:00.
            if (second == 0) {
                second = 59;
                minute--;
            } else {
                second--;
            }
            titleText.setText(String.format(Locale.CHINA, "倒计时 %02d:%02d", minute, second));
        }
    };

    /**
     * Grows the card from 0 to recycler_height if its height is 0, otherwise shrinks it to 0, over
     * 500 ms. The mask shows during the run and stays only if the card ends open; isCanClick
     * blocks taps until the end.
     */
    private void startAnimation() {
        ValueAnimator animator;
        if (examRecoderRecycler.getLayoutParams().height == 0) {
            animator = ValueAnimator.ofInt(0, recycler_height);
        } else {
            animator = ValueAnimator.ofInt(recycler_height, 0);
        }
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams layoutParams = examRecoderRecycler.getLayoutParams();
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                examRecoderRecycler.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isCanClick = false;
                maskLayer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isCanClick = true;
                maskLayer.setVisibility(examRecoderRecycler.getLayoutParams().height > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    /**
     * 考试结束确认对话框
     */
    public void showFinishDialog() {
        // Built once and reused. Confirm hands in through subFinalData and cancel only closes it;
        // the isShowing check prevents showing it twice.
        if (examFinishDialog == null) {
            examFinishDialog = ExamFinishDialog.Builder(mcontext)
                    .setOnCancelClickListener(new ExamFinishDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissFinishDialog();
                        }
                    }).setOnConfirmClickListener(new ExamFinishDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissFinishDialog();
                            subFinalData();
                        }
                    }).build();
        }
        if (!examFinishDialog.isShowing()) {
            examFinishDialog.shown();
        }
    }

    private void dismissFinishDialog() {
        if (examFinishDialog != null && examFinishDialog.isShowing()) {
            examFinishDialog.dismiss();
        }
    }

    /**
     * 时间到对话框
     */
    public void showTimeOutDialog() {
        // Built once; its only button hands in the answers. The Handler and onResumeAction call it
        // once time is up.
        if (timeOutDialog == null) {
            timeOutDialog = ExamTimeoutDialog.Builder(mcontext)
                    .setOnConfirmClickListener(new ExamTimeoutDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissTimeOutDialog();
                            subFinalData();
                        }
                    }).build();
        }
        if (!timeOutDialog.isShowing()) {
            timeOutDialog.shown();
        }
    }

    private void dismissTimeOutDialog() {
        if (timeOutDialog != null && timeOutDialog.isShowing()) {
            timeOutDialog.dismiss();
        }
    }

    /**
     * Built anew each time. The type is 1 when the score is at least passScore (80 with a pass
     * mark of 80 gives 1, 79 gives 0). Confirm enters review mode and cancel closes the screen.
     */
    private void showShowResultDialog() {
        int score = getFinalScore();
        showResultDialog = ShowResultDialog2.Builder(mcontext)
                .setScore(score)
                .setType(score >= passScore ? 1 : 0)
                .setIsThree(isThree)
                .setOnConfirmClickListener(new ShowResultDialog2.onConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissShowResultDialog();
                        notifyAllInfo();
                    }
                }).setOnCancelClickListener(new ShowResultDialog2.onCancelClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissShowResultDialog();
                        finish();
                    }
                }).build2();
        showResultDialog.shown();
    }

    private void dismissShowResultDialog() {
        if (showResultDialog != null && showResultDialog.isShowing()) {
            showResultDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before hand-in, back opens the confirmation and super is not called, so the key does not
        // close the screen.
        if (!isExamFinish && keyCode == KeyEvent.KEYCODE_BACK) {
            showFinishDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so the Handler no longer updates views after the screen is gone, then
        // closes any dialog still open.
        stopTime();
        dismissFinishDialog();
        dismissTimeOutDialog();
        dismissShowResultDialog();
    }
}
