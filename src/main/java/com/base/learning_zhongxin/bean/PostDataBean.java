/* Reply of GetPost and GetMemberInfo: posts with prices (count and show are client state). */
package com.base.learning_zhongxin.bean;

import java.util.List;

public class PostDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String postId;
        private String postName;
        /**
         * currentPrice and num are Strings; multiplying a price by count needs currentPrice parsed
         * first, and count is 0 until set.
         */
        private String currentPrice;
        private String num;
        /**
         * count and show have setters while the other fields do not, so a screen can keep a
         * per-row quantity and visibility on the item itself.
         */
        private int count;
        private boolean show;

        public String getPostId() {
            return postId;
        }

        public String getPostName() {
            return postName;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getNum() {
            return num;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
