/*
 * Runs a timed mock exam. Question lists passed in the Intent are merged into one paged list, and
 * a five-column grid of question numbers slides open over the pager so the user can jump between
 * questions. A Timer only posts a message each second; handlerTime then lowers minute and second
 * and redraws the title, so all view work happens on the handler's looper. When the activity is
 * stopped, a running countdown is paused and the remaining time and a timestamp are saved; on
 * return the seconds spent away are subtracted, and the countdown either restarts or the time-out
 * dialog appears. Submitting sums the per-question scores and posts them; a successful reply shows
 * the result dialog, from which the user can review right and wrong counts or leave.
 */
package com.base.learning_zhongxin.ui.test;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.base.learning_zhongxin.bean.ExamInfoBean;
import com.base.learning_zhongxin.dialog.ExamFinishDialog;
import com.base.learning_zhongxin.dialog.ExamTimeoutDialog;
import com.base.learning_zhongxin.dialog.LoadingVerticalDialog;
import com.base.learning_zhongxin.dialog.ShowResultDialog2;
import com.base.learning_zhongxin.util.AppDateMgr;
import com.base.learning_zhongxin.ui.subject.SpaceItemDecoration;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MockExamActivity extends BaseActivity {
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.tool_layout)
    RelativeLayout toolLayout;
    @BindView(R.id.titleTextTv)
    TextView titleText;
    @BindView(R.id.lin_sub)
    LinearLayout linSub;
    @BindView(R.id.show_ExamDetail)
    LinearLayout showExamDetail;
    @BindView(R.id.mask_layer)
    LinearLayout maskLayer;
    @BindView(R.id.lin_rong)
    LinearLayout linRong;
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    @BindView(R.id.tool_layer)
    RelativeLayout toolLayer;
    @BindView(R.id.rightNumTv)
    TextView rightNumTv;
    @BindView(R.id.rongNumTv)
    TextView rongNumTv;
    @BindView(R.id.recyclerLayout)
    LinearLayout recyclerLinearlayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Built in initPagerAdapter with the examQuestionTotalLists object itself, so questions added
     * to that list later reach the pager once notifyDataSetChanged is called.
     */
    private MockExamPageAdapter pagerAdapter;
    /**
     * After initView it holds all single-choice questions, then the multiple-choice ones, then the
     * true/false ones; page index i is question number i + 1.
     */
    private List<ExamInfoBean.BaseBean> examQuestionTotalLists = new ArrayList<>();//所有题目集合
    private List<ExamInfoBean.DataBean.ParamListBean> paramLists = new ArrayList<>();//分配分数信息
    private List<ExamInfoBean.DataBean.TrueOrFalseListBean> judgeQuestionLists = new ArrayList<>();//判断题集合
    private List<ExamInfoBean.DataBean.ChoiceListBean> questionLists1 = new ArrayList<>();//单选题集合
    private List<ExamInfoBean.DataBean.MultipleListBean> questionLists2 = new ArrayList<>();//多选题集合
    /**
     * Overwritten from the "passScore" extra, default 80; a final score equal to or above it gives
     * result type 1 in the result dialog.
     */
    private int passScore = 80;
    /**
     * Remaining countdown time. minute starts from the "examTime" extra, default 60, and second
     * starts at 0; both are set to 0 when time runs out or after a successful submit.
     */
    private int minute = 0;
    private int second = 0;
    /**
     * Created lazily by startTime and set to null by stopTime or by the tick that reaches 00:00.
     */
    Timer timer;
    TimerTask timerTask;
    public boolean isCanClick = true;//动画进行中时不可点击
    /**
     * Labels "1" to "n" for the navigation grid, one per question in examQuestionTotalLists.
     */
    private List<String> numberItems = new ArrayList<>();
    private MockExamNavigationAdapter mockExamNavigationAdapter;
    /**
     * One third of the screen height; startAnimation opens the grid to this height.
     */
    private int recycler_height;
    /**
     * Full display width in pixels; a grid cell gets a seventh of it and the grid spacing a
     * thirty-fifth.
     */
    private int screenWidth;
    @BindView(R.id.exam_recoder_recycler)
    RecyclerView examRecoderRecycler;
    private boolean hasOnStop = false;//标记是否已经执行过 onStop
    private boolean isInBackTask = false;//标记是否处于后台
    private int onStopCount = 0;//标记退出次数；
    private int onResumeCount = 0;//标记回到前台次数
    private String batch;
    private long firstBackTimeMi, secondBackTimeMi;//退入后台时间、重回前台时间
    private String postType;//题目分类
    private String examType;//考试分类
    private String courseId;
    private Map<String, Integer> mapScore = new HashMap<>();//各题型分数
    /**
     * Keys are 1-based question numbers (page index + 1). This class only reads mapAnswer and
     * mapEveryItemScore; the getters hand out the live maps.
     */
    private Map<Integer, String> mapAnswer = new HashMap<>();//存放每一个答案
    private Map<Integer, Integer> mapEveryItemScore = new HashMap<>();//每一道题，分数集合
    /**
     * Index of the page shown in the ViewPager, kept up to date by onPageSelected.
     */
    public int currentPage = 0;
    public boolean isExamFinish = false;//是否交卷了
    private String startExamTimeStr;
    private String endExamTimeStr;
    private ExamFinishDialog examFinishDialog;
    private ExamTimeoutDialog timeOutDialog = null;
    private ShowResultDialog2 showResultDialog = null;
    private LoadingVerticalDialog loadingAnDialog;

    /**
     * Counts the ticks that have found the time at 00:00; a tick shows the time-out dialog only
     * when this first becomes 1.
     */
    private int isFirst;
    private String isPass;

    @Override
    protected void onStop() {
        super.onStop();
        hasOnStop = true;
        isInBackTask = true;
        ++onStopCount;
        // Only a running countdown is paused: the remaining minute and second and the moment of
        // leaving are saved so onResumeAction can subtract the time spent away.
        if (minute > 0 || second > 0) {
            // endCountDown posts a stop message instead of cancelling directly, so the Timer is
            // cancelled on the handler's looper.
            endCountDown();
            onBackMinute = minute;
            onBackSecond = second;
            firstBackTimeMi = new Date().getTime();
            Log.e("进入后台时间", AppDateMgr.timeStampToDateTime13(firstBackTimeMi));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mock_exam;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        // The adapter is created first, around the still-empty shared list; the list is filled
        // below and the adapter is then notified.
        initPagerAdapter();
        Intent intent = getIntent();
        paramLists = (List<ExamInfoBean.DataBean.ParamListBean>) intent.getSerializableExtra("paramLists");
        judgeQuestionLists = (List<ExamInfoBean.DataBean.TrueOrFalseListBean>) intent.getSerializableExtra("judgeQuestionLists");
        questionLists1 = (List<ExamInfoBean.DataBean.ChoiceListBean>) intent.getSerializableExtra("questionLists1");
        questionLists2 = (List<ExamInfoBean.DataBean.MultipleListBean>) intent.getSerializableExtra("questionLists2");
        batch = intent.getStringExtra("batch");
        // Without the extra the exam lasts 60 minutes; second stays 0, so the first tick turns
        // 60:00 into 59:59.
        minute = getIntent().getIntExtra("examTime", 60);
        passScore = getIntent().getIntExtra("passScore", 80);
        postType = getIntent().getStringExtra("postType");
        examType = getIntent().getStringExtra("examType");
        courseId = getIntent().getStringExtra("courseId");
        // Maps each examType to its examScore; when an examType appears twice, the later score
        // wins.
        for (int i = 0; i < paramLists.size(); i++) {
            mapScore.put(paramLists.get(i).getExamType(), paramLists.get(i).getExamScore());
        }
        examQuestionTotalLists.addAll(questionLists1);
        examQuestionTotalLists.addAll(questionLists2);
        examQuestionTotalLists.addAll(judgeQuestionLists);
        pagerAdapter.notifyDataSetChanged();//更新了集合，刷新适配器
        WindowManager windowManager = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        screenWidth = width;
        // The navigation grid opens to a third of the screen height, for example 640 on a
        // 1920-pixel-tall display.
        recycler_height = height / 3;
        currentNum.setText("1");
        totalNum.setText(" / " + examQuestionTotalLists.size());//题目总数
        // Starting counters: nothing answered, every question unanswered.
        rightNumTv.setText("0已做");
        rongNumTv.setText(examQuestionTotalLists.size() + "未做");
        // Must run after the question lists are merged, since it makes one grid label per
        // question.
        initNumDate();
        startCountDown();
    }

    @Override
    protected void onResumeAction() {
        // Cleared first, because handlerTime shows the time-out dialog only while this flag is
        // false.
        isInBackTask = false;
        if (hasOnStop) {//排除当前页面第一次启动执行这里的所有代码
            ++onResumeCount;
            //保证回到前台次数等于退出次数，且之前剩余时间存在，才进行数据处理
            if (onStopCount == onResumeCount && (onBackMinute > 0 || onBackSecond > 0)){
                secondBackTimeMi =  new Date().getTime();
                Log.e("重回前台时间", AppDateMgr.timeStampToDateTime13(secondBackTimeMi));
                // Elapsed seconds away. For example, leaving with 5:30 remaining and returning
                // 100000 ms later gives time = 100.
                int time = (int) (secondBackTimeMi - firstBackTimeMi) / 1000;
                Log.e("前后台切换时间差", "" + time);
                dealTimeDifference(time);
            }
        }
    }

    private int onBackMinute = 0;//标记退到后台时，分钟
    private int onBackSecond = 0;//标记退到后台时，秒

    /**
     * Opening the grid or tapping the mask toggles the grid, but not while an animation runs. The
     * close button leaves directly only once the exam is finished; otherwise it asks for
     * confirmation, and it does nothing while the loading dialog field shows a dialog.
     */
    @OnClick({R.id.show_ExamDetail, R.id.mask_layer, R.id.finishActivityRl, R.id.lin_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_ExamDetail:
                if (isCanClick) {
                    startAnimation();
                }
                break;
            case R.id.mask_layer:
                if (isCanClick) {
                    startAnimation();
                }
                break;
            case R.id.finishActivityRl:
                if (isExamFinish) {
                    finish();
                } else {
                    if (loadingAnDialog != null && loadingAnDialog.isShowing())
                        return;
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

    private void initPagerAdapter() {
        // Choosing an option or turning a page refreshes the grid and the answered/unanswered
        // counters only until the exam is finished. After that, the right/wrong counts written by
        // notifyAllInfo must stay.
        pagerAdapter = new MockExamPageAdapter(this, passScore, examQuestionTotalLists, new MockExamPageAdapter.OnSubClick() {
            @Override
            public void onItemSubClick() {
            }
        }, new MockExamPageAdapter.OnItemOptionClick() {
            @Override
            public void onClick() {
                if (!isExamFinish) {
                    notifyNumDaapter();
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                // The header shows the 1-based question number, so page 0 reads "1".
                int currentPageNum = currentPage + 1;
                currentNum.setText("" + currentPageNum);
                if (!isExamFinish) {
                    notifyNumDaapter();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initNumDate() {
        for (int i = 0; i < examQuestionTotalLists.size(); i++) {
            numberItems.add("" + (i + 1));
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerLinearlayout.getLayoutParams();
        mockExamNavigationAdapter = new MockExamNavigationAdapter((MockExamActivity) mcontext, screenWidth / 7, numberItems, new MockExamNavigationAdapter.OnItemClick() {
            @Override
            public void onNumItemClick(int position) {
                // A grid tap can only happen while the grid is open, so startAnimation closes it
                // here before the pager jumps to the chosen question.
                if (isCanClick) {
                    startAnimation();
                    viewPager.setCurrentItem(position);
                    int pageCount = position + 1;
                    currentNum.setText("" + pageCount);
                }
            }
        });
        // Spacing of screenWidth/35 next to cells of screenWidth/7; on a 1080-pixel-wide screen
        // that gives cells of 154 and spacing of 30.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(screenWidth / 35, 0, 0, 20);
        examRecoderRecycler.addItemDecoration(spaceItemDecoration);
        // Five question numbers per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mcontext, 5);
        examRecoderRecycler.setLayoutManager(gridLayoutManager);
        examRecoderRecycler.setAdapter(mockExamNavigationAdapter);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * These getters return the live maps, so changes made through them show up in the counts and
     * the score computed here.
     */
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
     * 获取已做完的题目数
     */
    private int getFinishNum() {
        // Counts question numbers 1 to n whose stored answer is non-empty. Keys outside that range
        // and empty strings are not counted; for example, answers {1:"A", 2:"", 5:"B"} with 3
        // questions give 1.
        int currentNextNum = 0;
        if (mapAnswer != null && mapAnswer.size() > 0) {
            for (int j = 0; j < examQuestionTotalLists.size(); j++) {
                if (mapAnswer.containsKey(j + 1) && !StringUtils.isEmpty(mapAnswer.get(j + 1))) {
                    currentNextNum++;
                }
            }
        }
        return currentNextNum;
    }

    /**
     * 正确的题目数
     */
    private int getRightNum() {
        int currentNextNum = 0;
        if (mapEveryItemScore != null && mapEveryItemScore.size() > 0) {
            for (int k = 0; k < examQuestionTotalLists.size(); k++) {
                // A question counts as right when its stored score is above 0; questions without a
                // score count as neither right nor wrong.
                if (mapEveryItemScore.containsKey(k + 1) && mapEveryItemScore.get(k + 1) > 0) {
                    currentNextNum++;
                }
            }
        }
        return currentNextNum;
    }

    private int getRongNum() {
        int currentNextNum = 0;
        if (mapEveryItemScore != null && mapEveryItemScore.size() > 0) {
            for (int m = 0; m < examQuestionTotalLists.size(); m++) {
                // Wrong means answered with a non-empty answer and given a stored score of exactly
                // 0. For example, scores {1:2, 2:0, 3:0} with answers only for 1 and 2 give 1
                // right and 1 wrong.
                if (mapAnswer.containsKey((m + 1)) && !StringUtils.isEmpty(mapAnswer.get((m + 1))) && mapEveryItemScore.containsKey(m + 1) && mapEveryItemScore.get(m + 1) == 0) {
                    currentNextNum++;
                }
            }
        }
        return currentNextNum;
    }

    /**
     * 最终得分
     */
    private int getFinalScore() {
        int finalScore = 0;
        if (mapEveryItemScore != null && mapEveryItemScore.size() > 0) {
            // Sums the stored scores of questions 1 to n; questions without a score add nothing,
            // and an empty map gives 0.
            for (int l = 0; l < examQuestionTotalLists.size(); l++) {
                if (mapEveryItemScore.containsKey(l + 1)) {
                    finalScore += mapEveryItemScore.get(l + 1);
                }
            }
        }
        return finalScore;
    }

    public void notifyNumDaapter() {
        // During the exam the bottom labels show answered and unanswered counts; for example, 3 of
        // 20 answered gives "3已做" and "17未做".
        mockExamNavigationAdapter.notifyDataSetChanged();
        int currentNextNum = getFinishNum();
        int currentRongNum = examQuestionTotalLists.size() - currentNextNum;
        rightNumTv.setText(currentNextNum + "已做");
        rongNumTv.setText(currentRongNum + "未做");
    }

    public void notifyAllInfo(){
        // Set before both adapters are refreshed, so they rebind in the finished state; the labels
        // then switch to right and wrong counts.
        isExamFinish = true;
        pagerAdapter.notifyDataSetChanged();
        mockExamNavigationAdapter.notifyDataSetChanged();
        int right = getRightNum();
        int rong = getRongNum();
        rightNumTv.setText(right + "对");
        rongNumTv.setText(rong + "错");
    }

    private void subFinalDataScreenOn() {
        int finalScore = getFinalScore();
        // The countdown stops while the request is pending. A non-zero status, a reply that cannot
        // be parsed, or a request error each restart it from the remaining minute and second.
        endCountDown();//停止计时
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserInfoSP.getRealName(mcontext));
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("sumScore", finalScore);
        map.put("postType", postType);
        map.put("courseId", courseId);
        map.put("examType", examType);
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
                        // Zeroing both the live and the saved time means onResumeAction no longer
                        // calls dealTimeDifference, since it needs a saved time above 0.
                        minute = 0;
                        second = 0;
                        onBackMinute = 0;
                        onBackSecond = 0;
                        showShowResultDialog();
                    } else {
                        startCountDown();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("成绩提交失败，请重试");
                    startCountDown();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
                startCountDown();
            }
        });
    }

    //开始计时
    private void startTime() {
        // Reuses an existing Timer and task. The task runs on the Timer's own thread and only
        // posts message 0 to handlerTime; the first tick comes at once and then one every 1000 ms.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    handlerTime.sendMessage(message);
                }
            };
        }
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Each tick first colours the title red when 10 or fewer minutes remain, then removes one
     * second. At m:00 the minute drops and seconds wrap to 59, so 12:00 becomes 11:59 and 0:10
     * becomes 00:09.
     */
    Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (minute <= 10) {
                titleText.setTextColor(Color.RED);
            } else {
                titleText.setTextColor(Color.BLACK);
            }
            if (minute == 0) {
                // At 00:00 the time-out dialog is shown only on the first such tick and only in
                // the foreground. The Timer is then cancelled and both fields are cleared, so a
                // later startTime builds new ones.
                if (second == 0) {
                    isFirst++;
                    if (isFirst == 1 && !isInBackTask) {
                        dismissFinishDialog();
                        showTimeOutDialog();
                    }
                    titleText.setText("时间到了 00:00");
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                } else {
                    second--;
                    // Seconds below 10 are padded with a 0, so the title reads mm:ss.
                    if (second >= 10) {
                        titleText.setText("倒计时 0" + minute + ":" + second);
                    } else {
                        titleText.setText("倒计时 0" + minute + ":" + "0" + second);
                    }
                }
            } else {
                if (second == 0) {
                    second = 59;
                    minute--;
                    if (minute >= 10) {
                        titleText.setText("倒计时 " + minute + ":" + second);
                    } else {
                        titleText.setText("倒计时 0" + minute + ":" + second);
                    }
                } else {
                    second--;
                    if (second >= 10) {
                        if (minute >= 10) {
                            titleText.setText("倒计时 " + minute + ":" + second);
                        } else {
                            titleText.setText("倒计时 0" + minute + ":" + second);
                        }
                    } else {
                        if (minute >= 10) {
                            titleText.setText("倒计时 " + minute + ":" + "0" + second);
                        } else {
                            titleText.setText("倒计时 0" + minute + ":" + "0" + second);
                        }
                    }
                }
            }
        }
    };

    //停止计时
    private void stopTime() {
        // Cancels and clears both the Timer and the task, so startTime creates fresh ones; does
        // nothing when both are already null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void startCountDown() {
        // Start and stop go through handlerStopTime as messages 1 and 0, so they run on its looper
        // in the order they were posted.
        Message message = new Message();
        message.what = 1;
        handlerStopTime.sendMessage(message);
    }

    private void endCountDown() {
        Message message = new Message();
        message.what = 0;
        handlerStopTime.sendMessage(message);
    }

    /**
     * Message 0 stops the Timer and message 1 starts it; other codes only reach the base handler.
     */
    private Handler handlerStopTime = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    stopTime();
                    break;
                case 1:
                    startTime();
                    break;
            }
            super.handleMessage(message);
        }
    };

    private void dealTimeDifference(int time) {
        if (onBackMinute > 0 || onBackSecond > 0) {
            // Converts the saved time to seconds and subtracts the time away. 5:30 saved (330 s)
            // with 100 s away leaves 230 s, so the countdown restarts at 3:50; with 330 s or more
            // away the clock is set to 00:00 and the time-out dialog is shown here, since no tick
            // will run.
            int backCurrentTime = onBackMinute * 60 + onBackSecond;
            Log.e("暂停的时候", onBackMinute + "," + onBackSecond);
            if (time < backCurrentTime) {
                int currentTime = backCurrentTime - time;
                minute = currentTime / 60;
                second = currentTime % 60;
                Log.e("开始的时候", minute + "," + second);
                startCountDown();
            } else {
                endCountDown();
                minute = 0;
                second = 0;
                titleText.setText("时间到了 00:00");
                showTimeOutDialog();
            }
        }
    }

    private void startAnimation() {
        ValueAnimator animator;
        int currentHeight = examRecoderRecycler.getLayoutParams().height;
        // From a height of 0 the grid grows to recycler_height; from any other height it shrinks
        // to 0, over 500 ms.
        if (currentHeight == 0) {
            animator = ValueAnimator.ofInt(0, recycler_height);
        } else {
            animator = ValueAnimator.ofInt(recycler_height, 0);
        }
        animator.setDuration(500);
        animator.setRepeatCount(0);
        animator.setRepeatMode(0x01);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated height back to the layout params; this is what
                // resizes the grid.
                int h = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = examRecoderRecycler.getLayoutParams();
                layoutParams.height = h;
                examRecoderRecycler.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Clicks are blocked while the animation runs, and the mask covers the pager from
                // the start.
                isCanClick = false;
                maskLayer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isCanClick = true;
                // The mask stays only when the grid ends up open, so tapping it closes the grid
                // again.
                if (examRecoderRecycler.getLayoutParams().height > 0) {
                    maskLayer.setVisibility(View.VISIBLE);
                } else {
                    maskLayer.setVisibility(View.GONE);
                }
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
     * 设置并展示考试结束确认对话框
     */
    public void showFinishDialog() {
        // Built once and reused; confirming closes it and submits the score, while cancelling only
        // closes it.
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
                            subFinalDataScreenOn();
                        }
                    }).build();
        }
        if (!examFinishDialog.isShowing()) {
            examFinishDialog.shown();
        }
    }

    /**
     * 隐藏考试结束确认对话框
     */
    private void dismissFinishDialog() {
        if (examFinishDialog != null && examFinishDialog.isShowing()) {
            examFinishDialog.dismiss();
        }
    }

    /**
     * 设置并展示时间到对话框
     */
    public void showTimeOutDialog() {
        if (timeOutDialog == null) {
            // Built once; its only button closes it and submits the score, so after time-out
            // submitting is the only choice offered.
            timeOutDialog = ExamTimeoutDialog.Builder(mcontext)
                    .setOnConfirmClickListener(new ExamTimeoutDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissTimeOutDialog();
                            subFinalDataScreenOn();
                        }
                    }).build();
        }
        if (!timeOutDialog.isShowing()) {
            timeOutDialog.shown();
        }

    }

    /**
     * 隐藏时间到对话框
     */
    private void dismissTimeOutDialog() {
        if (timeOutDialog != null && timeOutDialog.isShowing()) {
            timeOutDialog.dismiss();
        }
    }

    private void initShowResuleDialog() {
        // Rebuilt on every show, so it carries the current score. Type 1 means the score reached
        // passScore; for example, 85 against a pass score of 80 gives 1.
        int score = getFinalScore();
        int type = score >= passScore ? 1 : 0;
        showResultDialog = ShowResultDialog2.Builder(mcontext)
                .setScore(score)
                .setType(type)
                .setOnConfirmClickListener(new ShowResultDialog2.onConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissShowResultDialog();
                        // Confirming keeps the activity open for review: notifyAllInfo switches
                        // the pages and counters to results.
                        isExamFinish = true;
                        notifyAllInfo();
                    }
                }).setOnCancelClickListener(new ShowResultDialog2.onCancelClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissShowResultDialog();
                        // Cancelling leaves the activity.
                        finish();
                    }
                }).build();
    }

    private void showShowResultDialog() {
        initShowResuleDialog();
        if (!showResultDialog.isShowing()) {
            showResultDialog.shown();
        }
    }

    /**
     * 隐藏考试成绩展示对话框
     */
    private void dismissShowResultDialog() {
        if (showResultDialog != null && showResultDialog.isShowing()) {
            showResultDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the exam is finished, keys behave normally. Before that, back opens the confirm
        // dialog instead of leaving, and it does nothing while the loading dialog field shows a
        // dialog.
        if (isExamFinish) {
            return super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (loadingAnDialog != null && loadingAnDialog.isShowing())
                    return false;
                showFinishDialog();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer so no more ticks reach the handlers after the views are gone, then
        // dismisses any dialog still showing.
        stopTime();
        dismissFinishDialog();
        dismissTimeOutDialog();
        dismissShowResultDialog();
    }
}
