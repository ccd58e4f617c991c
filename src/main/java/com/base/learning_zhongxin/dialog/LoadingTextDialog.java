/*
 * The body that both loading dialogs share: an animated indicator and a text in the layout each of them names.
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.learning_zhongxin.R;

abstract class LoadingTextDialog extends Dialog {

    private final int layoutId;
    private final String loadingText;
    private final String indicatorName;
    private Indicator indicator;

    LoadingTextDialog(Context context, int layoutId, String loadingText, String indicatorName) {
        super(context, R.style.LoadingDialog);
        this.layoutId = layoutId;
        this.loadingText = loadingText;
        this.indicatorName = indicatorName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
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
}
