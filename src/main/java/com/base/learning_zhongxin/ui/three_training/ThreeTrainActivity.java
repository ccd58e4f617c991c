/*
 * Shows a three-page training screen for one plan: a paged list of PDF study files, a practice
 * entry backed by a question bank, and a formal exam entry. initView inflates the three pages by
 * hand, puts them in a pager that cannot be swiped, and switches pages only through the radio
 * group. Three POST requests started from initView fill the pages. getData loads the file list and
 * runs again on resume and pull-to-refresh. getQuestionDes fills the practice page and wires its
 * button, and getExam fills the exam page and wires its button to getExamData. The intent extras
 * planId, questionBankId and count supply the request parameters and texts, and paging state lives
 * in row, size and the shared list.
 */
package com.base.learning_zhongxin.ui.three_training;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.base.learning_zhongxin.bean.ExamDesBean;
import com.base.learning_zhongxin.bean.NewExamInfoBean;
import com.base.learning_zhongxin.bean.PdfListBean;
import com.base.learning_zhongxin.bean.QuestionDesBean;
import com.base.learning_zhongxin.bean.VerifyExamBean;
import com.base.learning_zhongxin.ui.test.ErrorExamActivity;
import com.base.learning_zhongxin.ui.test.FormalExamActivity;
import com.base.learning_zhongxin.ui.web.PdfActivity;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.NoScrollViewPager;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeTrainActivity extends BaseActivity {
    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Not bound by annotation: it is looked up inside the first pager page, which is inflated by
     * hand and is not part of the activity layout.
     */
    RecyclerView list_item_recycler;
    SmartRefreshLayout mRefreshlayout;
    /**
     * size is sent as pageSize and row as the 1-based pageNum; pull-to-refresh resets row to 1 and
     * load-more adds 1 to it.
     */
    private int size = 10, row = 1;
    /**
     * Backing list for the file adapter: getData replaces its contents, getDataRef appends to it,
     * and item clicks read from it by position.
     */
    private List<PdfListBean.DataBean.ListBean> list = new ArrayList<>();
    private TrainVpPdfAdapter trainVpPdfAdapter;
    private ImageView userHeaderImage;
    private TextView userNameTv, examTimeTv, passLineTv;
    private Button startExamTv;

    private ImageView vp_userHeaderImage;
    private TextView vp_userNameTv, vp_examTimeTv, vp_passLineTv, vp_examScore, vp_examTime;
    private TextView tv_number;
    private Button vp_startExamTv;

    private VerifyExamBean.DataBean dataBean;

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
        StatusBarUtil.setColorNoTranslucent(this, -1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_train;
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        // Inflated with a null parent because MyViewPagerAdapter adds each page to the pager
        // container itself; the order they are added to views gives page indices 0, 1 and 2, which
        // the radio buttons rb_1 to rb_3 select.
        View vp_pdf_list = inflater.inflate(R.layout.viewpager_pdf_list, null);
        View vp_practice_test = inflater.inflate(R.layout.viewpager_practice, null);
        View vp_exam_test = inflater.inflate(R.layout.viewpager_exam, null);
        List<View> views = new ArrayList<>();
        views.add(vp_pdf_list);
        views.add(vp_practice_test);
        views.add(vp_exam_test);

        list_item_recycler = vp_pdf_list.findViewById(R.id.list_item_recycler);
        mRefreshlayout = vp_pdf_list.findViewById(R.id.refreshLayout);
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging at page 1, and getData then replaces the list with
                // that page.
                row = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, so after the first page row goes
                // from 1 to 2 and getDataRef asks for pageNum 2 and appends it.
                row += 1;
                getDataRef();
            }
        });


        // Swiping is turned off, so the radio group listener below is the only way to change
        // pages.
        viewPager.setNoScroll(true);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        // The page is changed only if it differs from the current one, so checking
                        // an already shown tab does nothing.
                        if (viewPager.getCurrentItem() != 0) {
                            viewPager.setCurrentItem(0);
                        }
                        break;
                    case R.id.rb_2:
                        if (viewPager.getCurrentItem() != 1) {
                            viewPager.setCurrentItem(1);
                        }
                        break;
                    case R.id.rb_3:
                        if (viewPager.getCurrentItem() != 2) {
                            viewPager.setCurrentItem(2);
                        }
                        break;
                }
            }
        });

        userHeaderImage = vp_practice_test.findViewById(R.id.userHeaderImage);
        userNameTv = vp_practice_test.findViewById(R.id.userNameTv);
        examTimeTv = vp_practice_test.findViewById(R.id.examTimeTv);
        passLineTv = vp_practice_test.findViewById(R.id.passLineTv);
        startExamTv = vp_practice_test.findViewById(R.id.startExamTv);
        // The header URL is Config.ImagePath joined with the stored relative path, and head_image
        // is passed as the default drawable.
        GlideLoderUtil.loadUrlWithCircle(mcontext, Config.ImagePath + UserInfoSP.getHeaderImageUrl(mcontext), userHeaderImage, R.drawable.head_image);
        userNameTv.setText(UserInfoSP.getRealName(mcontext));

        vp_userHeaderImage = vp_exam_test.findViewById(R.id.vp_userHeaderImage);
        vp_userNameTv = vp_exam_test.findViewById(R.id.vp_userNameTv);
        vp_examTimeTv = vp_exam_test.findViewById(R.id.vp_examTimeTv);
        vp_passLineTv = vp_exam_test.findViewById(R.id.vp_passLineTv);
        vp_examScore = vp_exam_test.findViewById(R.id.vp_examScore);
        vp_examTime = vp_exam_test.findViewById(R.id.vp_examTime);
        vp_startExamTv = vp_exam_test.findViewById(R.id.vp_startExamTv);
        tv_number = vp_exam_test.findViewById(R.id.tv_number);
        GlideLoderUtil.loadUrlWithCircle(mcontext, Config.ImagePath + UserInfoSP.getHeaderImageUrl(mcontext), vp_userHeaderImage, R.drawable.head_image);
        vp_userNameTv.setText(UserInfoSP.getRealName(mcontext));
        // count defaults to 0 when the extra is missing; for example, count = 3 gives a
        // remaining-chances line ending in 3次.
        tv_number.setText("剩余考试机会：" + getIntent().getIntExtra("count", 0) + "次");

        // The three requests run independently and can finish in any order; each callback only
        // touches the views of its own page.
        getData();
        getQuestionDes();
        getExam();
    }

    @Override
    protected void onResumeAction() {
        // Restarts paging at page 1, as a refresh does, and getData replaces the list with that
        // page.
        row = 1;
        getData();
    }

    @OnClick({R.id.back})
    public void finishBack() {
        finish();
    }

    /**
     * Pager adapter over a fixed list of prebuilt views. Each view is both the page key returned
     * by instantiateItem and the page content, so isViewFromObject compares by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view: mListViews keeps it, so the view fields found in initView
            // stay valid and the page can be added again later.
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which matches the identity check in
            // isViewFromObject.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }

    /**
     * Posts userId, pageSize, pageNum and planId to PlanFileList. On status 0 it replaces list
     * with the returned page and calls bindData; on any other status it shows the server's msg.
     * Every outcome stops the refresh and load-more indicators.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoSP.getId(mcontext));
        params.put("pageSize", size);
        params.put("pageNum", row);
        params.put("planId", getIntent().getStringExtra("planId"));
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.PlanFileList, params);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String body) {
                // Both indicators are finished because this method serves both the initial load
                // and pull-to-refresh.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int status = jsonObject.getInt("status");
                    list.clear();
                    if (status == 0) {
                        // The status is read from the raw JSON first; only on success is the whole
                        // body mapped to PdfListBean.
                        PdfListBean pdfList = GsonUtils.fromJson(body, PdfListBean.class);
                        list.addAll(pdfList.getData().getList());
                        // bindData builds a new layout manager and adapter over list on every
                        // successful call.
                        bindData();
                    } else {
                        clearList();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    clearList();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                clearList();
                dissLoadingDialog();
            }
        });
    }

    private void clearList() {
        list.clear();
        if (trainVpPdfAdapter != null) {
            trainVpPdfAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Load-more counterpart of getData with the same parameters. It appends the page to list and
     * notifies the existing adapter instead of rebuilding it, and binds the adapter first if no
     * earlier getData has succeeded.
     */
    private void getDataRef() {
        // The loading dialog shown here is dismissed in both the success and the error callback.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoSP.getId(mcontext));
        params.put("pageSize", size);
        params.put("pageNum", row);
        params.put("planId", getIntent().getStringExtra("planId"));
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.PlanFileList, params);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String body) {
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        PdfListBean pdfList = GsonUtils.fromJson(body, PdfListBean.class);
                        // For example, with size 10 and two full pages returned, the list grows
                        // from 10 to 20 items.
                        list.addAll(pdfList.getData().getList());
                        if (trainVpPdfAdapter == null) {
                            bindData();
                        } else {
                            trainVpPdfAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        row -= 1;
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    row -= 1;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                row -= 1;
                dissLoadingDialog();
            }

        });
    }


    /**
     * 题库详情
     */
    private void getQuestionDes() {
        // Fetches the bank named by the questionBankId extra from QuestionBankById and shows its
        // title and description on the practice page. The start button gets its click behaviour
        // only when this answer arrives.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("questionBankId"));
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.QuestionBankById, params);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String body) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        QuestionDesBean questionDesBean = GsonUtils.fromJson(body, QuestionDesBean.class);
                        examTimeTv.setText("题库名称：" + questionDesBean.getData().getTitle());
                        passLineTv.setText("题库简介：" + questionDesBean.getData().getDescription());
                        // A click opens ErrorExamActivity with isThree set and the same
                        // questionBankId extra.
                        startExamTv.setOnClickListener(view -> {
                            Intent intent = new Intent(mcontext, ErrorExamActivity.class);
                            intent.putExtra("isThree", true);
                            intent.putExtra("questionBankId", getIntent().getStringExtra("questionBankId"));
                            startActivity(intent);
                        });
                    } else {
                        // For a non-zero status the button only shows a toast, so practice cannot
                        // be started.
                        startExamTv.setOnClickListener(view -> {
                            ToastUtils.showShort("暂无题库");
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }

        });
    }

    /**
     * 正式考试信息
     */
    private void getExam() {
        // Posts planId, entId and userId to ExamVerify. It fills the exam page texts from
        // ExamDesBean whatever the status is; the status only decides what the start button does.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("planId", getIntent().getStringExtra("planId"));
        params.put("entId", UserInfoSP.getEntId(mcontext));
        params.put("userId", UserInfoSP.getId(mcontext));
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.ExamVerify, params);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String body) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int status = jsonObject.getInt("status");
                    ExamDesBean examDesBean = GsonUtils.fromJson(body, ExamDesBean.class);
                    vp_examTimeTv.setText("考试时间：" + examDesBean.getData().getTime() + "分钟");
                    vp_passLineTv.setText("合格标准：" + examDesBean.getData().getPassScore() + "分");
                    // StringUtils.isEmpty is true for both null and "", and in either case a
                    // "none" score line is shown.
                    if (StringUtils.isEmpty(examDesBean.getData().getHistoryScore())) {
                        vp_examScore.setText("上次考试成绩：无");
                    } else {
                        vp_examScore.setText("上次考试成绩：" + examDesBean.getData().getHistoryScore() + "分");
                    }
                    vp_examTime.setText("上次考试时间：" + examDesBean.getData().getHistoryTime());
                    if (status == 0) {
                        // The listener keeps this response's time and passScore, so a later
                        // getExam call, for example from onActivityResult, replaces it with fresh
                        // values.
                        vp_startExamTv.setOnClickListener(view -> {
                            getExamData(examDesBean.getData().getTime(), examDesBean.getData().getPassScore());
                        });

                    } else {
                        vp_startExamTv.setOnClickListener(view -> {
                            try {
                                // The server message is read from the captured jsonObject at click
                                // time; if msg is missing, the JSONException is caught here.
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }

        });
    }

    //考试题库详情
    private List<NewExamInfoBean.ResultBean.ParamListBean> paramLists = new ArrayList<>();
    /**
     * These four lists are refilled by getExamData and handed to FormalExamActivity as
     * Serializable extras; the casts hold because ArrayList is Serializable.
     */
    private List<NewExamInfoBean.ResultBean.JudgeQuestionListBean> judgeQuestionLists = new ArrayList<>();
    private List<NewExamInfoBean.ResultBean.QuestionList1Bean> questionLists1 = new ArrayList<>();
    private List<NewExamInfoBean.ResultBean.QuestionList2Bean> questionLists2 = new ArrayList<>();

    /**
     * Loads the full question bank from BankDetail, checks that it has questions and parameters,
     * copies it into the holding lists and opens FormalExamActivity. time is the exam length in
     * minutes as a string, and score is the pass line.
     */
    private void getExamData(String time, int score) {
        Map<String, Object> params = new HashMap<>();
        params.put("questionBankId", getIntent().getStringExtra("questionBankId"));
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.BankDetail, mcontext, params);
        showLoadingDialog("考题加载中...");
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String body) {
                dissLoadingDialog();
                NewExamInfoBean bean = GsonUtils.fromJson(body, NewExamInfoBean.class);
                if (bean.getStatus() == 0) {
                    // A response with no data means there is no bank; the user gets a toast and
                    // stays on this screen.
                    if (bean.getData() == null || "".equals(bean.getData())) {
                        ToastUtils.showShort("暂无相关题库，敬请期待！");
                        return;
                    }
                    // Goes on only if at least one of the judge, QuestionList1 or QuestionList2
                    // lists passes Utils.isListCanUse.
                    if (!Utils.isListCanUse(bean.getData().getJudgeQuestionList()) && !Utils.isListCanUse(bean.getData().getQuestionList1()) && !Utils.isListCanUse(bean.getData().getQuestionList2())) {
                        ToastUtils.showShort("暂无相关题库，敬请期待！");
                        return;
                    }
                    // The parameter list must also pass Utils.isListCanUse, even when questions
                    // are present.
                    if (!Utils.isListCanUse(bean.getData().getParamList())) {
                        ToastUtils.showShort("暂无相关题库，敬请期待！");
                        return;
                    }
                    // Clearing before adding stops questions from an earlier click from piling up
                    // in the shared lists.
                    paramLists.clear();
                    judgeQuestionLists.clear();
                    questionLists1.clear();
                    questionLists2.clear();
                    paramLists.addAll(bean.getData().getParamList());
                    if (bean.getData().getJudgeQuestionList() != null) judgeQuestionLists.addAll(bean.getData().getJudgeQuestionList());
                    if (bean.getData().getQuestionList1() != null) questionLists1.addAll(bean.getData().getQuestionList1());
                    if (bean.getData().getQuestionList2() != null) questionLists2.addAll(bean.getData().getQuestionList2());
                    Intent intent = new Intent(mcontext, FormalExamActivity.class);
                    intent.putExtra("paramLists", (Serializable) paramLists);
                    intent.putExtra("judgeQuestionLists", (Serializable) judgeQuestionLists);
                    intent.putExtra("questionLists1", (Serializable) questionLists1);
                    intent.putExtra("questionLists2", (Serializable) questionLists2);
                    // The time string is parsed to an int, so "90" is sent as 90.
                    intent.putExtra("examTime", Integer.parseInt(time));
                    intent.putExtra("passScore", score);
                    intent.putExtra("planId", getIntent().getStringExtra("planId"));
                    intent.putExtra("isThree", true);//判断是否从三期项目考试列表跳转过来的
                    startActivity(intent);
                    // This screen is closed after the exam starts, so going back from the exam
                    // does not return here.
                    finish();
                } else {
                    ToastUtils.showShort("获取正式考试信息失败,请稍后重试！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
                ToastUtils.showShort("获取正式考试信息失败，请稍后再重试！");
            }
        });
    }

    /**
     * Sets up the file list view. It is called after every successful getData and replaces any
     * adapter already set.
     */
    private void bindData() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        list_item_recycler.setLayoutManager(mLayoutManager);

        trainVpPdfAdapter = new TrainVpPdfAdapter(R.layout.item_vp_pdf_list, list);
        list_item_recycler.setAdapter(trainVpPdfAdapter);

        // The adapter shows this layout while list is empty.
        View nodataLayout = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        trainVpPdfAdapter.setEmptyView(nodataLayout);
        trainVpPdfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext, PdfActivity.class);
                // Reads from list by the clicked position, so list and the adapter's data have to
                // stay in step.
                intent.putExtra("url", list.get(position).getFileUrl());
                intent.putExtra("fileId", list.get(position).getFileId() + "");
                intent.putExtra("fileName", list.get(position).getFileName());
                intent.putExtra("hours", list.get(position).getHours());
                intent.putExtra("planId", getIntent().getStringExtra("planId"));
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with non-null data reloads the exam page through getExam, which
        // updates texts such as the last score and time.
        if (requestCode == 1 && resultCode == 1) { //处理返回的data,获取内容，并进行相关操作。
            if (data != null) {
                getExam();
            }
        }
    }
}
