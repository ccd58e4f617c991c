/* Reply of GetThirdOrderList: orders. */
package com.base.learning_zhongxin.bean;

import java.util.List;

/**
 * Keeps a bare list of orders at the top level; getData returns that list itself, not a copy.
 */
public class OrderListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orderNo;
        private String imgPath;
        private String productName;
        /**
         * gmtCreate, payAmount, payType and payStatus are all Strings, so they can be shown as is,
         * but any sum or status test has to parse or compare them as text.
         */
        private String gmtCreate;
        private String payAmount;
        private String payType;
        private String payStatus;
        /**
         * groupKey sits on the order item next to orderNo; nothing in this bean links it to the
         * group beans.
         */
        private String groupKey;

        public String getOrderNo() {
            return orderNo;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getProductName() {
            return productName;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getGroupKey() {
            return groupKey;
        }
    }
}
