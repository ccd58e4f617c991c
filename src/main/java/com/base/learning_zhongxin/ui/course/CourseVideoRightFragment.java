/*
 * Builds a chapter-and-section catalogue for one course and turns a tap on a section into a sticky
 * bus event asking for that video to play. initView first builds the adapter over the shared
 * mMulitItemDataList. getData then posts the course id and rebuilds that same list from the
 * response, so the adapter must exist before data arrives. The host must be a
 * CourseDetailsActivity. Bus registration lasts only from onStart to onStop.
 */
package com.base.learning_zhongxin.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseAESRequestCallBack;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.CourseCatalogContentListBean;
import com.base.learning_zhongxin.bean.CourseCatalogHeaderListBean;
import com.base.learning_zhongxin.bean.CourseVideoBean;
import com.base.learning_zhongxin.util.BusVideoBean;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseVideoRightFragment extends BaseMainChildFragment {
    private String courseId = null;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;
    private CourseDetailsActivity mActivity;
    private List<MultiItemEntity> mMulitItemDataList = new ArrayList<>();
    private CourseDesCatalogAdapter mCourseDetailCatalogAdapter = null;
    /**
     * This is static, so all instances share one value. Its value at the moment the response
     * arrives decides which entries count as chapters.
     */
    public static int CourseChapterFlag;//章节id

    public static CourseVideoRightFragment newInstance(int id) {
        Bundle args = new Bundle();
        CourseVideoRightFragment fragment = new CourseVideoRightFragment();
        args.putInt("courseId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Order matters: the request callback notifies mCourseDetailCatalogAdapter, so the adapter
        // has to be built first.
        initAdapter();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_video_right;
    }

    @Override
    protected void onResumeAction() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so bus events reach this fragment only while it is
        // started.
        BusUtils.register(CourseVideoRightFragment.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusUtils.unregister(CourseVideoRightFragment.this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException for any other host type. mActivity is then used for the layout
        // manager, the adapter and the inflater.
        mActivity = (CourseDetailsActivity) context;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        item_recycler.setLayoutManager(manager);
        mCourseDetailCatalogAdapter = new CourseDesCatalogAdapter(getContext(), mMulitItemDataList, mActivity, new CourseDesCatalogAdapter.IOnVedioItemClick() {
            @Override
            public void onClick(int catpterId, String title, String videopath, String imgPath, int type, String watch, int times, int isFree) {
                BusVideoBean bean = new BusVideoBean();
                bean.setTitle(title);
                bean.setUrl(videopath);
                bean.setImagePath(imgPath);
                bean.setPosition(type);
                bean.setCatpterId(catpterId);
                bean.setWatch(watch);
                bean.setClassHour(times);
                // Posting sticky means a subscriber that registers later still gets the latest
                // choice. Afterwards every row is redrawn.
                BusUtils.postSticky("COURSE_VIDEO_PLY", bean);
                mCourseDetailCatalogAdapter.notifyDataSetChanged();
            }
        });
        // Inflated without a parent. The adapter shows it whenever mMulitItemDataList is empty:
        // before the response arrives, and after a non-zero status.
        View empty = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_nodata_layout, null);
        mCourseDetailCatalogAdapter.setEmptyView(empty);
        item_recycler.setAdapter(mCourseDetailCatalogAdapter);
    }

    private void getData() {
        // The int argument is sent as text, so 42 becomes "42" in the courseId field.
        courseId = "" + getArguments().getInt("courseId");
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        BaseRequestParams params = new BaseRequestParams(Config.GetCourseVideo, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseAESRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    // Status 0 is success. Any other status clears the catalogue and toasts the
                    // server's msg text.
                    if (status == 0) {
                        CourseVideoBean bean = GsonUtils.fromJson(result, CourseVideoBean.class);
                        mMulitItemDataList.clear();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            CourseVideoBean.DataBean dataBean = bean.getData().get(i);
                            // The data is a flat list, scanned twice. Entries whose parentId
                            // equals CourseChapterFlag become chapter headers, and for each
                            // chapter every entry whose parentId is that chapter's id becomes a
                            // section. With CourseChapterFlag 0, entries {id 5, parent 0} and {id
                            // 9, parent 5} give chapter 5 holding section 9. Entries nested deeper
                            // are never shown. Cost grows with the square of the list size.
                            if (dataBean.getParentId() == CourseChapterFlag) {
                                CourseCatalogHeaderListBean mChapterItem = new CourseCatalogHeaderListBean(dataBean.getId(), dataBean.getTitle(), dataBean.getDescription());
                                for (int j = 0; j < bean.getData().size(); j++) {
                                    if (bean.getData().get(j).getParentId() == dataBean.getId()) {
                                        CourseVideoBean.DataBean itemBean = bean.getData().get(j);
                                        // Each section keeps its chapter's id alongside its own,
                                        // and every section gets the fixed "0" and two false
                                        // flags.
                                        CourseCatalogContentListBean mSectionItem = new CourseCatalogContentListBean(itemBean.getId(), itemBean.getTitle(), (String) itemBean.getVideoPath(),
                                                itemBean.getDescription(), itemBean.getImgPath(), "0", itemBean.getFree(), false, false,
                                                dataBean.getId(), itemBean.getTime(), itemBean.getTimes(), itemBean.getVideoId());
                                        mChapterItem.addSubItem(mSectionItem);
                                    }
                                }
                                mMulitItemDataList.add(mChapterItem);
                            }
                        }
                        mCourseDetailCatalogAdapter.notifyDataSetChanged();
                    } else {
                        mMulitItemDataList.clear();
                        mCourseDetailCatalogAdapter.notifyDataSetChanged();
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the base callback's handling runs; the catalogue is left unchanged.
                super.onError(ex, isOnCallback);
            }
        });
    }
}
