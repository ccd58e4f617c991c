/* Stand-in for the UnionPay payment control UPPayAssistEx (not served), written from the app's calls.
 * A payment SDK is not rebuilt: startPay opens UPPayActivity for result (request code 10), which
 * returns at once an Intent whose extra "pay_result" is "cancel" (values: success / fail / cancel). */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;

    /** Answer of the next payments; only tests in this package may change it. */
    static String sPayResult = "cancel";

    /** Returns 0 when the payment screen was started, -1 when context is not an Activity. */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        Intent intent = new Intent(context, UPPayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
