/*
 * Runs the home tab: a banner carousel, a paged list of recommended courses with pull-to-refresh,
 * and two image buttons for enrolment and VIP ordering. Every server call goes through
 * XHttpUtils.doHttpPost. Each callback checks the "status" field of the JSON reply, and a status
 * of 0 means success. getStatus runs on every resume and copies the user's enrolment and VIP state
 * into UserInfoSP. The button click handlers later read that state back to choose where to
 * navigate. Scanning a code leads through onActivityResult to allJoinVerify, then a course picker
 * dialog, then allJoinEnterprise, which finally calls getStatus again.
 */
package com.base.learning_zhongxin.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.base.learning_zhongxin.MainActivity;
import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.BannerBean;
import com.base.learning_zhongxin.bean.BannerDetailBean;
import com.base.learning_zhongxin.bean.RecommendBean;
import com.base.learning_zhongxin.bean.StatusBean;
import com.base.learning_zhongxin.bean.VipJoinList;
import com.base.learning_zhongxin.dialog.RadioSelectDialog;
import com.base.learning_zhongxin.floatbutton.FloatWindow;
import com.base.learning_zhongxin.ui.all_people.VipOrderActivity;
import com.base.learning_zhongxin.ui.course.CourseDetailsActivity;
import com.base.learning_zhongxin.ui.web.X5WebActivity;
import com.base.learning_zhongxin.util.BitmapUtils;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.MyCaptureActivity;
import com.base.learning_zhongxin.util.SharePreferenceUtil;
import com.base.learning_zhongxin.util.SignInDialog;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class HomeNewFragment extends BaseMainChildFragment {

    @BindView(R.id.banner)
    MZBannerView mMZBanner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.relative_home)
    RelativeLayout relative_home;
    /**
     * Banner records from the last successful getBanner reply. A carousel position indexes this
     * list directly, so it must stay in the same order as banner_list.
     */
    private List<BannerBean.DataBean> beanList;
    /**
     * Image paths shown by the carousel, one per entry of beanList and in the same order.
     */
    private List<String> banner_list;
    private CourseListAdapter courseListAdapter;
    /**
     * Backing list for courseListAdapter. A refresh replaces the reference and rebuilds the
     * adapter, while load-more appends to the list already held by the adapter.
     */
    private List<RecommendBean.DataBean.ListBean> question_list;
    /**
     * Request codes that onActivityResult uses to tell a scan result apart from the course web
     * page result, which uses the literal 1001.
     */
    private static int REQUEST_CODE_SCAN_POST = 99;
    private static int REQUEST_CODE_SCAN_VIP = 98;
    @BindView(R.id.iv_post_baoming)
    ImageView iv_post_baoming;
    @BindView(R.id.iv_vpi)
    ImageView iv_vpi;

    /**
     * Enrolment data from the last getStatus reply. These fields are set to empty strings when the
     * user is not enrolled, and they are always written through to UserInfoSP together.
     */
    private String anuCourseId;
    private String anuQuestionId;
    private String anuEntUserCourseKey;

    TextView tv_post_;
    TextView tv_vip_;
    private String allCourseId;
    private String allQuestionId;

    private SignInDialog mSignInDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    private String[] titles = {"主要负责人和安全管理人员培训", "企业全员培训"};
    private VipBuyPopup vipBuyPopup;

    FloatWindow dialog;


    /**
     * Creates the fragment with an empty arguments bundle, so it needs no launch parameters.
     */
    public static HomeNewFragment newInstance() {
        Bundle args = new Bundle();
        HomeNewFragment fragment = new HomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initView() {
        // Both lists must exist before the requests start, because bindBanner appends to
        // banner_list and the callbacks clear question_list.
        banner_list = new ArrayList<>();
        question_list = new ArrayList<>();
        getBanner();
        getRecommendCourse();
        // Paging comes from the adapter's load-more listener set in bindData_, so the refresh
        // layout only handles pull-to-refresh.
        mRefreshlayout.setEnableLoadMore(false);
        mRefreshlayout.setEnableNestedScroll(true);
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page counter means the next load-more after a refresh asks for
                // page 2. getRecommendCourse itself always requests page 1.
                pageNum = 1;
                getRecommendCourse();
            }
        });
        // 试听课程 beside 每日推荐 opens the audition request.
        mRefreshlayout.getRootView().findViewById(R.id.tv_audition).setOnClickListener(view ->
                startActivity(new Intent(getContext(), AuditionCourseActivity.class)));
        // Caches the user's avatar locally, once, when no cached copy exists yet.
        checkImage();
        addImageView();
        // Empty course or question ids in UserInfoSP, as written by getStatus, mean the user is
        // not enrolled. In that case the scanner opens, and its result is handled under
        // REQUEST_CODE_SCAN_VIP. Otherwise MainActivity switches to its learning screen.
        ClickUtils.applyGlobalDebouncing(iv_post_baoming, view -> {
                    if (StringUtils.isEmpty(UserInfoSP.getAnuCourseId(getContext())) || StringUtils.isEmpty(UserInfoSP.getAnuQuestionId(getContext()))) {
                        Intent intent = new Intent(getContext(), MyCaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN_VIP);
                    } else {
                        ((MainActivity) getActivity()).intentLearnFM();
                    }
                }
        );

        // An empty VIP time in UserInfoSP, which getStatus writes when entVipStatus is not 1,
        // opens the order screen with status 0. Any stored time opens it with status 1.
        ClickUtils.applySingleDebouncing(iv_vpi, view -> {
            if (StringUtils.isEmpty(UserInfoSP.getVipTime(getContext()))) {
                Intent intent = new Intent(getContext(), VipOrderActivity.class);
                intent.putExtra("status", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), VipOrderActivity.class);
                intent.putExtra("status", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel's auto-scroll while the fragment is not visible. onResume restarts
        // it.
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMZBanner.start();
        // Re-reads enrolment and VIP state each time the fragment returns, so a change made on
        // another screen shows on the post button and in the stored preferences.
        getStatus();
    }

    private void addImageView() {
        dialog = new FloatWindow(getContext(), 1, ScreenUtils.getScreenHeight() * 3 / 4, new FloatWindow.IOnItemClicked() {
            @Override
            public void onBackItemClick() {
                Intent mIntent = new Intent(getContext(), X5WebActivity.class);
                mIntent.putExtra("url", Config.CustomerService);
                mIntent.putExtra("title", "在线客服");
                startActivity(mIntent);
            }

            @Override
            public void onCloseItemClick() {
            }

            @Override
            public void onExpand() {

            }

            @Override
            public void onClose() {
            }
        });
        dialog.show();
    }


    /**
     * Skips the download when a Base64 avatar is already saved under "image_base64", so the
     * download runs only until one save succeeds. The full URL is Config.ImagePath followed by the
     * header image path from UserInfoSP.
     */
    public void checkImage() {
        if (StringUtils.isEmpty(SharePreferenceUtil.getSharedStringData(getContext(), "image_base64"))) {
            Glide.with(getContext()).asBitmap().load(Config.ImagePath + UserInfoSP.getHeaderImageUrl(getContext())).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The bitmap is first written to the gallery. The Base64 text is then made
                    // from that saved file path, not from the in-memory bitmap.
                    String path = BitmapUtils.saveToSystemGallery(resource, getContext());
                    SharePreferenceUtil.setSharedStringData(getContext(), "image_base64", BitmapUtils.imageToBase64(path));
                    UserInfoSP.setTouXiangPath(getContext(), UserInfoSP.getHeaderImageUrl(getContext()));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }


    /**
     * 获取推荐课程（App）
     */
    private void getRecommendCourse() {
        Map<String, Object> map = new HashMap<>();
        // Always asks for the first 10 items. This is the refresh and initial load, and later
        // pages come from getRecommendCourse2.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        BaseRequestParams params = new BaseRequestParams(Config.RecommendCourse, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String res) {
                dissLoadingDialog();
                // Ends the pull-to-refresh animation whether or not the reply reports success.
                mRefreshlayout.finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        RecommendBean bean = GsonUtils.fromJson(res, RecommendBean.class);
                        question_list.clear();
                        // The list parsed from the reply replaces question_list rather than being
                        // copied into it. bindData_ then builds a new adapter around this new
                        // list.
                        question_list = bean.getData().getList();
                        bindData_();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network failure keeps the rows shown and still ends the refresh animation, so
                // the spinner never stays on.
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
            }
        });
    }

    /**
     * Current page for load-more. The load-more listener increments it and a refresh resets it to
     * 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Fetches page pageNum with pageSize items and adds the results to the existing list. For
     * example, after one load-more it asks for page 2 of 10.
     */
    private void getRecommendCourse2() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        BaseRequestParams params = new BaseRequestParams(Config.RecommendCourse, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String res) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        RecommendBean bean = GsonUtils.fromJson(res, RecommendBean.class);
                        // An empty page tells the adapter there is no more data, so it stops
                        // asking for more.
                        if (bean.getData().getList().size() == 0) {
                            courseListAdapter.loadMoreEnd();
                        } else {
                            // Appending into the same list the adapter holds, then notifying it,
                            // makes the new rows appear below the current ones.
                            question_list.addAll(bean.getData().getList());
                            courseListAdapter.loadMoreComplete();
                            courseListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    pageNum--;
                    courseListAdapter.loadMoreFail();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                pageNum--;
                courseListAdapter.loadMoreFail();
                dissLoadingDialog();
            }
        });
    }


    /**
     * Loads the carousel entries once, from initView, and hands them to bindBanner on success.
     */
    public void getBanner() {
        HashMap<String, Object> map = new HashMap<>();
        BaseRequestParams params = new BaseRequestParams(Config.GetBannerList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String res) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        BannerBean bean = GsonUtils.fromJson(res, BannerBean.class);
                        beanList = bean.getData();
                        bindBanner();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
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


    /**
     * Courses offered for the scanned key, filled by allJoinVerify. It is cleared before each
     * successful reply is added.
     */
    private List<VipJoinList.DataBean> vip_list = new ArrayList<>();

    /**
     * Fetches product details with type 1 and opens CourseDetailsActivity. It passes free as 0 and
     * the parsed data object as the "data" extra.
     */
    public void getBannerDetail(int productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("productId", productId);
        BaseRequestParams params = new BaseRequestParams(Config.GetBannerDetail, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        BannerDetailBean bean = GsonUtils.fromJson(res, BannerDetailBean.class);
                        Intent mIntent = new Intent(getContext(), CourseDetailsActivity.class);
                        mIntent.putExtra("free", 0);
                        mIntent.putExtra("data", bean.getData());
                        startActivity(mIntent);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * Sends the clicked item's id to the server and ignores the reply. The local count shown in
     * the list is raised separately in onActivityResult.
     */
    public void updateTimes(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        BaseRequestParams params = new BaseRequestParams(Config.UpdateTimes, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String res) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * Joins the group named by a scanned key, on behalf of the stored user id.
     */
    public void joinEnterprise(String groupKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupKey", groupKey);
        map.put("userId", UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.JoinEnterprise, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        // On success the enrolment state is reloaded so the post button and stored
                        // ids update, and any open VIP popup is closed.
                        getStatus();
                        if (vipBuyPopup != null && vipBuyPopup.isShowing()) {
                            vipBuyPopup.dismiss();
                        }
                    }
                    // The server message is shown for both success and failure statuses.
                    ToastUtils.showShort(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * Enrols the user in the course chosen in the picker dialog, using the key that was scanned
     * and passed through allJoinVerify. On success it reloads status and closes the VIP popup, the
     * same way joinEnterprise does.
     */
    public void allJoinEnterprise(String entMemberKey, String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("entMemberKey", entMemberKey);
        map.put("userId", UserInfoSP.getId(getContext()));
        map.put("courseId", courseId);
        BaseRequestParams params = new BaseRequestParams(Config.AllJoinEnterprise, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        getStatus();
                        if (vipBuyPopup != null && vipBuyPopup.isShowing()) {
                            vipBuyPopup.dismiss();
                        }
                    }
                    ToastUtils.showShort(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * Reads the user's enrolment and VIP state and writes it into UserInfoSP. The click handlers
     * in initView decide their navigation from these stored values.
     */
    private void getStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.GetStatus, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        StatusBean bean = GsonUtils.fromJson(res, StatusBean.class);
                        // Status 1 means enrolled: the button shows its "registered" image and the
                        // ids are kept as strings. Any other value clears them to empty strings.
                        if (bean.getData().getStatus() == 1) {
                            iv_post_baoming.setBackgroundResource(R.mipmap.post_yibaoming);
                            anuCourseId = bean.getData().getCourseId() + "";
                            anuQuestionId = bean.getData().getQuestionId() + "";
                            anuEntUserCourseKey = bean.getData().getEntUserCourseKey() + "";
                        } else {
                            iv_post_baoming.setBackgroundResource(R.mipmap.post_baoming);
                            anuCourseId = "";
                            anuQuestionId = "";
                            anuEntUserCourseKey = "";
                        }

                        // All three ids are written on every successful reply, so a user who is no
                        // longer enrolled has the old values overwritten with empty strings.
                        UserInfoSP.setAnuCourseId(getContext(), anuCourseId);
                        UserInfoSP.setAnuQuestionId(getContext(), anuQuestionId);
                        UserInfoSP.setAnuEntUserCourseKey(getContext(), anuEntUserCourseKey);

                        UserInfoSP.setEntVipStatus(getContext(), bean.getData().getEntVipStatus() + "");
                        // The VIP end time is kept only while entVipStatus is 1. Otherwise an
                        // empty string is stored, which the VIP button treats as not a member.
                        if (bean.getData().getEntVipStatus() == 1) {
                            UserInfoSP.setVipTime(getContext(), bean.getData().getEndTime());
                        } else {
                            UserInfoSP.setVipTime(getContext(), "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * Sets up the recycler again on every successful first-page load. This includes a new adapter
     * bound to the current question_list.
     */
    private void bindData_() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        list_item_recycler.setHasFixedSize(true);
        list_item_recycler.setNestedScrollingEnabled(false);
        list_item_recycler.setLayoutManager(linearLayoutManager);
        courseListAdapter = new CourseListAdapter(R.layout.item_home_course, question_list, getContext());
        list_item_recycler.setAdapter(courseListAdapter);
        // Reports the view to the server, then opens the item's URL in the web view for a result,
        // using request code 1001.
        courseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            updateTimes(question_list.get(position).getId());
            Intent mIntent = new Intent(getContext(), X5WebActivity.class);
            mIntent.putExtra("title", "每日推荐");
            mIntent.putExtra("url", question_list.get(position).getUrl());
            // The position is sent along so that onActivityResult can find the same row when the
            // web page returns.
            mIntent.putExtra("position", position);
            startActivityForResult(mIntent, 1001);
        });

        // Called by the adapter when the list reaches its end. It moves to the next page before
        // requesting it.
        courseListAdapter.setOnLoadMoreListener(() -> {
            pageNum++;
            getRecommendCourse2();
        });

    }

    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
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
     * Copies each banner's image path into banner_list and hands the list to the carousel. Each
     * call appends, so banner_list grows with every call.
     */
    public void bindBanner() {
        // Adding an empty string turns a null path into the text "null" rather than a null entry.
        for (BannerBean.DataBean bean : beanList) {
            banner_list.add(bean.getImgPath() + "");
        }
        mMZBanner.setBannerPageClickListener((view, position) -> {
            // The banner whose id is 5 opens Config.AnnuocloudUnicom in the web view; every other
            // banner opens its product's course detail.
            if (beanList.get(position).getId() == 5) {
                Intent intent = new Intent(getContext(), X5WebActivity.class);
                intent.putExtra("url", Config.AnnuocloudUnicom);
                intent.putExtra("title", "联通活动");
                startActivity(intent);
            } else {
                getBannerDetail(beanList.get(position).getProductId());
            }
        });
        // The carousel asks the factory for a new BannerViewHolder for each page.
        mMZBanner.setPages(banner_list, () -> new BannerViewHolder());
        mMZBanner.start();
    }


    /**
     * Registration here pairs with the unregister call in onStop, so the bus delivers events only
     * while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        //注册事件
        BusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //反注册事件
        BusUtils.unregister(this);
    }


    /**
     * Subscriber for bus events tagged "onTimes". It can only receive them between onStart and
     * onStop.
     */
    @BusUtils.Bus(tag = "onTimes")
    public void onTimes(String value) {

    }

    /**
     * Builds one carousel page. createView must run before onBind, because onBind draws into the
     * image view that createView stores.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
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
            // Loads the URL into the stored image view with rounded corners, using 10 as the
            // rounding value and bannn1 as the placeholder image.
            GlideLoderUtil.loadUrlWithRound(context, data, mImageView, R.mipmap.bannn1, 10);
        }
    }

    private void showPop(int status) {
        vipBuyPopup = new VipBuyPopup(getContext(), status);
        vipBuyPopup.setPopupGravity(Gravity.CENTER);
        vipBuyPopup.showPopupWindow();
    }

    /**
     * Acts only when the result is RESULT_OK, then dispatches by request code. A missing intent
     * returns early in every branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN_POST) {
                if (data == null) {
                    return;
                }
                // The scanner puts the decoded text in the "SCAN_RESULT" extra. An empty value
                // shows a toast telling the user that recognition failed.
                String str = data.getStringExtra("SCAN_RESULT");
                if (StringUtils.isEmpty(str)) {
                    ToastUtils.showLong("二维码识别失败，请扫描识别加入");
                } else {
                    joinEnterprise(str);
                }
            } else if (requestCode == REQUEST_CODE_SCAN_VIP) {
                if (data == null) {
                    return;
                }
                String str = data.getStringExtra("SCAN_RESULT");
                if (StringUtils.isEmpty(str)) {
                    ToastUtils.showLong("二维码识别失败，请扫描识别加入");
                } else {
                    // A scan made from the post button or from the VIP popup leads here, to look
                    // up the courses offered for that key.
                    allJoinVerify(str);
                }
            } else if (requestCode == 1001) {
                if (data == null) {
                    return;
                }
                // If the page returned without a position, -1 is used and nothing changes.
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    String times = question_list.get(position).getTimes();
                    // The row's times value is a string, so it is parsed, incremented and stored
                    // back as text. For example, "7" becomes "8", and then the list is redrawn.
                    question_list.get(position).setTimes((Integer.parseInt(times) + 1) + "");
                    courseListAdapter.notifyDataSetChanged();
                }

            }
        }
    }


    /**
     * Asks the server which courses the scanned key offers. The choices are shown in a
     * single-choice dialog, and the chosen course goes to allJoinEnterprise.
     */
    public void allJoinVerify(String id){
        Map<String, Object> map = new HashMap<>();
        map.put("entMemberKey", id);
        map.put("userId",UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.AllJoinVerify, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        vip_list.clear();
                        VipJoinList mBean = GsonUtils.fromJson(res, VipJoinList.class);
                        vip_list.addAll(mBean.getData());
                        if (vip_list != null && vip_list.size() > 0) {
                            List<String> list = new ArrayList<>();
                            List<String> list_id = new ArrayList<>();
                            // Builds two parallel lists, names and ids, in the same order, so the
                            // dialog can return the id that matches the chosen name.
                            for (int i = 0; i < vip_list.size(); i++) {
                                list.add(vip_list.get(i).getName());
                                list_id.add(vip_list.get(i).getId() + "");
                            }
                            // The dialog is built again from each non-empty reply, and then
                            // kept in postSelectDialog.
                            if (postSelectDialog != null && postSelectDialog.isShowing()) {
                                postSelectDialog.dismiss();
                            }
                            postSelectDialog = RadioSelectDialog.Builder(getContext())
                                    .setTitleText("请选择课程")
                                    .setItemId(list_id)
                                    .setItemName(list)
                                    .setOnConfirmClickListener((courseId, courseName) -> {
                                        if (postSelectDialog != null && postSelectDialog.isShowing()) {
                                            postSelectDialog.dismiss();
                                        }
                                        // id is the scanned key passed to allJoinVerify, and
                                        // courseId is the id the user picked in the dialog.
                                        allJoinEnterprise(id, courseId);
                                    })
                                    .setOnCancelClickListener(view1 -> {
                                        if (postSelectDialog != null && postSelectDialog.isShowing()) {
                                            postSelectDialog.dismiss();
                                        }
                                    })
                                    .build();
                            postSelectDialog.shown();
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });

    }


    /**
     * vip PopupWindow
     */
    public class VipBuyPopup extends BasePopupWindow {
        /**
         * Shows one of two order buttons depending on status. Status 0 reveals iv_add_vip, and any
         * other value reveals iv_vpi.
         */
        public VipBuyPopup(Context context, int status) {
            super(context);
            ImageView iv_add_qiye = findViewById(R.id.iv_add_qiye);
            // This local iv_vpi comes from the popup layout and hides the fragment field of the
            // same name inside the constructor.
            ImageView iv_vpi = findViewById(R.id.iv_vpi);
            ImageView iv_close = findViewById(R.id.iv_close);
            ImageView iv_add_vip = findViewById(R.id.iv_add_vip);
            if (status == 0) {
                iv_add_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vpi.setVisibility(View.VISIBLE);
            }
            // The handlers close the popup through the outer vipBuyPopup field rather than through
            // this instance, so that field must point to this popup when a button is tapped.
            iv_add_qiye.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), MyCaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN_VIP);
                vipBuyPopup.dismiss();
            });
            // The order screen's status extra here is 0, the opposite of what iv_add_vip sends.
            iv_vpi.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), VipOrderActivity.class);
                intent.putExtra("status", 0);
                startActivity(intent);
                vipBuyPopup.dismiss();
            });
            iv_add_vip.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), VipOrderActivity.class);
                intent.putExtra("status", 1);
                startActivity(intent);
                vipBuyPopup.dismiss();
            });
            iv_close.setOnClickListener(v -> dismiss());
        }

        /**
         * Supplies the popup's layout. The base class calls this while the popup is being
         * constructed, before the findViewById calls above run.
         */
        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.pop_home_vip_or);
        }
    }


    /**
     * Course picker built by allJoinVerify and built again on each later scan.
     */
    private RadioSelectDialog postSelectDialog = null;
}
