/* Reply of GetIndustryBySubjectId: industries of a subject. */
package com.base.learning_zhongxin.bean;

import java.util.List;

public class IndustrySecondBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Smaller than IndustryBean's item: the key is id rather than industryId and there is no
     * selection flag, so the two types are not interchangeable.
     */
    public static class DataBean {

        private int id;
        private String industryName;

        public int getId() {
            return id;
        }

        public String getIndustryName() {
            return industryName;
        }
    }
}
