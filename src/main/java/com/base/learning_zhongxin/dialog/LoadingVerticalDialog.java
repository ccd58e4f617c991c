/*
 * Loading dialog with an animated indicator and a text, indicator above the text; built through Builder(context).setLoadingText(..).build().
 */
package com.base.learning_zhongxin.dialog;

import android.content.Context;

import com.base.learning_zhongxin.R;

public class LoadingVerticalDialog extends LoadingTextDialog {

    private LoadingVerticalDialog(Context context, String loadingText) {
        super(context, R.layout.dialog_loading_vertical, loadingText);
    }

    public LoadingVerticalDialog shown() {
        show();
        return this;
    }

    public static LoadingTextDialog.Builder<LoadingVerticalDialog> Builder(Context context) {
        return new LoadingTextDialog.Builder<>(context, LoadingVerticalDialog::new);
    }
}
