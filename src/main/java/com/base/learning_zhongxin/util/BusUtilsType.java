/*
 * Holds string constants shared by the senders and receivers of bus messages: tags that name each
 * kind of event, and two result codes for the WeChat payment notification. Both sides must use the
 * same constant for a message to match.
 */
package com.base.learning_zhongxin.util;

public class BusUtilsType {
    //微信支付状态码
    public static final String WX_PAY_Code_Success = "200";
    public static final String WX_PAY_Code_Cancel = "201";

    public static final String WX_PAY = "WX_PAY";  //微信支付结果通知
    public static final String REF_TIME = "REF_TIME"; //时间课程刷新
    public static final String LIVE_ADD_EXIT = "LIVE_ADD_EXIT";  //在线旁听已加入列表添加直播间课程退出旁听
    public static final String COURSE_BUY = "COURSE_BUY";  //单个课程购买成功后
    public static final String SUBJECT_BUY = "SUBJECT_BUY";  //课程包购买成功后
    public static final String REF_POINT = "REF_POINT";  //刷新用户个人积分
    public static final String COURSE_VIDEO_PLY = "COURSE_VIDEO_PLY";  //视频播放消息通知
}
