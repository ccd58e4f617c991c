/*
 * Course video player of the detail screens (layout id detail_player): the standard GSY player
 * that also hands out its SeekBar and reports every new play state to one listener.
 */
package com.base.learning_zhongxin.video.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class HeaderGSYVideoPlayer extends StandardGSYVideoPlayer {

    private GetState getState;

    public HeaderGSYVideoPlayer(Context context) {
        super(context);
    }

    public HeaderGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBar getVedioSeekBar() {
        return mProgressBar;
    }

    public void setGetState(GetState getState) {
        this.getState = getState;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (getState != null) {
            getState.getState(state);
        }
    }

    public interface GetState {
        void getState(int curruentState);
    }
}
