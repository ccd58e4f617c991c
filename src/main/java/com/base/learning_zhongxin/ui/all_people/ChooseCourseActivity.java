/*
 * Shows a two-pane course picker: a vertical list of industries on the left and a non-swipeable
 * pager of course pages on the right. On creation it styles the status bar, then posts one request
 * for the industry list while a loading dialog is shown. On success, bindData builds the left
 * adapter and one ChooseCourseRightFragment per industry, in the same order, so a list position is
 * always the matching page index. Tapping a left entry moves the pager to that index and moves the
 * checked mark. The loading-dialog helpers keep at most one dialog open.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.IndustryBean;
import com.base.learning_zhongxin.dialog.LoadingVerticalDialog;
import com.base.learning_zhongxin.util.NoScrollViewPager;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCourseActivity extends SupportActivity {


    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.back)
    RelativeLayout back;

    private LoadingVerticalDialog mLoadingAnDialog;

    /**
     * Industries in server order; each entry's checked flag drives the left adapter's highlight,
     * and its index is the pager page index.
     */
    private List<IndustryBean.DataBean> industry_bean = new ArrayList<>();


    private int industryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_course);
        // Must run after setContentView, because the bound views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);


        // The request is asynchronous; the list and pager stay empty until the success callback
        // calls bindData.
        getIndustry();


        back.setOnClickListener(v -> finish());
    }


    /**
     * Posts parentId "1" to Config.GetIndustry and builds the screen only when the JSON "status"
     * is 0; any other status shows the server "msg" as a toast.
     */
    private void getIndustry() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", "1");

        BaseRequestParams requestParams = new BaseRequestParams(Config.GetIndustry, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // The dialog is closed before parsing, so a parse failure below still leaves it
                // closed.
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        IndustryBean industryBean = GsonUtils.fromJson(result, IndustryBean.class);
                        industry_bean = industryBean.getData();
                        // The first entry starts highlighted to match page 0, where the pager
                        // opens.
                        if (industry_bean.size() > 0) {
                            industry_bean.get(0).setChecked(true);
                        }
                        bindData();
                    } else {
                        // On a server-side failure the list is reset to empty and bindData is not
                        // called, so no pages are built.
                        industry_bean = new ArrayList<>();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A response without a readable "status" or "msg" lands here and leaves the
                    // screen empty as well.
                    industry_bean = new ArrayList<>();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                industry_bean = new ArrayList<>();
                dissLoadingDialog();
            }
        });

    }

    /**
     * Pages for the pager, filled once in bindData; entry i belongs to industry_bean entry i.
     */
    private List<SupportFragment> list = new ArrayList<>();

    private void bindData() {
        ChooseCourseLiftAdapter courseLiftAdapter = new ChooseCourseLiftAdapter(R.layout.item_choose_course_left, industry_bean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(courseLiftAdapter);
        // The callback gets the adapter position, which is also the page index, because pages are
        // built from the same list in the same order.
        courseLiftAdapter.setOnClickLis(position -> {
            // A tap on the page already shown does nothing, so the highlight is not redrawn
            // needlessly.
            if (viewPager.getCurrentItem() != position) {
                // false switches pages without the slide animation.
                viewPager.setCurrentItem(position, false);

                industryId = industry_bean.get(position).getIndustryId();

                // Exactly one entry stays checked: every flag is cleared, then the tapped one is
                // set, and notifyDataSetChanged redraws the whole left list with the new colours.
                for (int i = 0; i < industry_bean.size(); i++) {
                    industry_bean.get(i).setChecked(false);
                }
                industry_bean.get(position).setChecked(true);
                courseLiftAdapter.notifyDataSetChanged();
            }
        });

        for (int i = 0; i < industry_bean.size(); i++) {
            ChooseCourseRightFragment courseRightFragment = ChooseCourseRightFragment.newInstance(industry_bean.get(i).getIndustryId());
            list.add(courseRightFragment);
        }

        SelectPagerFragmentAdapter pagerFragmentAdapter = new SelectPagerFragmentAdapter(getSupportFragmentManager(), list);

        viewPager.setAdapter(pagerFragmentAdapter);
        // Keeping every page off screen alive means each fragment loads its first course page only
        // once, instead of reloading when the user jumps back to it; with 5 industries the limit
        // is 5.
        viewPager.setOffscreenPageLimit(list.size());
        // Only taps on the left list change pages; swiping is turned off.
        viewPager.setNoScroll(true);
    }


    //=======================加载动画==================================
    public void showLoadingDialog() {
        // Any dialog already open is closed first, so repeated calls never stack two dialogs.
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText("加载中...")
                .build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    /**
     * Same as the no-argument form, but with caller-supplied loading text.
     */
    public void showLoadingDialog(String msg) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText(msg)
                .build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    /**
     * Also sets the indicator name on the builder before building.
     */
    public void showLoadingDialog(String msg, String indicator) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText(msg)
                .setIndicatorName(indicator)
                .build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so it can be called more than
     * once.
     */
    public void dissLoadingDialog() {
        if (mLoadingAnDialog != null && mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.dismiss();
        }
    }

    /**
     * Serves the pre-built fragments from the shared list by index; its count follows that list's
     * size.
     */
    class SelectPagerFragmentAdapter extends FragmentStatePagerAdapter {

        private List<SupportFragment> list;

        public SelectPagerFragmentAdapter(FragmentManager fm, List<SupportFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
