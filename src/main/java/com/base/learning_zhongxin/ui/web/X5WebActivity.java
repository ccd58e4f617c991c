/*
 * Loads the "url" extra in an X5WebView, titled by the "title" extra. A loading dialog covers the
 * page until progress passes 90 or an error is reported. BaseWebChromeClient sends progress to
 * interWebListener and fullscreen video to a VideoImpl. Page scripts can call
 * android.startIntent() to open VipOrderActivity and close this screen. JavaScript is on only
 * between onResume and onStop, and leaving with a "position" extra returns it as the result.
 */
package com.base.learning_zhongxin.ui.web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.dialog.WebLoadingDialog;
import com.base.learning_zhongxin.ui.all_people.VipOrderActivity;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.StringUtils;
import com.ycbjie.webviewlib.InterWebListener;
import com.ycbjie.webviewlib.X5WebChromeClient;
import com.ycbjie.webviewlib.X5WebView;

public class X5WebActivity extends AppCompatActivity {

    private RelativeLayout back;
    private X5WebView web_view;
    private TextView tv_title;
    private String url;
    private X5WebChromeClient x5WebChromeClient;
    private WebLoadingDialog mWebLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_x5);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        // Shown before the page starts loading; only the interWebListener callbacks dismiss it.
        showWebLoadingDialog();
        back = findViewById(R.id.back);
        web_view = findViewById(R.id.web_view);
        tv_title = findViewById(R.id.tv_title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 marks a missing "position"; the result code -1 is Activity.RESULT_OK.
                if (getIntent().getIntExtra("position", -1) != -1) {
                    Intent intent = getIntent();
                    intent.putExtra("position", getIntent().getIntExtra("position", -1));
                    setResult(-1, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        // Concatenating with "" turns a missing title into the text "null".
        tv_title.setText(getIntent().getStringExtra("title") + "");
        url = getIntent().getStringExtra("url");
        web_view.setWebChromeClient(new BaseWebChromeClient(new VideoImpl(X5WebActivity.this, web_view), interWebListener));
        // Exposes JsInteration to page scripts as the global object android; only its
        // @JavascriptInterface methods can be called.
        web_view.addJavascriptInterface(new JsInteration(), "android");
        web_view.loadUrl(url);
    }

    public class JsInteration {
        @JavascriptInterface
        public void startIntent(){
            // An empty VIP time opens the order page with status 0, otherwise with status 1;
            // unicom is 1 either way.
            if (StringUtils.isEmpty(UserInfoSP.getVipTime(X5WebActivity.this))){
                Intent intent = new Intent(X5WebActivity.this, VipOrderActivity.class);
                intent.putExtra("status",0);
                intent.putExtra("unicom",1);
                startActivity(intent);
            }else {
                Intent intent = new Intent(X5WebActivity.this, VipOrderActivity.class);
                intent.putExtra("status",1);
                intent.putExtra("unicom",1);
                startActivity(intent);
            }
            // Closes the web page once the order screen has been started.
            finish();
        }
    }

    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {

        }

        @Override
        public void showErrorView(int type) {
            dissWebLoadingDialog();
        }

        @Override
        public void showTitle(String title) {

        }

        @Override
        public void startProgress(int newProgress) {
                // Dismisses before the page reaches 100, for example at 95; later progress calls
                // find the dialog already hidden and do nothing.
                if (newProgress > 90) {
                    dissWebLoadingDialog();
                }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (web_view != null) {
            // Turned on again on every resume because onStop turns it off.
            web_view.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (web_view != null) {
            // Stops page scripts from running while the screen is not visible.
            web_view.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (web_view != null) {
            // The web view is destroyed before super.onDestroy.
            web_view.destroy();
        }
        super.onDestroy();
    }

    public void showWebLoadingDialog() {
        // Created on first use and reused; the isShowing check keeps repeated calls from showing
        // it twice.
        if (mWebLoadingDialog == null) {
            mWebLoadingDialog = new WebLoadingDialog(this);
        }
        if (mWebLoadingDialog != null && !mWebLoadingDialog.isShowing()) {
            mWebLoadingDialog.show();
        }
    }

    public void dissWebLoadingDialog() {
        if (mWebLoadingDialog != null && mWebLoadingDialog.isShowing()) {
            mWebLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Returns the same result as the back view. finish runs in both paths, and returning
            // false without calling super leaves out the default back handling.
            if (getIntent().getIntExtra("position", -1) != -1) {
                Intent intent = getIntent();
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(-1, intent);
                finish();
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
