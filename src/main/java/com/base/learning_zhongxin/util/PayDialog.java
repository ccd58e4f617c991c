/*
 * Placeholder pay dialog (the screens keep a field of this type but buy through PayPopup).
 */
package com.base.learning_zhongxin.util;

import android.app.Dialog;
import android.content.Context;

import com.base.learning_zhongxin.R;

public class PayDialog extends Dialog {

    public PayDialog(Context context) {
        super(context, R.style.MyUsualDialog);
    }
}
