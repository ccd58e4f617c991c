/*
 * Loading dialog with an animated indicator and a text, indicator above the text; built through Builder(context).setLoadingText(..).build().
 */
package com.base.learning_zhongxin.dialog;

import android.content.Context;

import com.base.learning_zhongxin.R;

public class LoadingVerticalDialog extends LoadingTextDialog {

    private LoadingVerticalDialog(Context context, String loadingText, String indicatorName) {
        super(context, R.layout.dialog_loading_vertical, loadingText, indicatorName);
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
