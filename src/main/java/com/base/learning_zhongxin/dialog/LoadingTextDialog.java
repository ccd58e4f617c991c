/*
 * The body that both loading dialogs share: an animated indicator and a text in the layout each of them names,
 * and the builder that both hand out through their Builder(context).
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.learning_zhongxin.R;

/**
 * Each subclass supplies only its layout; that layout must contain loading_indicator_iv and
 * loading_text_tv, which onCreate looks up.
 */
public abstract class LoadingTextDialog extends Dialog {

    private final int layoutId;
    private final String loadingText;
    /**
     * Null until onCreate, hence the checks in onStart and onStop.
     */
    private Indicator indicator;

    LoadingTextDialog(Context context, int layoutId, String loadingText) {
        super(context, R.style.LoadingDialog);
        this.layoutId = layoutId;
        this.loadingText = loadingText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // Touches outside do not close the dialog; the cancelable flag is left unchanged.
        setCanceledOnTouchOutside(false);
        // A new indicator for each onCreate, set as the ImageView's drawable so its invalidateSelf
        // calls redraw that view.
        indicator = new BallPulseIndicator();
        ImageView indicatorIv = findViewById(R.id.loading_indicator_iv);
        indicatorIv.setImageDrawable(indicator);
        TextView loadingTv = findViewById(R.id.loading_text_tv);
        // A null text from a Builder without setLoadingText leaves the TextView empty.
        loadingTv.setText(loadingText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (indicator != null) {
            // The animation runs only while the dialog is shown; onStop ends it so the animators
            // do not keep ticking after dismiss.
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

    /**
     * Lets the generic Builder call the private constructors of the subclasses, which pass
     * themselves in as constructor references.
     */
    interface Factory<D extends LoadingTextDialog> {
        D create(Context context, String loadingText);
    }

    public static class Builder<D extends LoadingTextDialog> {
        private Context mContext;
        private Factory<D> factory;
        private String loadingText;

        /**
         * Package-private, so callers get a Builder only through a subclass's static
         * Builder(context).
         */
        Builder(Context context, Factory<D> factory) {
            mContext = context;
            this.factory = factory;
        }

        public Builder<D> setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        /** the name is not used: BallPulseIndicator is the only indicator */
        public Builder<D> setIndicatorName(String indicatorName) {
            return this;
        }

        public D build() {
            // Each call creates a new dialog without showing it; callers then use show() or
            // shown().
            return factory.create(mContext, loadingText);
        }
    }
}
