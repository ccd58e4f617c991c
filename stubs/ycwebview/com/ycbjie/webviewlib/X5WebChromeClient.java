/* Stand-in for YCWebView's X5WebChromeClient (not served), written from the app's calls (the app only
 * declares a field of this type): passes progress and title on to an InterWebListener. */
package com.ycbjie.webviewlib;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebChromeClient extends WebChromeClient {

    private final InterWebListener mListener;

    public X5WebChromeClient(InterWebListener listener) {
        mListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mListener != null) {
            mListener.startProgress(newProgress);
            if (newProgress >= 100) {
                mListener.hindProgressBar();
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mListener != null) {
            mListener.showTitle(title);
        }
    }
}
