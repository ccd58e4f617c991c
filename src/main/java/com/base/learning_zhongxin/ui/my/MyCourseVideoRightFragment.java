/*
 * Shows a course's chapter catalog as a vertical list and routes taps to video playback, chapter
 * tests or the formal exam. Each onResume builds a new adapter, posts a request for the course's
 * video records and fills the numeral table. A successful response turns records whose parent id
 * equals CourseChapterFlag into chapter headers, nests the matching lessons under each, adds a
 * test row per chapter, and ends with a formal-exam header whose id is -2. Video taps go out as a
 * sticky bus event. Test taps are gated by canTest and open CourseExamActivity; its result-100
 * reply marks the test row finished.
 */
package com.base.learning_zhongxin.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseAESRequestCallBack;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.CourseCatalogContentListBean;
import com.base.learning_zhongxin.bean.CourseCatalogHeaderListBean;
import com.base.learning_zhongxin.bean.CourseVideoBean;
import com.base.learning_zhongxin.bean.VerifyExamBean;
import com.base.learning_zhongxin.ui.test.CourseExamActivity;
import com.base.learning_zhongxin.ui.test.ExamInfo2Activity;
import com.base.learning_zhongxin.util.BusVideoBean;
import com.base.learning_zhongxin.util.Utils;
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

/**
 * Must be attached to a MyCourseDetailsActivity, because onAttach casts the context to that type.
 */
public class MyCourseVideoRightFragment extends BaseMainChildFragment {

    /**
     * Read from the arguments each time getData runs and sent as request parameters.
     */
    private String courseId = null;
    private String entUserCourseId = null;
    private int questionId;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;

    /**
     * Backing list shared with the adapter, which holds chapter headers with their sub items; a
     * successful load clears and rebuilds it in place, and a non-zero status empties it.
     */
    private List<MultiItemEntity> mMulitItemDataList = new ArrayList<>();
    private MyCourseDesCatalogAdapter mCourseDetailCatalogAdapter = null;
    /**
     * Maps 1 to 19 to Chinese numerals and is used only to title the formal-exam header that
     * follows the last chapter.
     */
    private Map<Integer, String> hashMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_course_video_right;
    }

    /**
     * Parent id that marks a top-level chapter record; any other record is nested under the
     * chapter whose id equals its parent id. Being public and static, a change affects every
     * instance.
     */
    public static int CourseChapterFlag = 0;

    /**
     * Set in onAttach and used as the Context for the layout manager, the adapter and the test
     * Intent.
     */
    private MyCourseDetailsActivity mActivity;


    public MyCourseVideoRightFragment() {

    }

    /**
     * Stores every value as a String in the arguments Bundle. getData, the test launcher and
     * verifyFormalExam read these back through getArguments() without a null check, so the
     * fragment needs to be created here.
     */
    public static MyCourseVideoRightFragment newInstance(String courseId, String questionId, String entUserCourseId, String type) {
        final MyCourseVideoRightFragment fragment = new MyCourseVideoRightFragment();
        final Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("questionId", questionId);
        args.putString("entUserCourseId", entUserCourseId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns false so this fragment never consumes the back press itself.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the adapter and reloads on every resume, so coming back from another screen
        // refreshes watch and test state from the server.
        initAdapter();
        getData();
        // Putting the same keys again on each resume leaves the map at the same 19 entries.
        hashMap.put(1, "一");
        hashMap.put(2, "二");
        hashMap.put(3, "三");
        hashMap.put(4, "四");
        hashMap.put(5, "五");
        hashMap.put(6, "六");
        hashMap.put(7, "七");
        hashMap.put(8, "八");
        hashMap.put(9, "九");
        hashMap.put(10, "十");
        hashMap.put(11, "十一");
        hashMap.put(12, "十二");
        hashMap.put(13, "十三");
        hashMap.put(14, "十四");
        hashMap.put(15, "十五");
        hashMap.put(16, "十六");
        hashMap.put(17, "十七");
        hashMap.put(18, "十八");
        hashMap.put(19, "十九");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistering in onStop, so this fragment is only
        // on the bus while it is visible.
        BusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusUtils.unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity.
        this.mActivity = (MyCourseDetailsActivity) context;
    }

    @Override
    protected void onResumeAction() {

    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        item_recycler.setLayoutManager(linearLayoutManager);
        // The adapter shares mMulitItemDataList by reference, so rebuilding that list and calling
        // notifyDataSetChanged is enough to refresh the rows.
        mCourseDetailCatalogAdapter = new MyCourseDesCatalogAdapter(getContext(), mMulitItemDataList, mActivity, new MyCourseDesCatalogAdapter.IOnVedioItemClick() {
            @Override
            public void onClick(int catpterId, String name, String videoPath, String imgPath, int position, String watch, int total, int pasTime, long times) {
                // Copies the tapped lesson's title, URL, cover image, adapter position, chapter
                // id, watch flag, hour count and saved time into the event.
                BusVideoBean bean = new BusVideoBean();
                bean.setTitle(name);
                bean.setUrl(videoPath);
                bean.setImagePath(imgPath);
                bean.setPosition(position);
                bean.setCatpterId(catpterId);
                bean.setWatch(watch);
                bean.setClassHour(total);
                bean.setTimes(times);

                // The event is posted as sticky under the tag COURSE_VIDEO_PLY, so it stays
                // available to a subscriber that registers after the post. All rows are then
                // redrawn.
                BusUtils.postSticky("COURSE_VIDEO_PLY", bean);
                mCourseDetailCatalogAdapter.notifyDataSetChanged();
            }
        }, new MyCourseDesCatalogAdapter.IonTestItemClick() {
            @Override
            public void onTest(boolean isTestFinish, int catpterId, int position, int lastFinsishTestPos, String lastTestPos, int videoId) {
                // A finished test only shows a toast and is never reopened.
                if (isTestFinish) {
                    ToastUtils.showShort("您已完成当前章节测试！");

                } else {
                    // -2 is the id that getData gives the formal-exam row, so this branch asks the
                    // server to verify the formal exam and skips the watch check.
                    if (catpterId == -2) {
                        //交卷，跳转到正式考试
                        verifyFormalExam();
                        return;
                    }
                    // A chapter test opens only when canTest finds every sub item of that chapter
                    // marked watched.
                    if (canTest(catpterId)) {
                        //测试没有完成，跳转到测试界面
                        Intent intent = new Intent(mActivity, CourseExamActivity.class);
                        // The empty-string prefix makes videoId a String extra rather than an int.
                        intent.putExtra("videoId", "" + videoId);
                        intent.putExtra("questionId", getArguments().getString("questionId"));
                        intent.putExtra("courseId", getArguments().getString("courseId"));
                        intent.putExtra("position", position);
                        intent.putExtra("entUserCourseId", getArguments().getString("entUserCourseId"));
                        intent.putExtra("type", getArguments().getString("type"));
                        // Request code 100 is the one that onActivityResult checks before it marks
                        // the test row finished.
                        startActivityForResult(intent, 100);
                    } else {
                        ToastUtils.showShort("请先完成该章所有小节的视频学习！");
                    }
                }
            }
        });
        // Shown by the adapter when the list has no items, such as after a non-zero status.
        final View emptyView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_nodata_layout, null);
        mCourseDetailCatalogAdapter.setEmptyView(emptyView);
        item_recycler.setAdapter(mCourseDetailCatalogAdapter);
    }

    /**
     * Sets watch to "1" on the row at this adapter position, which is what canTest checks. The row
     * must be a CourseCatalogContentListBean, or the cast throws.
     */
    public void upDataAdapter(int postion) {
        final CourseCatalogContentListBean contentBean = (CourseCatalogContentListBean) mCourseDetailCatalogAdapter.getItem(postion);
        contentBean.setWatch("1");
        mCourseDetailCatalogAdapter.notifyItemChanged(postion);
    }

    /**
     * Stores the new time value on the row at this adapter position and redraws only that row. The
     * same cast rule as upDataAdapter applies.
     */
    public void changeTime(long times, int postion) {
        final CourseCatalogContentListBean contentBean = (CourseCatalogContentListBean) mCourseDetailCatalogAdapter.getItem(postion);
        contentBean.setTimes(times);
        mCourseDetailCatalogAdapter.notifyItemChanged(postion);
    }

    private void getData() {
        courseId = getArguments().getString("courseId");
        entUserCourseId = getArguments().getString("entUserCourseId");
        Map<String, Object> getParamsMap = new HashMap<>();
        getParamsMap.put("courseId", courseId);
        // The user id comes from UserInfoSP; the two course ids come from the fragment arguments.
        getParamsMap.put("userId", UserInfoSP.getId(getContext()));
        getParamsMap.put("entUserCourseId", entUserCourseId);
        final BaseRequestParams params = new BaseRequestParams(Config.GetCourseVideo, getParamsMap);
        XHttpUtils.getInstance().doHttpPost(params, new BaseAESRequestCallBack() {
            @Override
            public void successEnd(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Status 0 means success. Any other status clears the list and shows the
                    // server's msg.
                    if (jsonObject.getInt("status") == 0) {
                        final CourseVideoBean courseVideoBean = GsonUtils.fromJson(result, CourseVideoBean.class);
                        mMulitItemDataList.clear();
                        for (int i = 0; i < courseVideoBean.getData().size(); i++) {
                            final CourseVideoBean.DataBean fapterBean = courseVideoBean.getData().get(i);
                            // Only chapter records start a header; lessons are picked up by the
                            // inner scan.
                            if (fapterBean.getParentId() != CourseChapterFlag) continue;
                            final CourseCatalogHeaderListBean mCCatalogHeaderListBean = new CourseCatalogHeaderListBean(fapterBean.getId(), fapterBean.getTitle(), fapterBean.getDescription());
                            // Rescans every record for children of this chapter, which keeps
                            // lessons in server order. For example, chapter id 7 collects every
                            // record whose parent id is 7.
                            for (int j = 0; j < courseVideoBean.getData().size(); j++) {
                                final int parentId = courseVideoBean.getData().get(j).getParentId();
                                if (parentId != fapterBean.getId()) continue;
                                final CourseVideoBean.DataBean dataBean = courseVideoBean.getData().get(j);
                                // Lessons start with watch "0" and are not exams, so each must be
                                // marked watched before its chapter test can open.
                                mCCatalogHeaderListBean.addSubItem(new CourseCatalogContentListBean(dataBean.getId(), dataBean.getTitle(), ((String) dataBean.getVideoPath()), dataBean.getDescription(), dataBean.getImgPath(), "0", dataBean.getStatus(), false, false, fapterBean.getId(), dataBean.getTime(), dataBean.getTimes(), dataBean.getVideoId()));
                            }
                            //每个章节的考试放在每个章节的最后
                            mCCatalogHeaderListBean.addSubItem(new CourseCatalogContentListBean(fapterBean.getId(), fapterBean.getTitle(),
                                    "", "章节测试", "", "", "1", true, false,
                                    fapterBean.getId(), fapterBean.getTime(),
                                    10, fapterBean.getVideoId()));
                            // The header is added only after its lessons and test row are
                            // attached.
                            mMulitItemDataList.add(mCCatalogHeaderListBean);
                        }

                        // Counts the chapters again to number the formal-exam header. For example,
                        // 3 chapters give examCount 3, and hashMap.get(4) yields the title 第四章. A
                        // count of 19 or more gives 最后章节 instead, because the table stops at 19.
                        int examCount = 0;
                        for (int i = 0; i < courseVideoBean.getData().size(); i++) {
                            final CourseVideoBean.DataBean fapterBean = courseVideoBean.getData().get(i);
                            if (fapterBean.getParentId() == CourseChapterFlag) examCount++;
                        }
                        String examTitle;
                        if (examCount < 19) {
                            examTitle = "第" + hashMap.get(examCount + 1) + "章";
                        } else {
                            examTitle = "最后章节";
                        }
                        // The header and its single row both use id -2, which the onTest callback
                        // treats as the formal exam.
                        CourseCatalogHeaderListBean mCCatalogHeaderListBean = new CourseCatalogHeaderListBean(-2, examTitle, "正式考试");
                        mCCatalogHeaderListBean.addSubItem(new CourseCatalogContentListBean(-2, "", "", "正式考试", "", "", "1",
                                true, false, -2, -2, 10, -2));
                        mMulitItemDataList.add(mCCatalogHeaderListBean);

                        // All rows are redrawn only after the whole list has been rebuilt.
                        mCourseDetailCatalogAdapter.notifyDataSetChanged();
                    } else {
                        mMulitItemDataList.clear();
                        mCourseDetailCatalogAdapter.notifyDataSetChanged();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, and the list keeps whatever it held before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are passed to the base callback with no handling of their own here.
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 判断前置测试是否完成
     */
    private boolean isAheadTestFinish(int catpterId) {
        // Only header entries are collected, so the index below counts chapters rather than rows.
        List<CourseCatalogHeaderListBean> newData = new ArrayList<>();
        if (Utils.isListCanUse(mMulitItemDataList)) {
            for (int i = 0; i < mMulitItemDataList.size(); i++) {
                if (mMulitItemDataList.get(i) instanceof CourseCatalogHeaderListBean) {
                    newData.add((CourseCatalogHeaderListBean) mMulitItemDataList.get(i));
                }
            }
        }

        // Stays 0 when no header has this id, so an unknown id is treated like the first chapter
        // and passes.
        int catpterPos = 0;

        if (Utils.isListCanUse(newData)) {
            for (int i = 0; i < newData.size(); i++) {
                if (catpterId == newData.get(i).getId()) {
                    catpterPos = i;
                    break;
                }
            }
        }

        //是第一章 前置测试肯定成功
        if (catpterPos == 0) return true;

        // Checks every chapter before this one for an exam row not yet finished. For the third
        // chapter (catpterPos 2), chapters at index 0 and 1 are scanned.
        for (int i = 0; i < catpterPos; i++) {
            if (Utils.isListCanUse(newData.get(i).getSubItems())) {
                for (int j = 0; j < newData.get(i).getSubItems().size(); j++) {
                    if (newData.get(i).getSubItems().get(j).isExam() && !newData.get(i).getSubItems().get(j).isExamFinished()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }


    /**
     * 判断是否可以开始测试  当前章节所有视频是否看完
     */
    private boolean canTest(int catpterId) {
        // Returns true when the list is empty or no header has this id. For a matching header, it
        // returns false as soon as any sub item's watch is not "1". A header with no sub items
        // passes.
        if (Utils.isListCanUse(mMulitItemDataList)) {
            for (int i = 0; i < mMulitItemDataList.size(); i++) {
                if (mMulitItemDataList.get(i) instanceof CourseCatalogHeaderListBean) {
                    if (catpterId == ((CourseCatalogHeaderListBean) mMulitItemDataList.get(i)).getId()) {
                        final CourseCatalogHeaderListBean chListBean = ((CourseCatalogHeaderListBean) mMulitItemDataList.get(i));
                        if (Utils.isListCanUse(chListBean.getSubItems())) {
                            for (int j = 0; j < chListBean.getSubItems().size(); j++) {
                                if (!"1".equals(chListBean.getSubItem(j).getWatch())) return false;
                            }
                        }
                        return true;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100 and data must be present. A missing position extra falls back to
        // 0.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            int position = data.getIntExtra("position", 0);
            // Only exam rows are flagged finished; any other row at this position is just redrawn.
            final CourseCatalogContentListBean itemData = (CourseCatalogContentListBean) mCourseDetailCatalogAdapter.getItem(position);
            if (itemData.isExam()) {
                itemData.setExamFinished(true);
            }
            mCourseDetailCatalogAdapter.notifyItemChanged(position);
        }
    }


    /**
     * 校验是否可以进行正式考试
     */
    private void verifyFormalExam() {
        // Only the user id is sent; the server decides whether the formal exam may start.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoSP.getId(getContext()));
        final BaseRequestParams requestParams = new BaseRequestParams(Config.VerifyFormalExam, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                // On status 0 the server's data is passed on, while the question id, course id and
                // course key come from UserInfoSP rather than from this fragment's arguments.
                VerifyExamBean verifyExamBean = GsonUtils.fromJson(result, VerifyExamBean.class);
                if (verifyExamBean.getStatus() == 0) {
                    Intent intent = new Intent(getContext(), ExamInfo2Activity.class);
                    intent.putExtra("data", verifyExamBean.getData());
                    intent.putExtra("postType", getArguments().getString("type"));
                    intent.putExtra("examType", "1");
                    intent.putExtra("type", getArguments().getString("type"));
                    intent.putExtra("id", UserInfoSP.getAnuQuestionId(getContext()));
                    intent.putExtra("courseId", UserInfoSP.getAnuCourseId(getContext()));
                    intent.putExtra("entUserCourseKey", UserInfoSP.getAnuEntUserCourseKey(getContext()));
                    startActivity(intent);
                } else {
                    // Any other status shows the server's message and opens nothing.
                    ToastUtils.showShort(verifyExamBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are passed to the base callback without further handling.
                super.onError(ex, isOnCallback);
            }
        });
    }
}
