/*
 * Runs a practice screen for three question types, chosen by itemType "0", "1" or "2". Questions
 * are fetched page by page from one of two endpoints and shown in a swipeable pager, beside a
 * collapsible answer card pager for jumping by number. Fetched pages land in static per-type maps
 * keyed by 1-based page number. initExamData fetches and then navigates, while getExamData only
 * prefetches when a swipe or card page reaches an unloaded page. Right and wrong counts start from
 * the server's totals once per type and are then adjusted by the question adapter's answer
 * callback. On exit, every answered item in the three maps is posted in one save request, unless
 * isThree is set, in which case the screen simply closes.
 */
package com.base.learning_zhongxin.ui.test;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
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
import com.base.learning_zhongxin.bean.ErrorPracticeBean;
import com.base.learning_zhongxin.bean.ExamItemInfoBean;
import com.base.learning_zhongxin.dialog.ExamFinishDialog;
import com.base.learning_zhongxin.dialog.LoadingVerticalDialog;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All paging, counting and animation state lives in instance fields, except itemType and the
 * per-type caches, which are static and therefore reachable without an instance.
 */
public class ErrorExamActivity extends BaseActivity {
    /**
     * Drives the question pager; its two callbacks, wired in initAdapter, request missing pages
     * and report answer changes back into the counters kept here.
     */
    private Orderpractice2Adapter pageAdapter;
    /**
     * Created lazily by initNumPagerAdapter, which only setCurrentNumData calls, so it stays null
     * until the first load attempt has finished or a cached page has been shown.
     */
    private NumViewPage2Adapter numPagerAdapter;
    private LoadingVerticalDialog loadingAnDialog;
    /**
     * Built on first use by showLoadingDialog2 and shown only while the save request is in flight.
     */
    private LoadingVerticalDialog loadingAnDialog2;
    /**
     * Built once in initView; confirm saves, cancel keeps the user on the screen.
     */
    private ExamFinishDialog examFinishDialog;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tool_layout)
    RelativeLayout toolLayout;
    @BindView(R.id.titleTextTv)
    TextView titleTextTv;
    @BindView(R.id.radioTypeBtn)
    Button radioTypeBtn;
    @BindView(R.id.mulityTypeBtn)
    Button mulityTypeBtn;
    @BindView(R.id.judgeypeBtn)
    Button judgeypeBtn;
    @BindView(R.id.subData)
    RelativeLayout subData;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.finish_num)
    TextView finishNum;
    @BindView(R.id.unfinish_num)
    TextView unfinishNum;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.lin_rong)
    LinearLayout linRong;
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    @BindView(R.id.show_ExamDetail)
    LinearLayout showExamDetail;
    @BindView(R.id.recyclerLayout)
    LinearLayout recyclerLayout;
    @BindView(R.id.exam_recoderNum_viewPager)
    ViewPager numViewPager;
    @BindView(R.id.indicatorLayout)
    LinearLayout indicatorLayout;
    @BindView(R.id.mask_layer)
    LinearLayout maskLayer;
    @BindView(R.id.tool_layer)
    RelativeLayout toolLayer;
    /**
     * Reset to 1 on every type switch, so the first request for a type is always for page 1.
     */
    private int currentPage = 1;
    /**
     * Zero-based index of the question the pager last settled on; getIndexesPageBuyPosition adds 1
     * to turn it back into a question number.
     */
    private int mposition = 0;
    /**
     * Zero-based index of the answer card page last selected.
     */
    private int mposition2 = 0;
    /**
     * Height the answer card area opens to, set once in initView; startAnimation animates
     * recyclerLayout between 0 and this value.
     */
    private int viewPager_height;
    private int screenWidth;
    private LayoutInflater minflater;//事先实例化 避免重复new对象
    private String userId;
    /**
     * Receives the mistake ids of radio and multi items whose result is "0" each time SubData
     * runs; entries are only ever appended.
     */
    private List<String> right = new LinkedList<>();
    private String questionId;
    private boolean isThree;//是否是三级题库（题库练习）
    private int rightJudgeNum = 0;//总回答正确数
    private int rongJudgeNum = 0;  //总回答错误数
    private int rightRadioNum = 0;//总回答正确数
    private int rongRadioNum = 0;  //总回答错误数
    private int rightMuiltNUm = 0;//总回答正确数
    private int rongMuiltNum = 0;  //总回答错误数
    private boolean isJudgeNumState = false;
    private boolean isRadioNumState = false;
    private boolean isMuiltNumState = false;//判断是否已经获取了对勾叉的值
    /**
     * Set to 1 when page 1 of that type returns an empty list, after which the matching type
     * button refuses to switch to it; nothing in this class sets it back to 0.
     */
    private int isHaveRadio = 0;
    private int isHaveMulit = 0;
    private int isHaveJudje = 0; //是否有数据如果没有就不能点击对应的类型按钮    0有数据   1无数据


    /**
     * Server-reported question counts for types "0", "1" and "2", overwritten on every successful
     * page load and shown after the slash in the total label.
     */
    private int totalItem1 = 0;
    private int totalItem2 = 0;
    private int totalItem3 = 0;

    /**
     * Used both as the page size sent to the server and as the divisor in getPagingByItemPosition,
     * so cache keys line up with the server's pages only while these are the same value.
     */
    public static int everyPageNum = 10;  //每页显示数量
    public static String itemType = "0"; //0单选  1 多选  2判断   默认进来是选单选
    /**
     * 三种题型，三种结果Map
     * int代表每页数据的集合  格式为 第几页数据   单页数据列表
     * int代表 每题是否有结果  格式为 第几题 结果（√、×、留白）
     */
    public static Map<Integer, List<ErrorPracticeBean.DataBean.DateListBean>> allRadioItemsMap = new HashMap<>();
    public static Map<Integer, List<ErrorPracticeBean.DataBean.DateListBean>> allMulitItemsMap = new HashMap<>();
    public static Map<Integer, List<ErrorPracticeBean.DataBean.DateListBean>> allJudgeItemsMap = new HashMap<>();

    public static Map<Integer, String> allRadioResultMap = new HashMap<>();
    public static Map<Integer, String> allMulitResultMap = new HashMap<>();
    public static Map<Integer, String> allJudgeResultMap = new HashMap<>();
    /**
     * Questions per answer card page; getPagingByIndexex divides everyPageNum by it, so with both
     * at 10 one card page maps to exactly one data page.
     */
    public static int everyPageNum2 = 10;   //每页下拉显示数量
    private boolean isCanClick = true;//动画执行期间置为false，防止重复点击

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_exam;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);

        // userId and questionId feed the mistake list request; isThree switches to the question
        // bank request and lets back exit without the save prompt.
        userId = UserInfoSP.getId(this);
        questionId = getIntent().getStringExtra("questionId");
        isThree = getIntent().getBooleanExtra("isThree", false);
        WindowManager wm = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        // Worked example: a 1080 px wide screen gives 1080*2/5 = 432 for the card pager, plus 60,
        // so the card area opens to 492 px.
        viewPager_height = (screenWidth * 2 / 5) + 60;

        ViewGroup.LayoutParams params = numViewPager.getLayoutParams();
        params.height = screenWidth * 2 / 5;
        numViewPager.setLayoutParams(params);
        ViewGroup.LayoutParams params1 = indicatorLayout.getLayoutParams();
        params1.height = 20;
        indicatorLayout.setLayoutParams(params1);
        // Side margins are screenWidth*2/70, which is 30 px each on a 1080 px screen;
        // setIndicatorData reads them back to size the indicator segments.
        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) indicatorLayout.getLayoutParams();
        lps.setMargins(screenWidth * 2 / 70, 0, screenWidth * 2 / 70, 0);

        // Order matters: the statics must be cleared and pageAdapter created before the first
        // request, because that request's callback refreshes pageAdapter.
        initBaseInfo();
        initAdapter();
        initExamData(currentPage, 0, 0);  //获取单选数据
        // Confirm dismisses the dialog and calls SubData, which closes the screen only after a
        // successful save; cancel just dismisses it.
        examFinishDialog = ExamFinishDialog.Builder(mcontext).setTitleText("您还未保存本次练习记录，确认退出么？").setConfirmText("确认保存").setCancleText("继续学习").setOnCancelClickListener(new ExamFinishDialog.onCancelClickListener() {
            @Override
            public void onClick(View view) {
                dismissFinishDialog();
            }
        }).setOnConfirmClickListener(new ExamFinishDialog.onConfirmClickListener() {
            @Override
            public void onClick(View view) {
                dismissFinishDialog();
                SubData();  //交卷
            }
        }).build();
    }


    /**
     * Resets the static type selector and caches. They outlive any single instance, so without
     * this reset answers from an earlier screen would carry into this one.
     */
    private void initBaseInfo() {
        itemType = "0"; //0单选  1 多选  2判断   默认进来是选单选
        /**
         * 三种题型，三种结果
         */
        allRadioItemsMap.clear();
        allMulitItemsMap.clear();
        allJudgeItemsMap.clear();

        allRadioResultMap.clear();
        allMulitResultMap.clear();
        allJudgeResultMap.clear();
        titleTextTv.setText("顺序练习");
    }


    /**
     * Wires the question pager. One callback loads the page holding a position the adapter has no
     * data for; the other keeps the right and wrong counters in step with answer changes.
     */
    private void initAdapter() {
        pageAdapter = new Orderpractice2Adapter(ErrorExamActivity.this, new Orderpractice2Adapter.OnNoDataClick() {
            @Override
            public void onClick(int positions) {
                // positions is zero-based here, so it is shifted to a 1-based number before
                // paging: position 26 is question 27, on page 3, and the pager returns to index
                // 26.
                initExamData(getPagingByItemPosition(positions + 1), positions, 0);
            }
        }, new Orderpractice2Adapter.OnItemSelectClick() {
            @Override
            public void onClick(int value, boolean isRights) {
                // isRights true means the item already had an answer: value -1 moves one count
                // from right to wrong, and 1 moves one back. Otherwise it is a first answer, and
                // -1 or 1 adds one to wrong or right. Any other value changes nothing, and only
                // the counters of the current itemType are touched.
                if (isRights) {
                    if (value == -1) {   //原来是对，现 错
                        if ("0".equals(itemType)) {  //单选类
                            rightRadioNum = rightRadioNum - 1;
                            rongRadioNum = rongRadioNum + 1;
                        } else if ("1".equals(itemType)) {
                            rightMuiltNUm = rightMuiltNUm - 1;
                            rongMuiltNum = rongMuiltNum + 1;
                        } else if ("2".equals(itemType)) {
                            rightJudgeNum = rightJudgeNum - 1;
                            rongJudgeNum = rongJudgeNum + 1;
                        }
                        // Both the counter labels and the answer card are refreshed, so the card's
                        // marks match the new counts.
                        setRightAndRongNum();
                        numPagerAdapter.notifyDataSetChanged();
                    } else if (value == 1) {  //原来是错，现 对
                        if ("0".equals(itemType)) {  //单选类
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
                } else {
                    if (value == -1) {   //首次作答，错误数加1
                        if ("0".equals(itemType)) {  //单选类
                            rongRadioNum = rongRadioNum + 1;
                        } else if ("1".equals(itemType)) {
                            rongMuiltNum = rongMuiltNum + 1;
                        } else if ("2".equals(itemType)) {
                            rongJudgeNum = rongJudgeNum + 1;
                        }
                        setRightAndRongNum();
                        numPagerAdapter.notifyDataSetChanged();
                    } else if (value == 1) {  //首次作答，正确数加1
                        if ("0".equals(itemType)) {  //单选类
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
        viewPager.setOffscreenPageLimit(2);  // 设置预加载页面数量
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            // Labels and counters refresh on every settle. The data page holding the new item is
            // fetched with getExamData, which loads without moving the pager, and only when that
            // page is not cached yet. Example: index 26 is shown as 27 and needs page 3.
            @Override
            public void onPageSelected(int now_position) {
                setRightAndRongNum();//设置已经完成未完成的数量
                mposition = now_position;
                int nows_position = now_position + 1;
                currentNum.setText(nows_position + "");  //首页要自己加1 因为回调过来的是从0
                int dataPage = getPagingByItemPosition(nows_position);  //比如：当前滑动到了27项，他属于第3页数据
                if (itemType.equals("0")) {
                    if (!allRadioItemsMap.containsKey(dataPage)) {
                        getExamData(dataPage);
                    }
                } else if (itemType.equals("1")) {
                    if (!allMulitItemsMap.containsKey(dataPage)) {
                        getExamData(dataPage);
                    }
                } else if (itemType.equals("2")) {
                    if (!allJudgeItemsMap.containsKey(dataPage)) {
                        getExamData(dataPage);
                    }
                }
                // Tells the adapter which index is now shown, after any prefetch has already been
                // started.
                pageAdapter.OnPageChange(now_position);//滑动完审核
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * page is the 1-based data page, lastIndex is the zero-based pager index to show afterwards,
     * and iswhich 1 marks a jump from the answer card. A cached page is shown at once without a
     * request; otherwise the page is fetched, stored and then shown.
     */
    private void initExamData(int page, int lastIndex, int iswhich) {
        if ("0".equals(itemType)) {
            if (allRadioItemsMap.containsKey(page)) {   //已经包含了此页数据就不用再获取本页数据了
                pageAdapter.notifyDataSetChanged();
                setCurrentNumData();
                setRightAndRongNum();
                // In the cached path the card toggles through startAnimation without checking its
                // current height, unlike the fetched path below; only this path also calls
                // OnPageChange directly.
                if (iswhich == 1) {
                    startAnimation();
                }
                viewPager.setCurrentItem(lastIndex);
                pageAdapter.OnPageChange(lastIndex);
                return;
            }
        } else if ("1".equals(itemType)) {
            if (allMulitItemsMap.containsKey(page)) {   //已经包含了此页数据就不用再获取本页数据了
                pageAdapter.notifyDataSetChanged();
                setCurrentNumData();
                setRightAndRongNum();
                if (iswhich == 1) {
                    startAnimation();
                }
                viewPager.setCurrentItem(lastIndex);
                pageAdapter.OnPageChange(lastIndex);
                return;
            }
        } else if ("2".equals(itemType)) {
            if (allJudgeItemsMap.containsKey(page)) {   //已经包含了此页数据就不用再获取本页数据了
                pageAdapter.notifyDataSetChanged();
                setCurrentNumData();
                setRightAndRongNum();
                if (iswhich == 1) {
                    startAnimation();
                }
                viewPager.setCurrentItem(lastIndex);
                pageAdapter.OnPageChange(lastIndex);
                return;
            }
        }
        BaseRequestParams requestArgs;
        // The two sources differ in endpoint and in parameter names: pageNum/pageSize for the
        // question bank, row/size for the mistake list. In both, the page number is sent as a
        // string and the size as an int.
        if (isThree) {
            Map<String, Object> args = new HashMap<>();
            args.put("questionBankId", getIntent().getStringExtra("questionBankId"));
            args.put("type", itemType);
            args.put("pageNum", page + "");
            args.put("pageSize", everyPageNum);
            requestArgs = new BaseRequestParams(Config.BankDetailList, args);
        } else {
            Map<String, Object> args = new HashMap<>();
            args.put("userId", userId);
            args.put("questionId", questionId);
            args.put("type", itemType);
            args.put("row", page + "");
            args.put("size", everyPageNum);
            requestArgs = new BaseRequestParams(Config.GetMistakeList, args);
        }
        // Every callback path dismisses this dialog before anything else, including the error
        // path.
        showLoadingDialog();
        XHttpUtils.getInstance().doHttpPost(requestArgs, new BaseRequestCallBack() {
            @Override
            public void successEnd(String successResult) {
                dissLoadingDialog();
                try {
                    ErrorPracticeBean data = GsonUtils.fromJson(successResult, ErrorPracticeBean.class);
                    if (data.getStatus() == 0) {
                        // An empty or unusable list counts as no data; only on page 1 does that
                        // mark the whole type as empty.
                        if (Utils.isListCanUse(data.getData().getDateList())) {
                            if ("0".equals(itemType)) {
                                // An already cached page is never replaced, so answers recorded on
                                // its beans survive a repeated response for the same page.
                                if (!allRadioItemsMap.containsKey(page)) {
                                    allRadioItemsMap.put(page, data.getData().getDateList());  //添加当前页
                                }
                                // The total is taken from every response, while the right and
                                // wrong totals below are taken only once per type, guarded by the
                                // state flags.
                                totalItem1 = data.getData().getCount();
                                //+++++++++++++++将后台统计的对错数据进行展示    只需要获取一次     不能每次都获取   否则会重复增加
                                if (!isRadioNumState) {
                                    rightRadioNum = data.getData().getRightCount();
                                    rongRadioNum = data.getData().getWrongCount();
                                    isRadioNumState = true;
                                }
                            } else if ("1".equals(itemType)) {
                                if (!allMulitItemsMap.containsKey(page)) {
                                    allMulitItemsMap.put(page, data.getData().getDateList());  //添加当前页
                                }
                                totalItem2 = data.getData().getCount();
                                if (!isMuiltNumState) {
                                    //+++++++++++++++将后台统计的对错数据进行展示   只需要获取一次
                                    rightMuiltNUm = data.getData().getRightCount();
                                    rongMuiltNum = data.getData().getWrongCount();
                                    isMuiltNumState = true;
                                }
                            } else if ("2".equals(itemType)) {
                                if (!allJudgeItemsMap.containsKey(page)) {
                                    allJudgeItemsMap.put(page, data.getData().getDateList());  //添加当前页
                                }
                                totalItem3 = data.getData().getCount();
                                if (!isJudgeNumState) {
                                    //+++++++++++++++将后台统计的对错数据进行展示    只需要获取一次     不能每次都获取   否则会重复增加
                                    rightJudgeNum = data.getData().getRightCount();
                                    rongJudgeNum = data.getData().getWrongCount();
                                    isJudgeNumState = true;
                                }
                            }
                            pageAdapter.notifyDataSetChanged();
                            setCurrentNumData();
                            setRightAndRongNum();
                            // Here the card is closed only if it is currently open, so a fetch
                            // that starts while it is closed never opens it.
                            if (iswhich == 1) {
                                //如果答题卡在显示中，就先执行动画关闭
                                if (recyclerLayout.getLayoutParams().height > 0) {
                                    startAnimation();
                                }
                            }
                            viewPager.setCurrentItem(lastIndex);
                        } else {
                            // An empty later page shows no toast and sets no flag; only page 1
                            // decides whether a type has questions at all.
                            if ("0".equals(itemType)) {
                                if (page == 1) {
                                    isHaveRadio = 1;
                                    ToastUtils.showShort("当前题型无题库");
                                }
                            } else if ("1".equals(itemType)) {
                                if (page == 1) {
                                    isHaveMulit = 1;
                                    ToastUtils.showShort("当前题型无题库");
                                }
                            } else if ("2".equals(itemType)) {
                                if (page == 1) {
                                    isHaveJudje = 1;
                                    ToastUtils.showShort("当前题型无题库");
                                }
                            }
                            // Every non-success path still refreshes the adapter and the total
                            // label; on the first load this also creates the answer card adapter.
                            pageAdapter.notifyDataSetChanged();
                            setCurrentNumData();
                        }
                    } else {
                        ToastUtils.showShort("获取考试数据失败");
                        pageAdapter.notifyDataSetChanged();
                        setCurrentNumData();
                    }
                } catch (Exception e) {
                    // Any parse failure, or a null inside the response body, lands here; the
                    // dialog has already been dismissed above.
                    e.printStackTrace();
                    pageAdapter.notifyDataSetChanged();
                    setCurrentNumData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
                pageAdapter.notifyDataSetChanged();
                setCurrentNumData();
            }
        });
    }

    /**
     * Same request, caching and counter handling as initExamData, but for prefetching: it never
     * moves the pager or animates. It does not check the cache before requesting, so both callers
     * test for the page first.
     */
    private void getExamData(int page) {
        BaseRequestParams requestArgs;
        if (isThree) {
            Map<String, Object> args = new HashMap<>();
            args.put("questionBankId", getIntent().getStringExtra("questionBankId"));
            args.put("type", itemType);
            args.put("pageNum", page + "");
            args.put("pageSize", everyPageNum);
            requestArgs = new BaseRequestParams(Config.BankDetailList, args);
        } else {
            Map<String, Object> args = new HashMap<>();
            args.put("userId", userId);
            args.put("questionId", questionId);
            args.put("type", itemType);
            args.put("row", page + "");
            args.put("size", everyPageNum);
            requestArgs = new BaseRequestParams(Config.GetMistakeList, args);
        }
        showLoadingDialog();
        XHttpUtils.getInstance().doHttpPost(requestArgs, new BaseRequestCallBack() {
            @Override
            public void successEnd(String successResult) {
                dissLoadingDialog();
                try {
                    ErrorPracticeBean data = GsonUtils.fromJson(successResult, ErrorPracticeBean.class);
                    if (data.getStatus() == 0) {
                        if (Utils.isListCanUse(data.getData().getDateList())) {
                            if ("0".equals(itemType)) {
                                if (!allRadioItemsMap.containsKey(page)) {
                                    allRadioItemsMap.put(page, data.getData().getDateList());  //添加当前页
                                }
                                totalItem1 = data.getData().getCount();
                                //+++++++++++++++将后台统计的对错数据进行展示    只需要获取一次     不能每次都获取   否则会重复增加
                                if (!isRadioNumState) {
                                    rightRadioNum = data.getData().getRightCount();
                                    rongRadioNum = data.getData().getWrongCount();
                                    isRadioNumState = true;
                                }
                            } else if ("1".equals(itemType)) {
                                if (!allMulitItemsMap.containsKey(page)) {
                                    allMulitItemsMap.put(page, data.getData().getDateList());  //添加当前页
                                }
                                totalItem2 = data.getData().getCount();
                                if (!isMuiltNumState) {
                                    //+++++++++++++++将后台统计的对错数据进行展示   只需要获取一次
                                    rightMuiltNUm = data.getData().getRightCount();
                                    rongMuiltNum = data.getData().getWrongCount();
                                    isMuiltNumState = true;
                                }
                            } else if ("2".equals(itemType)) {
                                if (!allJudgeItemsMap.containsKey(page)) {
                                    allJudgeItemsMap.put(page, data.getData().getDateList());  //添加当前页
                                }
                                totalItem3 = data.getData().getCount();
                                if (!isJudgeNumState) {
                                    //+++++++++++++++将后台统计的对错数据进行展示    只需要获取一次     不能每次都获取   否则会重复增加
                                    rightJudgeNum = data.getData().getRightCount();
                                    rongJudgeNum = data.getData().getWrongCount();
                                    isJudgeNumState = true;
                                }
                            }
                            pageAdapter.notifyDataSetChanged();
                            setCurrentNumData();
                            setRightAndRongNum();
                        } else {
                            if ("0".equals(itemType)) {
                                if (page == 1) {
                                    isHaveRadio = 1;
                                    ToastUtils.showShort("当前题型无题库");
                                }
                            } else if ("1".equals(itemType)) {
                                if (page == 1) {
                                    isHaveMulit = 1;
                                    ToastUtils.showShort("当前题型无题库");
                                }
                            } else if ("2".equals(itemType)) {
                                if (page == 1) {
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
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
                pageAdapter.notifyDataSetChanged();
                setCurrentNumData();
            }
        });
    }

    /**
     * Builds one ExamItemInfoBean per answered item across all three caches, skipping items whose
     * result is empty, and posts them as a JSON string in a single save request. HashMap iteration
     * order is unspecified, so the list is not ordered by page.
     */
    private void SubData() {  //交卷
        showLoadingDialog2();
        List<ExamItemInfoBean> datas = new ArrayList<>();


        for (Map.Entry<Integer, List<ErrorPracticeBean.DataBean.DateListBean>> entry : allJudgeItemsMap.entrySet()) {
            for (int j = 0; j < entry.getValue().size(); j++) {
                if (!StringUtils.isEmpty(entry.getValue().get(j).getResult())) {
                    ExamItemInfoBean examItemInfoBean = new ExamItemInfoBean();
                    examItemInfoBean.setUserId(userId);
                    examItemInfoBean.setQuestionId(entry.getValue().get(j).getQuestionId() + "");

                    if (entry.getValue().get(j).getResult().equals("0"))//根据存在map里的值来进行设置对应的正确与否的答案
                        examItemInfoBean.setResult("0"); // 正确
                    else if (entry.getValue().get(j).getResult().equals("1"))//根据存在map里的值来进行设置对应的正确与否的答案
                        examItemInfoBean.setResult("1");   //错误

                    datas.add(examItemInfoBean);
                }
            }

        }

        for (Map.Entry<Integer, List<ErrorPracticeBean.DataBean.DateListBean>> entry : allRadioItemsMap.entrySet()) {   //单选数据
            for (int j = 0; j < entry.getValue().size(); j++) {
                if (!StringUtils.isEmpty(entry.getValue().get(j).getResult())) {
                    ExamItemInfoBean examItemInfoBean = new ExamItemInfoBean();
                    examItemInfoBean.setUserId(userId);
                    examItemInfoBean.setQuestionId(entry.getValue().get(j).getQuestionId() + "");
                    // Radio and multi items map "0" to "0" and any other non-empty result to "1";
                    // a "0" also appends the item's mistake id to right.
                    if (entry.getValue().get(j).getResult().equals("0")) {
                        examItemInfoBean.setResult("0");
                        right.add(entry.getValue().get(j).getMistakeId() + "");
                    } else {
                        examItemInfoBean.setResult("1"); //根据存在map里的值来进行设置对应的正确与否的答案
                    }
                    datas.add(examItemInfoBean);
                }
            }

        }

        for (Map.Entry<Integer, List<ErrorPracticeBean.DataBean.DateListBean>> entry : allMulitItemsMap.entrySet()) {   //多选数据
            for (int j = 0; j < entry.getValue().size(); j++) {
                if (!StringUtils.isEmpty(entry.getValue().get(j).getResult())) {
                    ExamItemInfoBean examItemInfoBean = new ExamItemInfoBean();
                    examItemInfoBean.setUserId(userId);
                    examItemInfoBean.setQuestionId(entry.getValue().get(j).getQuestionId() + "");

                    if (entry.getValue().get(j).getResult().equals("0")) {
                        examItemInfoBean.setResult("0");
                        right.add(entry.getValue().get(j).getMistakeId() + "");
                    } else {
                        examItemInfoBean.setResult("1"); //根据存在map里的值来进行设置对应的正确与否的答案
                    }
                    datas.add(examItemInfoBean);

                }
            }
        }

        // The user id is read again from UserInfoSP rather than taken from the field, and
        // TrainingQuestionId carries the questionId extra read in initView.
        Map<String, Object> payload = new HashMap<>();
        payload.put("userId", UserInfoSP.getId(this));
        payload.put("list", GsonUtils.toJson(datas));
        payload.put("TrainingQuestionId", questionId);
        BaseRequestParams requestArgs = new BaseRequestParams(Config.AddMistake, payload);
        XHttpUtils.getInstance().doHttpPost(requestArgs, new BaseRequestCallBack() {
            @Override
            public void successEnd(String successResult) {
                // The save dialog is dismissed on every outcome; only status 0 closes the screen,
                // so after a failed save the user stays on the page with the answers still cached.
                dissLoadingDialog2();

                try {
                    JSONObject data = new JSONObject(successResult);
                    if (data.getInt("status") == 0) {
                        ToastUtils.showShort("保存成功");
                        finish();

                    } else {
                        ToastUtils.showShort("保存失败");
                    }
                } catch (JSONException e) {
                    // A response that is not JSON, or lacks status, is only logged: no toast
                    // appears and the screen stays open.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog2();
            }
        });
    }

    /**
     * description：设置已完成未完成显示的值
     */
    private void setRightAndRongNum() {
        // finishNum shows the right count and unfinishNum the wrong count for the current
        // itemType; an unknown type leaves both labels unchanged.
        if ("0".equals(itemType)) {  //单选类
            finishNum.setText(rightRadioNum + "");
            unfinishNum.setText(rongRadioNum + "");
        } else if ("1".equals(itemType)) {
            finishNum.setText(rightMuiltNUm + "");
            unfinishNum.setText(rongMuiltNum + "");
        } else if ("2".equals(itemType)) {
            finishNum.setText(rightJudgeNum + "");
            unfinishNum.setText(rongJudgeNum + "");
        }
    }


    /**
     * Besides the " / total" label, this is the only path that creates or refreshes the answer
     * card adapter, which is why every load outcome calls it.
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
     * The first call builds the adapter and its listeners; later calls only refresh it, so the
     * listeners are attached once.
     */
    private void initNumPagerAdapter() {
        if (numPagerAdapter == null) {
            numPagerAdapter = new NumViewPage2Adapter(ErrorExamActivity.this, new NumViewPage2Adapter.OnItemClick() {
                @Override
                public void onClicked(int positions) {
                    // positions here is a 1-based question number: tapping 27 loads or reuses page
                    // 3 and shows index 26, with iswhich 1 so the card closes after the jump.
                    initExamData(getPagingByItemPosition(positions), positions - 1, 1);
                }
            });
            numViewPager.setAdapter(numPagerAdapter);
            numViewPager.setOffscreenPageLimit(1);  // 设置预加载页面数量
            // Draws the indicator once at creation, with the first segment highlighted.
            setIndicatorData(0);
            numViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int now_position) {
                    // Prefetches the data page behind the newly selected card page, so its numbers
                    // can show results, then moves the indicator highlight to it.
                    mposition2 = now_position;
                    int dataPage = getPagingByIndexex(now_position);  //当前答题卡页属于第几页数据
                    if (!isDataAlerdayHave(dataPage)) {
                        getExamData(dataPage);
                    }
                    setIndicatorData(now_position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } else {
            numPagerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Zero-based index from the last onPageSelected of the question pager; starts at 0.
     */
    public int getCurrentPagerItemPosition() {  //获取当前显示的是第几个item
        return mposition;
    }

    /**
     * Zero-based answer card page from the last onPageSelected of the card pager; starts at 0.
     */
    public int getCurrentIndexesItemPosition() {
        return mposition2;
    }

    public String getItemType() {
        return itemType;
    }

    /**
     * Ceiling division from a 1-based question number to its data page: 27 gives 27/10 = 2, plus 1
     * for the remainder, so page 3; 20 gives exactly 2; 0 gives 0.
     */
    private int getPagingByItemPosition(int itemCount) {  //通过题号             获取是第几页数据
        int hasnum = (itemCount % everyPageNum) > 0 ? 1 : 0;
        return itemCount / everyPageNum + hasnum;
    }

    /**
     * Maps the current question to its 1-based answer card page using everyPageNum2: index 26 is
     * number 27, 27/10 = 2, and remainder 7 adds 1, so page 3. Index 5 gives 6/10 = 0, which is
     * forced to page 1.
     */
    private int getIndexesPageBuyPosition() {   //通过题号             获取是第几个Indexes的page
        int now_positions = getCurrentPagerItemPosition() + 1;
        int position = now_positions / everyPageNum2;
        int page = 0;
        if (position == 0) {
            page = 1;
        } else {
            int hasnum = (now_positions % everyPageNum2) > 0 ? 1 : 0;
            page = position + hasnum;
        }
        return page;
    }

    /**
     * Maps a zero-based answer card page to the 1-based data page it falls in. With both sizes at
     * 10, nums is 1, so card page 2 gives count 3, position 3, remainder 0, data page 3. With
     * everyPageNum at 20, card page 2 gives position 1 and remainder 1, so data page 2.
     */
    private int getPagingByIndexex(int itemCount) {
        int count = itemCount + 1;   //item从0开始，
        int nums = everyPageNum / everyPageNum2;  //就是一个页面上实际包含几个indexes页    也就是一个page需要几个indexes
        int position = count / nums;     //获取当前是第几个index页
        int page = 0;
        int nu = count % nums;
        if (position == 0) {
            page = 1;
        } else if (nu == 0) {
            page = position;
        } else {//非第一页
            page = position + 1;
        }
        return page;
    }

    /**
     * Checks the cache of the current itemType only; an unknown type reports false.
     */
    private boolean isDataAlerdayHave(int page) {
        boolean isHaveData = false;
        if ("0".equals(itemType)) {
            if (allRadioItemsMap.containsKey(page)) {//已经包含了此页数据
                isHaveData = true;
            }
        } else if ("1".equals(itemType)) {
            if (allMulitItemsMap.containsKey(page)) {//已经包含了此页数据
                isHaveData = true;
            }
        } else if ("2".equals(itemType)) {
            if (allJudgeItemsMap.containsKey(page)) {//已经包含了此页数据
                isHaveData = true;
            }
        }
        return isHaveData;
    }

    /**
     * Any type other than "0" or "1" falls through to totalItem3.
     */
    public int getTotalNum() {
        int num = 0;
        if ("0".equals(itemType)) {
            num = totalItem1;
        } else if ("1".equals(itemType)) {
            num = totalItem2;
        } else {
            num = totalItem3;
        }
        return num;
    }

    @OnClick({R.id.back, R.id.subData, R.id.judgeypeBtn, R.id.show_ExamDetail, R.id.mask_layer, R.id.radioTypeBtn, R.id.mulityTypeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:  //返回
                // Same rule as the hardware back key: with isThree the screen closes at once;
                // otherwise the save prompt appears.
                if (isThree) {
                    finish();
                } else {
                    showFinishDialog();
                }
                break;
            case R.id.subData:  //交卷

                break;
            case R.id.mask_layer:  //空白区域
                // The mask stays visible after an animation only while the card is open, so a tap
                // here closes it; taps during an animation are ignored.
                if (isCanClick) {
                    startAnimation();
                }
                break;
            case R.id.judgeypeBtn:  //判断
                // A tap on the already selected type does nothing. Switching keeps the other
                // types' caches and counters, so returning to a type reuses its cached page 1
                // without a request.
                if (!itemType.equals("2")) {  //非当前类型选项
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
                    //从第一页开始加载
                    currentPage = 1;
                    initExamData(currentPage, 0, 0);
                }
                break;
            case R.id.radioTypeBtn:
                if (!itemType.equals("0")) {  //非当前类型选项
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
                    //从第一页开始加载
                    currentPage = 1;
                    initExamData(currentPage, 0, 0);
                }
                break;
            case R.id.mulityTypeBtn:
                if (!itemType.equals("1")) {  //非当前类型选项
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
                    //从第一页开始加载
                    currentPage = 1;
                    initExamData(currentPage, 0, 0);

                }
                break;
            case R.id.show_ExamDetail:  //显示答题卡
                if (isCanClick) {
                    // The 1-based card page is turned into a zero-based pager index, and the
                    // indicator and card pager are synced before the toggle opens the card on the
                    // current question's page.
                    int next_index = getIndexesPageBuyPosition() - 1;  //获取当前题号所在的答题卡页
                    setIndicatorData(next_index);
                    numViewPager.setCurrentItem(next_index);
                    numPagerAdapter.notifyDataSetChanged();
                    startAnimation();
                }
                break;
        }
    }

    /**
     * Toggles the answer card over 500 ms with no repeat: from height 0 it grows to
     * viewPager_height, and from any other height it shrinks to 0. Each frame writes the animated
     * value into recyclerLayout's layout params.
     */
    private void startAnimation() {
        ValueAnimator popNewAnimator;
        if (recyclerLayout.getLayoutParams().height == 0) {  //显示数据列表
            popNewAnimator = ValueAnimator.ofInt(0, viewPager_height);
        } else {    //不显示数据列表
            popNewAnimator = ValueAnimator.ofInt(viewPager_height, 0);
        }
        popNewAnimator.setDuration(500);
        popNewAnimator.setRepeatCount(0);
        popNewAnimator.setRepeatMode(ValueAnimator.RESTART);
        popNewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams p = recyclerLayout.getLayoutParams();
                p.height = height;
                recyclerLayout.setLayoutParams(p);
            }
        });
        popNewAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // isCanClick stays false until the end, so mask and card button taps cannot start
                // an overlapping animation.
                isCanClick = false;
                maskLayer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The final height decides the mask: it is kept while the card is open and removed
                // once it is closed.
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
        popNewAnimator.start();
    }

    /**
     * Rebuilds the indicator strip from scratch, with one segment per card page. The selected
     * segment is 15 px tall in the accent color and the rest are 10 px.
     */
    private void setIndicatorData(int itempostion) {
        indicatorLayout.removeAllViews();
        if (minflater == null) {
            minflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        //根据布局来动态获取间距
        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) indicatorLayout.getLayoutParams();
        int leftMargin = lps.leftMargin;
        int rightMargin = lps.rightMargin;

        // Reads numPagerAdapter, so this must run after initNumPagerAdapter has created it. A
        // single page draws nothing. Segments split the width left by the margins: 1080 - 30 - 30
        // = 1020 px over 4 pages gives 255 px each.
        if (numPagerAdapter.getTotalPage() > 1) {
            for (int i = 0; i < numPagerAdapter.getTotalPage(); i++) {
                LinearLayout linearLayout = new LinearLayout(mcontext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
                layoutParams.width = (screenWidth - leftMargin - rightMargin) / numPagerAdapter.getTotalPage();
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                if (itempostion == i) {
                    linearLayout.setBackgroundColor(Color.parseColor("#5F68FF"));
                    layoutParams.height = 15;
                } else {
                    linearLayout.setBackgroundColor(Color.parseColor("#EFEFEF"));
                    layoutParams.height = 10;
                }
                linearLayout.setLayoutParams(layoutParams);
                indicatorLayout.addView(linearLayout);
            }
        }
    }

    private void initLoadingDialog() {
        loadingAnDialog = LoadingVerticalDialog.Builder(mcontext).setLoadingText("考题加载中...").setIndicatorName("BallScaleMultipleIndicator").build();
    }

    private void initLoadingDialog2() {
        loadingAnDialog2 = LoadingVerticalDialog.Builder(mcontext).setLoadingText("交卷中,请稍后...").setIndicatorName("BallScaleMultipleIndicator").build();
    }

    private void initFinishDialog() {
    }

    /**
     * Builds the save dialog on first use and skips showing it if it is already visible, so
     * repeated calls show it once.
     */
    private void showLoadingDialog2() {
        if (loadingAnDialog2 == null) {
            initLoadingDialog2();
        }
        if (!(loadingAnDialog2 == null)) {
            if (!loadingAnDialog2.isShowing()) {
                loadingAnDialog2.shown();
            }
        }
    }

    private void dissLoadingDialog2() {
        if (loadingAnDialog2 != null && loadingAnDialog2.isShowing()) {
            loadingAnDialog2.dismiss();
        }
    }

    @Override
    protected void onResumeAction() {
    }

    @Override
    protected void initWindow() {

    }

    /**
     * Does nothing if the dialog was never built or is already visible, so repeated back presses
     * show it only once.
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
        // The back key is handled here, with the same rule as the back view, and does not reach
        // super.onKeyDown; all other keys fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isThree) {
                finish();
            } else {
                showFinishDialog();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
