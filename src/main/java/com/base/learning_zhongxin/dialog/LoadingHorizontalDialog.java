/*
 * Loading dialog with an animated indicator and a text, indicator beside the text; built through Builder(context).setLoadingText(..).build().
 */
package com.base.learning_zhongxin.dialog;

import android.content.Context;

import com.base.learning_zhongxin.R;

public class LoadingHorizontalDialog extends LoadingTextDialog {

    private LoadingHorizontalDialog(Context context, String loadingText, String indicatorName) {
        super(context, R.layout.dialog_loading_horizontal, loadingText, indicatorName);
    }

    public LoadingHorizontalDialog shown() {
        show();
        return this;
    }

    public static LoadingHorizontalDialog.Builder Builder(Context context) {
        return new LoadingHorizontalDialog.Builder(context);
    }

    public static class Builder {
        private Context mContext;
        private String loadingText;
        private String indicatorName;

        private Builder(Context context) {
            mContext = context;
        }

        public LoadingHorizontalDialog.Builder setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        /** class name of an Indicator in this package; unknown names fall back to BallPulseIndicator */
        public LoadingHorizontalDialog.Builder setIndicatorName(String indicatorName) {
            this.indicatorName = indicatorName;
            return this;
        }

        public LoadingHorizontalDialog build() {
            return new LoadingHorizontalDialog(mContext, loadingText, indicatorName);
        }
    }
}
