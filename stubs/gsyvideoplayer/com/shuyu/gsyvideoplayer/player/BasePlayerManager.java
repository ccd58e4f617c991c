/* Stand-in for a GSYVideoPlayer playback core (not served). A player is a device: this core decodes
 * nothing. It is a clock: every video lasts the seconds of the setting "learning.video.seconds" (default
 * 60), and the position advances with SystemClock.elapsedRealtime() while playing. Written from the app's calls. */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.SystemClock;

public class BasePlayerManager implements IPlayerManager {


    private long mPosition;
    private long mStartedAt = -1;

    @Override
    public void initVideoPlayer(Context context, String url) {
        mPosition = 0;
        mStartedAt = -1;
    }

    @Override
    public void start() {
        if (mStartedAt < 0) {
            mStartedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void pause() {
        mPosition = getCurrentPosition();
        mStartedAt = -1;
    }

    @Override
    public void seekTo(long position) {
        mPosition = Math.max(0, Math.min(position, getDuration()));
        if (mStartedAt >= 0) {
            mStartedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public long getCurrentPosition() {
        long p = mPosition;
        if (mStartedAt >= 0) {
            p += SystemClock.elapsedRealtime() - mStartedAt;
        }
        return Math.min(p, getDuration());
    }

    @Override
    public long getDuration() {
        return Long.getLong("learning.video.seconds", 60) * 1000;
    }

    @Override
    public void release() {
        pause();
    }
}
