/*
 * Runs a paged sequential-practice screen over three question types, chosen by the static itemType
 * string ("0", "1" or "2"). initExamData and getExamData fetch pages of 40 questions from
 * Config.SequentialExercise on demand. Each type caches its pages in a static map keyed by a
 * 1-based page number, and both the main question pager and the collapsible numbered index pager
 * read from these maps. Answer callbacks from OrderpracticeAdapter move per-type right and wrong
 * tallies, which two counters display. Leaving goes through a confirm dialog whose save path,
 * SubData, posts every answered question to Config.AddMistake and finishes only when the server
 * replies with status 0.
 */
package com.base.learning_zhongxin.ui.subject;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.base.learning_zhongxin.bean.ExamItemInfoBean;
import com.base.learning_zhongxin.bean.OrderPracticeBean;
import com.base.learning_zhongxin.dialog.ExamFinishDialog;
import com.base.learning_zhongxin.dialog.LoadingVerticalDialog;
import com.base.learning_zhongxin.util.SharePreferenceUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Practice activity built on BaseActivity. Its view setup in initView must run in a fixed order:
 * base state, then adapters, then the first request, so that pageAdapter exists before any
 * response callback calls notifyDataSetChanged on it.
 */
public class OrderPracticeActivity extends BaseActivity {
    @BindView(R.id.recyclerLayout)
    LinearLayout recyclerLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.exam_recoderNum_viewPager)
    ViewPager numViewPager;
    @BindView(R.id.indicatorLayout)
    LinearLayout indicatorLayout;
    @BindView(R.id.tool_layout)
    RelativeLayout toolLayout;
    @BindView(R.id.tool_layer)
    RelativeLayout toolLayer;
    @BindView(R.id.show_ExamDetail)
    LinearLayout showExamDetail;
    @BindView(R.id.mask_layer)
    LinearLayout maskLayer;
    @BindView(R.id.radioTypeBtn)
    Button radioTypeBtn;
    @BindView(R.id.mulityTypeBtn)
    Button mulityTypeBtn;
    @BindView(R.id.judgeypeBtn)
    Button judgeypeBtn;
    @BindView(R.id.finish_num)
    TextView finishNum;
    @BindView(R.id.unfinish_num)
    TextView unfinishNum;
    @BindView(R.id.subData)
    RelativeLayout subData;
    @BindView(R.id.lin_rong)
    LinearLayout linRong;
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleTextTv)
    TextView titleTextTv;
    /**
     * Expanded height of recyclerLayout, the index panel. startAnimation animates the panel
     * between 0 and this value, so it must also fit the number pager and the indicator strip.
     */
    private int viewPager_height;
    private OrderpracticeAdapter pageAdapter;
    private NumViewPageAdapter numPagerAdapter;
    private LayoutInflater minflater;
    /**
     * Questions per server page. The request size and getPagingByItemPosition both use it, so
     * changing it changes which cache key each item falls under.
     */
    public static int everyPageNum = 40;
    /**
     * Numbers per index page. With 40 and 10, every four index pages cover one server page;
     * getPagingByIndexex divides everyPageNum by this value and expects a whole result.
     */
    public static int everyPageNum2 = 10;
    /**
     * Reset to 1 whenever the type changes. initExamData and getExamData take a parameter with the
     * same name, which shadows this field inside them.
     */
    private int currentPage = 1;
    /**
     * Question type shared by every counter, cache and request branch: "0" single choice, "1"
     * multiple choice, "2" true/false. It is static, so initBaseInfo resets it to "0" each time
     * the screen is set up.
     */
    public static String itemType = "0";
    /**
     * Zero-based item shown in the main pager. onPageSelected updates it, and
     * getIndexesPageBuyPosition reads it to find the matching index page.
     */
    private int mposition = 0;
    /**
     * Zero-based page shown in the number pager. Only its onPageSelected listener writes it.
     */
    private int mposition2 = 0;
    private String userId;

    private String industryId;  //行业id
    private String postId;  //工种id
    private String idCard;

    /**
     * Right and wrong tallies per type. They are seeded once from the server's rightCount and
     * wrongCount, then moved by the adapter's selection callback.
     */
    private int rightJudgeNum = 0;
    private int rongJudgeNum = 0;

    private int rightRadioNum = 0;
    private int rongRadioNum = 0;

    private int rightMuiltNUm = 0;
    private int rongMuiltNum = 0;

    /**
     * Once a flag is true, later page responses for that type stop overwriting its tallies, so
     * local changes made while answering survive further page loads.
     */
    private boolean isJudgeNumState = false;
    private boolean isRadioNumState = false;
    private boolean isMuiltNumState = false;
    private LoadingVerticalDialog loadingAnDialog;
    /**
     * Each flag is set to 1 only when page 1 of its type comes back without usable items. After
     * that, the matching type button refuses to switch to that type.
     */
    private int isHaveRadio = 0;  //0有数据   1没有数据
    private int isHaveMulit = 0;  //0有数据  1没有数据
    private int isHaveJudje = 0;    //0有数据   1没有数据

    /**
     * Per-type page caches keyed by 1-based page number. A key is written only if it is absent, so
     * a repeated request for a cached page never replaces items that already hold the user's
     * answers. Because the maps are static, their contents outlive this instance until
     * initBaseInfo clears them.
     */
    public static Map<Integer, List<OrderPracticeBean.DataBean.DateListBean>> allRadioItemsMap = new HashMap<>();
    public static Map<Integer, List<OrderPracticeBean.DataBean.DateListBean>> allMulitItemsMap = new HashMap<>();
    public static Map<Integer, List<OrderPracticeBean.DataBean.DateListBean>> allJudgeItemsMap = new HashMap<>();

    /**
     * Static result maps that initBaseInfo clears together with the item caches.
     */
    public static Map<Integer, String> allRadioResultMap = new HashMap<Integer, String>();
    public static Map<Integer, String> allMulitResultMap = new HashMap<Integer, String>();
    public static Map<Integer, String> allJudgeResultMap = new HashMap<Integer, String>();

    /**
     * Static timestamps read by onResumeAction. The timer restarts on resume only when startTime
     * is set and endTime is still empty.
     */
    public static String startTime = null;
    public static String endTime = null;

    /**
     * Per-type totals taken from the server's count field. Every successful page response
     * overwrites them; they are shown after the slash in totalNum and returned by getTotalNum.
     */
    private int totalItem1 = 0;     //单选数据
    private int totalItem2 = 0;     //多选数据
    private int totalItem3 = 0;     //判断数据

    private ExamFinishDialog examFinishDialog;
    private String examType;

    private int screenWidth;

    /**
     * Cleared while the panel animation runs, so taps on the mask or the detail button cannot
     * start a second, opposing animation halfway through.
     */
    private boolean isCanClick = true;
    private String questionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_practice;
    }

    @Override
    protected void initWindow() {

    }

    private String startExamTimeStr;
    private String endExamTimeStr;


    @Override
    protected void initView() {
        // Sets a white status bar with dark icons before the user id and the questionId intent
        // extra are read; every request below sends both.
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        userId = UserInfoSP.getId(this);
        questionId=getIntent().getStringExtra("questionId");
        //动态计算出viewPage的高度
        WindowManager wm = (WindowManager) mcontext
                .getSystemService(Context.WINDOW_SERVICE);
        //屏幕宽度
        screenWidth = wm.getDefaultDisplay().getWidth();
        // Example for a 1080 px wide screen: the number pager gets 1080 * 2 / 5 = 432 px, and the
        // expanded panel gets 432 + 60 = 492 px to leave room for the indicator strip.
        viewPager_height = screenWidth * 2 / 5 + 60;
        ViewGroup.LayoutParams layoutParams = numViewPager.getLayoutParams();
        layoutParams.height = screenWidth * 2 / 5;
        numViewPager.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = indicatorLayout.getLayoutParams();
        layoutParams1.height = 20;
        indicatorLayout.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) indicatorLayout.getLayoutParams();
        // Side margins of screenWidth * 2 / 70, which is 30 px at 1080 px because of integer
        // division. setIndicatorData subtracts both margins before splitting the remaining width
        // among indicator segments.
        layoutParams2.setMargins(screenWidth * 2 / 70, 0, screenWidth * 2 / 70, 0);
        // initBaseInfo must run first: it clears the static caches and resets itemType before
        // initAdapter creates pageAdapter, which the first request's callbacks then refresh.
        initBaseInfo();
        initAdapter();
        initExamData(currentPage, 0, 0);
        // Exit dialog. Cancel only closes it. Confirm closes it and saves through SubData, which
        // finishes the activity only after a successful save.
        examFinishDialog = ExamFinishDialog.Builder(mcontext)
                .setTitleText("您还未保存本次练习记录，确认退出么？")
                .setConfirmText("确认保存")
                .setCancleText("继续学习")
                .setOnCancelClickListener(new ExamFinishDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissFinishDialog();
                    }
                })
                .setOnConfirmClickListener(new ExamFinishDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissFinishDialog();
                        SubData();
                    }
                })
                .build();
    }

    @Override
    protected void onResumeAction() {
        //进入页面开始记录
        Log.e("重启", "--------------");
        // Restarts the timer only while a practice start time exists without an end time. The two
        // values are copied into the instance fields first.
        if(!StringUtils.isEmpty(startTime)&&StringUtils.isEmpty(endTime)){
            startExamTimeStr=startTime;
            endExamTimeStr=endTime;
            startTime();
        }
    }
    @SuppressLint("HandlerLeak")
    Handler handlerTime = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    private TimerTask timerTask;
    private Timer timer;

    /**
     * Reuses any existing timer and task. The task is scheduled to run at once and then every 5000
     * ms, and each run posts a message with what 0 to handlerTime.
     */
    private void startTime() {
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    handlerTime.sendMessage(message);

                }
            };
        }

        if (timer != null && timerTask != null){
            timer.schedule(timerTask, 0, 5000);
        }
    }

    /**
     * Cancels both objects and sets them to null, because a cancelled Timer or TimerTask cannot be
     * scheduled again; the next startTime then builds fresh ones. onStop and onDestroy both call
     * this, and the second call finds nulls and does nothing.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("暂停", "--------------");
        stopTime();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTime();
    }

    /**
     * Returns the shared static state to a fresh start, on single choice with empty caches. The
     * industry, post and ID-card values come from shared preferences, not from the intent.
     */
    private void initBaseInfo() {
        itemType = "0";
        allRadioItemsMap.clear();
        allMulitItemsMap.clear();
        allJudgeItemsMap.clear();

        allRadioResultMap.clear();
        allMulitResultMap.clear();
        allJudgeResultMap.clear();

        examType = getIntent().getStringExtra("examType");
        titleTextTv.setText("顺序练习");
        industryId = SharePreferenceUtil.getSharedStringData(mcontext, "industryId");
        postId = SharePreferenceUtil.getSharedStringData(mcontext, "postId");
        idCard = SharePreferenceUtil.getSharedStringData(mcontext, "idCard");
    }

    private void initAdapter() {
        // Called when the adapter reaches a position with no loaded data. The position is
        // zero-based, so one is added before paging: position 40 becomes item 41 and page 2, and
        // initExamData fetches that page and then shows position 40.
        pageAdapter = new OrderpracticeAdapter(this, new OrderpracticeAdapter.OnNoDataClick() {
            @Override
            public void onClick(int position) {
                int paging = getPagingByItemPosition(position + 1);
                initExamData(paging, position, 0);
            }
        }, new OrderpracticeAdapter.OnItemSelectClick() {
            @Override
            public void onClick(int position, boolean isRight) {
                if (isRight) {      //改变位正确选项
                    //取消
                    if (position == -1) {
                        if ("0".equals(itemType)) {
                            rightRadioNum = rightRadioNum - 1;
                            rongRadioNum = rongRadioNum + 1;
                        } else if ("1".equals(itemType)) {
                            rightMuiltNUm = rightMuiltNUm - 1;
                            rongMuiltNum = rongMuiltNum + 1;
                        } else if ("2".equals(itemType)) {
                            rightJudgeNum = rightJudgeNum - 1;
                            rongJudgeNum = rongJudgeNum + 1;
                        }
                        setRightAndRongNum();
                        numPagerAdapter.notifyDataSetChanged();
                    } else if (position == 1) {
                        if ("0".equals(itemType)) {
                            rightRadioNum = rightRadioNum + 1;
                            rongRadioNum = rongRadioNum - 1;
                        } else if ("1".equals(itemType)) {
                            rightMuiltNUm = rightMuiltNUm + 1;
                            rongMuiltNum = rongMuiltNum - 1;
                        } else if ("2".equals(itemType)) {
                            rightJudgeNum = rightJudgeNum + 1;
                            rongJudgeNum = rongJudgeNum - 1;
                        }
                        setRightAndRongNum();
                        numPagerAdapter.notifyDataSetChanged();
                    }

                } else {    //改变为错误选项
                    // With isRight false, only one counter grows and nothing is taken away: -1
                    // adds a wrong answer, 1 adds a right one.
                    if (position == -1) {
                        if ("0".equals(itemType)) {
                            rongRadioNum = rongRadioNum + 1;
                        } else if ("1".equals(itemType)) {
                            rongMuiltNum = rongMuiltNum + 1;
                        } else if ("2".equals(itemType)) {
                            rongJudgeNum = rongJudgeNum + 1;
                        }
                        setRightAndRongNum();
                        numPagerAdapter.notifyDataSetChanged();
                    } else if (position == 1) {
                        if ("0".equals(itemType)) {
                            rightRadioNum = rightRadioNum + 1;
                        } else if ("1".equals(itemType)) {
                            rightMuiltNUm = rightMuiltNUm + 1;
                        } else if ("2".equals(itemType)) {
                            rightJudgeNum = rightJudgeNum + 1;
                        }
                        setRightAndRongNum();
                        numPagerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        viewPager.setAdapter(pageAdapter);
        // Keeps two question pages on each side alive, so answers entered on nearby pages are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(2);
        //页面滑动事件监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setRightAndRongNum();
                mposition = i;      //当前选中的item位置
                int ii = i + 1;
                currentNum.setText("" + ii);
                int paging = getPagingByItemPosition(ii);

                if (itemType.equals("0")) {
                    if (!allRadioItemsMap.containsKey(paging)) {
                        getExamData(paging);
                    }
                } else if (itemType.equals("1")) {
                    if (!allMulitItemsMap.containsKey(paging)) {
                        getExamData(paging);
                    }
                } else if (itemType.equals("2")) {
                    if (!allJudgeItemsMap.containsKey(paging)) {
                        getExamData(paging);
                    }
                }
                // Reports the new position to the adapter on every selection, whether or not a
                // fetch started.
                pageAdapter.OnPageChange(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Shows page currentPage of the current type at pager position `position`. A cached page is
     * used directly; otherwise the page is fetched first. typeClick 1 marks a call from the number
     * panel, which also animates the panel.
     */
    private void initExamData(int currentPage, int position, int typeClick) {

        //判读当前类型是否请求过
        if ("0".equals(itemType)) {                 //单选
            // Cached path: refreshes the views and jumps to the position without a network call.
            // With typeClick 1 it toggles the panel without checking its height.
            if (allRadioItemsMap.containsKey(currentPage)) {
                pageAdapter.notifyDataSetChanged();
                setCurrentNumData();
                setRightAndRongNum();
                if (typeClick == 1) {
                    startAnimation();
                }
                viewPager.setCurrentItem(position);
                pageAdapter.OnPageChange(position);
                return;
            }
        } else if ("1".equals(itemType)) {          //多选
            if (allMulitItemsMap.containsKey(currentPage)) {
                pageAdapter.notifyDataSetChanged();
                setCurrentNumData();
                setRightAndRongNum();
                if (typeClick == 1) {
                    startAnimation();
                }
                viewPager.setCurrentItem(position);
                pageAdapter.OnPageChange(position);
                return;
            }
        } else if ("2".equals(itemType)) {         //判断题
            if (allJudgeItemsMap.containsKey(currentPage)) {
                pageAdapter.notifyDataSetChanged();
                setCurrentNumData();
                setRightAndRongNum();
                if (typeClick == 1) {
                    startAnimation();
                }
                viewPager.setCurrentItem(position);
                pageAdapter.OnPageChange(position);
                return;
            }
        }

        // row carries the 1-based page number as a string, and size carries the page length of 40.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userId", userId);
        param.put("questionId", questionId);
        param.put("type", itemType);
        param.put("row", "" + currentPage);
        param.put("size", everyPageNum);
        BaseRequestParams params = new BaseRequestParams(Config.SequentialExercise, param);
        showLoadingDialog();
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    // Status 0 counts as success. A parsing failure or a missing data object lands
                    // in the catch, which still refreshes the adapter and the totals so the views
                    // stay consistent.
                    OrderPracticeBean orderPracticeBean = GsonUtils.fromJson(result, OrderPracticeBean.class);
                    if (orderPracticeBean.getStatus() == 0) {
                        if (Utils.isListCanUse(orderPracticeBean.getData().getDateList())) {
                            if ("0".equals(itemType)) {                             //单选
                                // The absent-key check keeps an already stored page, and the
                                // answers recorded in its items, from being replaced by a fresh
                                // copy.
                                if (!allRadioItemsMap.containsKey(currentPage)) {
                                    allRadioItemsMap.put(currentPage, orderPracticeBean.getData().getDateList());
                                }
                                // Unlike the tallies, the total is overwritten by every successful
                                // response for the type.
                                totalItem1 = orderPracticeBean.getData().getCount();
                                if (!isRadioNumState) {
                                    rightRadioNum = orderPracticeBean.getData().getRightCount();
                                    rongRadioNum = orderPracticeBean.getData().getWrongCount();
                                    isRadioNumState = true;
                                }

                            } else if ("1".equals(itemType)) {                      //多选
                                if (!allMulitItemsMap.containsKey(currentPage)) {
                                    allMulitItemsMap.put(currentPage, orderPracticeBean.getData().getDateList());
                                }
                                totalItem2 = orderPracticeBean.getData().getCount();
                                if (!isMuiltNumState) {
                                    rightMuiltNUm = orderPracticeBean.getData().getRightCount();
                                    rongMuiltNum = orderPracticeBean.getData().getWrongCount();
                                    isMuiltNumState = true;
                                }
                            } else if ("2".equals(itemType)) {                      //判断题
                                if (!allJudgeItemsMap.containsKey(currentPage)) {
                                    allJudgeItemsMap.put(currentPage, orderPracticeBean.getData().getDateList());
                                }
                                totalItem3 = orderPracticeBean.getData().getCount();
                                if (!isJudgeNumState) {
                                    rightJudgeNum = orderPracticeBean.getData().getRightCount();
                                    rongJudgeNum = orderPracticeBean.getData().getWrongCount();
                                    isJudgeNumState = true;
                                }
                            }

                            pageAdapter.notifyDataSetChanged();
                            setCurrentNumData();
                            setRightAndRongNum();
                            // Here the panel is animated only when it is open (height above 0), so
                            // a number-panel click that triggered a fetch always ends with the
                            // panel collapsing, never opening.
                            if (typeClick == 1 && recyclerLayout.getLayoutParams().height > 0) {
                                startAnimation();
                            }
                            viewPager.setCurrentItem(position);
                        } else {
                            if ("0".equals(itemType)) {              //单选
                                // Only page 1 marks a type as having no questions. An unusable
                                // later page just refreshes the views.
                                if (currentPage == 1) {
                                    isHaveRadio = 1;
                                    ToastUtils.showShort("当前题型无题库");
                                }
                            } else if ("1".equals(itemType)) {       //多选
                                if (currentPage == 1) {
                                    isHaveMulit = 1;
                                    ToastUtils.showShort("当前题型无题库");
                                }
                            } else if ("2".equals(itemType)) {       //判断
                                if (currentPage == 1) {
                                    isHaveJudje = 1;
                                    ToastUtils.showShort("当前题型无题库");
                                }
                            }
                            pageAdapter.notifyDataSetChanged();
                            setCurrentNumData();
                        }
                    } else {
                        ToastUtils.showShort("获取考试数据失败");
                        pageAdapter.notifyDataSetChanged();
                        setCurrentNumData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pageAdapter.notifyDataSetChanged();
                    setCurrentNumData();
                }
            }

            // On a network error the loading dialog closes and the views refresh. Nothing is
            // cached, so the next swipe to that page asks again.
            @Override
            public void onError(Throwable ex, boolean b) {
                super.onError(ex, b);
                dissLoadingDialog();
                pageAdapter.notifyDataSetChanged();
                setCurrentNumData();
            }
        });
    }

    /**
     * Background page fetch used by swipes in either pager. It sends the same request and fills
     * the same caches as initExamData, but it never moves the main pager or animates the panel, so
     * the user's position stays where it is.
     */
    private void getExamData(int currentPage) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userId", userId);
        param.put("questionId", questionId);
        param.put("type", itemType);
        param.put("row", "" + currentPage);
        param.put("size", everyPageNum);
        BaseRequestParams params = new BaseRequestParams(Config.SequentialExercise, param);
        showLoadingDialog();
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    OrderPracticeBean orderPracticeBean = GsonUtils.fromJson(result, OrderPracticeBean.class);
                    if (orderPracticeBean.getStatus() == 0) {
                        if (Utils.isListCanUse(orderPracticeBean.getData().getDateList())) {
                            if ("0".equals(itemType)) {                             //单选
                                if (!allRadioItemsMap.containsKey(currentPage)) {
                                    allRadioItemsMap.put(currentPage, orderPracticeBean.getData().getDateList());
                                }
                                totalItem1 = orderPracticeBean.getData().getCount();
                                if (!isRadioNumState) {
                                    rightRadioNum = orderPracticeBean.getData().getRightCount();
                                    rongRadioNum = orderPracticeBean.getData().getWrongCount();
                                    isRadioNumState = true;
                                }

                            } else if ("1".equals(itemType)) {                      //多选
                                if (!allMulitItemsMap.containsKey(currentPage)) {
                                    allMulitItemsMap.put(currentPage, orderPracticeBean.getData().getDateList());
                                }
                                totalItem2 = orderPracticeBean.getData().getCount();
                                if (!isMuiltNumState) {
                                    rightMuiltNUm = orderPracticeBean.getData().getRightCount();
                                    rongMuiltNum = orderPracticeBean.getData().getWrongCount();
                                    isMuiltNumState = true;
                                }
                            } else if ("2".equals(itemType)) {                      //判断题
                                if (!allJudgeItemsMap.containsKey(currentPage)) {
                                    allJudgeItemsMap.put(currentPage, orderPracticeBean.getData().getDateList());
                                }
                                totalItem3 = orderPracticeBean.getData().getCount();
                                if (!isJudgeNumState) {
                                    rightJudgeNum = orderPracticeBean.getData().getRightCount();
                                    rongJudgeNum = orderPracticeBean.getData().getWrongCount();
                                    isJudgeNumState = true;
                                }
                            }

                            pageAdapter.notifyDataSetChanged();
                            setCurrentNumData();
                            setRightAndRongNum();

                        } else {
                            if ("0".equals(itemType)) {              //单选
                                if (currentPage == 1) {
                                    isHaveRadio = 1;
                                    ToastUtils.showShort("当前题型无题库");
                                }
                            } else if ("1".equals(itemType)) {       //多选
                                if (currentPage == 1) {
                                    isHaveMulit = 1;
                                    ToastUtils.showShort("当前题型无题库");
                                }
                            } else if ("2".equals(itemType)) {       //判断
                                if (currentPage == 1) {
                                    isHaveJudje = 1;
                                    ToastUtils.showShort("当前题型无题库");
                                }
                            }
                            pageAdapter.notifyDataSetChanged();
                            setCurrentNumData();
                        }
                    } else {
                        ToastUtils.showShort("获取考试数据失败");
                        pageAdapter.notifyDataSetChanged();
                        setCurrentNumData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pageAdapter.notifyDataSetChanged();
                    setCurrentNumData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                super.onError(ex, b);
                dissLoadingDialog();
                pageAdapter.notifyDataSetChanged();
                setCurrentNumData();
            }
        });
    }

    private LoadingVerticalDialog loadingAnDialog2;

    /**
     * Gathers every answered question across the three caches, in the order true/false, single
     * choice, multiple choice, and posts them as one JSON list. Questions whose result is empty
     * are left out, so unanswered items are not sent.
     */
    private void SubData() {
         showLoadingDialog2();
        List<ExamItemInfoBean> list = new ArrayList<>();
        //判断题
        for (Map.Entry<Integer, List<OrderPracticeBean.DataBean.DateListBean>> entry : allJudgeItemsMap.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                if (!StringUtils.isEmpty(entry.getValue().get(i).getResult())) {
                    ExamItemInfoBean examItemInfoBean = new ExamItemInfoBean();
                    examItemInfoBean.setUserId(userId);
                    examItemInfoBean.setQuestionId("" + entry.getValue().get(i).getId());
                    // For true/false, only "0" and "1" are copied; any other non-empty result
                    // leaves the bean's result unset.
                    if (entry.getValue().get(i).getResult().equals("0")) {
                        examItemInfoBean.setResult("0");
                    } else if (entry.getValue().get(i).getResult().equals("1")) {
                        examItemInfoBean.setResult("1");
                    }
                    list.add(examItemInfoBean);
                }
            }
        }
        //单选
        for (Map.Entry<Integer, List<OrderPracticeBean.DataBean.DateListBean>> entry : allRadioItemsMap.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                if (!StringUtils.isEmpty(entry.getValue().get(i).getResult())) {
                    ExamItemInfoBean examItemInfoBean = new ExamItemInfoBean();
                    examItemInfoBean.setUserId(userId);
                    examItemInfoBean.setQuestionId("" + entry.getValue().get(i).getId());
                    // For single and multiple choice, any non-empty result other than "0" is sent
                    // as "1".
                    if (entry.getValue().get(i).getResult().equals("0")) {
                        examItemInfoBean.setResult("0");
                    } else {
                        examItemInfoBean.setResult("1");
                    }
                    list.add(examItemInfoBean);
                }
            }
        }
        //多选
        for (Map.Entry<Integer, List<OrderPracticeBean.DataBean.DateListBean>> entry : allMulitItemsMap.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                if (!StringUtils.isEmpty(entry.getValue().get(i).getResult())) {
                    ExamItemInfoBean examItemInfoBean = new ExamItemInfoBean();
                    examItemInfoBean.setUserId(userId);
                    examItemInfoBean.setQuestionId("" + entry.getValue().get(i).getId());
                    if (entry.getValue().get(i).getResult().equals("0")) {
                        examItemInfoBean.setResult("0");
                    } else {
                        examItemInfoBean.setResult("1");
                    }
                    list.add(examItemInfoBean);
                }
            }
        }
        final Map<String, Object> param = new HashMap<String, Object>();
        // The list is sent as one JSON string field rather than as nested parameters, and the
        // practice id travels as TrainingQuestionId.
        param.put("userId", UserInfoSP.getId(this));
        param.put("list", GsonUtils.toJson(list));
        param.put("TrainingQuestionId", questionId);
        BaseRequestParams params = new BaseRequestParams(Config.AddMistake, param);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog2();
                try {
                    JSONObject Jobject = new JSONObject(result);
                    int resultCode = Jobject.getInt("status");
                    // Only status 0 closes the screen. Any other status keeps it open with the
                    // answers still cached, so the user can retry; a malformed reply is only
                    // printed, after the submit dialog has already closed.
                    if (resultCode == 0) {
                        ToastUtils.showShort("保存成功");
                        finish();
                    } else {
                        ToastUtils.showShort("保存失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                super.onError(ex, b);
                dissLoadingDialog2();
            }
        });
    }

    /**
     * finishNum shows the right tally and unfinishNum the wrong tally for the current type. An
     * itemType outside "0" to "2" leaves both texts unchanged.
     */
    private void setRightAndRongNum() {
        if ("0".equals(itemType)) {
            finishNum.setText("" + rightRadioNum);
            unfinishNum.setText("" + rongRadioNum);
        } else if ("1".equals(itemType)) {
            finishNum.setText("" + rightMuiltNUm);
            unfinishNum.setText("" + rongMuiltNum);
        } else if ("2".equals(itemType)) {
            finishNum.setText("" + rightJudgeNum);
            unfinishNum.setText("" + rongJudgeNum);
        }
    }

    /**
     * Every response path calls this, errors included, so the number panel's adapter exists once
     * the first request has finished, whatever its outcome.
     */
    private void setCurrentNumData() {
        if ("0".equals(itemType)) {
            totalNum.setText(" / " + totalItem1);
        } else if ("1".equals(itemType)) {
            totalNum.setText(" / " + totalItem2);
        } else if ("2".equals(itemType)) {
            totalNum.setText(" / " + totalItem3);
        }
        initNumPagerAdapter();
    }

    /**
     * Builds the number pager once, then only refreshes it. Its listener and the initial indicator
     * are set up only on that first call.
     */
    private void initNumPagerAdapter() {
        if (numPagerAdapter == null) {
            numPagerAdapter = new NumViewPageAdapter(this, new NumViewPageAdapter.OnItemClick() {
                @Override
                public void onClicked(int position) {
                    // The position from the number panel is 1-based. Tapping 41 computes page 2
                    // and shows pager item 40, and typeClick 1 then collapses the panel.
                    int paging = getPagingByItemPosition(position);
                    initExamData(paging, (position - 1), 1);
                }
            });
            numViewPager.setAdapter(numPagerAdapter);
            numViewPager.setOffscreenPageLimit(1);

            //初始化界面
            setIndicatorData(0);
            //索引页滑动事件监听
            numViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    mposition2 = i;//索引浏览器当前item位置
                    // Maps the index page to the server page it falls in and prefetches that page
                    // if it is missing, so the numbers on screen have data behind them.
                    int paging = getPagingByIndexex(i);
                    if (!isDataAlerdayHave(paging)) {
                        getExamData(paging);
                    }
                    setIndicatorData(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            numPagerAdapter.notifyDataSetChanged();
        }

    }

    /***
     * 主界面当前项的位置
     */
    public int getCurrentPagerItemPosition() {
        return mposition;
    }

    /**
     * 索引界面当前页的指标
     *
     * @return
     */
    public int getCurrentIndexesItemPosition() {
        return mposition2;
    }

    public String getItemType() {
        return itemType;
    }

    /**
     * 根据当前位置计算当前页面数
     *
     * @param position
     * @return
     */
    private int getPagingByItemPosition(int position) {
        // Example: item 41 gives 41 / 40 = 1, and the remainder 1 adds one, giving page 2. Item 40
        // gives 1 + 0 = page 1. Item 0 would give page 0, so callers pass positions starting at 1.
        return position / everyPageNum + (position % everyPageNum > 0 ? 1 : 0);
    }

    /**
     * 根据当前主界面的item位置计算出当前索引页数
     *
     * @return
     */
    private int getIndexesPageBuyPosition() {
        //当前item位置
        int position = this.getCurrentPagerItemPosition() + 1;
        // Example: mposition 14 gives item 15, so a = 1 and b = 5, giving page 2. mposition 5
        // gives item 6, so a = 0, forced up to page 1. Item 20 gives a = 2 and b = 0, staying on
        // page 2.
        int a = position / everyPageNum2;
        int b = position % everyPageNum2;       //余数
        if (a == 0) {                   //第一页
            a = 1;
        } else {                        //多页
            if (b > 0) {
                a = a + 1;
            }
        }
        return a;
    }

    /**
     * 获取总的item个数
     */
    public int getTotalNum() {
        // Any type other than "0" or "1" falls through to the true/false total.
        if ("0".equals(itemType)) {
            return totalItem1;
        } else if ("1".equals(itemType)) {
            return totalItem2;
        } else {
            return totalItem3;
        }
    }

    /**
     * 根据索引进行分页
     *
     * @return
     */
    private int getPagingByIndexex(int position) {
        // With four index pages per server page: index 0 gives post 1 and a = 0, so page 1. Index
        // 3 gives post 4, a = 1 and b = 0, so page 1. Index 4 gives post 5, a = 1 and b = 1, so
        // page 2.
        int post = position + 1;
        int a = post / (everyPageNum / everyPageNum2);
        int b = (post) % (everyPageNum / everyPageNum2);          //余数
        if (a == 0) {           //第一页
            a = 1;
        } else if (b == 0) {      //刚刚好
        } else {                  //刚过一页
            a = a + 1;
        }
        return a;
    }

    /**
     * 判断当前数据是否已经获取
     *
     * @return
     */
    private boolean isDataAlerdayHave(int paging) {
        // Checks only the current type's cache. An unknown type reports false, which makes the
        // caller fetch.
        if ("0".equals(itemType)) {
            return allRadioItemsMap.containsKey(paging);
        } else if ("1".equals(itemType)) {
            return allMulitItemsMap.containsKey(paging);
        } else if ("2".equals(itemType)) {
            return allJudgeItemsMap.containsKey(paging);
        }
        return false;
    }

    @OnClick({R.id.back, R.id.subData, R.id.radioTypeBtn, R.id.judgeypeBtn, R.id.mulityTypeBtn, R.id.mask_layer, R.id.show_ExamDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back button in the layout opens the same exit dialog as the hardware back
                // key.
                showFinishDialog();
                break;
            case R.id.show_ExamDetail://显示答题详情
                if (!isCanClick) {
                    return;
                }
                //需要跳转到item的位置
                int index = getIndexesPageBuyPosition();        //当前索引页数（从1开始）
                index = index - 1;
                setIndicatorData(index);
                //设置viewpager的当前显示
                numViewPager.setCurrentItem(index);
                numPagerAdapter.notifyDataSetChanged();
                startAnimation();
                break;
            case R.id.mask_layer:
                if (!isCanClick) {
                    return;
                }
                startAnimation();
                break;
            // Switching type restyles all three buttons, sets itemType and requests page 1 at
            // position 0. A type already cached is redisplayed from its map, with its own tallies
            // and total. Tapping the active type does nothing, and a type marked empty is refused
            // before anything changes.
            case R.id.radioTypeBtn:
                if (!itemType.equals("0")) {
                    if (isHaveRadio == 1) {
                        ToastUtils.showShort("当前类型无题库");
                        return;
                    }
                    radioTypeBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    mulityTypeBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    judgeypeBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    radioTypeBtn.setTextColor(Color.WHITE);
                    mulityTypeBtn.setTextColor(Color.parseColor("#777777"));
                    judgeypeBtn.setTextColor(Color.parseColor("#777777"));
                    itemType = "0";
                    currentPage = 1;
                    initExamData(1, 0, 0);
                }
                break;
            case R.id.mulityTypeBtn:
                if (!itemType.equals("1")) {
                    if (isHaveMulit == 1) {
                        ToastUtils.showShort("当前类型无题库");
                        return;
                    }
                    radioTypeBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    mulityTypeBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    judgeypeBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    radioTypeBtn.setTextColor(Color.parseColor("#777777"));
                    mulityTypeBtn.setTextColor(Color.WHITE);
                    judgeypeBtn.setTextColor(Color.parseColor("#777777"));
                    itemType = "1";
                    currentPage = 1;
                    initExamData(1, 0, 0);
                }
                break;
            case R.id.judgeypeBtn:
                if (!itemType.equals("2")) {
                    if (isHaveJudje == 1) {
                        ToastUtils.showShort("当前类型无题库");
                        return;
                    }
                    radioTypeBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    mulityTypeBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    judgeypeBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    radioTypeBtn.setTextColor(Color.parseColor("#777777"));
                    mulityTypeBtn.setTextColor(Color.parseColor("#777777"));
                    judgeypeBtn.setTextColor(Color.WHITE);
                    itemType = "2";
                    currentPage = 1;
                    initExamData(1, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /***
     * 布局动画，展开，收回
     */
    private void startAnimation() {
        // Toggles the panel: a height of exactly 0 opens it to viewPager_height, and any other
        // height closes it to 0. Each frame writes the animated height into recyclerLayout's
        // layout params over 500 ms.
        ValueAnimator animator2 = null;
        if (recyclerLayout.getLayoutParams().height == 0) {
            animator2 = ValueAnimator.ofInt(0, viewPager_height);
        } else {
            animator2 = ValueAnimator.ofInt(viewPager_height, 0);
        }
        animator2.setDuration(500);
        animator2.setRepeatCount(0);
        animator2.setRepeatMode(ValueAnimator.RESTART);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = recyclerLayout.getLayoutParams();
                layoutParams.height = animatedValue;
                recyclerLayout.setLayoutParams(layoutParams);
            }
        });
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The mask is shown for the whole animation and clicks are blocked until it ends.
                isCanClick = false;
                maskLayer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the animation ends, the mask stays only while the panel is open, so tapping
                // outside the open panel closes it through the mask_layer click.
                if (recyclerLayout.getLayoutParams().height > 0) {
                    maskLayer.setVisibility(View.VISIBLE);
                } else {
                    maskLayer.setVisibility(View.GONE);
                }
                isCanClick = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator2.start();
    }

    /***
     * 索引的指示器(显示答题概况)
     * @param index 从0开始
     */
    private void setIndicatorData(int index) {
        // Rebuilds the strip from scratch with one segment per index page, so it follows changes
        // in the adapter's page count.
        indicatorLayout.removeAllViews();
        if (minflater == null) {
            minflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        //获取左边距和右边距
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) indicatorLayout.getLayoutParams();
        int allleftMgr = layoutParams2.leftMargin;
        int allrightMgr = layoutParams2.rightMargin;

        for (int i = 0; i < numPagerAdapter.getTotalPage(); i++) {
            LinearLayout linearLayout = new LinearLayout(mcontext);
            //动态创建的View，获取当前的LayoutParams
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
            // Example: 1080 px with 30 px margins on each side and 3 index pages gives (1080 - 30
            // - 30) / 3 = 340 px per segment. A page count of 0 would skip the loop, so the
            // division is never reached.
            layoutParams.width = (screenWidth - allleftMgr - allrightMgr) / numPagerAdapter.getTotalPage(); //获取屏幕宽度的屏分之一
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            // The selected segment is drawn taller (15 px) and colored. The others are 10 px and
            // grey, centered vertically in the 20 px strip.
            if (index == i) {     //代表该viewpage i选中状态
                linearLayout.setBackgroundColor(Color.parseColor("#5F68FF"));
                layoutParams.height = 15;
            } else {    //非选中状态
                linearLayout.setBackgroundColor(Color.parseColor("#EFEFEF"));
                layoutParams.height = 10;
            }
            linearLayout.setLayoutParams(layoutParams);
            indicatorLayout.addView(linearLayout);
        }
    }

    private void initLoadingDialog() {
        // Loading dialog for question fetches, built with the library's indicator class name.
        loadingAnDialog = LoadingVerticalDialog.Builder(mcontext)
                .setLoadingText("考题加载中...")//加载文字描述
                .setIndicatorName("BallScaleMultipleIndicator")     //动态变化的控件的类名
                .build();
    }

    private void initLoadingDialog2() {
        loadingAnDialog2 = LoadingVerticalDialog.Builder(mcontext)
                .setLoadingText("交卷中,请稍后...")//加载文字描述
                .setIndicatorName("BallScaleMultipleIndicator")     //动态变化的控件的类名
                .build();
    }

    /**
     * Creates the submit dialog on first use and shows it only if it is not already showing, so
     * repeated saves do not stack dialogs.
     */
    private void showLoadingDialog2() {
        if (loadingAnDialog2 == null) {
            initLoadingDialog2();
        }
        if (loadingAnDialog2 != null && !loadingAnDialog2.isShowing()) {
            loadingAnDialog2.shown();
        }
    }

    private void dissLoadingDialog2() {
        if (loadingAnDialog2 != null && loadingAnDialog2.isShowing()) {
            loadingAnDialog2.dismiss();
        }
    }

    /**
     * Guards against a null dialog and against showing it twice when back is pressed repeatedly.
     */
    public void showFinishDialog() {
        if (examFinishDialog != null && !examFinishDialog.isShowing()) {
            examFinishDialog.shown();
        }
    }

    private void dismissFinishDialog() {
        if (examFinishDialog != null && examFinishDialog.isShowing()) {
            examFinishDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key only opens the exit dialog, and super is not called, so back never
        // closes the screen directly; leaving requires a successful save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showFinishDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initFinishDialog() {
    }
}
