/* Reply of GetSubjectByPid: subjects. */
package com.base.learning_zhongxin.bean;

import java.util.List;

public class QuestionSubjectBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Holds the same id and trainingName pair as QuestionFistBean's child item but without the
     * choose flag, so it is a separate type rather than a reuse.
     */
    public static class DataBean {

        private int id;
        private String trainingName;

        public int getId() {
            return id;
        }

        public String getTrainingName() {
            return trainingName;
        }
    }
}
