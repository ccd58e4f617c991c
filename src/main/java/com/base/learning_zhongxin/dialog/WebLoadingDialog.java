/*
 * Shows a loading indicator at the top of the screen, using a disabled SwipeRefreshLayout only for
 * its spinning circle. onCreate inflates the layout and configures the spinner. show and dismiss
 * start and stop the spinner's animation, and the back key is handled according to mCancelable.
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.learning_zhongxin.R;

/**
 *
 * web刷新页面
 */
public class WebLoadingDialog extends Dialog {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Nothing shown here changes this value, so it stays true; it drives setCancelable, cancel on
     * outside touch and the back key result.
     */
    private boolean mCancelable = true;

    public WebLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public WebLoadingDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_loading);
        setCancelable(mCancelable);
        setCanceledOnTouchOutside(mCancelable);
        getWindow().setGravity(Gravity.TOP);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 120);
        mSwipeRefreshLayout.setSize(140);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.base_black);
        // Disabled so that a pull gesture cannot start a refresh, while setRefreshing(true) still
        // animates the spinner.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void show() {
        super.show();
        // On the first call, super.show() runs onCreate, so the layout exists here; later calls
        // restart the animation that dismiss stopped.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss before the first show.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reaches super.onKeyDown only when mCancelable is true; otherwise false is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mCancelable)
            return mCancelable;
        return super.onKeyDown(keyCode, event);
    }
}
