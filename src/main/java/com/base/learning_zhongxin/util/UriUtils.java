/*
 * File path of the image picked in a gallery result.
 */
package com.base.learning_zhongxin.util;

import android.content.Context;
import android.content.Intent;

public class UriUtils {

    public static String getImagePath(Context context, Intent data) {
        return data == null ? null : HeaderImageUtil.getRealFilePath(context, data.getData());
    }
}
