/*
 * Sends the SMS verification code through the aliyun dysmsapi SDK, over HTTP to the endpoint that the setting
 * "learning.sms" names.
 */
package com.base.learning_zhongxin.util;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsRequest;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.HttpClientConfig;
import com.aliyuncs.http.HttpClientType;
import com.aliyuncs.http.MethodType;
import com.aliyuncs.http.ProtocolType;
import com.aliyuncs.profile.DefaultProfile;

public class SendMessageUtil {

    /**
     * getMessage compares none of these codes itself; the caller reads the code from the returned
     * response and can test it against them, with only "OK" meaning the message was accepted.
     */
    public static final String SendSuccessFlag = "OK";
    public static final String Error_OUT_OF_SERVICE = "isv.OUT_OF_SERVICE";
    public static final String Error_ACCOUNT_ABNORMA = "isv.ACCOUNT_ABNORMAL";
    public static final String Error_SYSTEM_ERROR = "isp.SYSTEM_ERROR";
    public static final String Error_AMOUNT_NOT_ENOUGH = "isv.AMOUNT_NOT_ENOUGH";
    public static final String Error_BUSINESS_LIMIT_CONTROL = "isv.BUSINESS_LIMIT_CONTROL";
    public static final String Error_MOBILE_NUMBER_ILLEGALL = "isv.MOBILE_NUMBER_ILLEGAL";

    /** host:port of the SMS service, a setting (system property "learning.sms") */
    private static final String SMS_ENDPOINT = System.getProperty("learning.sms", "127.0.0.1:8766");
    /**
     * The region and the key pair only go into the profile that signs each request; where the
     * request is sent is set separately, through the endpoint below.
     */
    private static final String REGION_ID = "cn-hangzhou";
    private static final String ACCESS_KEY_ID = "learning-sms-key";
    private static final String ACCESS_KEY_SECRET = "learning-sms-secret";
    private static final String SIGN_NAME = "学习平台";
    private static final String TEMPLATE_CODE = "SMS_LEARNING_CODE";

    /**
     * Builds a new profile and client on every call, so nothing is kept between sends. The code is
     * spliced into the JSON template parameter as it is, e.g. "042517" gives {"code":"042517"}.
     */
    public static SendSmsResponse getMessage(String code, String phone) throws ClientException {
        DefaultProfile profile = DefaultProfile.getProfile(REGION_ID, ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        // HttpURLConnection: Android's own org.apache.http classes hide the SDK's Apache client
        HttpClientConfig clientConfig = HttpClientConfig.getDefault();
        // Set on the profile before DefaultAcsClient is built from it.
        clientConfig.setClientType(HttpClientType.Compatible);
        profile.setHttpClientConfig(clientConfig);
        IAcsClient client = new DefaultAcsClient(profile);
        SendSmsRequest request = new SendSmsRequest();
        request.setSysEndpoint(SMS_ENDPOINT);
        request.setSysProtocol(ProtocolType.HTTP);
        request.setSysMethod(MethodType.POST);
        request.setPhoneNumbers(phone);
        request.setSignName(SIGN_NAME);
        request.setTemplateCode(TEMPLATE_CODE);
        request.setTemplateParam("{\"code\":\"" + code + "\"}");
        // Network or service failures arrive as ClientException; otherwise the parsed response
        // comes back to the caller.
        return client.getAcsResponse(request);
    }
}
