/* Reply of QuestionBankById: practice bank description. */
package com.base.learning_zhongxin.bean;

public class QuestionDesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Two read-only Strings; description is returned exactly as stored, with no formatting or null
     * default here.
     */
    public static class DataBean {

        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
