/*
 * Shows one training course: it fetches the course by the intent's id, fills a title, a cover
 * image and two non-swipeable tabs, then plays a chapter video each time a "COURSE_VIDEO_PLY" bus
 * event arrives. While the player reports state 2, a one-second Handler tick counts play time, and
 * after a random threshold it pauses the video and opens a face-comparison dialog. That dialog
 * takes a camera photo, compresses it with Luban and sends it with the stored reference image to a
 * comparison service through an AsyncTask. Progress is posted to the server when leaving, pausing
 * or switching chapters, and completion is posted at playback end. mSelectedPlayId, video_time,
 * videoTime and isFace are shared by the bus handler, the player callbacks, the counter and the
 * face flow.
 */
package com.base.learning_zhongxin.ui.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.CourseBean;
import com.base.learning_zhongxin.bean.FaceCompareBean;
import com.base.learning_zhongxin.dialog.CompareFacesDialog;
import com.base.learning_zhongxin.dialog.LoadingHorizontalDialog;
import com.base.learning_zhongxin.dialog.LoadingVerticalDialog;
import com.base.learning_zhongxin.dialog.TipsPopup;
import com.base.learning_zhongxin.ui.course.CourseVadeoLeftFragment;
import com.base.learning_zhongxin.util.AESDecode;
import com.base.learning_zhongxin.util.BitmapUtils;
import com.base.learning_zhongxin.util.BusVideoBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.HeaderImageUtil;
import com.base.learning_zhongxin.util.NoScrollViewPager;
import com.base.learning_zhongxin.util.SharePreferenceUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.base.learning_zhongxin.video.videoplayer.HeaderGSYVideoPlayer;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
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

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class MyCourseDetailsActivity extends SupportActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rg_course_video)
    RadioGroup rg_course_video;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_course)
    ImageView iv_course;
    @BindView(R.id.back_my_details)
    ImageView back;
    @BindView(R.id.detail_player)
    HeaderGSYVideoPlayer detailPlayer;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    /**
     * Holds the two tab pages in tab order: index 0 is the course-info fragment and index 1 is the
     * chapter-list fragment. The adapter reads this list by position, and the radio buttons select
     * pages by those same indexes.
     */
    private List<SupportFragment> list = new ArrayList<>();
    private LoadingVerticalDialog mLoadingAnDialog;
    private LoadingHorizontalDialog mLoadingHorizontalDialog;
    private CourseBean.DataBean dataBean;
    /**
     * Index of the chapter currently playing in the chapter list; -1 means no chapter has been
     * chosen yet. saveProcessSchedule and saveFinishCapter pass it back to the chapter-list
     * fragment.
     */
    private int mSelectedPosition = -1;
    private OrientationUtils orientationUtils;
    private boolean isPlay;
    private boolean isPause;
    private MyCourseVideoRightFragment myCourseVideoRightFragment;
    private String question_id;
    private String anuEntUserCourseKey;
    private MyTask myTask;
    /**
     * Path of the photo file being taken for the face check; it is set when the dialog's upload
     * button starts the camera, and read again in onActivityResult once the camera returns.
     */
    private String finalImagePath;
    private String mTempPhotoPath;
    private Uri uri;
    /**
     * Id of the video now loaded; -1 until the first bus event. Each progress-saving path checks
     * it first, so no progress is posted before a chapter has been played.
     */
    private int mSelectedPlayId = -1;
    private static final int REQUEST_CODE = 1; // 请求码
    private static final int STORAGE_PERMISSIONS = 0;
    private int mLastPosition = -1;
    private String videoType;
    /**
     * Watch flag of the current chapter, as given by the bus event. "0" turns off the player's
     * touch gestures, and "1" stops the completion report in onAutoComplete.
     */
    private String mWatch;
    private int mClassHour;
    private int time = 0;
    /**
     * Counter ticks for the current video only. loadVedio resets it to 0, and mCounter compares
     * the value Utils.minutes derives from it with faceTime.
     */
    private int videoTime = 0;
    /**
     * Threshold that the derived play time must pass before the face check fires. onCreate draws
     * it once per screen, and it stays the same across chapter changes.
     */
    private int faceTime = 1;
    /**
     * Playback position used in two ways. The player seeks to it in onPrepared to resume, and
     * saveFinishCapter sends it as "times". The bus handler sets it from the chosen chapter, and
     * onPause sets it from the live position.
     */
    private long video_time = 0;
    /**
     * True while a face check is still owed for the current video. A successful comparison clears
     * it, and loadVedio sets it back to true for the next chapter.
     */
    private boolean isFace = true;
    private Handler mHander = new Handler();
    /**
     * Runs once a second while the player is playing. Each run adds one tick, then either reposts
     * itself or, once the threshold is passed and a check is still owed, stops and opens the face
     * dialog. Because it does not repost on that path, counting stays stopped until startTime is
     * called again.
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            time++;
            videoTime++;
            int minutes = Utils.minutes(videoTime);
            // Strict comparison. For example, with faceTime 3 the check fires on the first tick
            // where Utils.minutes(videoTime) returns 4 or more, and isFace false skips the check
            // altogether.
            if (faceTime < minutes && isFace) {
                stopTime();
                // The video is paused before the dialog opens, so playback cannot go on while the
                // comparison is pending. The dialog's success button is what resumes it.
                detailPlayer.getCurrentPlayer().onVideoPause();
                face();
            } else {
                mHander.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_details);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);

        // Directory where camera photos for the face check are written. face() creates it if it
        // does not exist.
        mTempPhotoPath = HeaderImageUtil.getFileStore(this);
        String id = getIntent().getStringExtra("id");
        question_id = getIntent().getStringExtra("question_id");
        anuEntUserCourseKey = getIntent().getStringExtra("anuEntUserCourseKey");
        videoType = getIntent().getStringExtra("videoType");
        // Course loading is asynchronous, and the tabs are built only when the response comes
        // back. The line after this draws faceTime as (int)(Math.random()*10+1), which gives 1 to
        // 10. For example, a random value of 0.37 becomes 4.7, and the cast makes it 4.
        bindDate(id);

        // 随机 1~10 分钟后进行人脸核验
        faceTime = (int) (Math.random() * 10 + 1);

        // The player's own back button saves the current position before closing, but only if a
        // chapter was loaded. Otherwise mSelectedPlayId is -1 and nothing is posted.
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailPlayer != null && mSelectedPlayId != -1) {
                    long currentPositionWhenPlaying = detailPlayer.getCurrentPositionWhenPlaying();
                    saveProcessSchedule(currentPositionWhenPlaying);
                }
                finish();
            }
        });

        // The play-time counter runs only while the player reports state 2, which the code's
        // comment marks as playing. Any other state, such as paused or completed, stops it, so
        // paused time is never counted.
        detailPlayer.setGetState(curruentState -> {
            // 2：播放中
            if (curruentState == 2) {
                startTime();
            } else {
                stopTime();
            }

        });

        // The back arrow shown over the cover image follows the same rule as the player's back
        // button: save progress if a chapter is loaded, then close.
        back.setOnClickListener(v -> {
            if (detailPlayer != null && mSelectedPlayId != -1) {
                long currentPositionWhenPlaying = detailPlayer.getCurrentPositionWhenPlaying();
                saveProcessSchedule(currentPositionWhenPlaying);
            }
            finish();
        });
    }

    /**
     * Turns a tick count into minutes for a confirmation popup. When the result is above 0,
     * confirming calls addWatchTime, which closes the screen on success, and the counter is
     * restarted when the popup is shown. When the result is 0, the screen just closes.
     */
    private void showDialogs(int times) {
        int timeMin = Utils.minutes(times);

        if (timeMin > 0) {
            TipsPopup tipsPopup = new TipsPopup(getApplicationContext(), "您本次观看时长为：" + timeMin + "分钟，点击取消继续观看，点击确认提交观看时长。");
            tipsPopup.setPopupGravity(Gravity.CENTER);
            tipsPopup.showPopupWindow();
            tipsPopup.setClickLis(() -> addWatchTime(timeMin));
            tipsPopup.setOnPopupWindowShowListener(this::startTime);
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is tied to onStart/onStop, so chapter-play events are received only while
        // the screen is visible.
        BusUtils.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusUtils.unregister(this);
        // Removing the pending tick keeps the counter from running, or opening the face dialog,
        // while the screen is not visible.
        mHander.removeCallbacks(mCounter);
    }

    /**
     * Starts playing the chapter chosen in the chapter list. The event is delivered on the main
     * thread, so views can be changed directly here.
     */
    @BusUtils.Bus(tag = "COURSE_VIDEO_PLY", threadMode = BusUtils.ThreadMode.MAIN)
    public void oneParamFun(BusVideoBean videoBean) {
        // Playback is refused until both a stored reference image (base64) and a header image URL
        // exist, because the face check needs both. In that case a toast is shown and the current
        // video keeps playing.
        if (StringUtils.isEmpty(SharePreferenceUtil.getSharedStringData(getApplicationContext(), "image_base64")) || StringUtils.isEmpty(UserInfoSP.getHeaderImageUrl(MyCourseDetailsActivity.this))) {
            ToastUtils.showShort("视频观看中会进行人脸识别，请先上传真实头像后进行观看。");
            return;
        }
        long currentPositionWhenPlaying = detailPlayer.getCurrentPositionWhenPlaying();
        video_time = currentPositionWhenPlaying;
        // The outgoing chapter's position is saved before switching. The value must be above 100
        // and a chapter must already be loaded, so a fresh screen or a video that barely started
        // posts nothing.
        if (currentPositionWhenPlaying > 100 && mSelectedPlayId != -1) {
            saveProcessSchedule(currentPositionWhenPlaying);
        }

        iv_course.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        detailPlayer.setVisibility(View.VISIBLE);
        // The previous index is kept before it is replaced. saveProcessSchedule has already
        // captured the old index for its response, so that response updates the outgoing chapter's
        // row.
        mLastPosition = mSelectedPosition;
        mSelectedPosition = videoBean.getPosition();

        mSelectedPlayId = videoBean.getCatpterId();
        mWatch = videoBean.getWatch();
        mClassHour = videoBean.getClassHour();
        // This replaces the position read just above. The chapter's stored time becomes the resume
        // point, and onPrepared seeks there once the new video is ready.
        video_time = videoBean.getTimes();
        loadVedio(videoBean.getTitle(), videoBean.getUrl(), videoBean.getImagePath());
        // A collapsed app bar is brought back to offset 0 so the player at the top is fully
        // visible when the new chapter starts. A non-zero offset means it had been scrolled.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffSet = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffSet != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }


    /**
     * Called only after a successful course response with non-null data. It builds both tab
     * fragments, loads the cover image and connects the radio buttons to the pager.
     */
    public void bindData() {
        tv_title.setText(dataBean.getName());
        list.add(new CourseVadeoLeftFragment().newInstance(dataBean.getName(), dataBean.getImgPath()));
        // The chapter-list fragment is kept in a field because the save callbacks call changeTime
        // and upDataAdapter on it. It gets the course id, question id, course key and intent type.
        myCourseVideoRightFragment = new MyCourseVideoRightFragment().newInstance(getIntent().getStringExtra("id"),question_id,anuEntUserCourseKey,getIntent().getStringExtra("type"));
        list.add(myCourseVideoRightFragment);

        GlideLoderUtil.loadUrl(getApplicationContext(), dataBean.getImgPath(), iv_course, R.mipmap.banner_course);
        // The adapter reports a fixed count of 2, which matches the two fragments added just
        // above. Adding or removing a tab means changing both places.
        viewPager.setAdapter(new SelectPagerFragmentAdapter(getSupportFragmentManager(), list));
        // A limit of 2 keeps both pages alive, so the chapter-list fragment the save callbacks
        // call into is not destroyed when the other tab is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setNoScroll(true);

        // Paging is turned off, so these radio buttons are the only way to change tabs. The
        // current-item check avoids resetting the page that is already shown.
        rg_course_video.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        if (viewPager.getCurrentItem() != 0) {
                            viewPager.setCurrentItem(0);
                        }
                        break;
                    case R.id.rb_2:
                        if (viewPager.getCurrentItem() != 1) {
                            viewPager.setCurrentItem(1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Lets other code read the playing chapter index; it is -1 before any chapter is chosen.
     */
    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Rebuilds the player for a new URL. A player that has already played is released first, and
     * the old orientation listener is detached, before a new one is made.
     */
    private void loadVedio(String title, String url, String imagePath) {
        // Sets the global GSY player engine to the Exo2 manager before the player is built, so the
        // new video uses it.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);


        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Rotation stays off until the video is prepared, because the callback below enables it in
        // onPrepared.
        orientationUtils.setEnable(false);
        //通过builder来设置
        boolean isTouchWiget = !"0".equals(mWatch);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Builder options: no auto-rotate, fullscreen lock button shown, no caching while playing.
        // build applies them to detailPlayer.
        gsyVideoOption.setIsTouchWiget(isTouchWiget)
                .setIsTouchWigetFull(isTouchWiget)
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
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        // Resumes at video_time once the stream is ready. Seeking before this
                        // point would happen before the player knows the media.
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
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);


        // Each new chapter restarts the face-check countdown from zero and makes one check due
        // again.
        videoTime = 0;
        isFace = true;

        // Set after build, so this is the callback the player keeps. Its onPrepared repeats the
        // rotation enable and the resume seek, and it adds the completion report.
        detailPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                //开始播放了才能旋转和全屏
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

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Completion is reported with status 1 unless the chapter's watch flag is "1". The
                // position sent is video_time, not the end of the video.
                if (!"1".equals(mWatch)) {
                    saveFinishCapter(1);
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

        detailPlayer.getVedioSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar runs from 0 to 100 as a percentage of duration. The multiply comes
                // before the divide so integer division does not lose precision. For example,
                // progress 25 with duration 200000 gives 5000000 / 100 = 50000.
                int progress = seekBar.getProgress();
                int duration = detailPlayer.getDuration();
                detailPlayer.seekTo(progress * duration / 100);
            }
        });


        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The orientation helper is told about the click before fullscreen starts, so it
                // tracks the change of orientation that fullscreen causes.
                orientationUtils.resolveByClick();

                detailPlayer.startWindowFullscreen(MyCourseDetailsActivity.this, true, true);
            }
        });

        // Playback starts on its own by clicking the start button. Posting it to the UI thread
        // runs it after the current setup.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                detailPlayer.getStartButton().performClick();
            }
        });
    }

    /**
     * Sends the watch minutes for the user. On status 0 it broadcasts the server's returned
     * watchTime under "REF_TIME" and closes the screen. Any other status, a bad response or a
     * network error leaves the screen open without a message.
     */
    private void addWatchTime(int timeMin) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(getApplicationContext()));
        map.put("watchTime", timeMin);
        BaseRequestParams requestParams = new BaseRequestParams(Config.AddWatchTime, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        BusUtils.post("REF_TIME", object.getString("watchTime"));
                        finish();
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
     * Shows the horizontal loader and fetches the course. The loader is dismissed on both success
     * and error, so it cannot stay on screen.
     */
    private void bindDate(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        showLoadingHorizontalDialog();
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetTrainingCourse, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingHorizontalDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Status 0 means success. Any other status shows the server's msg text, and no
                    // tabs are built.
                    if (status == 0) {
                        CourseBean courseBean = GsonUtils.fromJson(result, CourseBean.class);
                        dataBean = courseBean.getData();
                        // A response with null data leaves the screen without tabs or title, and
                        // no error is shown.
                        if (dataBean != null) {
                            bindData();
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
                dissLoadingHorizontalDialog();
            }
        });
    }

    /**
     * Posts the playback position of the current video for this course and user entry. On success,
     * the chapter-list row is updated with that time.
     */
    private void saveProcessSchedule(long currentPositionWhenPlaying) {
        // The index is captured now because the response comes back after the bus handler has
        // already moved mSelectedPosition to the new chapter. That way the row updated is the one
        // the time belongs to.
        final int savedPosition = mSelectedPosition;
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", getIntent().getStringExtra("id"));
        map.put("userId", UserInfoSP.getId(MyCourseDetailsActivity.this));
        map.put("videoId", mSelectedPlayId);
        // The video type is fixed at 2 here, while saveFinishCapter sends the intent's videoType.
        map.put("videoType", 2);
        map.put("times", currentPositionWhenPlaying);
        map.put("entUserCourseId", anuEntUserCourseKey);
        BaseRequestParams requestParams = new BaseRequestParams(Config.UpdateStatus, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        // If no chapter had been selected when the call was made, the list is not
                        // touched.
                        if (savedPosition != -1) {
                            myCourseVideoRightFragment.changeTime(currentPositionWhenPlaying, savedPosition);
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
     * Posts a status change, with video_time as the position. On success it refreshes the
     * chapter-list row at mSelectedPosition as that field stands when the response arrives.
     */
    private void saveFinishCapter(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", getIntent().getStringExtra("id"));
        map.put("userId", UserInfoSP.getId(MyCourseDetailsActivity.this));
        map.put("videoId", mSelectedPlayId);
        map.put("videoType", videoType);
        map.put("status", status);
        map.put("times", video_time);
        map.put("entUserCourseId", anuEntUserCourseKey);
        BaseRequestParams requestParams = new BaseRequestParams(Config.UpdateStatus, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        myCourseVideoRightFragment.upDataAdapter(mSelectedPosition);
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
     * Pager adapter over the shared fragment list. Pages are returned by index, so the list order
     * decides which tab shows which fragment.
     */
    class SelectPagerFragmentAdapter extends FragmentPagerAdapter {
        private List<SupportFragment> list;

        public SelectPagerFragmentAdapter(FragmentManager fm, List<SupportFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2 and not taken from list.size(), so the list must hold at least two
            // fragments before the pager asks for pages.
            return 2;
        }
    }

    /**
     * The orientation is first forced back to portrait. If the player was in window fullscreen,
     * back only leaves fullscreen and the screen stays open.
     */
    @Override
    public void onBackPressedSupport() {
        if (orientationUtils != null) orientationUtils.backToProtVideo();
        // GSYVideoManager.backFromWindowFull returns true when it handled a fullscreen exit, so
        // the normal back behavior is skipped then.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressedSupport();
    }

    /**
     * The video is paused, isPause is set so rotation no longer triggers fullscreen, and the live
     * position is both kept in video_time and posted to the server.
     */
    @Override
    protected void onPause() {
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
        if (detailPlayer != null && mSelectedPlayId != -1) {
            // Keeping the position lets a later prepare seek back to where the user left off.
            video_time = detailPlayer.getCurrentPositionWhenPlaying();
            saveProcessSchedule(detailPlayer.getCurrentPositionWhenPlaying());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video is resumed only in portrait. In landscape, isPause stays true, so
        // onConfigurationChanged will not enter fullscreen until a portrait resume.
        if (ScreenUtils.isPortrait()) {
            detailPlayer.getCurrentPlayer().onVideoResume(false);
            isPause = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only if a video was ever prepared. The orientation listener is then detached so
        // it no longer holds this activity.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation is passed to the player only while a video has been prepared and the screen is
        // not paused. The player then handles fullscreen for the new orientation.
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Each vertical-loader variant dismisses any loader already shown before building a new one,
     * so only one is referenced at a time. The variants differ only in text and indicator. This
     * loader covers image upload and face comparison.
     */
    public void showLoadingDialog() {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText("加载中...")
                .build();

        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String text) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText(text)
                .build();

        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String text, String indicatorName) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText(text)
                .setIndicatorName(indicatorName)
                .build();

        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    /**
     * Safe to call when no loader was ever created or it is already hidden, because it checks both
     * conditions.
     */
    public void dissLoadingDialog() {
        if (mLoadingAnDialog != null && mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.dismiss();
        }
    }

    /**
     * Same pattern as the vertical loader, used while the course data loads. A new call replaces
     * and dismisses the previous horizontal loader.
     */
    public void showLoadingHorizontalDialog() {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText("加载中...")
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void showLoadingHorizontalDialog(String text) {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText(text)
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void showLoadingHorizontalDialog(String text, String indicatorName) {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText(text)
                .setIndicatorName(indicatorName)
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void dissLoadingHorizontalDialog() {
        if (mLoadingHorizontalDialog != null && mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.dismiss();
        }
    }

    /**
     * Removing before posting makes sure only one tick chain is pending. Without it, repeated
     * play-state events would count several ticks per second.
     */
    private void startTime() {
        mHander.removeCallbacks(mCounter);
        mHander.post(mCounter);
    }

    /**
     * Cancels the next pending tick. The current counts are kept, so a later startTime continues
     * from them.
     */
    private void stopTime() {
        mHander.removeCallbacks(mCounter);
    }

    /**
     * The hardware back key saves the current position, if a chapter is loaded, and closes the
     * screen. Returning false reports the key as not handled by this method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (detailPlayer != null && mSelectedPlayId != -1) {
                long currentPositionWhenPlaying = detailPlayer.getCurrentPositionWhenPlaying();
                saveProcessSchedule(currentPositionWhenPlaying);
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the face-check camera request with RESULT_OK (-1) is handled. A cancelled capture
        // leaves the dialog open for another try.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == -1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Compresses the captured photo before upload. ignoreBy(100) leaves files
                    // under 100 KB uncompressed, and the filter skips empty paths and GIFs.
                    Luban.with(MyCourseDetailsActivity.this)
                            .load(new File(finalImagePath))
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                    showLoadingDialog("图片上传中...");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    if (file != null) {
                                        Log.e("压缩路径", file.getAbsolutePath());
                                        // The compressed file's path goes to the dialog and the
                                        // comparison. A null file or a compression error dismisses
                                        // the loader and shows a failure toast.
                                        subImageDate(file.getAbsolutePath());
                                    } else {
                                        dissLoadingDialog();
                                        ToastUtils.showShort("图片上传失败...");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    dissLoadingDialog();
                                    ToastUtils.showShort("图片上传失败...");
                                }
                            }).launch();    //启动压缩
                }
            });
        }
    }


    /**
     * The new photo is shown in the dialog as the second image, and then sent for comparison
     * against the stored reference.
     */
    private void subImageDate(String absolutePath) {
        compareDialog.setImagePath2(absolutePath);

        uploadForFaceCompare(absolutePath);
    }

    private static final int CAMERA_REQUEST_CODE = 3;

    /**
     * Returns true only when read storage, write storage and camera are all granted. Otherwise it
     * requests all three under STORAGE_PERMISSIONS and returns false, and the result arrives in
     * onRequestPermissionsResult.
     */
    private boolean checkForOpenOrGetPermision() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MyCourseDetailsActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, STORAGE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSIONS:
                // Only the first grant result, read storage, decides whether the permission toast
                // is shown.
                if (!(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    ToastUtils.showShort("请开启应用拍照权限和存储权限");
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Converts the compressed photo to base64 and runs the comparison off the main thread. The
     * task gets the service URL, the photo and the stored reference image in that order.
     */
    private void uploadForFaceCompare(String path) {
        showLoadingDialog("人脸比对中...");
        String beanStr64 = BitmapUtils.imageToBase64(path);
        String image_base64 = SharePreferenceUtil.getSharedStringData(getApplicationContext(), "image_base64");
        myTask = new MyTask();
        myTask.execute(Config.FaceUrl, beanStr64, image_base64);
    }

    private CompareFacesDialog compareDialog;

    /**
     * Posts the two base64 images to the face service in doInBackground, then reads the confidence
     * in onPostExecute on the UI thread. There it updates the dialog or shows a toast.
     */
    private class MyTask extends AsyncTask<String, Integer, String> {

        //onPreExecute方法用于在执行后台任务前做一些UI操作
        @Override
        protected void onPreExecute() {
            showLoadingDialog("人脸比对中...");
        }

        //doInBackground方法内部执行后台任务,不可在此方法内修改UI
        @Override
        protected String doInBackground(String... params) {

            String IMG_SRC = params[1];
            String IMG_SRC2 = params[2];
            String appkey = Config.Appkey;
            String appScreat = Config.AppScreat;

            // The request body is a JSON string built by concatenation: type "1", content_1 is the
            // new photo and content_2 is the stored reference. Both are base64 strings put in as
            // they are.
            String data = "{\"type\": \"1\", \"content_1\":\"" + IMG_SRC + "\", \"content_2\":\"" + IMG_SRC2 + "\"}";
            Log.e("提交数据", String.valueOf(data.length()));
            try {
                String s = AESDecode.sendPost(params[0], data, appkey, appScreat);
                Log.e("返回结果", s);
                return s;
            } catch (Exception e1) {
                e1.printStackTrace();
                dissLoadingDialog();
            }
            // An empty string is returned when the request throws. onPostExecute then takes the
            // generic error branch.
            return "";
        }

        //onProgressUpdate方法用于更新进度信息
        @Override
        protected void onProgressUpdate(Integer... progresses) {
        }

        //onPostExecute方法用于在执行完后台任务后更新UI,显示结果
        @Override
        protected void onPostExecute(String result) {
            dissLoadingDialog();
            LogUtils.e("人脸比对结果：" + result);
            // A result is parsed only when Utils.isStrCanUse accepts it. A parse exception, an
            // unaccepted result and an unlisted errno all show the same generic comparison-error
            // toast.
            if (Utils.isStrCanUse(result)) {
                try {
                    FaceCompareBean faceCompareBean = GsonUtils.fromJson(result, FaceCompareBean.class);
                    if (faceCompareBean.getErrno() == 0) {
                        // Confidence must be strictly above 60 to pass. For example, 60.0 fails
                        // and 60.1 passes. A pass clears isFace, so the counter will not ask again
                        // for this video.
                        if (faceCompareBean.getConfidence() > 60D) {
                            compareDialog.showResultAnimation(0, "比对成功");
                            isFace = false;
                        } else {
                            // A low-confidence result shows the fail animation. The dialog's fail
                            // button then closes the screen.
                            compareDialog.showResultAnimation(1, "经图片比对为同一个人的可信度不高！");
                        }


                    } else if (faceCompareBean.getErrno() == 1001 || faceCompareBean.getErrno() == 3000 || faceCompareBean.getErrno() == 3001) {
                        ToastUtils.showShort("人脸比对服务不可用，请联系管理员！");
                    } else if (faceCompareBean.getErrno() == 1031) {
                        ToastUtils.showShort("无效的图片地址");
                    } else if (faceCompareBean.getErrno() == 1002) {
                        ToastUtils.showShort("图片下载失败");
                    } else {

                        ToastUtils.showShort("人脸比对异常");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("人脸比对异常");
                }
            } else {
                ToastUtils.showShort("人脸比对异常");
            }
        }

        //onCancelled方法用于在取消执行中的任务时更改UI
        @Override
        protected void onCancelled() {
            dissLoadingDialog();
        }

    }

    /**
     * Opens the face-check dialog. The first call builds it with the stored header image as the
     * reference picture, and later calls reuse it and show it again only if it is hidden.
     */
    public void face() {
        if (compareDialog == null) {
            compareDialog = CompareFacesDialog.Builder(MyCourseDetailsActivity.this)
                    .setImagePath1(SharePreferenceUtil.getSharedStringData(MyCourseDetailsActivity.this, "headerImageUrl"))
                    .setTitleTextStr("视频观看本人认证")
                    .setButtonText("继续观看")
                    .setOnUploadImageClick(new CompareFacesDialog.OnUploadImageClick() {
                        @Override
                        public void onClick() {
                            // 相机拍照
                            File file = new File(mTempPhotoPath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // The photo file name is built from the current time, with the date as
                            // yyyy-MM-dd followed by kk.mm.ss, so each capture gets a new file in
                            // the photo directory.
                            long dateTaken = System.currentTimeMillis();
                            String filename = "人脸比对" + DateFormat.format("yyyy-MM-dd", dateTaken)
                                    + DateFormat.format("kk.mm.ss", dateTaken).toString() + ".jpg";
                            finalImagePath = mTempPhotoPath + filename;
                            File f = new File(finalImagePath);
                            if (!f.exists()) {
                                try {
                                    f.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // On API 24 and higher, the camera gets a FileProvider content URI
                            // with read permission granted. Older versions use a plain file URI.
                            if (Build.VERSION.SDK_INT >= 24) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uri = FileProvider.getUriForFile(MyCourseDetailsActivity.this, "com.base.learning_zhongxin.fileProvider", new File(finalImagePath));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                uri = Uri.fromFile(new File(finalImagePath));
                            }

                            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//输出文件格式
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//将拍摄的照片保存到指定URI
                            // The result comes back in onActivityResult under CAMERA_REQUEST_CODE,
                            // where the photo at finalImagePath is compressed and compared.
                            startActivityForResult(intent, CAMERA_REQUEST_CODE);

                        }
                    })
                    .setOnCompareSuccessClick(new CompareFacesDialog.OnCompareSuccessClick() {
                        @Override
                        public void success() {
                            if (compareDialog != null)
                                compareDialog.dismiss();
                            // Resuming playback lets the player report state 2 again, and the
                            // state listener from onCreate then restarts the counter.
                            detailPlayer.getCurrentPlayer().onVideoResume(false);
                            // The field is cleared so the next face check builds a new dialog with
                            // no photo or result left from before.
                            compareDialog = null;
                        }
                    })
                    .setOnCompareFailClick(new CompareFacesDialog.OnCompareFailClick() {
                        @Override
                        public void fail() {
                            if (compareDialog != null) {
                                compareDialog.dismiss();
                            }
                            // A failed comparison ends the session by closing the screen, and no
                            // progress is saved on this path.
                            finish();
                        }
                    }).build();
            // The dialog cannot be cancelled, so it can only be left through the success or fail
            // buttons.
            compareDialog.setCancelable(false);
            compareDialog.shown();
        } else {
            // A dialog that is still being reused is only shown again when hidden, so it is never
            // shown twice.
            if (!compareDialog.isShowing()) {
                compareDialog.shown();
            }
        }
    }

}
