/*
 * Forwards X5 WebView chrome events to two optional collaborators given to the constructor.
 * Page-load progress goes to the InterWebListener, and entering or leaving fullscreen video goes
 * to the IVideo. Each call is skipped when its collaborator is null.
 */
package com.base.learning_zhongxin.ui.web;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.InterWebListener;

public class BaseWebChromeClient extends WebChromeClient{

    //视频播放
    private IVideo mIVideo;
    private InterWebListener webListener;

    /**
     * 进度条
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if(webListener!=null){
            webListener.startProgress(newProgress);
        }
    }

    public BaseWebChromeClient(IVideo iVideo, InterWebListener interWebListener) {
        this.mIVideo = iVideo;
        this.webListener = interWebListener;
    }

    //播放网络视频时全屏会被调用的方法
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if(mIVideo!=null){
            mIVideo.onShowCustomView(view,callback);
        }
    }

    //视频播放退出全屏会被调用的
    @Override
    public void onHideCustomView() {
        // Unlike onShowCustomView, super is not called here, so leaving fullscreen is handled by
        // the IVideo alone.
        if(mIVideo!=null){
            mIVideo.onHideCustomView();
        }
    }

}
