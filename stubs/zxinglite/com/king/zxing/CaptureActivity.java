/* Stand-in for ZXingLite 1.x CaptureActivity (not served), written from the app's calls. onCreate
 * shows getLayoutId() (or, if 0, a plain hint built in code) and creates the CaptureHelper, which
 * plays the camera (see CaptureHelper). */
package com.king.zxing;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {

    public static final String KEY_RESULT = "SCAN_RESULT";

    private CaptureHelper mCaptureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            TextView hint = new TextView(this);
            hint.setGravity(Gravity.CENTER);
            hint.setBackgroundColor(Color.BLACK);
            hint.setTextColor(Color.WHITE);
            hint.setText("将二维码放入框内，即可自动扫描");
            setContentView(hint);
        }
        mCaptureHelper = new CaptureHelper(this);
    }

    /** Layout of the screen; 0 means the plain built-in one. */
    public int getLayoutId() {
        return 0;
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    /** Gets each scanned text; return true to handle it yourself, false to finish with it as result. */
    public boolean onResultCallback(String result) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    protected void onPause() {
        mCaptureHelper.onPause();
        super.onPause();
    }
}
