/* Reply of AddGroup with a secret key: the enterprise joined. */
package com.base.learning_zhongxin.bean;

/**
 * Like the other reply beans, data stays null when the reply has no "data" object. Each of the
 * three fields inside it is read as a String.
 */
public class CompanyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String comCode;
        private String comName;
        private String id;

        public String getComCode() {
            return comCode;
        }

        public String getComName() {
            return comName;
        }

        public String getId() {
            return id;
        }
    }
}
