/* Stand-in for the UnionPay payment screen (not served): shows nothing and finishes at once with
 * "pay_result" = UPPayAssistEx.sPayResult ("cancel": the user cancelled, nothing was paid). */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.sPayResult));
        finish();
    }
}
