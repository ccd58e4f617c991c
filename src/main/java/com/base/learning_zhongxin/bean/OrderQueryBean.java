/* Order item shown by OrderListAdapter. */
package com.base.learning_zhongxin.bean;

/**
 * The outer class has no fields and only serves as a namespace for the nested DataBean, which
 * holds the values.
 */
public class OrderQueryBean {

    public static class DataBean {

        private String no;
        private String img;
        private String productName;
        private String gmtPayment;
        /**
         * All values are Strings, gmtPayment and payAmount included, and there are no setters or
         * value constructors, so code outside the class cannot fill the fields directly.
         */
        private String payAmount;

        public String getNo() {
            return no;
        }

        public String getImg() {
            return img;
        }

        public String getProductName() {
            return productName;
        }

        public String getGmtPayment() {
            return gmtPayment;
        }

        public String getPayAmount() {
            return payAmount;
        }
    }
}
