/* Stand-in for the ChinaUMS unified pay SDK's UnifyPayPlugin (not served), written from the app's
 * calls. A payment SDK is not rebuilt: sendPayRequest pays nothing, as if the user left the wallet app
 * without paying. The app learns the result only by asking its server (ThirdQuery), which then
 * reports the order unpaid. */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

public class UnifyPayPlugin {

    private static UnifyPayPlugin sInstance;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin();
        }
        return sInstance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.i("UnifyPayPlugin", "pay request on channel " + request.payChannel + " not paid (cancelled)");
    }
}
