/*
 * Looks up the six views by id under a root view and assigns them to the activity's fields; unbind
 * later sets those fields back to null.
 */
package com.base.learning_zhongxin.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class Register2Activity_ViewBinding implements Unbinder {
    private Register2Activity target;

    public Register2Activity_ViewBinding(Register2Activity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public Register2Activity_ViewBinding(Register2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or the view has another type; the
        // quoted field name identifies the field in that error.
        target.finishActivityRl = Utils.findRequiredViewAsType(source, R.id.finishActivityRl, "field 'finishActivityRl'", RelativeLayout.class);
        target.showUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.showUserPhoneTv, "field 'showUserPhoneTv'", TextView.class);
        target.userCodeEt = Utils.findRequiredViewAsType(source, R.id.userCodeEt, "field 'userCodeEt'", EditText.class);
        target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.getCodeBtn, "field 'getCodeBtn'", Button.class);
        target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.nextStepBtn, "field 'nextStepBtn'", Button.class);
        target.hasAccountToLoginLl = Utils.findRequiredViewAsType(source, R.id.hasAccountToLoginLl, "field 'hasAccountToLoginLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Register2Activity target = this.target;
        // A second unbind throws, because the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.finishActivityRl = null;
        target.showUserPhoneTv = null;
        target.userCodeEt = null;
        target.getCodeBtn = null;
        target.nextStepBtn = null;
        target.hasAccountToLoginLl = null;
    }
}
