/*
 * Shows an order screen made of a tab strip and a pager. onCreate inflates the layout, binds the
 * annotated views through ButterKnife and makes the status bar white with light-mode icons, then
 * calls init. init fills the fragment list and hands it to the inner pager adapter. The adapter
 * keeps the activity's own list and title array, so page i comes from list.get(i) and its title
 * from mTitles[i]. The back view is wired to finishBack by the binding class.
 */
package com.base.learning_zhongxin.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 订单信息页面
 */
public class OrderListActivity extends SupportActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rg_order)
    RadioGroup rg_order;
    @BindView(R.id.tv_geren)
    TextView tv_geren;
    @BindView(R.id.tv_qiye)
    TextView tv_qiye;

    /**
     * Page titles indexed by pager position; getPageTitle reads mTitles[position], so every page
     * index that is shown needs a title here.
     */
    private String[] mTitles = {"企业订单", "个人订单"};
    /**
     * Pager pages. The adapter holds this same list object, so pages added later are only seen
     * once the adapter is told of the change; init fills it before the adapter is made.
     */
    private List<SupportFragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Binding has to come after setContentView so the id lookups find the inflated layout;
        // init relies on viewPager being set by this call.
        ButterKnife.bind(this);
        // The root view fits the system windows so content starts below the status bar, which is
        // then given a solid white color; light mode keeps its icons readable on white.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        init();
    }

    private void init() {
        list.add(new OrderEnterpriseListFragment());
        list.add(new OrderUserListFragment());
        // The pager uses the activity's fragment manager, so page fragments belong to this
        // activity.
        viewPager.setAdapter(new SelectPagerFragmentAdapter(getSupportFragmentManager(), mTitles, list));
        tabLayout.setupWithViewPager(viewPager);
        // ViewPage设置加载的管理数量，防止切换的时候频繁加载
        viewPager.setOffscreenPageLimit(list.size());
        // All three callbacks are empty, so page changes run no code of their own here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * INVISIBLE keeps the hidden view's space in the layout, so swapping between tv_qiye and
     * tv_geren never shifts the layout; selectGeRen is the mirror of this.
     */
    private void selectQiYe() {
        tv_geren.setVisibility(View.INVISIBLE);
        tv_qiye.setVisibility(View.VISIBLE);
    }

    private void selectGeRen() {
        tv_geren.setVisibility(View.VISIBLE);
        tv_qiye.setVisibility(View.INVISIBLE);
    }

    /**
     * 关闭
     */
    @OnClick(R.id.back)
    public void finishBack() {
        // Ends this activity, so the screen below it in the back stack shows again.
        this.finish();
    }


    /**
     * viewpager适配
     */
    class SelectPagerFragmentAdapter extends FragmentStatePagerAdapter {
        private String[] mTitles;
        private List<SupportFragment> list;

        /**
         * Stores the passed array and list by reference, not as copies, so getCount always
         * reflects the activity's current list size.
         */
        public SelectPagerFragmentAdapter(FragmentManager fm, String[] mTitles, List<SupportFragment> list) {
            // FragmentStatePagerAdapter may save and remove pages that go off screen; the
            // offscreen limit set in init keeps up to list.size() pages alive on each side of the
            // current one.
            super(fm);
            this.mTitles = mTitles;
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instance from the list each time instead of building a new
            // one.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
