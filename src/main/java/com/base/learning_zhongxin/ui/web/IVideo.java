/*
 * Receives the fullscreen video events that BaseWebChromeClient forwards; isVideoState reports
 * whether fullscreen is active.
 */
package com.base.learning_zhongxin.ui.web;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public interface IVideo {

    void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    /**
     * 是否是全屏
     */
    boolean isVideoState();
}
