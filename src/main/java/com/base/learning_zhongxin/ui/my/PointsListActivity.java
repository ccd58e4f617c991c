/*
 * Lists the user's points records for one calendar day, with pull-to-refresh and paging. The
 * selected day is kept in selectStr as zero-padded year-month-day text; it starts as today and is
 * replaced by onCalendarSelect, which then calls autoRefresh so the refresh listener reloads page
 * 1 for the new day. getListData posts userId, time, size and row to Config.PointsRecordList. It
 * either replaces examDatas (page 1) or appends to it, with currentPage shared between the
 * refresh, load-more and resume paths. The RefreshLayout handed to each gesture listener is stored
 * so the shared callback can finish the matching indicator.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.PointsBean;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointsListActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.currentSelectDayTv)
    TextView currentSelectDayTv;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;

    private ExamHistoryAdapter examHistoryAdapter;

    private List<PointsBean.DataBean> examDatas = new ArrayList<>();

    /**
     * Set only by the refresh and load-more listeners, so they stay null for a load started from
     * onResumeAction; the callback checks them before finishing.
     */
    private RefreshLayout mrefreshlayout;
    private RefreshLayout mrefreshlayout2;

    public int mpassScore = 0;

    /**
     * Page number sent as row. It is reset to 1 on refresh and resume, incremented for load more,
     * and stepped back when a later page comes back empty.
     */
    private int currentPage = 1;

    /**
     * Day filter sent as time, in yyyy-MM-dd form.
     */
    private String selectStr=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_list;
    }

    @Override
    protected void initView() {
        //设置白色状态栏
        StatusBarUtil.setColorNoTranslucent(mcontext, 0xffffffff);
        StatusBarUtil.setLightMode(mcontext);
        setCommonTitle("积分明细");
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        // The label shows year, month and day, each followed by a Chinese unit character and left
        // unpadded, unlike selectStr.
        currentSelectDayTv.setText(calendarView.getCurYear()+"年"+calendarView.getCurMonth()+"月"+calendarView.getCurDay()+"日");
        selectStr  = getCurrentDateStr();
        // The adapter is attached before any data arrives and is bound to examDatas, so later
        // fetches only change that list.
        initAdapter();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mrefreshlayout = refreshLayout;
                currentPage = 1;
                getListData(0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mrefreshlayout2 = refreshLayout;
                currentPage++;
                getListData(1);
            }
        });
    }

    @Override
    protected void onResumeAction() {
        // Reloads page 1 for the current day each time onResumeAction runs.
        currentPage = 1;
        getListData(0);
    }

    // loadtype: 0 = refresh, 1 = load more
    private void getListData(int loadtype) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserInfoSP.getId(getApplicationContext()));
        paramsMap.put("time", selectStr);
        paramsMap.put("size", 10);
        paramsMap.put("row", currentPage);
        BaseRequestParams requestParams = new BaseRequestParams(Config.PointsRecordList, paramsMap);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // The no-data view is hidden on every successful response and shown again only
                // when page 1 comes back empty.
                nodataRl.setVisibility(View.GONE);
                // A delay of 0 stops the indicator at once; the null checks cover a fetch with no
                // gesture behind it.
                if(loadtype==0&&mrefreshlayout!=null) {
                    mrefreshlayout.finishRefresh(0);
                }
                if(loadtype == 1&&mrefreshlayout2!=null) {
                    mrefreshlayout2.finishLoadMore(0);
                }
                PointsBean examHistoryBean = GsonUtils.fromJson(result, PointsBean.class);

                // Any non-zero status leaves the list unchanged.
                if(examHistoryBean.getStatus()==0) {
                    // Rebuilds the adapter if none exists, so the updates below have one to
                    // notify.
                    if (examHistoryAdapter == null) {
                        initAdapter();
                    }
                    if (Utils.isListCanUse(examHistoryBean.getData())) {
                        // Page 1 replaces the list; later pages append to it.
                        if (currentPage == 1) {
                            examDatas.clear();
                            examHistoryAdapter.notifyDataSetChanged();
                        }
                        examDatas.addAll(examHistoryBean.getData());
                        examHistoryAdapter.notifyDataSetChanged();
                    } else {
                        if (currentPage == 1) {
                            examDatas.clear();
                            examHistoryAdapter.notifyDataSetChanged();
                            nodataRl.setVisibility(View.VISIBLE);
                        } else {
                           // An empty later page steps currentPage back. With pages 1 and 2
                           // loaded, an empty page 3 leaves it at 2, and the next load more asks
                           // for page 3 again.
                           currentPage--;
                        }
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The indicators are finished and a failed load more steps currentPage back; the
                // list and the no-data view stay as they were.
                super.onError(ex, isOnCallback);
                if(loadtype == 1 && currentPage > 1) {
                    currentPage--;
                }
                if(loadtype==0&&mrefreshlayout!=null) {
                    mrefreshlayout.finishRefresh(0);
                }
                if(loadtype == 1&&mrefreshlayout2!=null) {
                    mrefreshlayout2.finishLoadMore(0);
                }
            }
        });
    }

    /**
     * Uses a vertical LinearLayoutManager over examDatas; the item click listener does nothing.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        examHistoryAdapter = new ExamHistoryAdapter(R.layout.item_examhistory_layout, mcontext, examDatas);
        recyclerView.setAdapter(examHistoryAdapter);

        examHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        currentSelectDayTv.setText(calendar.getYear()+"年"+calendar.getMonth()+"月"+calendar.getDay()+"日");
        String monthStr=null;
        String dayStr=null;
        // Month and day are zero-padded to two digits, so month 3 and day 12 give -03-12 in
        // selectStr.
        if(calendar.getMonth()<10){
            monthStr = "0"+calendar.getMonth();
        }else{
            monthStr = ""+calendar.getMonth();
        }

        if(calendar.getDay()<10){
            dayStr = "0"+calendar.getDay();
        }else{
            dayStr = ""+calendar.getDay();
        }

        selectStr = calendar.getYear()+"-"+monthStr+"-"+dayStr;
        // Collapses an expanded calendar before the list reloads.
        if(calendarLayout.isExpand()){
            calendarLayout.shrink();
        }
        // autoRefresh starts the refresh gesture, whose listener resets currentPage to 1 and
        // fetches with the new selectStr.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onYearChange(int year) {

    }


    // Today's date as yyyy-MM-dd
    private String getCurrentDateStr(){
        // Uses the same padding as onCalendarSelect, so the first fetch and later ones send time
        // in one format.
        String str= calendarView.getCurYear()+"-";
        if(calendarView.getCurMonth()<10){
            str = str+"0"+calendarView.getCurMonth()+"-";
        }else{
            str = str+calendarView.getCurMonth()+"-";
        }
        if(calendarView.getCurDay()<10){
            str = str+"0"+calendarView.getCurDay();
        }else{
            str = str+calendarView.getCurDay();
        }
        return str;
    }

    @Override
    protected void initWindow() {

    }

}
