/* Reply of GetUserQuestionList: my question banks. */
package com.base.learning_zhongxin.bean;

import java.util.List;

/**
 * Items have getters only, with no setters, so client code cannot change a bank after the object
 * is built; getData returns the stored list itself.
 */
public class MySubjectListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String productId;
        private String productName;
        private String imgPath;
        /**
         * endTime is kept as a String with no parsing here, so any date comparison or formatting
         * is left to the caller.
         */
        private String endTime;
        private String description;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getDescription() {
            return description;
        }
    }
}
