/* Stand-in for GSYVideoPlayer's IPlayerManager (not served): the playback core behind a player view.
 * Written from the app's calls; the members are the ones the stand-in player needs. */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

public interface IPlayerManager {
    void initVideoPlayer(Context context, String url);

    void start();

    void pause();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    void release();
}
