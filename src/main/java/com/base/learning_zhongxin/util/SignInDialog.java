/*
 * Placeholder sign-in dialog (the home screen keeps a field of this type but never shows it).
 */
package com.base.learning_zhongxin.util;

import android.app.Dialog;
import android.content.Context;

import com.base.learning_zhongxin.R;

public class SignInDialog extends Dialog {

    public SignInDialog(Context context) {
        super(context, R.style.MyUsualDialog);
    }
}
