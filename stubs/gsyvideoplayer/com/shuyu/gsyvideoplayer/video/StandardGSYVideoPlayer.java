/* Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served), written from the app's calls.
 * A player is a device: this one decodes nothing. Clicking start moves it to "preparing", then after
 * PREPARE_DELAY ms to "playing"; the position comes from the playback core of PlayerFactory (a clock,
 * see BasePlayerManager), is shown on the SeekBar by a main-looper Handler, and reaching the duration
 * reports onAutoComplete. Window full screen moves this same view into the activity's content frame
 * (so getCurrentPlayer() is always this view). Views are built in code; no touch gestures. */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Locale;

/**
 * The state machine in mCurrentState only ever reaches the error state by being set from outside
 * this class, because no media is opened and a bad url never fails; in the library a failed load
 * sets CURRENT_STATE_ERROR. startPlayLogic takes a fresh core from PlayerFactory for this view
 * alone, whereas the library sends playback through one shared manager, so starting one player
 * stops another. Here several views can count time at once.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    static final long PREPARE_DELAY = 200;
    static final long TICK = 500;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle = "";
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected boolean mNeedLockFull;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;

    protected TextView mStartButton;
    protected TextView mBackButton;
    protected TextView mTitleTextView;
    protected TextView mFullscreenButton;
    protected TextView mLockScreen;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IPlayerManager mPlayer;
    private long mSeekOnStart = -1;
    private boolean mPauseBeforePrepared;
    private boolean mTouchingProgressBar;
    private ViewGroup mSavedParent;
    private int mSavedIndex;
    private ViewGroup.LayoutParams mSavedParams;

    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PREPAREING || mPlayer == null) {
                return;
            }
            if (mSeekOnStart > 0) {
                mPlayer.seekTo(mSeekOnStart);
            }
            mSeekOnStart = -1;
            if (mPauseBeforePrepared) {
                setStateAndUi(CURRENT_STATE_PAUSE);
            } else {
                mPlayer.start();
                setStateAndUi(CURRENT_STATE_PLAYING);
            }
            mPauseBeforePrepared = false;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, StandardGSYVideoPlayer.this);
            }
        }
    };

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING || mPlayer == null) {
                return;
            }
            updateProgress();
            if (mPlayer.getCurrentPosition() >= mPlayer.getDuration()) {
                mPlayer.pause();
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mUrl, mTitle, StandardGSYVideoPlayer.this);
                }
            } else {
                mHandler.postDelayed(this, TICK);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        setOnClickListener(v -> {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickBlankFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
                }
            }
        });

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        // In window full screen the back button leaves full screen instead of running its listener.
        mBackButton = new TextView(context) {
            @Override
            public boolean performClick() {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreen();
                    return true;
                }
                return super.performClick();
            }
        };
        mBackButton.setClickable(true);
        mTitleTextView = new TextView(context);
        top.addView(styled(mBackButton, "〈", 20));
        top.addView(styled(mTitleTextView, "", 15));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = new TextView(context);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        addView(styled(mStartButton, "▶", 32), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mLockScreen = new TextView(context);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setText(mLockCurScreen ? "解锁" : "锁定");
            mProgressBar.setEnabled(!mLockCurScreen);
            mStartButton.setEnabled(!mLockCurScreen);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        addView(styled(mLockScreen, "锁定", 14), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mCurrentTimeTextView = new TextView(context);
        mTotalTimeTextView = new TextView(context);
        mFullscreenButton = new TextView(context);
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(100);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTouchingProgressBar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTouchingProgressBar = false;
                seekTo((long) seekBar.getProgress() * getDuration() / 100);
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickSeekbarFullscreen(mUrl, mTitle, StandardGSYVideoPlayer.this);
                    } else {
                        mVideoAllCallBack.onClickSeekbar(mUrl, mTitle, StandardGSYVideoPlayer.this);
                    }
                }
            }
        });
        bottom.addView(styled(mCurrentTimeTextView, "00:00", 12));
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(styled(mTotalTimeTextView, "00:00", 12));
        bottom.addView(styled(mFullscreenButton, "全屏", 14));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private static TextView styled(TextView v, String text, int sp) {
        v.setText(text);
        v.setTextColor(Color.WHITE);
        v.setTextSize(sp);
        int pad = (int) (8 * v.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }

    /** Sets the state and shows it; subclasses override it to follow the state. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mTicker);
        if (state == CURRENT_STATE_PLAYING) {
            mHandler.postDelayed(mTicker, TICK);
        }
        mStartButton.setText(state == CURRENT_STATE_PLAYING ? "❚❚" : state == CURRENT_STATE_PREPAREING ? "…" : "▶");
        if (state == CURRENT_STATE_NORMAL) {
            mProgressBar.setProgress(0);
            mCurrentTimeTextView.setText(time(0));
        }
        updateProgress();
    }

    private void updateProgress() {
        if (mPlayer == null) {
            return;
        }
        long pos = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (!mTouchingProgressBar && duration > 0) {
            mProgressBar.setProgress((int) (pos * 100 / duration));
        }
        mCurrentTimeTextView.setText(time(pos));
        mTotalTimeTextView.setText(time(duration));
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            Toast.makeText(getContext(), "播放地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) {
                if (mCurrentState == CURRENT_STATE_ERROR) {
                    mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
            }
            onVideoResume(false);
        }
    }

    /** Starts loading the url set by setUp: "preparing", then "playing". */
    public void startPlayLogic() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = PlayerFactory.getPlayManager();
        mPlayer.initVideoPlayer(getContext(), mUrl);
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        mHandler.removeCallbacks(mPrepared);
        mHandler.postDelayed(mPrepared, PREPARE_DELAY);
    }

    /**
     * cacheWithPlay is ignored here and nothing is cached, while the library uses it to cache the
     * media as it plays. The result is always true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        mUrl = url;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        return true;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING && mPlayer != null) {
            mPlayer.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The seek flag is ignored here and the core simply resumes from where pause left it. In the
     * library, seek set to true seeks back to the saved position on resume.
     */
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && mPlayer != null) {
            mPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playback and frees the core; the player goes back to "normal". */
    public void release() {
        mHandler.removeCallbacks(mPrepared);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mSeekOnStart = -1;
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    public void seekTo(long position) {
        if (mPlayer != null && mCurrentState != CURRENT_STATE_PREPAREING) {
            mPlayer.seekTo(position);
            updateProgress();
        } else {
            mSeekOnStart = position;
        }
    }

    /** Position in ms while playing, paused or completed; 0 otherwise. */
    public long getCurrentPositionWhenPlaying() {
        if (mPlayer == null || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE)) {
            return 0;
        }
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer == null ? 0 : (int) mPlayer.getDuration();
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Moves this player over the whole content frame of the activity. Called while already full
     * screen it leaves full screen, so one button both enters and leaves.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (mIfCurrentIsFullscreen) {
            clearFullscreen();
            return this;
        }
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        mSavedParent = (ViewGroup) getParent();
        mSavedIndex = mSavedParent.indexOfChild(this);
        mSavedParams = getLayoutParams();
        mSavedParent.removeView(this);
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        mIfCurrentIsFullscreen = true;
        mFullscreenButton.setText("退出");
        mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
        return this;
    }

    /** Puts the player back where it was before startWindowFullscreen. */
    public void clearFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        Activity activity = activityOf(getContext());
        ((ViewGroup) getParent()).removeView(this);
        mSavedParent.addView(this, Math.min(mSavedIndex, mSavedParent.getChildCount()), mSavedParams);
        mSavedParent = null;
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }
        }
        mIfCurrentIsFullscreen = false;
        mLockCurScreen = false;
        mProgressBar.setEnabled(true);
        mStartButton.setEnabled(true);
        mLockScreen.setText("锁定");
        mLockScreen.setVisibility(GONE);
        mFullscreenButton.setText("全屏");
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Landscape enters window full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (mIfCurrentIsFullscreen) {
            clearFullscreen();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mHandler.removeCallbacks(mTicker);
            mHandler.postDelayed(mTicker, TICK);
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mHandler.removeCallbacks(mPrepared);
            mHandler.postDelayed(mPrepared, PREPARE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTicker);
        mHandler.removeCallbacks(mPrepared);
        super.onDetachedFromWindow();
    }

    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
