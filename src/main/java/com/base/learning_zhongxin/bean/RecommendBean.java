/* Reply of RecommendCourse: daily recommendations. */
package com.base.learning_zhongxin.bean;

import java.util.List;

public class RecommendBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only times has a setter, so it is the one field a caller can rewrite in place; all other
         * fields stay as received.
         */
        public static class ListBean {

            /**
             * id is an int, so an unset value is 0, while the other fields are Strings and are
             * null until filled.
             */
            private int id;
            private String url;
            private String times;
            private String content;
            private String title;
            private String imgUrl;
            /**
             * createTime and times are both plain Strings; nothing here parses or formats them,
             * and url and imgUrl are likewise kept as given.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
