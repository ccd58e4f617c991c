/*
 * Shows one group item, either as a question bank with practice and exam buttons or as a course
 * whose chapter videos play in an embedded GSY player. Video selection arrives as a "PLAY_VEDIO"
 * bus event, which saves the old position, loads the new video and resumes at the stored offset. A
 * one-second Handler tick counts watch time and, once a random number of minutes has passed,
 * pauses playback and asks for a camera photo. The photo is compressed and sent with a stored
 * base64 face to a face-compare service, and a match resumes the video. Progress, chapter
 * completion and the total watch time are reported through XHttpUtils posts, and the watch time is
 * sent only after the user confirms a popup.
 */
package com.base.learning_zhongxin.ui.group;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseAESRequestCallBack;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.CourseCatalogContentListBean;
import com.base.learning_zhongxin.bean.CourseCatalogHeaderListBean;
import com.base.learning_zhongxin.bean.CourseDataBean;
import com.base.learning_zhongxin.bean.CourseVideoBean;
import com.base.learning_zhongxin.bean.FaceCompareBean;
import com.base.learning_zhongxin.dialog.CompareFacesDialog;
import com.base.learning_zhongxin.dialog.TipsPopup;
import com.base.learning_zhongxin.ui.my.MyCourseDesCatalogAdapter;
import com.base.learning_zhongxin.ui.subject.OrderPracticeActivity;
import com.base.learning_zhongxin.ui.test.ExamInfoActivity;
import com.base.learning_zhongxin.util.AESDecode;
import com.base.learning_zhongxin.util.BitmapUtils;
import com.base.learning_zhongxin.util.BusVideoBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.HeaderImageUtil;
import com.base.learning_zhongxin.util.SharePreferenceUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.base.learning_zhongxin.video.videoplayer.HeaderGSYVideoPlayer;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 组织详情
 */

public class GroupDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_course)
    ImageView iv_course;

    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.ly_kecheng)
    LinearLayout ly_kecheng;
    @BindView(R.id.detail_player)
    HeaderGSYVideoPlayer detailPlayer;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;
    @BindView(R.id.textProgressBar)
    ProgressBar textProgressBar;

    @BindView(R.id.tv_progress)
    TextView tv_progress;


    /**
     * Product or course id from the launching intent; it keys the question, catalog and completion
     * requests.
     */
    private String id;
    private String courseId = null;
    private List<MultiItemEntity> mMulitItemDataList = new ArrayList<>();
    private MyCourseDesCatalogAdapter mCourseDetailCatalogAdapter = null;
    /**
     * Parent id that marks a catalog entry as a chapter header in getData; entries whose parentId
     * equals a header's id become that header's children.
     */
    public static int CourseChapterFlag = 0;

    private OrientationUtils orientationUtils;
    /**
     * Becomes true once the video is prepared, and from then on loadVedio and onDestroy release
     * the current player and onConfigurationChanged forwards rotation to it.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * Ticks counted in this screen's session; showDialogs turns it into the minutes offered for
     * submission.
     */
    private int time = 0;
    private int mSelectedPosition = 0;
    private int mSelectedPlayId = -1;
    private CourseDataBean.DataBean dataBean;
    private String type;
    private String groupId;
    private String mWatch;
    private int mClassHour;
    /**
     * Ticks counted for the current video only; loadVedio resets it to 0 so each new video gets a
     * fresh face-check countdown.
     */
    private int videoTime = 0;
    /**
     * Playback position in the player's units; oneParamFun first holds the outgoing position and
     * then the chapter's saved offset, which onPrepared seeks to.
     */
    private long video_time = 0;
    /**
     * Threshold compared with Utils.minutes(videoTime); initView replaces this default with a
     * random value from 1 to 10.
     */
    private int faceTime = 10;
    private Handler mHander = new Handler();

    @BindView(R.id.ly_tiku)
    LinearLayout ly_tiku;

    @BindView(R.id.bt_lianxi)
    Button bt_lianxi;
    @BindView(R.id.bt_kaoshi)
    Button bt_kaoshi;
    @BindView(R.id.tv_subject_name)
    TextView tv_subject_name;

    /**
     * While true the counter triggers a face check at the threshold; a confidence above 60 clears
     * it and loadVedio sets it back to true.
     */
    private boolean isFace = true;

    /**
     * Repeating tick driven by mHander: each run reposts itself after 1000 ms, so time and
     * videoTime count about once a second until stopTime removes it or a face check starts.
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            time++;
            videoTime++;
            int number = Utils.minutes(videoTime);
            // When the threshold is reached and no match has yet passed for this video, the tick
            // is not reposted, so counting stays stopped while the player is paused and the face
            // dialog is shown.
            if (faceTime <= number && isFace) {
                stopTime();
                detailPlayer.getCurrentPlayer().onVideoPause();
                face();

            } else {
                mHander.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Question-bank id from getGroupQuestion; the practice and exam buttons pass it as
     * "questionId", and a click before the reply arrives sends the string "null".
     */
    private String subjectId;


    /**
     * Close button: saves the current position unless no chapter is selected (-1), then for type
     * "1" stops the counter and offers the watch-time popup instead of closing at once.
     */
    @OnClick({R.id.iv_guanbi})
    public void finishBack() {
        if (detailPlayer != null && mSelectedPlayId != -1) {
            saveProcessSchedule(detailPlayer.getCurrentPositionWhenPlaying());
        }
        if (type.equals("1")) {
            stopTime();
            showDialogs(time);
        } else {
            finish();
        }
    }

    /**
     * With no ticks counted the screen closes at once; otherwise Utils.minutes(time) is shown in a
     * confirm popup whose confirm action submits that number through addWatchTime.
     */
    private void showDialogs(int time) {
        if (time>0) {
            int number = Utils.minutes(time);

            TipsPopup popup = new TipsPopup(getApplicationContext(), "您本次观看时长为：" + number + "分钟，点击取消继续观看，点击确认提交观看时长。");
            popup.setPopupGravity(Gravity.CENTER);
            popup.showPopupWindow();
            popup.setClickLis(() -> addWatchTime(number));
            // Showing the popup restarts the tick, so counting goes on while the user decides.
            popup.setOnPopupWindowShowListener(() -> {
                // 显示弹窗后。
                startTime();
            });
        }else {
            finish();
        }
    }

    /**
     * Posts the confirmed minutes for the current user; only a status of 0 closes the screen, so
     * on any other status, a parse error or a network error the popup stays and the counter keeps
     * running.
     */
    private void addWatchTime(int watchTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(getApplicationContext()));
        map.put("watchTime", watchTime);
        BaseRequestParams params = new BaseRequestParams(Config.AddWatchTime, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        String watchTime1 = data.getString("watchTime");

                        // Passes the server's returned watchTime string to subscribers of
                        // "REF_TIME" before this screen closes.
                        BusUtils.post("REF_TIME", watchTime1);

                        finish();
                        // The tick is removed here because the popup's show listener restarted it.
                        mHander.removeCallbacks(mCounter);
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
     * post runs the tick on the next loop; any tick already queued is removed first, so only one
     * chain runs at a time.
     */
    private void startTime() {
        mHander.removeCallbacks(mCounter);
        mHander.post(mCounter);
    }

    private void stopTime() {
        mHander.removeCallbacks(mCounter);
    }


    /**
     * The back key runs the same save and popup path as the close button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (detailPlayer != null && mSelectedPlayId != -1) {
                saveProcessSchedule(detailPlayer.getCurrentPositionWhenPlaying());
            }
            if (type.equals("1")) {
                stopTime();
                showDialogs(time);
            } else {
                finish();
            }
            // super.onKeyDown is skipped for the back key, so its default back handling does not
            // run from here; leaving happens through showDialogs, addWatchTime or finish.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(GroupDetailsActivity.this);
    }

    @Override
    protected void initView() {
        // Prefixing "" turns a missing extra into the string "null" rather than a null reference.
        id = "" + getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        groupId = getIntent().getStringExtra("groupId");


        tv_group_name.setText(getIntent().getStringExtra("name"));
        tv_number.setText(getIntent().getStringExtra("number"));

        mTempPhotoPath = HeaderImageUtil.getFileStore(GroupDetailsActivity.this);

        // Math.random() lies in [0, 1), so the cast gives 1 to 10 minutes; for example 0.37 gives
        // 10 * 0.37 + 1 = 4.7, which truncates to 4.
        double random = Math.random();
        faceTime = (int) (10 * random+ 1);

        showLoadingDialog();

        // Type "2" builds the question-bank layout and its request; any other type builds the
        // course catalog and loads its videos.
        if (type.equals("2")) {
            //题库
            ly_tiku.setVisibility(View.VISIBLE);
            ly_kecheng.setVisibility(View.GONE);
            textProgressBar.setVisibility(View.GONE);
            tv_progress.setVisibility(View.GONE);
            getGroupQuestion();
        } else {
            //课程
            ly_kecheng.setVisibility(View.VISIBLE);
            ly_tiku.setVisibility(View.GONE);
            getData();
            initAdapter();
        }

        bt_lianxi.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), OrderPracticeActivity.class);
            intent.putExtra("questionId", "" + subjectId);
            startActivity(intent);
        });

        bt_kaoshi.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), ExamInfoActivity.class);
            intent.putExtra("questionId", "" + subjectId);
            startActivity(intent);
        });

        // The player's own back button always saves the position and shows the watch-time popup,
        // whatever the type.
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailPlayer != null && mSelectedPlayId != -1) {
                    saveProcessSchedule(detailPlayer.getCurrentPositionWhenPlaying());
                }
                stopTime();
                showDialogs(time);
            }
        });

        // The counter runs while the video plays (state 2) and stops in every other state.
        detailPlayer.setGetState(curruentState -> {
            if (curruentState == 2) {
                startTime();
            } else {
                stopTime();
            }
        });
    }


    /**
     * Fetches the question bank for id; on status 0 it fills the title, the cover image and
     * subjectId, and on any other status it toasts the server message. The loading dialog is
     * dismissed on both paths.
     */
    private void getGroupQuestion() {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", id);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetGroupQuestion, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String json) {
                dissLoadingDialog();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getInt("status") == 0) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        String imgPath = jsonObject.getString("imgPath");
                        String title = jsonObject.getString("title");
                        subjectId = jsonObject.getString("subjectId");

                        tv_subject_name.setText(title);
                        GlideLoderUtil.loadUrl(getApplicationContext(), imgPath, iv_course, R.mipmap.course_bg_);


                    } else {
                        ToastUtils.showShort(object.getString("msg"));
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
     * The bus subscription lives between onStart and onStop, so "PLAY_VEDIO" events sent while the
     * screen is stopped are not handled here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BusUtils.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusUtils.unregister(this);
    }

    /**
     * Handles a chapter choice on the main thread: it saves the outgoing video's position,
     * switches the cover for the player, records the new chapter's position, id, watch flag and
     * saved offset, then loads it.
     */
    @BusUtils.Bus(tag = "PLAY_VEDIO", threadMode = BusUtils.ThreadMode.MAIN)
    public void oneParamFun(BusVideoBean data) {
        long currentPositionWhenPlaying = detailPlayer.getCurrentPositionWhenPlaying();
        video_time = currentPositionWhenPlaying;
        // A position of 100 or less is not saved, so a video that barely started does not
        // overwrite the stored progress.
        if (video_time > 100) {
            if (mSelectedPlayId != -1) {
                saveProcessSchedule(video_time);
            }
        }

        iv_course.setVisibility(View.GONE);
        detailPlayer.setVisibility(View.VISIBLE);
        mSelectedPosition = data.getPosition();
        mSelectedPlayId = data.getCatpterId();
        mWatch = data.getWatch();
        mClassHour = data.getClassHour();
        // Reuses video_time as the resume offset for the new chapter; the prepared callbacks seek
        // to it.
        video_time = data.getTimes();

        loadVedio(data.getTitle(), data.getUrl(), data.getImagePath());
    }

    /**
     * Puts the catalog list in a vertical layout and gives the adapter the common no-data view as
     * its empty view.
     */
    private void initAdapter() {
        // Lesson taps are posted as "PLAY_VEDIO" for oneParamFun; this catalogue has no test rows.
        mCourseDetailCatalogAdapter = new MyCourseDesCatalogAdapter(mcontext, mMulitItemDataList, null,
                (catpterId, name, videoPath, imgPath, position, watch, total, pasTime, times) -> {
            BusVideoBean bean = new BusVideoBean();
            bean.setTitle(name);
            bean.setUrl(videoPath);
            bean.setImagePath(imgPath);
            bean.setPosition(position);
            bean.setCatpterId(catpterId);
            bean.setWatch(watch);
            bean.setClassHour(total);
            bean.setTimes(times);
            BusUtils.post("PLAY_VEDIO", bean);
        }, null);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        item_recycler.setLayoutManager(manager);

        View inflate1 = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_nodata_layout, null);
        mCourseDetailCatalogAdapter.setEmptyView(inflate1);
        item_recycler.setAdapter(mCourseDetailCatalogAdapter);
    }


    /**
     * Reports the selected chapter as finished; on status 0 it sets the watch flag of the item at
     * mSelectedPosition to "1" and redraws that row. The item at that index is cast to
     * CourseCatalogContentListBean, so the stored index must point at a chapter row.
     */
    private void saveFinishCapter() {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", id);
        map.put("userId", UserInfoSP.getId(this));
        map.put("videoId", mSelectedPlayId);
        BaseRequestParams params = new BaseRequestParams(Config.UpdateStatus, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        ((CourseCatalogContentListBean) mCourseDetailCatalogAdapter.getItem(mSelectedPosition)).setWatch("1");

                        // After the row is redrawn, getPros refetches the catalog only to refresh
                        // the overall percentage.
                        mCourseDetailCatalogAdapter.notifyItemChanged(mSelectedPosition);

                        //修改进度
                        getPros();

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
     * Loads the course catalog for id, user and groupId, and the reply goes through
     * BaseAESRequestCallBack. On status 0 it rebuilds the two-level list and the progress, and on
     * any other status it empties the list and toasts the message.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("trainingCourseId", id);
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("groupId", groupId);
        BaseRequestParams params = new BaseRequestParams(Config.GetCourseVideo, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseAESRequestCallBack() {
            @Override
            public void successEnd(String s) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {

                        CourseVideoBean courseVideoBean = GsonUtils.fromJson(s, CourseVideoBean.class);
                        // The list is cleared before rebuilding, so repeated loads do not
                        // duplicate chapters.
                        mMulitItemDataList.clear();
                        for (int i = 0; i < courseVideoBean.getData().size(); i++) {
                            CourseVideoBean.DataBean data = courseVideoBean.getData().get(i);

                            // Two passes over the flat list: every entry whose parentId equals
                            // CourseChapterFlag becomes a header, and every entry whose parentId
                            // equals that header's id becomes its child. For example, entries id 5
                            // (parent 0), id 7 (parent 5) and id 8 (parent 5) give one header 5
                            // holding 7 and 8, and an entry whose parent is not a header appears
                            // nowhere.
                            if (data.getParentId() == CourseChapterFlag) {
                                CourseCatalogHeaderListBean header = new CourseCatalogHeaderListBean(data.getId(), data.getTitle(), data.getDescription());

                                for (int k = 0; k < courseVideoBean.getData().size(); k++) {
                                    if (courseVideoBean.getData().get(k).getParentId() == data.getId()) {
                                        CourseVideoBean.DataBean data1 = courseVideoBean.getData().get(k);

                                        CourseCatalogContentListBean bean;
                                        // Each child is built with the literal "0" in the sixth
                                        // argument, plus its parent header id, duration fields and
                                        // video id.
                                        bean = new CourseCatalogContentListBean(data1.getId(), data1.getTitle(), (String) data1.getVideoPath(), data1.getDescription(), data1.getImgPath(), "0", data1.getStatus(), false, false, data.getId(), data1.getTime(), data1.getTimes(),data1.getVideoId());
                                        header.addSubItem(bean);
                                    }
                                }
                                mMulitItemDataList.add(header);
                            }
                        }
                        // The server's process value fills both the progress bar and the "学习N%"
                        // label, so 40 shows as 学习40%.
                        textProgressBar.setProgress(courseVideoBean.getProcess());
                        tv_progress.setText("学习"+courseVideoBean.getProcess()+"%");
                        mCourseDetailCatalogAdapter.notifyDataSetChanged();
                    } else {
                        mMulitItemDataList.clear();
                        mCourseDetailCatalogAdapter.notifyDataSetChanged();
                        ToastUtils.showShort(jsonObject.getString("msg"));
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
     * 获取学习进度
     */
    private void getPros() {
        // Calls the same endpoint as getData but keeps only the progress value, leaving the
        // catalog list untouched.
        Map<String, Object> map = new HashMap<>();
        map.put("trainingCourseId", id);
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("groupId", groupId);

        BaseRequestParams params = new BaseRequestParams(Config.GetCourseVideo, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseAESRequestCallBack() {
            @Override
            public void successEnd(String s) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {

                        CourseVideoBean courseVideoBean = GsonUtils.fromJson(s, CourseVideoBean.class);
                        textProgressBar.setProgress(courseVideoBean.getProcess());
                        tv_progress.setText("学习"+courseVideoBean.getProcess()+"%");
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
                dissLoadingDialog();
            }
        });

    }


    /**
     * Makes Exo2 the playback core for PlayerFactory, releases any earlier player and orientation
     * listener, and configures the player for url. It then sets callbacks, the seek bar and the
     * fullscreen button, resets the face-check state and starts playback.
     */
    private void loadVedio(String title, String url, String image) {

        //使用 Exo2 播放内核
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);

        // A new OrientationUtils is bound on each load and stays disabled until the video is
        // prepared, so rotation does nothing before playback.
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(false);

        // Gesture seeking, both inline and fullscreen, is turned off only when the chapter's watch
        // flag is "0".
        boolean isTouch = !"0".equals(mWatch);

        new GSYVideoOptionBuilder()
                .setIsTouchWiget(isTouch)
                .setIsTouchWigetFull(isTouch)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setUrl(url)
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Once prepared, rotation is enabled, isPlay is set so the next load or
                        // onDestroy releases this player, and playback jumps to the saved offset.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        detailPlayer.seekTo(video_time);

                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the fullscreen controls also locks rotation, which works with
                // onConfigurationChanged.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        //设置监听
        detailPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            // The callback set on the player after build replaces the builder's one, so it enables
            // rotation, sets isPlay and seeks to the saved offset when the video is prepared.
            @Override
            public void onPrepared(String url, Object... objects) {
                orientationUtils.setEnable(true);
                isPlay = true;
                detailPlayer.seekTo(video_time);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            // Natural completion reports the chapter as finished unless its watch flag is already
            // "1", which avoids a second completion request.
            @Override
            public void onAutoComplete(String url, Object... objects) {
                if (!"1".equals(mWatch)) {
                    saveFinishCapter();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });

        //设置进度条监听
        detailPlayer.getVedioSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar runs from 0 to 100, so the target is that share of the duration; 25 on a
                // 200000 duration seeks to 200000 * 25 / 100 = 50000.
                detailPlayer.seekTo(seekBar.getProgress() * detailPlayer.getDuration() / 100);
            }
        });


        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            // Fullscreen first lets OrientationUtils pick the screen direction and then opens the
            // window-level fullscreen; the two true flags hide the action bar and the status bar.
            @Override
            public void onClick(View view) {
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(GroupDetailsActivity.this, true, true);
            }
        });
        // Each new video restarts the face-check countdown and requires a new match.
        videoTime = 0;
        isFace = true;
        // The start button is clicked on the UI thread to begin playback without user action.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                detailPlayer.getStartButton().performClick();
            }
        });

    }


    /**
     * Saves a playback position in "times" for the selected video id; the user sees only a toast
     * of the server message when the status is non-zero.
     */
    private void saveProcessSchedule(long watchTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("times", watchTime);
        map.put("userId", UserInfoSP.getId(this));
        map.put("videoId", mSelectedPlayId);
        BaseRequestParams params = new BaseRequestParams(Config.ProcessSchedule, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status != 0) {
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


    @Override
    public void onBackPressed() {
        // The base back handling runs first, then the player returns to portrait and leaves window
        // fullscreen if it is in it; the boolean result is not used.
        super.onBackPressed();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
        }
    }

    @Override
    protected void onPause() {
        // The player pauses before the activity's own pause handling, so playback stops whenever
        // the screen loses focus.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes automatically only in portrait; in landscape the player stays paused
        // and isPause stays true.
        if (ScreenUtils.isPortrait()) {
            detailPlayer.getCurrentPlayer().onVideoResume(false);
            isPause = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only after a video was prepared; the orientation listener is
        // released whenever one exists.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only while a video is prepared and the screen is not
        // paused.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 检测-人脸比对
     */
    private CompareFacesDialog compareDialog;
    /**
     * Request code passed to startActivityForResult for the camera and checked again in
     * onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 3;
    private static final int REQUEST_CODE = 1;
    private static final int STORAGE_PERMISSIONS = 0;
    /**
     * Folder for face photos from HeaderImageUtil.getFileStore; the photo file name is appended to
     * it directly.
     */
    private String mTempPhotoPath;
    /**
     * Full path of the latest camera photo; the camera writes there and the compressor reads from
     * it.
     */
    private String finalImagePath;
    private Uri uri;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a camera result with RESULT_OK (-1) goes on; a cancelled capture leaves the face
        // dialog open without a photo.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == -1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Luban compresses the photo, leaving files under 100 KB and any empty or
                    // ".gif" path as they are. The result goes to subImageDate, while a null
                    // result or an error dismisses the loading dialog and shows a failure toast.
                    Luban.with(GroupDetailsActivity.this)
                            .load(new File(finalImagePath))
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));

                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoadingDialog("图片上传中...");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (file != null) {
                                        Log.e("压缩路径", file.getAbsolutePath());
                                        subImageDate(file.getAbsolutePath());

                                    } else {
                                        dissLoadingDialog();
                                        ToastUtils.showShort("图片上传失败...");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dissLoadingDialog();
                                    ToastUtils.showShort("图片上传失败...");
                                }
                            }).launch();
                }
            });
        }

    }

    /**
     * Shows the compressed photo in the face dialog, then starts the comparison with it;
     * compareDialog must already exist, which face() ensures.
     */
    private void subImageDate(String compressPath) {
        compareDialog.setImagePath2(compressPath);
        upAli(compressPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry of grantResults is checked for the storage request code, and a
        // denial just shows a toast asking for camera and storage permission.
        if (requestCode == STORAGE_PERMISSIONS) {
            boolean isRight = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!isRight) {
                ToastUtils.showShort("请开启应用拍照权限和存储权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Encodes the new photo as base64 and pairs it with the reference image stored under
     * "image_base64", then runs the comparison off the main thread in MyTask.
     */
    private void upAli(String image) {
        showLoadingDialog("人脸比对中...");
        String s = BitmapUtils.imageToBase64(image);
        //从本地获取保存的图片 base64
        String data = SharePreferenceUtil.getSharedStringData(getApplicationContext(), "image_base64");
        myTask = new MyTask();
        myTask.execute(Config.FaceUrl, s, data);
    }

    private MyTask myTask;


    /**
     * Called when the watch-time threshold is reached: it builds the face dialog once, with the
     * stored header image, a camera button, a success action and a fail action. If the dialog
     * already exists it is only shown again when hidden.
     */
    public void face() {
        if (compareDialog == null) {
            compareDialog = CompareFacesDialog.Builder(this)
                    .setImagePath1(SharePreferenceUtil.getSharedStringData(this, "headerImageUrl"))
                    .setTitleTextStr("视频观看本人认证")
                    .setButtonText("继续观看")
                    .setOnUploadImageClick(new CompareFacesDialog.OnUploadImageClick() {
                        @Override
                        public void onClick() {
                            // The folder is created if missing and an empty file with a
                            // timestamped name is created, so the camera has a target for
                            // EXTRA_OUTPUT.
                            File tempFile = new File(mTempPhotoPath);
                            if (!tempFile.exists()) {
                                tempFile.mkdirs();
                            }
                            long dateTaken = System.currentTimeMillis();
                            String filename = "人脸比对" + DateFormat.format("yyyy-MM-dd", dateTaken) + DateFormat.format("kk.mm.ss", dateTaken).toString() + ".jpg";
                            finalImagePath = mTempPhotoPath + filename;
                            File file = new File(finalImagePath);
                            if (!file.exists()) {
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uri = FileProvider.getUriForFile(GroupDetailsActivity.this, "com.base.learning_zhongxin.fileProvider", new File(finalImagePath));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                uri = Uri.fromFile(new File(finalImagePath));
                            }
                            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, CAMERA_REQUEST_CODE);
                        }
                    })
                    .setOnCompareSuccessClick(new CompareFacesDialog.OnCompareSuccessClick() {
                        @Override
                        public void success() {
                            // A match closes the dialog and resumes playback. Nulling
                            // compareDialog makes the next check build a fresh dialog instead of
                            // reusing this one.
                            if (compareDialog != null) {
                                compareDialog.dismiss();
                            }
                            detailPlayer.getCurrentPlayer().onVideoResume(false);
                            compareDialog = null;
                        }
                    })
                    .setOnCompareFailClick(new CompareFacesDialog.OnCompareFailClick() {
                        @Override
                        public void fail() {
                            // A failed comparison closes the dialog and the whole screen, so
                            // viewing cannot go on without a match.
                            if (compareDialog != null) {
                                compareDialog.dismiss();
                            }
                            finish();
                        }
                    })
                    .build();
            // The dialog cannot be cancelled, so the user must finish or fail the check to leave
            // it.
            compareDialog.setCancelable(false);
            compareDialog.shown();
        } else {
            if (!compareDialog.isShowing()) {
                compareDialog.shown();
            }
        }


    }


    /**
     * Background POST for the face comparison: params are the service URL, the captured base64 and
     * the stored base64. The reply drives the dialog's result animation or an error toast.
     */
    private class MyTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            showLoadingDialog("人脸比对中...");
        }

        @Override
        protected String doInBackground(String... strings) {
            // The JSON body is built by string concatenation, with type "1", content_1 holding the
            // new photo and content_2 holding the stored one.
            String s = "{\"type\": \"1\", \"content_1\":\"" + strings[1] + "\", \"content_2\":\"" + strings[2] + "\"}";
            Log.e("提交数据", String.valueOf(s.length()));
            try {
                // AESDecode.sendPost sends the body with the configured app key and secret and
                // returns the raw reply, which is also logged.
                String resultStr = AESDecode.sendPost(strings[0], s, Config.Appkey, Config.AppScreat);
                Log.e("返回结果", resultStr);
                return resultStr;
            } catch (Exception e) {
                e.printStackTrace();
                dissLoadingDialog();
                // Any failure returns null, which onPostExecute reports as a comparison error.
                return null;
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            // The loading dialog is dismissed before the reply is checked, so every path below
            // ends with it closed.
            dissLoadingDialog();
            if (Utils.isStrCanUse(s)) {
                try {
                    FaceCompareBean faceCompareBean = GsonUtils.fromJson(s, FaceCompareBean.class);
                    // Errno 0 means a comparison was made and the confidence decides; any other
                    // errno shows a toast and leaves the dialog open for another photo.
                    if (faceCompareBean.getErrno() == 0) {
                        //可进行比对
                        double confidence = faceCompareBean.getConfidence();
                        // The score must be strictly above 60: 72.5 passes, while exactly 60 shows
                        // the low-confidence result.
                        if (confidence > 60) {
                            compareDialog.showResultAnimation(0, "比对成功");
                            // Clearing isFace keeps the counter from asking again for this video;
                            // loadVedio sets it back for the next one.
                            isFace = false;
                        } else {
                            compareDialog.showResultAnimation(1, "经图片比对为同一个人的可信度不高！");
                        }


                    } else {
                        // Errno values 1001, 3000 and 3001 share one service-unavailable toast;
                        // 1031 and 1002 each have their own toast, and every other errno shows the
                        // general error toast.
                        if (faceCompareBean.getErrno() == 1001 || faceCompareBean.getErrno() == 3000 || faceCompareBean.getErrno() == 3001) {
                            ToastUtils.showShort("人脸比对服务不可用，请联系管理员！");
                        } else {
                            if (faceCompareBean.getErrno() == 1031) {
                                ToastUtils.showShort("无效的图片地址");
                            } else {
                                if (faceCompareBean.getErrno() == 1002) {
                                    ToastUtils.showShort("图片下载失败");
                                } else {
                                    ToastUtils.showShort("人脸比对异常");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("人脸比对异常");
                }
            } else {
                ToastUtils.showShort("人脸比对异常");
            }
        }

        @Override
        protected void onCancelled() {
            dissLoadingDialog();
        }
    }


}
