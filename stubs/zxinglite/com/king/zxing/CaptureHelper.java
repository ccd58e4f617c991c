/* Stand-in for ZXingLite 1.x CaptureHelper (not served), written from the app's calls. The QR camera
 * is a device: this one has no camera. On each resume of its activity it decodes the image file named
 * by the system property "learning.scan.image" (if set) with the served zxing core, as if the camera
 * had seen it, and hands the text to CaptureActivity.onResultCallback; if that returns false (and the
 * scan is not continuous) the activity finishes with RESULT_OK and the text in extra "SCAN_RESULT".
 * No beep, vibration or torch. */
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.king.zxing.camera.FrontLightMode;
import com.king.zxing.util.CodeUtils;

import java.util.Collection;

public class CaptureHelper {

    public static final String SCAN_IMAGE_PROPERTY = "learning.scan.image";

    private final CaptureActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mResumed;
    private Collection<BarcodeFormat> mDecodeFormats;
    private boolean mContinuousScan;
    private boolean mSupportLuminanceInvert;

    public CaptureHelper(CaptureActivity activity) {
        mActivity = activity;
    }

    public void onResume() {
        mResumed = true;
        final String path = System.getProperty(SCAN_IMAGE_PROPERTY);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new Thread(() -> {
            final String text = CodeUtils.parseCode(path, mDecodeFormats, mSupportLuminanceInvert);
            if (text != null) {
                mHandler.post(() -> onResult(text));
            }
        }).start();
    }

    public void onPause() {
        mResumed = false;
    }

    private void onResult(String text) {
        if (!mResumed || mActivity.isFinishing()) {
            return;
        }
        if (!mActivity.onResultCallback(text) && !mContinuousScan) {
            Intent intent = new Intent();
            intent.putExtra(CaptureActivity.KEY_RESULT, text);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }

    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        mDecodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        return this;
    }

    public CaptureHelper tooDarkLux(float tooDarkLux) {
        return this;
    }

    public CaptureHelper brightEnoughLux(float brightEnoughLux) {
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        mContinuousScan = continuousScan;
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        mSupportLuminanceInvert = supportLuminanceInvert;
        return this;
    }
}
