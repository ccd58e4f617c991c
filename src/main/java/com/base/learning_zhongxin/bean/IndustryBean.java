/* Reply of GetIndustry as read by ChooseCourseActivity: industries (checked is a client flag). */
package com.base.learning_zhongxin.bean;

import java.util.List;

public class IndustryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * industryId is an int, unlike the String ids of most of these beans, so an unset value is
         * 0 rather than null.
         */
        private int industryId;
        private String industryName;
        /**
         * checked is the only mutable field; setChecked lets a list mark and unmark a row in place
         * without copying the item.
         */
        private boolean checked;

        public int getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
