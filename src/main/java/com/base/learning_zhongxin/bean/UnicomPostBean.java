/* Reply of GetUnicomPost: Unicom offer of the enterprise. */
package com.base.learning_zhongxin.bean;

public class UnicomPostBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * unicomStatus and num are ints, so an unset value is 0 and tests on them are numeric.
         */
        private int unicomStatus;
        private int num;
        /**
         * currentPrice is a float, unlike the String prices in other beans, so it can take part in
         * arithmetic directly, but float rounding applies, since 0.1f is not exact.
         */
        private float currentPrice;
        private String postName;

        public int getUnicomStatus() {
            return unicomStatus;
        }

        public int getNum() {
            return num;
        }

        public float getCurrentPrice() {
            return currentPrice;
        }

        public String getPostName() {
            return postName;
        }
    }
}
