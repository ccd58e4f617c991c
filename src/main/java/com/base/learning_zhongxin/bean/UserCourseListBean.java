/* Reply of GetUserCourseLibList: my courses for an exam (checked is a client flag). */
package com.base.learning_zhongxin.bean;

import java.util.List;

public class UserCourseListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * productId and questionId are both Strings, so one course carries two keys; only checked can
     * change after the object is built.
     */
    public static class DataBean {

        private String productId;
        private String questionId;
        private String productName;
        private boolean checked;

        public String getProductId() {
            return productId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getProductName() {
            return productName;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * setChecked changes the item in place, and nothing here limits a list to one checked
         * item.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
