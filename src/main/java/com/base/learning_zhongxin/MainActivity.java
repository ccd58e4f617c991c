/*
 * Hosts the app's bottom-tab screens and checks for a newer version on every resume.
 * initView either creates the tab fragments or, after the activity
 * is recreated, finds the ones the fragment manager already restored. It then wires the BottomBar
 * so that tapping a tab shows that fragment and hides the previous one. mFragments is indexed by
 * the tab positions FIRST onwards, so the tab order in the bar and the slot order in the array
 * must match. getVersionInfo posts a request, and when the reply names a higher version code,
 * showVersionDialog offers a jump to the app market.
 */
package com.base.learning_zhongxin;

import android.os.Build;
import android.transition.Explode;
import android.view.View;
import android.view.Window;

import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.BaseSupportActivity;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.VersionBean;
import com.base.learning_zhongxin.dialog.VersionUpdateDialog;
import com.base.learning_zhongxin.ui.all_people.AllPeopleFragment;
import com.base.learning_zhongxin.ui.group.GroupFragment;
import com.base.learning_zhongxin.ui.home.HomeNewFragment;
import com.base.learning_zhongxin.ui.my.MyCenterFragment;
import com.base.learning_zhongxin.ui.subject.SubjectFragment;
import com.base.learning_zhongxin.util.AppMarketUtils;
import com.base.learning_zhongxin.util.BottomBar;
import com.base.learning_zhongxin.util.BottomBarTab;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

public class MainActivity extends BaseSupportActivity {

    /**
     * Holds one fragment per tab; onTabSelected uses the BottomBar positions directly as
     * indexes here.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];

    /**
     * Fragment导航
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int Fourth = 3;
    public static final int Fifth = 4;
    /**
     * 装载底部导航的ViewGroup
     */
    private BottomBar mBottomBar;
    /**
     * Static so other classes can read which tab is shown; it is updated both by tab taps and by
     * intentLearnFM.
     */
    public static int CURRENT_FRAGMENT_PSOTION = 0;
    private VersionUpdateDialog mVersionUpdateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWindow() {
        // BaseActivity.setContentView calls this before the content is set, which Android requires
        // before window features such as the content transitions below can be requested.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        // Dismisses the version dialog only if one exists and is showing; otherwise nothing
        // happens.
        dissVersionDialog();
    }


    @Override
    protected void initView() {
        // 沉浸式状态栏 设置状态栏颜色
        StatusBarUtil.setColorNoTranslucent(this, 0xffffffff);
        StatusBarUtil.setLightMode(this);

        // On recreation the fragment manager has already restored the tab fragments, so finding
        // HomeNewFragment means all are reused rather than added a second time.
        SupportFragment firstFragment = SupportHelper.findFragment(getSupportFragmentManager(), HomeNewFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = HomeNewFragment.newInstance();
            mFragments[SECOND] = AllPeopleFragment.newInstance();
            mFragments[THIRD] = MyCenterFragment.newInstance();
            mFragments[Fourth] = SubjectFragment.newInstance();
            mFragments[Fifth] = GroupFragment.newInstance();
            // Adds all the fragments into fl_tab_container at once and shows only the one at
            // index FIRST; the others stay hidden until a tab switch.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST, mFragments[FIRST], mFragments[SECOND],
                    mFragments[THIRD], mFragments[Fourth], mFragments[Fifth]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = SupportHelper.findFragment(getSupportFragmentManager(), AllPeopleFragment.class);
            mFragments[THIRD] = SupportHelper.findFragment(getSupportFragmentManager(), MyCenterFragment.class);
            mFragments[Fourth] = SupportHelper.findFragment(getSupportFragmentManager(), SubjectFragment.class);
            mFragments[Fifth] = SupportHelper.findFragment(getSupportFragmentManager(), GroupFragment.class);
        }

        //底部导航栏设置
        mBottomBar = findViewById(R.id.bottomBar);
        // Tabs are added in the same order as the mFragments slots: 0 is home, 1 is learning, 2
        // is the personal center, 3 is the question bank and 4 the groups.
        mBottomBar.addItem(new BottomBarTab(mcontext, R.mipmap.home0_1, R.mipmap.home0_0, "首页"))
                .addItem(new BottomBarTab(mcontext, R.mipmap.home_4_1, R.mipmap.home_4_0, "学习"))
                .addItem(new BottomBarTab(mcontext, R.mipmap.home2_1, R.mipmap.home2_0, "我的"))
                .addItem(new BottomBarTab(mcontext, R.mipmap.home1_1, R.mipmap.home1_0, "题库"))
                .addItem(new BottomBarTab(mcontext, R.mipmap.home3_1, R.mipmap.home3_0, "小组"));
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Shows the new tab's fragment and hides the previous one; for example, tapping
                // the third tab while on the first shows mFragments[2] and hides mFragments[0].
                showHideFragment(mFragments[position], mFragments[prePosition]);
                CURRENT_FRAGMENT_PSOTION = position;
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    /**
     * Assumes the home tab is current: it hides mFragments[FIRST], shows the learning fragment,
     * then moves the bar's highlight to position 1 so the bar matches the visible page.
     */
    public void intentLearnFM() {
        showHideFragment(mFragments[SECOND], mFragments[FIRST]);
        CURRENT_FRAGMENT_PSOTION = 1;
        mBottomBar.setCurrentItem(SECOND);
    }

    @Override
    protected void onResumeAction() {
        // Runs from BaseActivity.onResume, so the version check repeats every time this activity
        // returns to the foreground.
        getVersionInfo();
    }


    /***
     * 获取版本更新信息
     */
    private void getVersionInfo() {
        Map<String, Object> versionMap = new HashMap<>();
        versionMap.put("type", "1");
        versionMap.put("authority", "2");
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetVersion, versionMap);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Any failure here is caught and ignored, so no dialog appears; this covers a
                // malformed reply, a null bean or a versionCode that is not an integer.
                try {
                    VersionBean bean = GsonUtils.fromJson(result, VersionBean.class);
                    // The dialog appears only for status 0, non-null data and a parsed versionCode
                    // above 18; for example, "19" shows it while "18" does not.
                    if (bean.getStatus() == 0) {
                        if (bean.getData() != null) {
                            //版本更新操作
                            if (Integer.parseInt(bean.getData().getVersionCode()) > 18) {
                                showVersionDialog(bean, true);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /***
     * 显示版本更新信息
     *
     * @param bean
     * @param isSystemUpdate
     */
    private void showVersionDialog(VersionBean bean, boolean isSystemUpdate) {
        // Builds a new dialog on each call and keeps it for dissVersionDialog; confirming opens
        // the market with the reply's apkPath.
        dissVersionDialog();
        mVersionUpdateDialog = VersionUpdateDialog.Builder(mcontext)
                .setDialogType(isSystemUpdate)
                .setVersionNameStr(bean.getData().getVersionName())
                .setVersionContentStr(bean.getData().getFunDes())
                .setOnConfirmClickListener(new VersionUpdateDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMarketUtils.gotoFormMarket(mcontext, bean.getData().getApkPath());
                    }
                }).build();
        mVersionUpdateDialog.shown();
    }

    private void dissVersionDialog() {
        if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
            mVersionUpdateDialog.dismiss();
        }
    }

}
