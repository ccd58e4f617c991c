/* Stand-in for the ChinaUMS unified pay SDK's UnifyPayRequest (not served), written from the app's calls. */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    /** "01" WeChat, "02" Alipay. */
    public String payChannel;
    public String payData;
}
