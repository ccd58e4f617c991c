/* Reply of MemberOrder: pay request and order number. */
package com.base.learning_zhongxin.bean;

public class PayRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The order number sits two levels down, read as
     * getData().getOrderDetailEntity().getOrderNo(), and any of those levels can be null.
     */
    public static class DataBean {

        /**
         * appPayRequest is held as one String and is not parsed or split here.
         */
        private String appPayRequest;
        private OrderDetailEntityBean orderDetailEntity;

        public String getAppPayRequest() {
            return appPayRequest;
        }

        public OrderDetailEntityBean getOrderDetailEntity() {
            return orderDetailEntity;
        }

        public static class OrderDetailEntityBean {

            private String orderNo;

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
