/* Reply of ThirdQuery: payment result. */
package com.base.learning_zhongxin.bean;

public class PayQueryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * status is a String, so checks against it are string comparisons; a null data or status is
     * not guarded here.
     */
    public static class DataBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
