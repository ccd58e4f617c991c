/* Stand-in for YCWebView's InterWebListener (not served), written from the app's calls. */
package com.ycbjie.webviewlib;

public interface InterWebListener {
    void hindProgressBar();

    void showErrorView(int type);

    void showTitle(String title);

    void startProgress(int newProgress);
}
