/*
 * Connects PayBackActivity's annotated view fields to the views with matching ids and wires the
 * back view's click to payFinish; unbind later undoes all of it. The one-argument constructor
 * searches the window's decor view, while the two-argument form accepts any root view.
 * findRequiredViewAsType throws when a view is absent or of another type, so the layout must
 * contain every bound id.
 */
package com.base.learning_zhongxin.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class PayBackActivity_ViewBinding implements Unbinder {
    private PayBackActivity target;

    /**
     * Kept so unbind can detach the click listener from the back view.
     */
    private View view7f09006e;

    public PayBackActivity_ViewBinding(PayBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayBackActivity_ViewBinding(final PayBackActivity target, View source) {
        this.target = target;

        View view;
        target.iv_pay_loading = Utils.findRequiredViewAsType(source, R.id.iv_pay_loading, "field 'iv_pay_loading'", ImageView.class);

        target.ly_pay_load = Utils.findRequiredViewAsType(source, R.id.ly_pay_load, "field 'ly_pay_load'", LinearLayout.class);

        target.ly_pay_result = Utils.findRequiredViewAsType(source, R.id.ly_pay_result, "field 'ly_pay_result'", LinearLayout.class);

        target.iv_pay_result = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'iv_pay_result'", ImageView.class);

        target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);

        target.tv_intent = Utils.findRequiredViewAsType(source, R.id.tv_intent, "field 'tv_intent'", TextView.class);

        target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);

        view = Utils.findRequiredView(source, R.id.back, "method 'payFinish'");
        view7f09006e = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
        // payFinish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.payFinish();
            }
        });
    }

    @Override
    public void unbind() {
        PayBackActivity target = this.target;
        // target doubles as the bound flag: it is nulled first, so a second unbind throws instead
        // of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pay_loading = null;

        target.ly_pay_load = null;
        target.ly_pay_result = null;
        target.iv_pay_result = null;
        target.tv_pay_result = null;
        target.tv_intent = null;
        target.tv_finish = null;
        // The listener is removed so the back view no longer calls into the released activity.
        view7f09006e.setOnClickListener(null);
        view7f09006e = null;


    }
}
