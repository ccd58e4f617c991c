/*
 * Shows a screen for picking question banks under a parent category. The parent names and ids
 * arrive through the launching Intent and fill a spinner, and each pick posts that id as parentId
 * through getData. A successful reply refills the parallel lists mTitles and mTypes, and bindData
 * rebuilds the tab strip and a ViewPager of ChooseQuestionSecondListFragment pages from them, with
 * two listeners keeping tab and page selection in step. getBanner separately loads banner image
 * paths into the MZBannerView, and both requests share the loading dialog managed by
 * showLoadingDialog and dissLoadingDialog.
 */
package com.base.learning_zhongxin.ui.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.BannerBean;
import com.base.learning_zhongxin.bean.QuestionSubjectBean;
import com.base.learning_zhongxin.dialog.LoadingVerticalDialog;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择题目
 */
public class ChooseQuestionSecondActivity extends SupportActivity {

    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;
    @BindView(R.id.banner)
    com.zhouwei.mzbanner.MZBannerView mMZBanner;
    @BindView(R.id.nice_spinner)
    NiceSpinner nice_spinner;

    /**
     * Last question-bank list from the server; a non-zero status, a parse failure or a network
     * error reassigns it to an empty list, so the size checks in getData never see null.
     */
    private List<QuestionSubjectBean.DataBean> dataBeanList;
    private List<BannerBean.DataBean> beanList;
    /**
     * list_name and list_id are parallel: the spinner shows names, and the same position in
     * list_id gives the parentId sent to the server.
     */
    private List<String> list_name = new ArrayList<>();
    private List<Integer> list_id = new ArrayList<>();
    /**
     * Image path strings handed to the banner; bindBanner appends to it, so it must exist before
     * any banner reply arrives.
     */
    private List<String> banner_list;
    /**
     * parentId for getData, taken first from the Intent and then replaced on every spinner pick.
     */
    private String id;
    String type;
    /*加载dialog*/
    private LoadingVerticalDialog mLoadingAnDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_question);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        // The Intent extras replace the empty initial lists; the spinner needs list_name here, and
        // the listener indexes list_id by the same position.
        list_name = intent.getStringArrayListExtra("list_name");
        list_id = intent.getIntegerArrayListExtra("list_id");
        nice_spinner.attachDataSource(list_name);
        nice_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Qualified with the activity because the listener's own id parameter shadows the
                // field; for example, picking position 2 sends list_id.get(2) as the new parentId
                // and reloads the bank list.
                ChooseQuestionSecondActivity.this.id = String.valueOf(list_id.get(position));
                getData();
            }
        });
        // The starting spinner index defaults to 0 when the caller passes no position.
        int position = getIntent().getIntExtra("position", 0);
        nice_spinner.setSelectedIndex(position);
        // Created before getBanner so the asynchronous reply has a list to append to.
        banner_list = new ArrayList<>();
        // The first load uses the id extra from the Intent, not list_id at the starting position.
        getData();
        getBanner();
    }


    @OnClick({R.id.finishActivityRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finishActivityRl:
                ActivityUtils.finishActivity(this);
                break;
        }
    }

    //获取轮播图
    public void getBanner() {
        Map<String, Object> map = new HashMap<>();//创建一个 Map 对象，用于存储请求参数
        map.put("type", 4);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.GetBannerList, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Leaves the dialog getData may have shown to getData's own reply; getBanner never
                // shows a dialog of its own.
                try {
                    JSONObject jsonObject = new JSONObject(result);//创建一个 JSONObject 对象，用于解析json字符串
                    // Only status 0 binds the banner; any other status shows the server's msg as a
                    // toast and leaves the banner as it was.
                    if (jsonObject.getInt("status") == 0) {//status 是json对应的返回状态，没有该键值对时直接执行 catch 代码块里的代码
                        BannerBean entity = GsonUtils.fromJson(result, BannerBean.class);//用 GsonUtils 解析json
                        beanList = entity.getData();//返回的需要的list集合数据
                        bindBanner();//绑定轮播图
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));//弹出 toast
                    }

                } catch (JSONException e) {
                    beanList = new ArrayList<>();//创建一个 新 的集合，请注意这里list集合不为 null ，
                    e.printStackTrace();//异常捕获处理
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                beanList = new ArrayList<>();
                dissLoadingDialog();
            }
        });
    }

    /**
     * Appends each banner's image path as a string, then passes the list and a holder factory to
     * the banner and calls start; every entry becomes one page drawn by BannerViewHolder.
     */
    public void bindBanner() {
        for (BannerBean.DataBean bean : beanList) {
            banner_list.add(bean.getImgPath() + "");
        }
        mMZBanner.setPages(banner_list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();//返回自定义的 BannerViewHolder 对象
            }
        });
        mMZBanner.start();
    }

    //获取题库列表
    private void getData() {
        // Every reply path below dismisses this dialog, on success and on error.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();//创建一个 Map 对象，用于存储请求参数
        map.put("parentId", id);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.GetSubjectByPid, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);//创建一个 JSONObject 对象，用于解析json字符串
                    if (jsonObject.getInt("status") == 0) {//status 是json对应的返回状态，没有该键值对时直接执行 catch 代码块里的代码
                        QuestionSubjectBean entity = GsonUtils.fromJson(result, QuestionSubjectBean.class);//用 GsonUtils 解析json
                        dataBeanList = entity.getData();//返回的需要的list集合数据
                        // Clears before refilling, so a new spinner choice replaces the tabs
                        // instead of appending to them; each bank's trainingName and id land at
                        // the same index in both lists.
                        mTitles.clear();
                        mTypes.clear();
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            mTitles.add(dataBeanList.get(i).getTrainingName());
                            mTypes.add(dataBeanList.get(i).getId());
                        }
                        // Tabs and pages are rebuilt only here, on status 0.
                        bindData();
                    } else {
                        dataBeanList = new ArrayList<>();//status 不为 0 时也赋值一个新的集合，避免后续使用时为 null
                        mTitles.clear();
                        mTypes.clear();
                        ToastUtils.showShort(jsonObject.getString("msg"));//弹出 toast

                    }
                    // nodataRl is shown whenever the list is empty, including a successful reply
                    // that contains no banks.
                    if (dataBeanList.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing status key lands here; the list is reset to
                    // empty, so nodataRl always becomes visible on this path.
                    dataBeanList = new ArrayList<>();//创建一个 新 的集合，请注意这里list集合不为 null ，
                    if (dataBeanList.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                    e.printStackTrace();//异常捕获处理
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On a network error the title and id lists are cleared as well, and nodataRl is
                // shown because the list is now empty.
                dataBeanList = new ArrayList<>();//赋值一个新的集合，避免后续使用时为 null
                mTitles.clear();
                mTypes.clear();
                if (dataBeanList.size() == 0) {
                    nodataRl.setVisibility(View.VISIBLE);
                } else {
                    nodataRl.setVisibility(View.GONE);
                }
                dissLoadingDialog();
            }
        });
    }

    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;


    //加载中显示
    public void showLoadingDialog() {
        // Dismisses any dialog still showing before building a new one, so repeated calls never
        // leave an older dialog on screen.
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this).setLoadingText("加载中...").build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    //加载中显示
    public void showLoadingDialog(String text) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this).setLoadingText(text).build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    //加载中显示
    public void showLoadingDialog(String text, String text1) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this).setLoadingText(text).setIndicatorName(text1).build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    //dismiss加载中显示
    public void dissLoadingDialog() {
        // Does nothing when no dialog has been built yet or it is already hidden, which both
        // request callbacks rely on.
        if (mLoadingAnDialog != null && mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.dismiss();
        }
    }

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * mTitles holds tab text and mTypes the id given to each page fragment, index-aligned; list
     * holds the page fragments in the same order.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Integer> mTypes = new ArrayList<>();
    private List<SupportFragment> list = new ArrayList<>();

    @SuppressLint("ResourceType")
    public void bindData() {
        // Clears old tabs, pager views and fragments so a reload after a spinner change starts
        // from an empty strip.
        tabLayout.removeAllTabs();
        viewPager.removeAllViews();
        list.clear();
        for (int i = 0; i < mTitles.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_tablayout, null);
            TextView tabTextTv = view.findViewById(R.id.tabTextTv);
            LinearLayout tabIndicatorLl = view.findViewById(R.id.tabIndicatorLl);
            tabTextTv.setText(mTitles.get(i));
            // The first tab starts in the selected style with its indicator visible, matching the
            // pager's initial page 0.
            if (i == 0) {//默认第一个选中
                // setTextAppearance(int) exists only from API 23; older devices use the Context
                // overload.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    tabTextTv.setTextAppearance(R.style.TabSelectTextAppearance);

                } else {
                    tabTextTv.setTextAppearance(this, R.style.TabSelectTextAppearance);
                }
                tabIndicatorLl.setVisibility(View.VISIBLE);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    tabTextTv.setTextAppearance(R.style.TabUnSelectTextAppearance);

                } else {
                    tabTextTv.setTextAppearance(this, R.style.TabUnSelectTextAppearance);
                }
                tabIndicatorLl.setVisibility(View.GONE);
            }
            // Each tab is tagged with its index and uses the inflated custom view, which the
            // listeners below restyle.
            tabLayout.addTab(tabLayout.newTab().setCustomView(view).setTag(i));
        }
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTextTv = tab.getCustomView().findViewById(R.id.tabTextTv);
                LinearLayout tabIndicatorLl = tab.getCustomView().findViewById(R.id.tabIndicatorLl);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    tabTextTv.setTextAppearance(R.style.TabSelectTextAppearance);
                } else {
                    tabTextTv.setTextAppearance(ChooseQuestionSecondActivity.this, R.style.TabSelectTextAppearance);
                }
                tabIndicatorLl.setVisibility(View.VISIBLE);
                // Moves the pager only when it differs from the tab, so the page listener's
                // select() call does not trigger another page change.
                if (viewPager.getCurrentItem() != tabLayout.getSelectedTabPosition()) {
                    viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextTv = tab.getCustomView().findViewById(R.id.tabTextTv);
                LinearLayout tabIndicatorLl = tab.getCustomView().findViewById(R.id.tabIndicatorLl);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    tabTextTv.setTextAppearance(R.style.TabUnSelectTextAppearance);
                } else {
                    tabTextTv.setTextAppearance(ChooseQuestionSecondActivity.this, R.style.TabUnSelectTextAppearance);
                }
                tabIndicatorLl.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < mTitles.size(); i++) {
            // Each page fragment gets the bank id at the same index as its tab title.
            ChooseQuestionSecondListFragment fragment = ChooseQuestionSecondListFragment.newInstance(mTypes.get(i));
            list.add(fragment);
        }
        final SelectPagerFragmentAdapter selectPagerFragmentAdapter = new SelectPagerFragmentAdapter(getSupportFragmentManager(), mTitles, mTypes, list);
        viewPager.setAdapter(selectPagerFragmentAdapter);
        // Keeps every page alive off-screen, so switching tabs does not recreate the fragments.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the matching tab fires onTabSelected, whose own check then leaves the
                // pager alone, so the two listeners do not loop.
                if (position != tabLayout.getSelectedTabPosition()) {
                    tabLayout.getTabAt(position).select();
                    selectPagerFragmentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //选择的全部fragment
    class SelectPagerFragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * These are the activity's own list objects, not copies, so clearing them in bindData also
         * changes what this adapter reports.
         */
        private List<SupportFragment> list;
        private List<String> mTitles;
        private List<Integer> mTypes;

        public SelectPagerFragmentAdapter(FragmentManager supportFragmentManager, List<String> mTitles, List<Integer> mTypes, List<SupportFragment> list) {
            super(supportFragmentManager);
            this.mTitles = mTitles;
            this.mTypes = mTypes;
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment rather than creating one, so page order always matches
            // list order.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from mTitles at the same index as the page.
            return mTitles.get(position);
        }
    }

    /**
     * Banner page holder: createView inflates banner_item and keeps its ImageView, and onBind
     * loads the path string into that view through GlideLoderUtil.loadUrlWithRound with bannn1 and
     * 8.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            //数据绑定
            GlideLoderUtil.loadUrlWithRound(context, data, mImageView, R.mipmap.bannn1, 8);
        }
    }

}
