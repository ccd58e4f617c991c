/*
 * Popup that shows a QR code encoding the given content, with the app logo drawn into it, in the
 * iv_code image of the pop_img_code layout.
 */
package com.base.learning_zhongxin.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.base.learning_zhongxin.R;
import com.king.zxing.util.CodeUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 显示二维码图片的Popup
 */

public class CodeImgPopup extends BasePopupWindow {

    public CodeImgPopup(Context context, String content) {
        super(context);
        ImageView code_iv = (ImageView)findViewById(R.id.iv_code);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        // 300 is the size passed to the generator; the logo bitmap is decoded again each time the
        // popup is constructed.
        Bitmap code = CodeUtils.createQRCode(content, 300, bitmap);
        code_iv.setImageBitmap(code);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_img_code);
    }
}
