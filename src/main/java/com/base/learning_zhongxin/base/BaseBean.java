/*
 * The status and message that every backend reply carries: status 0 is success, 101 an expired login.
 */
package com.base.learning_zhongxin.base;

public class BaseBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
