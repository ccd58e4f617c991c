/*
 * Routes xUtils POST requests through x.http(), which reports the outcome to the callback passed
 * in. getInstance always returns the one instance created by the nested holder. The overloads
 * differ only in their parameter and callback types, and doHttpPost2 also hands back the
 * Cancelable.
 */
package com.base.learning_zhongxin.base;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Xutil http请求工具类
 */
public class XHttpUtils {

    private XHttpUtils xHttpUtils;

    /**
     * The holder class is initialized only when getInstance first uses it. JVM class
     * initialization then creates INSTANCE exactly once, without any locking.
     */
    private static class HttpRequestHolder {
        public final static XHttpUtils INSTANCE = new XHttpUtils();
    }

    public static XHttpUtils getInstance() {
        return HttpRequestHolder.INSTANCE;
    }

    /**
     * use Xutil post method
     */
    public void doHttpPost(BaseRequestParams params,
                           BaseRequestCallBack baseRequestCallBack) {
        x.http().post(params, baseRequestCallBack);
    }

    public Callback.Cancelable doHttpPost2(BaseRequestParams params,
                           BaseRequestCallBack baseRequestCallBack) {
       // Returns the Cancelable from x.http().post so that the caller can stop the request later.
       return x.http().post(params, baseRequestCallBack);
    }

    public void doHttpPost(RequestParams params,
                           BaseRequestCallBack baseRequestCallBack) {
        x.http().post(params, baseRequestCallBack);
    }

    public void doHttpPost(BaseRequestParams params,
                           BaseAESRequestCallBack baseRequestCallBack) {
        x.http().post(params, baseRequestCallBack);
    }
}
