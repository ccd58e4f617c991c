/*
 * Scanning screen that reads a QR code from the camera, through the library CaptureActivity and
 * its helper, or from an image picked in the gallery. onCreate wires the close and photo buttons
 * to onClick and configures the helper. The photo path runs startPhotoCode, then onActivityResult,
 * then parsePhoto. parsePhoto decodes on a new thread, then goes back to the main thread to return
 * the text under the "SCAN_RESULT" extra and finish.
 */
package com.base.learning_zhongxin.util;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.base.learning_zhongxin.R;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.camera.FrontLightMode;
import com.king.zxing.util.CodeUtils;

/*
描    述: android版本二维码页面
 */
public class MyCaptureActivity extends CaptureActivity {

    public static final int RC_CAMERA = 0x1;
    public static final int RC_READ_PHOTO = 0x2;
    public static final int REQUEST_CODE_SCAN = 0x1;
    public static final int REQUEST_CODE_PHOTO = 0x2;
    ImageView ivPhoto;
    RelativeLayout finishActivityRl;

    @Override
    public int getLayoutId() {
        // The layout must contain the toolbar, finishActivityRl and ivPhoto ids that onCreate
        // looks up.
        return R.layout.activity_my_capture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because it inflates getLayoutId(); before that, the
        // findViewById calls below find no views.
        super.onCreate(savedInstanceState);
        StatusBarUtils.immersiveStatusBar(this,(Toolbar)findViewById(R.id.toolbar),0.2f);

        MyCaptureActivity.this.finishActivityRl = (RelativeLayout) findViewById(R.id.finishActivityRl);
        // Both buttons share onClick, which dispatches on the view id.
        MyCaptureActivity.this.finishActivityRl.setOnClickListener((this::onClick));

        // 选择图片
        MyCaptureActivity.this.ivPhoto = (ImageView)findViewById(R.id.ivPhoto);
        MyCaptureActivity.this.ivPhoto.setOnClickListener((this::onClick));

        // 关闭播放扫码声音
        getCaptureHelper().playBeep(false)
                // 开启震动
                .vibrate(true)
                // 是否支持识别竖向条码
                .supportVerticalCode(false)
                // 设置只识别二维码
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                // 设置闪光灯模式
                .frontLightMode(FrontLightMode.AUTO)
                // 设置光线太暗的阈值
                .tooDarkLux(45.0f)
                // 设置光线足够亮的阈值
                .brightEnoughLux(100.0f)
                // 设置是否支持连扫
                .continuousScan(false)
                // 支持识别反色码
                .supportLuminanceInvert(true);
    }

    // 扫码图片
    private void startPhotoCode() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // ACTION_PICK on the external images collection lets the user choose one photo, whose Uri
        // comes back to onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    @Override
    public boolean onResultCallback(String result) {
        return super.onResultCallback(result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker gives a code other than RESULT_OK or null data; nothing then happens
        // and the scanner stays open.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                //获取选中图片的路径
                parsePhoto(data);
            }
        }
    }

    private void parsePhoto(Intent data) {
        final String path = UriUtils.getImagePath(MyCaptureActivity.this, data);
        // An empty or null path stops here without feedback, and the camera scan keeps running.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        /**
         * 调用zxing实现的识别方法
         * 在子线程解析二维码图片，结果回到主线程返回
         */
        asyncThread(new Runnable() {
            @Override
            public void run() {
                // Decoding a picture file can take a while, so it runs off the main thread.
                final String result = CodeUtils.parseQRCode(path);

                // setResult and finish run on the UI thread. setResult comes first so the caller
                // receives the text when this activity closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent();
                        intent.putExtra("SCAN_RESULT", result);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    /** 异步线程 */
    private void asyncThread(Runnable runnable) {
        // Each call starts one new thread that ends once its Runnable returns.
        new Thread(runnable).start();
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.finishActivityRl:
                // The close button behaves like the system back key.
                onBackPressed();
                break;
            case R.id.ivPhoto:
                startPhotoCode();
                break;
            default:
                break;
        }
    }
}
