/*
 * Loading dialog with an animated indicator and a text, indicator above the text; built through Builder(context).setLoadingText(..).build().
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.learning_zhongxin.R;

public class LoadingVerticalDialog extends Dialog {

    private final String loadingText;
    private final String indicatorName;
    private Indicator indicator;

    private LoadingVerticalDialog(Context context, String loadingText, String indicatorName) {
        super(context, R.style.LoadingDialog);
        this.loadingText = loadingText;
        this.indicatorName = indicatorName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_vertical);
        setCanceledOnTouchOutside(false);
        indicator = Indicator.create(indicatorName);
        ImageView indicatorIv = findViewById(R.id.loading_indicator_iv);
        indicatorIv.setImageDrawable(indicator);
        TextView loadingTv = findViewById(R.id.loading_text_tv);
        loadingTv.setText(loadingText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (indicator != null) {
            indicator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (indicator != null) {
            indicator.stop();
        }
    }

    public LoadingVerticalDialog shown() {
        show();
        return this;
    }

    public static LoadingVerticalDialog.Builder Builder(Context context) {
        return new LoadingVerticalDialog.Builder(context);
    }

    public static class Builder {
        private Context mContext;
        private String loadingText;
        private String indicatorName;

        private Builder(Context context) {
            mContext = context;
        }

        public LoadingVerticalDialog.Builder setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        /** class name of an Indicator in this package; unknown names fall back to BallPulseIndicator */
        public LoadingVerticalDialog.Builder setIndicatorName(String indicatorName) {
            this.indicatorName = indicatorName;
            return this;
        }

        public LoadingVerticalDialog build() {
            return new LoadingVerticalDialog(mContext, loadingText, indicatorName);
        }
    }
}
