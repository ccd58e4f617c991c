/*
 * Loading dialog with an animated indicator and a text, indicator beside the text; built through Builder(context).setLoadingText(..).build().
 */
package com.base.learning_zhongxin.dialog;

import android.content.Context;

import com.base.learning_zhongxin.R;

public class LoadingHorizontalDialog extends LoadingTextDialog {

    private LoadingHorizontalDialog(Context context, String loadingText) {
        super(context, R.layout.dialog_loading_horizontal, loadingText);
    }

    public LoadingHorizontalDialog shown() {
        show();
        return this;
    }

    public static LoadingTextDialog.Builder<LoadingHorizontalDialog> Builder(Context context) {
        return new LoadingTextDialog.Builder<>(context, LoadingHorizontalDialog::new);
    }
}
