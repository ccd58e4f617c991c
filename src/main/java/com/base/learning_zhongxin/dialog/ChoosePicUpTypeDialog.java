/*
 * Bottom dialog to choose where a picture comes from: album (type 0) or camera (type 1), or cancel.
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.base.learning_zhongxin.R;

public class ChoosePicUpTypeDialog extends Dialog {

    /**
     * Receives 0 for the album row or 1 for the camera row; the cancel row closes the dialog
     * without calling it.
     */
    public interface OnChoseClick {
        void doAfterChose(int type);
    }

    /**
     * May be null; choose() then only dismisses.
     */
    private final OnChoseClick onChoseClick;

    public ChoosePicUpTypeDialog(Context context, OnChoseClick onChoseClick) {
        super(context, R.style.MyUsualDialog);
        this.onChoseClick = onChoseClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_pic_up_type);
        // A tap outside the panel closes it like the cancel row, without a callback.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Pinned to the bottom and stretched to full width, with the height taken from the
            // layout's content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.choose_album_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(0);
            }
        });
        findViewById(R.id.choose_camera_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(1);
            }
        });
        findViewById(R.id.choose_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Dismisses first and then calls back, so the callback can open the album or camera without
     * this dialog still showing on top.
     */
    private void choose(int type) {
        dismiss();
        if (onChoseClick != null) {
            onChoseClick.doAfterChose(type);
        }
    }
}
