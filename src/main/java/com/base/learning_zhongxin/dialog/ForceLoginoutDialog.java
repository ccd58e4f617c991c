/*
 * Blocking dialog with one button: back presses and outside touches are ignored, and pressing
 * sure_btn hands control to the OnLoginOutListener supplied through Builder. The dialog never
 * dismisses itself, so the listener decides what happens next.
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.base.learning_zhongxin.R;

public class ForceLoginoutDialog extends Dialog{
    private Context mContext;
    private OnLoginOutListener mOnLoginOutListener;

    /**
     * The single callback, run on every press of the button.
     */
    public interface OnLoginOutListener{
        public void onloginout();
    }

    private ForceLoginoutDialog(Context context, OnLoginOutListener onLoginOutListener) {
        super(context,R.style.MyUsualDialog);
        mContext = context;
        mOnLoginOutListener = onLoginOutListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_force_logout_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    public static ForceLoginoutDialog.Builder Builder(Context context){
        return new ForceLoginoutDialog.Builder(context);
    }

    private void initView() {
        Button sure_btn = (Button)findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The listener is called directly, so it has to be set through Builder before the
                // button is pressed.
                mOnLoginOutListener.onloginout();
            }

        });
    }

    public static class Builder{
        private Context mContext;
        private ForceLoginoutDialog.OnLoginOutListener mOnLoginOutListener;

        /**
         * This Builder constructor is public, so it can be created with new as well as through the
         * static Builder method.
         */
        public Builder(Context context){
            mContext = context;
        }

        /**
         * Despite its name, this setter stores the logout listener that the button calls.
         */
        public Builder setOnConfirmClickListener(ForceLoginoutDialog.OnLoginOutListener onLoginOutListener){
            mOnLoginOutListener = onLoginOutListener;
            return this;
        }

        public ForceLoginoutDialog build(){
            return new ForceLoginoutDialog(mContext,mOnLoginOutListener);
        }
    }
}
