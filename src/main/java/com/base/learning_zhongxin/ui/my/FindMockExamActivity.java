/*
 * Screen that lists the logged-in user's mock exam results for one calendar day, ten per page.
 * Picking a day formats it as a zero-padded year-month-day string in selectStr and triggers a pull
 * refresh. The refresh and load-more listeners set currentPage and call getListData, which posts
 * the user id, date and page to the FindMockExam endpoint. The response fills examDatas, which
 * FindMockExamAdapter shares by reference. The no-data layout appears when page one comes back
 * empty.
 */
package com.base.learning_zhongxin.ui.my;

import android.graphics.Color;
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
import com.base.learning_zhongxin.bean.FindMockExamBean;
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

public class FindMockExamActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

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

    /**
     * Built over examDatas, so rows change only when examDatas is edited and notifyDataSetChanged
     * runs.
     */
    private FindMockExamAdapter examHistoryAdapter;
    private List<FindMockExamBean.DataBean.ListBean> examDatas = new ArrayList<>();
    /**
     * The layouts passed to the refresh and load-more callbacks are kept so that getListData's
     * response can end the matching animation. Both stay null until the user first pulls.
     */
    private RefreshLayout mrefreshlayout;
    private RefreshLayout mrefreshlayout2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_mock_exam;
    }

    @Override
    protected void initWindow() {
    }

    public int mpassScore=0;
    /**
     * One-based page number sent as pageNum. It goes up on load more, goes back to 1 on refresh,
     * resume and date change, and steps back when a later page is empty.
     */
    private int currentPage = 1;
    /**
     * Date filter sent as createTime, in zero-padded yyyy-MM-dd form.
     */
    private String selectStr=null;

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        setCommonTitle("成绩查询");

        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        currentSelectDayTv.setText(calendarView.getCurYear() + "年" +
                calendarView.getCurMonth() + "月" +
                calendarView.getCurDay() + "日");

        // Set before any request so that the first load filters by the calendar's current day.
        selectStr=getCurrentDateStr();
        initAdapter();


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                mrefreshlayout = refreshlayout;
                currentPage = 1;
                getListData(0);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                mrefreshlayout2 = refreshlayout;
                currentPage = currentPage + 1;
                getListData(1);

            }
        });

    }

    @Override
    protected void onResumeAction() {
        // Reloads page one as type 0. mrefreshlayout may still be null here, and then no refresh
        // animation is ended.
        currentPage = 1;
        getListData(0);
    }

    /**
     * type 0 marks a refresh and type 1 a load more; it decides which stored layout gets finished
     * when the response arrives.
     */
    private void getListData(int type) {


        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(getApplicationContext()));
        map.put("createTime", selectStr);
        map.put("pageSize", 10);
        map.put("pageNum", currentPage);
        BaseRequestParams params = new BaseRequestParams(Config.FindMockExam, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                // Hidden first, and shown again below only when page one is empty.
                nodataRl.setVisibility(View.GONE);
                if (type == 0 && mrefreshlayout != null) {
                    mrefreshlayout.finishRefresh(0);
                }
                if (type == 1 && mrefreshlayout2 != null) {
                    mrefreshlayout2.finishLoadMore(0);

                }

                FindMockExamBean findOrderBean = GsonUtils.fromJson(result, FindMockExamBean.class);


                // Only status 0 updates the list; any other status leaves examDatas unchanged.
                if (findOrderBean.getStatus()==0){

                    if (examHistoryAdapter == null) {
                        initAdapter();
                    }

                    if (Utils.isListCanUse(findOrderBean.getData().getList())) {
                        // Page one replaces the old rows, for example after a new day is picked;
                        // later pages append to them.
                        if (currentPage == 1) {
                            examDatas.clear();
                            examHistoryAdapter.notifyDataSetChanged();
                        }

                        examDatas.addAll(findOrderBean.getData().getList());
                        examHistoryAdapter.notifyDataSetChanged();

                    } else {

                        if (currentPage == 1) {
                            examDatas.clear();
                            examHistoryAdapter.notifyDataSetChanged();
                            nodataRl.setVisibility(View.VISIBLE);

                        } else {
                            // An empty later page undoes the increment from onLoadMore, so the
                            // next load more asks for the same page again.
                            currentPage--;
                        }

                    }

                }

            }
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                // On failure the animations are ended and a failed load more steps currentPage
                // back; the list keeps its rows.
                if (type == 1 && currentPage > 1) {
                    currentPage--;
                }
                if (type == 0 && mrefreshlayout != null) {
                    mrefreshlayout.finishRefresh(0);
                }
                if (type == 1 && mrefreshlayout2 != null) {
                    mrefreshlayout2.finishLoadMore(0);
                }

            }
        });



    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        examHistoryAdapter = new FindMockExamAdapter(R.layout.item_exam_history, mcontext, examDatas);

        recyclerView.setAdapter(examHistoryAdapter);
        examHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });

    }

    @Override
    public void onYearChange(int year) {

    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The header shows the unpadded date, while selectStr gets a two-digit month and day.
        currentSelectDayTv.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");

        String month;
        // Month 3 becomes "03" and month 11 stays "11". The day is padded the same way, so a pick
        // of month 3, day 7 ends with "-03-07".
        if (calendar.getMonth() < 10) {
            month = 0 + "" + calendar.getMonth();
        } else {
            month = calendar.getMonth() + "";
        }

        String day;
        if (calendar.getDay() < 10) {
            day = 0 + "" + calendar.getDay();
        } else {
            day = calendar.getDay() + "";
        }

        selectStr = calendar.getYear() + "-" + month + "-" + day;

        if (calendarLayout.isExpand()) {
            calendarLayout.shrink();
        }
        // autoRefresh fires the onRefresh listener set in initView, which resets currentPage to 1
        // and loads the first page for the new selectStr.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the current day in the same zero-padded yyyy-MM-dd form as onCalendarSelect, from the
     * calendar's current year, month and day. The local named month holds the whole string.
     */
    private String getCurrentDateStr() {

        String month = calendarView.getCurYear() + "-";
        if (calendarView.getCurMonth() < 10) {
            month = month + "0" + calendarView.getCurMonth() + "-";
        } else {
            month = month + calendarView.getCurMonth() + "-";
        }

        if (calendarView.getCurDay() < 10) {
            month = month + "0" + calendarView.getCurDay();
        } else {
            month = month + calendarView.getCurDay();
        }

        return month;
    }


}
