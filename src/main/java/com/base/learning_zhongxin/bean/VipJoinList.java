/* Reply of AllJoinVerify: courses of an enterprise member key. */
package com.base.learning_zhongxin.bean;

import java.util.List;

public class VipJoinList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
