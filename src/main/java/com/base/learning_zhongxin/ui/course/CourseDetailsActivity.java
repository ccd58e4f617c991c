/*
 * Shows one course's detail page. It reads the course bean and a free flag from the launching
 * Intent, fills the header texts, and hosts two fragments in a pager that the radio group
 * switches. Buying goes through a throttled buy button that checks the stored real-name flag, then
 * a pay popup that either opens order confirmation or takes a 16-character redemption code and
 * posts it to the server. Picking a lesson arrives as a "COURSE_VIDEO_PLY" bus event, received only
 * between onStart and onStop. That event swaps the cover image for the player and plays the lesson
 * when it is watchable. The player state (isPlay, isPause, orientationUtils) is shared by loadVedio, the
 * lifecycle callbacks and the back and rotation handlers.
 */
package com.base.learning_zhongxin.ui.course;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.learning_zhongxin.MainActivity;
import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.OrderPopBean;
import com.base.learning_zhongxin.bean.QuestionCourseBean;
import com.base.learning_zhongxin.dialog.LoadingHorizontalDialog;
import com.base.learning_zhongxin.dialog.LoadingVerticalDialog;
import com.base.learning_zhongxin.dialog.PayPopup;
import com.base.learning_zhongxin.dialog.TipsPopup;
import com.base.learning_zhongxin.ui.group.CustomDialogFragment;
import com.base.learning_zhongxin.ui.group.GroupPopup;
import com.base.learning_zhongxin.ui.my.CompleteInfoActivity;
import com.base.learning_zhongxin.ui.my.OrderListActivity;
import com.base.learning_zhongxin.ui.order.OrderComfirmActivity;
import com.base.learning_zhongxin.util.BusVideoBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.NoScrollViewPager;
import com.base.learning_zhongxin.util.PayDialog;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.video.videoplayer.HeaderGSYVideoPlayer;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class CourseDetailsActivity extends SupportActivity {

    /**
     * Shown by the play event, which at the same time hides the cover image and the page back
     * button.
     */
    @BindView(R.id.detail_player)
    HeaderGSYVideoPlayer detailPlayer;
    /**
     * Recreated on every loadVedio call and null until the first video loads. It stays disabled
     * until onPrepared, so rotation and full screen only work once playback has started.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set to true only in onPrepared and never reset. It gates releasing the player in loadVedio
     * and onDestroy, and applying rotation in onConfigurationChanged.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so rotation is ignored while the page is in the
     * background.
     */
    private boolean isPause;


    @BindView(R.id.iv_course)
    ImageView iv_course;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_renshu)
    TextView tv_renshu;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rg_course_video)
    RadioGroup rg_course_video;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_gouwuche)
    TextView tv_gouwuche;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.ly_buy)
    LinearLayout ly_buy;
    @BindView(R.id.back_course)
    ImageView back;

    private PayPopup payPopup;
    private GroupPopup groupPopup;
    private CustomDialogFragment customDialogFragment;

    private QuestionCourseBean.DataBean.ListBean dataBean;

    /**
     * Filled in bindData with exactly two fragments, matching the adapter's fixed count of 2.
     */
    private List<SupportFragment> list = new ArrayList<>();


    /**
     * Position of the last lesson taken from a play event. It is 0 until the first event.
     */
    private int mSelectedPosition = 0;
    /**
     * 是否可观看，"1" 为可观看
     */
    private String mWatch;
    /**
     * 课程大纲id
     */
    private int mSelectedPlayId;
    private int mClassHour;

    private String mPayType = null;
    private String orderNo = null;

    /**
     * 加载dialog
     */
    private LoadingVerticalDialog mLoadingAnDialog;

    private LoadingHorizontalDialog mLoadingHorizontalDialog;

    /**
     * 支付弹框
     */
    private PayDialog mPayDialog;

    /**
     * From the "free" extra, with 0 when the extra is absent. Only the value 1 hides the buy bar.
     */
    private int isFree;

    /**
     * Static, so every instance of this activity shares it. bindData overwrites it with the course
     * id as a string.
     */
    private static String id;
    private OrderPopBean orderPopBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);

        // Must run before any bound view is touched, because every @BindView field is null until
        // this call.
        ButterKnife.bind(this);

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        isFree = getIntent().getIntExtra("free", 0);
        if (isFree == 1) {
            ly_buy.setVisibility(View.GONE);
        } else {
            ly_buy.setVisibility(View.VISIBLE);
        }
        // bindData runs only when a course bean came with the Intent. Without one there is no
        // course to show or sell, so the page closes.
        dataBean = (QuestionCourseBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        if (dataBean != null) {
            bindData();
        } else {
            finish();
            return;
        }
        // Builds the order summary from the course. The id and current price become strings by
        // concatenation with "".
        orderPopBean = new OrderPopBean();
        orderPopBean.setImg(dataBean.getImgPath());
        orderPopBean.setName(dataBean.getName());
        orderPopBean.setPrice(dataBean.getCurrentPrice() + "");
        orderPopBean.setId(dataBean.getId() + "");
        orderPopBean.setGoodsName("视频课程");


        // Created once per activity around this bean, so every buy tap shows the same order data.
        payPopup = new PayPopup(getApplicationContext(), orderPopBean);
        payPopup.setPopupGravity(Gravity.BOTTOM);


        // The player's own back button closes the whole page here.
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // throttleFirst lets the first tap through and drops further taps for 2 seconds. For
        // example, taps at 0 s, 1 s and 2.5 s are handled at 0 s and 2.5 s.
        RxView.clicks(tv_buy).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Only the stored value "1" opens the pay popup. Any other value, including null,
                // shows the verification prompt, because "1".equals never throws on null.
                String isReal = UserInfoSP.getIsReal(CourseDetailsActivity.this);
                if ("1".equals(isReal)) {
                    payPopup.showPopupWindow();
                    KeyboardUtils.hideSoftInput(CourseDetailsActivity.this);
                } else {
                    showDialogs();
                }


            }
        });

        // A normal purchase opens order confirmation with productType "1". The code option opens
        // the redemption dialog instead.
        payPopup.setOnBuyClickLis(new PayPopup.onBuyClickLis() {
            @Override
            public void onClickListener(OrderPopBean orderPopBean) {
                // 下订单
                Intent intent = new Intent(getApplicationContext(), OrderComfirmActivity.class);
                intent.putExtra("data", orderPopBean);
                intent.putExtra("productType", "1");
                startActivity(intent);
            }

            @Override
            public void onClickKaMiListener() {
                showKaMiDialog();
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void showKaMiDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A new dialog is built on every call, and the field keeps only the latest one.
        customDialogFragment = new CustomDialogFragment();
        customDialogFragment.setTip("请输入兑换码");
        customDialogFragment.setPasswordHint("请在此输入兑换码");
        customDialogFragment.setOnTextChanged(text -> {
            // Re-checked on every text change. The request fires whenever the length is exactly
            // 16, so it fires again if the text returns to 16 characters. Trimming happens after
            // the length check, so a 16-character text with outer spaces sends fewer characters.
            if (text.length() == 16) {
                createOrder(text.trim());
            }
        });
        customDialogFragment.show(fragmentManager, "pay");
        // Raises the keyboard so the code can be typed straight away.
        KeyboardUtils.showSoftInput(this);
    }

    private void showDialogs() {

        TipsPopup tipsPopup = new TipsPopup(getApplicationContext(), "您还未完成实名认证，无法进行购买。点击确定去认证。");
        tipsPopup.setPopupGravity(Gravity.CENTER);
        tipsPopup.showPopupWindow();
        // Confirming opens the profile-completion screen and then closes the prompt.
        tipsPopup.setClickLis(() -> {
            startActivity(new Intent(getApplicationContext(), CompleteInfoActivity.class));
            tipsPopup.dismiss();
        });
    }


    /**
     * Posts userId, productId and secretCard to Config.AddKhamwiRecord. The horizontal loading
     * dialog is shown before the request and dismissed in both the success and error callbacks.
     */
    private void createOrder(String code) {
        Map<String, Object> params = new HashMap<>();
        String userId = UserInfoSP.getId(CourseDetailsActivity.this);//用户Id

        params.put("userId", userId);
        params.put("productId", dataBean.getId());
        params.put("secretCard", code);
        showLoadingHorizontalDialog("正在兑换");


        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.AddKhamwiRecord, params);
        XHttpUtils instance = XHttpUtils.getInstance();
        instance.doHttpPost(baseRequestParams, new BaseRequestCallBack() {


            @Override
            public void successEnd(String result) {
                dissLoadingHorizontalDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    // Status 0 means the code was accepted. Any other status only shows the
                    // server's msg text.
                    if (status == 0) {
                        ToastUtils.showShort(object.getString("msg"));
                        // With false, this finishes every activity above MainActivity but keeps
                        // MainActivity itself. The order list then opens with from = 1.
                        ActivityUtils.finishToActivity(MainActivity.class, false);
                        Intent intent = new Intent(CourseDetailsActivity.this, OrderListActivity.class);
                        intent.putExtra("from", 1);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    // Reached when the response is not JSON or lacks status or msg. A generic
                    // failure toast is shown.
                    ToastUtils.showShort("卡密兑换失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingHorizontalDialog();
            }
        });
    }


    private void dissPayDialog() {
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means play events reach this page only
        // while it is visible.
        BusUtils.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusUtils.unregister(this);
    }

    /**
     * 课程列表点击
     */
    @BusUtils.Bus(tag = "COURSE_VIDEO_PLY", threadMode = BusUtils.ThreadMode.MAIN)
    public void oneParamFun(BusVideoBean busVideoBean) {
        // The player is shown even for lessons that cannot be watched, so the cover image is gone
        // once any lesson is picked.
        iv_course.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        detailPlayer.setVisibility(View.VISIBLE);


        mSelectedPosition = busVideoBean.getPosition();

        mSelectedPlayId = busVideoBean.getCatpterId();
        mWatch = busVideoBean.getWatch();
        mClassHour = busVideoBean.getClassHour();


        // Only a watch value of "1" loads and plays the lesson. Otherwise the position, chapter id
        // and class hour are still stored, and a toast asks the user to buy first.
        if (mWatch.equals("1")) {
            loadVedio(busVideoBean.getTitle(), busVideoBean.getUrl(), busVideoBean.getImagePath());
        } else {
            ToastUtils.showShort("付费视频请购买后观看");

        }


    }

    public void bindData() {
        id = dataBean.getId() + "";
        tv_title.setText(dataBean.getName());
        // tv_renshu is filled from getIsDel.
        tv_renshu.setText(dataBean.getIsDel());
        tv_money.setText("￥" + dataBean.getOriginalPrice());
        // setFlags replaces all paint flags with just strike-through and anti-alias, so the
        // original price shows crossed out.
        tv_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_pay_money.setText("￥" + dataBean.getCurrentPrice());

        // The left page gets the description and image, and the right page gets the course id.
        // Their order must match the radio mapping below, with rb_1 to 0 and rb_2 to 1.
        list.add(new CourseVadeoLeftFragment().newInstance(dataBean.getDescription(), dataBean.getImgPath()));
        list.add(new CourseVideoRightFragment().newInstance(dataBean.getId()));

        GlideLoderUtil.loadUrl(getApplicationContext(), dataBean.getImgPath(), iv_course, R.mipmap.banner_course);


        viewPager.setAdapter(new SelectPagerFragmentAdapter(getSupportFragmentManager(), list));
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setNoScroll(true);

        rg_course_video.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changes the page only when it differs from the current one. Any other checked id
                // is ignored.
                switch (checkedId) {

                    case R.id.rb_1:
                        if (viewPager.getCurrentItem() != 0) {
                            viewPager.setCurrentItem(0);
                        }
                        break;
                    case R.id.rb_2:
                        if (viewPager.getCurrentItem() != 1) {
                            viewPager.setCurrentItem(1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });


    }

    /**
     * Returns the position from the latest play event, or 0 before any.
     */
    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Hands the fragment list to a FragmentPagerAdapter by index.
     */
    class SelectPagerFragmentAdapter extends FragmentPagerAdapter {
        private List<SupportFragment> list;

        public SelectPagerFragmentAdapter(final FragmentManager supportFragmentManager, List<SupportFragment> list) {
            super(supportFragmentManager);
            this.list = list;


        }


        @Override
        public Fragment getItem(final int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            // Fixed at 2 whatever the list holds, so a list with fewer items would fail in
            // getItem.
            return 2;
        }
    }


    private void loadVedio(String title, String videoPath, String imagePath) {
        // Selects the Exo engine globally before the player is built, so every player created
        // after this uses it.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//切换到EXO内核
        // Releases the previous video only if one reached onPrepared. The old orientation listener
        // is released before a new OrientationUtils replaces it.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, detailPlayer);

        // Kept off until onPrepared turns it on, so the screen cannot rotate before the video is
        // playing.
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures work in the normal view but not in full screen. There is no auto-rotate
        // and no caching while playing, and full screen offers a lock.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setUrl(videoPath)
                .setVideoTitle(title)
                .setIsTouchWigetFull(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Returns the screen to portrait after leaving full screen.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the player disables orientation changes, and unlocking enables them
                // again.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);


        // The listener is re-attached on every load so that it uses the newest orientationUtils.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(CourseDetailsActivity.this, true, true);
            }
        });

        // Bus events arrive on the main thread, so runOnUiThread runs this at once. The simulated
        // start click begins playback automatically.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                detailPlayer.getStartButton().performClick();
            }
        });
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressedSupport() {
        // Resets the orientation first. If the player was in window full screen, that back press
        // only leaves full screen and the page stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressedSupport();
    }


    @Override
    protected void onPause() {
        // Pauses the video before the activity itself pauses, and isPause is set only after super
        // returns.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes with false, keeping the player's current position rather than restarting the
        // video.
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player only if a video reached onPrepared. The orientation listener is
        // released whenever one was created.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


    /**
     * Dismisses any current vertical dialog before building a new one, so the field always points
     * at the one on screen. The three overloads differ only in the text and indicator they set.
     */
    public void showLoadingDialog() {
        dissLoadingDialog();
        LoadingVerticalDialog mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText("加载中...")
                .build();
        this.mLoadingAnDialog = mLoadingAnDialog;
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String text) {
        dissLoadingDialog();
        LoadingVerticalDialog mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText(text)
                .build();
        this.mLoadingAnDialog = mLoadingAnDialog;
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String loadingText, String indicatorName) {
        dissLoadingDialog();
        LoadingVerticalDialog mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText(loadingText)
                .setIndicatorName(indicatorName)
                .build();
        this.mLoadingAnDialog = mLoadingAnDialog;
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    /**
     * Does nothing when no dialog was built or it is already hidden.
     */
    public void dissLoadingDialog() {
        if (mLoadingAnDialog != null && mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.dismiss();
        }
    }

    /**
     * Same pattern as the vertical dialogs. createOrder uses the text overload for the redemption
     * request.
     */
    public void showLoadingHorizontalDialog() {
        dissLoadingHorizontalDialog();
        LoadingHorizontalDialog mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText("加载中...")
                .build();
        this.mLoadingHorizontalDialog = mLoadingHorizontalDialog;
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void showLoadingHorizontalDialog(String text) {
        dissLoadingHorizontalDialog();
        LoadingHorizontalDialog mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText(text)
                .build();
        this.mLoadingHorizontalDialog = mLoadingHorizontalDialog;
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void showLoadingHorizontalDialog(String loadingText, String indicatorName) {
        dissLoadingHorizontalDialog();
        LoadingHorizontalDialog mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText(loadingText)
                .setIndicatorName(indicatorName)
                .build();
        this.mLoadingHorizontalDialog = mLoadingHorizontalDialog;
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    /**
     * Called from both createOrder callbacks, so it must stay safe when the dialog is already
     * hidden.
     */
    public void dissLoadingHorizontalDialog() {
        if (mLoadingHorizontalDialog != null && mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.dismiss();
        }
    }


    /**
     * 云闪付支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the payment result sent back to this page. Without result data there is nothing
        // to report, so it returns early.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ddebug", "---onActivityResult---");
        if (data == null) {
            return;
        }
        /**
         * pay_result 支付结果： success —— 支付成功 fail —— 支付失败 cancel —— 取消支付
         */
        String pay_result = data.getExtras().getString("pay_result");
        String str = "";
        // Compared without case, so "SUCCESS" and "success" both count as success. Each of the
        // three known values maps to its own toast text.
        if (pay_result.equalsIgnoreCase("success")) {
            str = "云闪付支付成功";
        } else if (pay_result.equalsIgnoreCase("fail")) {
            str = "云闪付支付失败！";
        } else if (pay_result.equalsIgnoreCase("cancel")) {
            str = "取消云闪付支付";

        }

        ToastUtils.showShort(str);
    }


}
