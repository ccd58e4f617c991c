/* Reply of SelectPublicInfo: customer service info. */
package com.base.learning_zhongxin.bean;

public class UserServiceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Five read-only Strings: week, am and pm are kept as given text, so any time range shown
     * comes from them unparsed, and none has a default here.
     */
    public static class DataBean {

        private String serviceTel;
        private String support;
        private String week;
        private String am;
        private String pm;

        public String getServiceTel() {
            return serviceTel;
        }

        public String getSupport() {
            return support;
        }

        public String getWeek() {
            return week;
        }

        public String getAm() {
            return am;
        }

        public String getPm() {
            return pm;
        }
    }
}
