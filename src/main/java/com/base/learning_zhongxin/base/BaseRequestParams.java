/*
 * A POST to one backend endpoint: each map entry becomes a form field (null values are left out),
 * and the session token that login stored goes along as the "token" header.
 */
package com.base.learning_zhongxin.base;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.xutils.http.RequestParams;

public class BaseRequestParams extends RequestParams {

    public BaseRequestParams(String url, Map<String, Object> map) {
        super(url);
        String token = BaseApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            addHeader("token", token);
        }
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }

    public BaseRequestParams(String url, Context context, Map<String, Object> map) {
        this(url, map);
    }
}
