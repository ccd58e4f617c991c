/*
 * Shows the result of a version check in a modal dialog that is set up through a fluent Builder.
 * Callers get a builder from the static Builder(context), set the type flag, version name, content
 * and confirm listener, then call build() and shown(). The private constructor copies those values
 * into fields. On the first show the platform runs onCreate, which inflates the layout, sets
 * cancelability from the type flag and lets initView fill the texts and wire the clicks.
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.learning_zhongxin.R;

public class VersionUpdateDialog extends Dialog {

    public interface OnConfirmClickListener {
        void onClick(View v);

    }

    private Context mContext;
    /**
     * True means a new version exists; this flag decides both the cancelability in onCreate and
     * which views initView shows.
     */
    private boolean dialogType;
    private String versionNameStr;
    private String versionContentStr;
    /**
     * Invoked from progressBt's click handler; only the constructor assigns it.
     */
    private final OnConfirmClickListener onConfirmClickListener;
    private Button progressBt;

    /**
     * @param dialogType 类型,true:有新版本,false:无新版本
     * @param versionNameStr 版本名称
     * @param versionContentStr 版本内容
     * @param onConfirmClickListener 点击事件
     */
    private VersionUpdateDialog(Context context, boolean dialogType, String versionNameStr, String versionContentStr, OnConfirmClickListener onConfirmClickListener) {
        super(context, R.style.MyUsualDialog);
        mContext = context;
        this.dialogType = dialogType;
        this.versionNameStr = versionNameStr;
        this.versionContentStr = versionContentStr;
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_update_dialog_layout);
        // When an update exists, neither the back key nor an outside touch cancels the dialog, so
        // the user must use the close icon or the button; otherwise both cancel it.
        if (dialogType) {

            setCanceledOnTouchOutside(false);
            setCancelable(false);

        } else {

            setCanceledOnTouchOutside(true);
            setCancelable(true);

        }
        // This must follow setContentView, because findViewById in initView needs the inflated
        // layout.
        initView();
    }

    /**
     *
     * 开启提示框
     */
    public VersionUpdateDialog shown() {
        // Returning this lets a caller chain build().shown() and keep the reference for a later
        // dismiss.
        show();
        return this;
    }

    /**
     * The Builder constructor is private, so this factory is the only way to get a builder.
     */
    public static VersionUpdateDialog.Builder Builder(Context context) {
        return new VersionUpdateDialog.Builder(context);
    }

    public static class Builder {
        private Context mContext;
        /**
         * Stays false ("no new version") if setDialogType is never called; the strings and the
         * listener stay null.
         */
        private boolean dialogType;
        private String versionNameStr;
        private String versionContentStr;
        private OnConfirmClickListener mOnConfirmClickListener;

        private Builder(Context context) {
            mContext = context;
        }

        /**
         * @param dialogType 类型,true:有新版本,false:无新版本
         */
        public VersionUpdateDialog.Builder setDialogType(boolean dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public VersionUpdateDialog.Builder setVersionNameStr(String versionName) {
            this.versionNameStr = versionName;
            return this;
        }

        public VersionUpdateDialog.Builder setVersionContentStr(String versionContent) {
            this.versionContentStr = versionContent;
            return this;
        }

        public VersionUpdateDialog.Builder setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
            this.mOnConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public VersionUpdateDialog build() {
            // Only creates the dialog; its views exist after the first show triggers onCreate.
            return new VersionUpdateDialog(mContext, dialogType, versionNameStr, versionContentStr, mOnConfirmClickListener);
        }
    }

    private void initView() {

        ImageView closeIv = findViewById(R.id.colosIv);

        TextView versionNameTv = findViewById(R.id.versionNameTv);

        TextView versionContentTv = findViewById(R.id.versionContentTv);

        progressBt = findViewById(R.id.progressBt);

        TextView haveproblemsTv = findViewById(R.id.haveproblemsTv);

        // Example: a versionNameStr of "1.2.0" gives "1.2.0 版本更新" with the help text visible; with
        // a false flag it gives "1.2.0 当前已是最新版本" and hides both the help text and the confirm
        // button. A null name is shown as "null".
        if (dialogType) {

            versionNameTv.setText(versionNameStr + " 版本更新");

            haveproblemsTv.setVisibility(View.VISIBLE);

        } else {

            versionNameTv.setText(versionNameStr + " 当前已是最新版本");

            haveproblemsTv.setVisibility(View.GONE);

            progressBt.setVisibility(View.GONE);

        }

        // dismiss is not a cancel, so the close icon closes the dialog even when
        // setCancelable(false) is in effect.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        versionContentTv.setText(versionContentStr);

        // The dialog stays open after this click unless the listener dismisses it.
        progressBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onClick(v);
            }
        });

    }
}
