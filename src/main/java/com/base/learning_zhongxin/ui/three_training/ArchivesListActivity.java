/*
 * Shows three paged lists of training plans, one per tab, each fetched from Config.UserPlanList
 * with the same user and paging parameters and differing only in trainType (1, 2 or 3). initView
 * inflates three copies of viewpager_pdf_list, hooks each page's SmartRefreshLayout to its own
 * getDataN, puts the pages in a ViewPager driven by the radio group, then starts all three first
 * loads. Each tab owns a separate page counter, page size, row list and adapter. A refresh request
 * (flag true) replaces the rows and rebuilds the adapter through bindDataN, while a load-more
 * request (flag false) appends to them. Tapping any row opens ThreeRecordsListActivity with that
 * row's planId.
 */
package com.base.learning_zhongxin.ui.three_training;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.TrainListBean;
import com.base.learning_zhongxin.util.NoScrollViewPager;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchivesListActivity extends BaseActivity {

    /**
     * Checked ids rb_1, rb_2 and rb_3 select ViewPager pages 0, 1 and 2 through the listener set
     * up in initView.
     */
    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;


    /**
     * Assigned in initView from the three inflated pages rather than by view binding, because
     * every page inflates the same layout and so repeats the same ids.
     */
    RecyclerView list_item_recycler1,list_item_recycler2,list_item_recycler3;
    SmartRefreshLayout mRefreshlayout1,mRefreshlayout2,mRefreshlayout3;

    /**
     * Each stays null until bindDataN runs after that tab's first successful response, and
     * a new one replaces it on every later refresh.
     */
    private ArchivesListAdapter adapter1,adapter2,adapter3;

    /**
     * Sent as pageSize, so every tab requests 10 rows per page.
     */
    private int size1 = 10,size2 = 10, size3 = 10 ;

    /**
     * Sent as pageNum. Refresh resets the value to 1 and load-more adds 1 before requesting, so
     * the second load-more on tab one sends pageNum 3.
     */
    private int row1 = 1,row2 = 1,row3 = 1;

    /**
     * Rows shown by each tab. bindDataN builds the adapter over this same list object, so rows
     * appended here appear after notifyDataSetChanged.
     */
    private List<TrainListBean.DataBean.ListBean> list1 = new ArrayList<>();
    private List<TrainListBean.DataBean.ListBean> list2 = new ArrayList<>();
    private List<TrainListBean.DataBean.ListBean> list3 = new ArrayList<>();

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, -1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initView() {

        // All three pages come from one layout, so each findViewById below is called on its own
        // page view to get that page's recycler and refresh layout.
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view1 = inflater.inflate(R.layout.viewpager_pdf_list, null);
        View view2 = inflater.inflate(R.layout.viewpager_pdf_list, null);
        View view3 = inflater.inflate(R.layout.viewpager_pdf_list, null);
        List<View> viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

        list_item_recycler1 = view1.findViewById(R.id.list_item_recycler);
        mRefreshlayout1 = view1.findViewById(R.id.refreshLayout);
        // Pull-to-refresh restarts tab one at page 1 and passes true, so the response replaces the
        // list instead of being appended.
        mRefreshlayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                row1 = 1;
                getData1(true);
            }
        });
        // The page is advanced before the request so the new pageNum is the one sent; the response
        // is appended to list1.
        mRefreshlayout1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                row1 ++;
                getData1(false);
            }
        });
        // Tab two repeats the same wiring with row2 and getData2.
        list_item_recycler2 = view2.findViewById(R.id.list_item_recycler);
        mRefreshlayout2 = view2.findViewById(R.id.refreshLayout);
        mRefreshlayout2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                row2 = 1;
                getData2(true);
            }
        });
        mRefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                row2 ++;
                getData2(false);
            }
        });

        // Tab three repeats it with row3 and getData3.
        list_item_recycler3 = view3.findViewById(R.id.list_item_recycler);
        mRefreshlayout3 = view3.findViewById(R.id.refreshLayout);
        mRefreshlayout3.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                row3 = 1;
                getData3(true);
            }
        });
        mRefreshlayout3.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                row3 ++;
                getData3(false);
            }
        });

        // Pages change through the radio group listener below, and page 0 is shown first.
        viewPager.setNoScroll(true);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case checks the current item first, so a page that is already showing is
                // not set again; any other id is ignored.
                switch (checkedId) {
                    case R.id.rb_1 :
                        if (viewPager.getCurrentItem() != 0){
                            viewPager.setCurrentItem(0);
                        }
                        break;
                    case R.id.rb_2 :
                        if (viewPager.getCurrentItem() != 1){
                            viewPager.setCurrentItem(1);
                        }
                        break;
                    case R.id.rb_3 :
                        if (viewPager.getCurrentItem() != 2){
                            viewPager.setCurrentItem(2);
                        }
                        break;
                }
            }
        });

        // All three requests start at once with the refresh flag, so each tab builds its adapter
        // from its own first response, independently of the others.
        getData1(true);
        getData2(true);
        getData3(true);

    }

    @OnClick({R.id.back})
    public void finishBack(){
        finish();
    }

    /**
     * Posts one page request for tab one. With showDialog true the rows are replaced and the
     * adapter is rebuilt; with false the rows are appended to the existing adapter.
     */
    private void getData1(boolean showDialog){

        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoSP.getId(mcontext));
        params.put("entId", UserInfoSP.getEntId(mcontext));
        params.put("pageSize",size1);
        params.put("pageNum",row1);
        // trainType is the only parameter that differs among the three getDataN methods; isPublish
        // is 2 for all of them.
        params.put("trainType",1);
        params.put("isPublish",2);

        BaseRequestParams entity = new BaseRequestParams(Config.UserPlanList, params);

        XHttpUtils.getInstance().doHttpPost(entity, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // One callback serves both refresh and load-more, so both indicators are stopped
                // whichever one started the request.
                mRefreshlayout1.finishRefresh();
                mRefreshlayout1.finishLoadMore();
                JSONObject jsonObject ;
                try {
                    jsonObject = new JSONObject(result);
                    // The body is read twice: first as a JSONObject for status and msg, then
                    // through Gson into TrainListBean, but only when status is 0.
                    if (jsonObject.getInt("status") == 0){
                        TrainListBean trainListBean = GsonUtils.fromJson(result, TrainListBean.class);
                        // The append path uses adapter1 once an earlier refresh has reached
                        // bindData1, and builds it otherwise.
                        if (!showDialog){
                            list1.addAll(trainListBean.getData().getList());
                            if (adapter1 != null){
                                adapter1.notifyDataSetChanged();
                            }else {
                                bindData1();
                            }
                        }else {
                            // Clearing and refilling the same list object means bindData1 wraps
                            // exactly the rows from this response.
                            list1.clear();
                            list1.addAll(trainListBean.getData().getList());
                            bindData1();
                        }
                    }else {
                        // For a non-zero status a load-more gives back its page advance and the
                        // server's msg text is shown as a short toast.
                        if (!showDialog){
                            row1--;
                        }
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }


                } catch (JSONException e) {
                    // Reached when the body is not JSON or has no status; no toast is shown in
                    // that case.
                    mRefreshlayout1.finishRefresh();
                    mRefreshlayout1.finishLoadMore();
                    if (!showDialog){
                        row1--;
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // After the base error handling, a network failure also stops both indicators and
                // calls dissLoadingDialog.
                super.onError(ex, isOnCallback);
                mRefreshlayout1.finishRefresh();
                mRefreshlayout1.finishLoadMore();
                if (!showDialog){
                    row1--;
                }
                dissLoadingDialog();
            }
        });
    }

    /**
     * Builds tab one's list from scratch on every refresh: a new layout manager, a new adapter
     * over list1, the common_nodata_layout empty view shown while list1 has no rows, and the row
     * click handler.
     */
    private void bindData1(){
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        list_item_recycler1.setLayoutManager(manager);
        adapter1 = new ArchivesListAdapter(R.layout.item_archives,list1);
        list_item_recycler1.setAdapter(adapter1);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter1.setEmptyView(view);

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext,ThreeRecordsListActivity.class);
                // The click position indexes list1, which is the adapter's own data list; planId
                // is converted to a String before it is put as the extra.
                intent.putExtra("planId","" + list1.get(position).getPlanId());
                startActivity(intent);
            }
        });
    }

    /**
     * Tab two's request, the same as getData1 except that it uses trainType 2 with row2, size2,
     * list2, adapter2 and mRefreshlayout2.
     */
    private void getData2(boolean showDialog){

        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoSP.getId(mcontext));
        params.put("entId", UserInfoSP.getEntId(mcontext));
        params.put("pageSize",size2);
        params.put("pageNum",row2);
        params.put("trainType",2);
        params.put("isPublish",2);

        BaseRequestParams entity = new BaseRequestParams(Config.UserPlanList, params);

        XHttpUtils.getInstance().doHttpPost(entity, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout2.finishRefresh();
                mRefreshlayout2.finishLoadMore();
                JSONObject jsonObject ;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0){
                        TrainListBean trainListBean = GsonUtils.fromJson(result, TrainListBean.class);
                        if (!showDialog){
                            list2.addAll(trainListBean.getData().getList());
                            if (adapter2 != null){
                                adapter2.notifyDataSetChanged();
                            }else {
                                bindData2();
                            }
                        }else {
                            list2.clear();
                            list2.addAll(trainListBean.getData().getList());
                            bindData2();
                        }
                    }else {
                        if (!showDialog){
                            row2--;
                        }
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }


                } catch (JSONException e) {
                    mRefreshlayout2.finishRefresh();
                    mRefreshlayout2.finishLoadMore();
                    if (!showDialog){
                        row2--;
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout2.finishRefresh();
                mRefreshlayout2.finishLoadMore();
                if (!showDialog){
                    row2--;
                }
                dissLoadingDialog();
            }
        });
    }

    /**
     * Same as bindData1, for tab two and list2.
     */
    private void bindData2(){
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        list_item_recycler2.setLayoutManager(manager);
        adapter2 = new ArchivesListAdapter(R.layout.item_archives,list2);
        list_item_recycler2.setAdapter(adapter2);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter2.setEmptyView(view);

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext,ThreeRecordsListActivity.class);
                intent.putExtra("planId","" + list2.get(position).getPlanId());
                startActivity(intent);
            }
        });
    }

    /**
     * Tab three's request, with trainType 3 and tab three's own page state, list and refresh
     * layout.
     */
    private void getData3(boolean showDialog){

        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoSP.getId(mcontext));
        params.put("entId", UserInfoSP.getEntId(mcontext));
        params.put("pageSize",size3);
        params.put("pageNum",row3);
        params.put("trainType",3);
        params.put("isPublish",2);


        BaseRequestParams entity = new BaseRequestParams(Config.UserPlanList, params);

        XHttpUtils.getInstance().doHttpPost(entity, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout3.finishRefresh();
                mRefreshlayout3.finishLoadMore();
                JSONObject jsonObject ;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0){
                        TrainListBean trainListBean = GsonUtils.fromJson(result, TrainListBean.class);
                        if (!showDialog){
                            list3.addAll(trainListBean.getData().getList());
                            if (adapter3 != null){
                                adapter3.notifyDataSetChanged();
                            }else {
                                bindData3();
                            }
                        }else {
                            list3.clear();
                            list3.addAll(trainListBean.getData().getList());
                            bindData3();
                        }
                    }else {
                        if (!showDialog){
                            row3--;
                        }
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }


                } catch (JSONException e) {
                    mRefreshlayout3.finishRefresh();
                    mRefreshlayout3.finishLoadMore();
                    if (!showDialog){
                        row3--;
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout3.finishRefresh();
                mRefreshlayout3.finishLoadMore();
                if (!showDialog){
                    row3--;
                }
                dissLoadingDialog();
            }
        });
    }


    /**
     * Same as bindData1, except that rows use the item_train_list layout, which must also contain
     * tv_title, tv_time, tv_name and item_iv for ArchivesListAdapter.
     */
    private void bindData3(){
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        list_item_recycler3.setLayoutManager(manager);
        adapter3 = new ArchivesListAdapter(R.layout.item_train_list,list3);
        list_item_recycler3.setAdapter(adapter3);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter3.setEmptyView(view);

        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext,ThreeRecordsListActivity.class);
                intent.putExtra("planId","" + list3.get(position).getPlanId());
                startActivity(intent);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_archives_list;
    }

    /**
     * Left empty, so returning to this screen does not reload anything; the lists change only
     * through the first fetch, refresh or load-more.
     */
    @Override
    protected void onResumeAction() {

    }


    /**
     * Serves a fixed list of prebuilt page views. Pages are added to and removed from the
     * container but never inflated again, so each page keeps its recycler and adapter between
     * switches.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) { // 销毁position 位置的界面
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which is what isViewFromObject compares
            // by identity.
            container.addView(mListViews.get(position),0); // 0 表示在卡片最下方
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

}
