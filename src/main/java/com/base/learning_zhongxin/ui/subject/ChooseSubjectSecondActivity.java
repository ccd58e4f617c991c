/*
 * Second level of subject selection. A spinner filled from the Intent picks a parent id, and the
 * server returns that parent's child subjects. Each child becomes a tab plus a
 * ChooseSubjectSecondListFragment page in a ViewPager. Choosing another spinner entry replaces id
 * and reloads. A banner of type 4 images is fetched once in onCreate and shown in an MZBannerView.
 * getData refills the parallel lists mTitles and mTypes, and bindData rebuilds the tabs and pages
 * from them. A vertical loading dialog covers each subject request.
 */
package com.base.learning_zhongxin.ui.subject;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zhouwei.mzbanner.MZBannerView;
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

//选择科目第二层级
public class ChooseSubjectSecondActivity extends SupportActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    // 这个是用来显示Tab的菜单
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;
    @BindView(R.id.banner)
    MZBannerView mMZBanner;
    @BindView(R.id.nice_spinner)
    NiceSpinner nice_spinner;

    /**
     * list_name and list_id are parallel: the spinner shows the names, and position i maps to
     * list_id.get(i). Both are replaced by Intent extras in onCreate.
     */
    private List<String> list_name = new ArrayList<>();
    private List<Integer> list_id = new ArrayList<>();
    /**
     * Sent as parentId. It starts as the Intent's "id" extra and later becomes the chosen spinner
     * entry's id turned into a string.
     */
    private String id;

    /**
     * Parallel lists: mTitles.get(i) is tab i's title and mTypes.get(i) is the subject id given to
     * page i.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Integer> mTypes = new ArrayList<>();
    private List<QuestionSubjectBean.DataBean> dataBeanList;
    private List<BannerBean.DataBean> beanList;
    /**
     * Image paths handed to the banner. It is created in onCreate before getBanner and only
     * appended to by bindBanner.
     */
    private List banner_list;
    private LoadingVerticalDialog mLoadingAnDialog;
    /**
     * One page per title. bindData clears and refills this list, and the adapter holds the same
     * instance.
     */
    private List<SupportFragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_subject_second);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);

        id = getIntent().getStringExtra("id");
        list_name = getIntent().getStringArrayListExtra("list_name");
        list_id = getIntent().getIntegerArrayListExtra("list_id");
        nice_spinner.attachDataSource(list_name);
        //Spinner Item切换
        nice_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // For example, with list_id [5, 8, 13], choosing position 2 sets id to "13" and
                // reloads the tabs for that parent.
                ChooseSubjectSecondActivity.this.id = list_id.get(position) + "";
                getData();
            }
        });
        // Selects the entry given by the position extra, or the first entry when the extra is
        // absent.
        nice_spinner.setSelectedIndex(getIntent().getIntExtra("position", 0));

        // Must exist before getBanner, since bindBanner appends to it.
        banner_list = new ArrayList<>();
        getBanner();

        // 设置Adapter
        getData();
    }

    @OnClick(R.id.finishActivityRl)
    public void onViewClicked(View view) {
        // Closes only this activity.
        ActivityUtils.finishActivity(this);
    }

    /*****
     * 获取轮播Banner列表
     */
    public void getBanner() {
        // Asks for banners of type 4. On status 0 the data is stored and bound; otherwise the
        // server msg is shown. dissLoadingDialog in the error path can also close a dialog opened
        // by getData if that reply arrives first.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 4);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetBannerList, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 0) {
                        BannerBean bean = GsonUtils.fromJson(s, BannerBean.class);
                        beanList = bean.getData();
                        bindBanner();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON leaves an empty beanList, and no banner is
                    // bound.
                    beanList = new ArrayList<>();
                    e.printStackTrace();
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

    /******
     *填充Banner数据
     */
    public void bindBanner() {
        for (BannerBean.DataBean bean :
                beanList) {
            // Concatenating with "" turns a null path into the text "null" rather than a null
            // entry.
            banner_list.add(bean.getImgPath() + "");
        }
        // setPages builds one BannerViewHolder per path, and start then begins the banner's
        // turning.
        mMZBanner.setPages(banner_list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        mMZBanner.start();
    }

    /*****
     * 获取科目列表
     */
    private void getData() {
        // Opens the loading dialog first; the success and error callbacks both close it.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", id);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetSubjectByPid, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 0) {
                        QuestionSubjectBean bean = GsonUtils.fromJson(s, QuestionSubjectBean.class);
                        dataBeanList = bean.getData();
                        // Titles and ids are cleared and refilled together, so index i in both
                        // lists always describes the same subject.
                        mTitles.clear();
                        mTypes.clear();
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            mTitles.add(dataBeanList.get(i).getTrainingName());
                            mTypes.add(dataBeanList.get(i).getId());
                        }
                        // Tabs are rebuilt only on status 0; the other branches only empty the
                        // lists.
                        bindData();
                    } else {
                        mTitles.clear();
                        mTypes.clear();
                        dataBeanList = new ArrayList<>();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                    // An empty result shows the no-data panel. For example, a status-0 reply with
                    // an empty data array binds zero tabs and shows the panel.
                    if (dataBeanList.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    dataBeanList = new ArrayList<>();
                    mTitles.clear();
                    mTypes.clear();
                    if (dataBeanList.size() == 0) {
                        nodataRl.setVisibility(View.VISIBLE);
                    } else {
                        nodataRl.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dataBeanList = new ArrayList<>();
                // The error path assigns new list instances rather than clearing the old ones, and
                // nodataRl keeps its current visibility.
                mTypes = new ArrayList<>();
                mTitles = new ArrayList<>();
                dissLoadingDialog();
            }
        });
    }

    public void showLoadingDialog() {
        // Every show variant first closes any open dialog and then builds a new one, so the field
        // refers to the latest dialog only.
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(ChooseSubjectSecondActivity.this)
                .setLoadingText("加载中...")
                .build();
        // The null and isShowing checks mean shown() runs only for a freshly built dialog that is
        // not already visible.
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String text) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(ChooseSubjectSecondActivity.this)
                .setLoadingText(text)
                .build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String text, String indicatorName) {
        dissLoadingDialog();
        // Same as the variants above, but also chooses the indicator by name.
        mLoadingAnDialog = LoadingVerticalDialog.Builder(ChooseSubjectSecondActivity.this)
                .setLoadingText(text)
                .setIndicatorName(indicatorName)
                .build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void dissLoadingDialog() {
        // Does nothing when no dialog has been built or the current one is already hidden.
        if (mLoadingAnDialog != null && mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.dismiss();
        }
    }

    /*****
     * 填充科目列表数据
     */
    public void bindData() {
        // Old tabs, pager views and fragments are cleared first, so a reload after a spinner
        // change replaces the pages rather than appending to them.
        tabLayout.clearOnTabSelectedListeners();
        viewPager.clearOnPageChangeListeners();
        tabLayout.removeAllTabs();
        viewPager.removeAllViews();
        list.clear();
        for (int i = 0; i < mTitles.size(); i++) {
            // Tab 0 is styled as selected by hand because TabLayout selects the first added tab
            // before the listener below is attached.
            View view = LayoutInflater.from(this).inflate(R.layout.item_tablayout, null);
            TextView tabTextTv = view.findViewById(R.id.tabTextTv);
            LinearLayout tabIndicatorLl = view.findViewById(R.id.tabIndicatorLl);
            tabTextTv.setText(mTitles.get(i));
            if (i == 0) {
                // setTextAppearance(int) exists only from API 23; older versions need the overload
                // that takes a Context.
                if (Build.VERSION.SDK_INT >= 23) {
                    tabTextTv.setTextAppearance(R.style.TabSelectTextAppearance);
                } else {
                    tabTextTv.setTextAppearance(this, R.style.TabSelectTextAppearance);
                }
                tabIndicatorLl.setVisibility(View.VISIBLE);
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    tabTextTv.setTextAppearance(R.style.TabUnSelectTextAppearance);
                } else {
                    tabTextTv.setTextAppearance(this, R.style.TabUnSelectTextAppearance);
                }
                tabIndicatorLl.setVisibility(View.GONE);
            }
            // The tag records the tab's index.
            tabLayout.addTab(tabLayout.newTab().setCustomView(view).setTag(i));
        }

        // Restyles the newly selected and unselected tabs and moves the pager to the selected
        // position; the position check skips setCurrentItem when a swipe already put the pager
        // there.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTextTv = tab.getCustomView().findViewById(R.id.tabTextTv);
                LinearLayout tabIndicatorLl = tab.getCustomView().findViewById(R.id.tabIndicatorLl);
                if (Build.VERSION.SDK_INT >= 23) {
                    tabTextTv.setTextAppearance(R.style.TabSelectTextAppearance);
                } else {
                    tabTextTv.setTextAppearance(ChooseSubjectSecondActivity.this, R.style.TabSelectTextAppearance);
                }
                tabIndicatorLl.setVisibility(View.VISIBLE);

                if (viewPager.getCurrentItem() != tabLayout.getSelectedTabPosition()) {
                    viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextTv = tab.getCustomView().findViewById(R.id.tabTextTv);
                LinearLayout tabIndicatorLl = tab.getCustomView().findViewById(R.id.tabIndicatorLl);
                if (Build.VERSION.SDK_INT >= 23) {
                    tabTextTv.setTextAppearance(R.style.TabUnSelectTextAppearance);
                } else {
                    tabTextTv.setTextAppearance(ChooseSubjectSecondActivity.this, R.style.TabUnSelectTextAppearance);
                }
                tabIndicatorLl.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (int i = 0; i < mTitles.size(); i++) {
            // Each page is built from its subject id at the same index, keeping fragment i in step
            // with tab i.
            ChooseSubjectSecondListFragment fragment = ChooseSubjectSecondListFragment.newInstance(mTypes.get(i));
            list.add(fragment);
        }
        SelectPagerFragmentAdapter adapter = new SelectPagerFragmentAdapter(getSupportFragmentManager(), mTitles, mTypes, list);
        viewPager.setAdapter(adapter);
        // 一次性加载所有页面
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab. The position check stops the tab and page
                // listeners from triggering each other back and forth.
                if (position != tabLayout.getSelectedTabPosition()) {
                    tabLayout.getTabAt(position).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Holds the activity's own lists rather than copies, so the pages are whatever list contains
     * when the pager asks for them.
     */
    class SelectPagerFragmentAdapter extends FragmentStatePagerAdapter {
        private List<String> mTitles;
        private List<Integer> mTypes;
        private List<SupportFragment> list;

        public SelectPagerFragmentAdapter(FragmentManager fm, List<String> mTitles, List<Integer> mTypes, List<SupportFragment> list) {
            super(fm);
            this.mTitles = mTitles;
            this.mTypes = mTypes;
            this.list = list;
        }

        //得到每个item
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        //得到item的总数
        @Override
        public int getCount() {
            return list.size();
        }

        //得到item的title
        @Override
        public CharSequence getPageTitle(int position) {
            // The title for a page comes from mTitles at the same index.
            return (CharSequence) mTitles.get(position);
        }
    }

    /**
     * banner中显示的image样式
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        /**
         * Set in createView and used by the following onBind to show that page's image.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            GlideLoderUtil.loadUrlWithRound(context, data, mImageView, R.mipmap.bannn1, 8);
        }
    }
}
