/*
 * Screen with a pull-to-refresh list of strings and a back button that finishes it. initView sets
 * up the status bar, the refresh and load-more listeners and the adapter over informationLists,
 * then makes a first initData call. After each refresh or load more, the no-data layout is shown
 * when the list is empty and hidden otherwise.
 */
package com.base.learning_zhongxin.ui.my;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InformationNotifyActivity extends BaseActivity {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;

    private InformationAdapter informationAdapter;
    /**
     * Shared with InformationAdapter by reference. A refresh clears it before initData runs, while
     * load more keeps the existing rows.
     */
    private List<String> informationLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_notify;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onResumeAction() {

    }

    @OnClick(R.id.back)
    public void  finishBack(){
        finish();
    }


    @Override
    protected void initView() {
        //沉浸式相关
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);

        //刷新加载相关
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                informationLists.clear();
                initData();
                // The argument delays the end of the refresh animation by 1500 ms, whenever
                // initData returns.
                refreshLayout1.finishRefresh(1500);
                // initData runs synchronously before this check, so the visibility reflects
                // whatever it added.
                if (informationLists.size() == 0) {
                    nodataRl.setVisibility(View.VISIBLE);
                } else {
                    nodataRl.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout2) {
                initData();
                refreshLayout2.finishLoadMore(1500);
                if (informationLists.size() == 0) {
                    nodataRl.setVisibility(View.VISIBLE);
                } else {
                    nodataRl.setVisibility(View.GONE);
                }
            }
        });


        // The adapter is built before the first initData call, so it already wraps
        // informationLists.
        initAdapter();
        initData();

    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(InformationNotifyActivity.this));
        informationAdapter = new InformationAdapter(R.layout.item_informations, informationLists);

        recyclerView.setAdapter(informationAdapter);
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });


    }

    /**
     * Called from initView and from both listeners on the main thread. Anything added to
     * informationLists needs notifyDataSetChanged before it appears.
     */
    private void initData() {

    }
}
