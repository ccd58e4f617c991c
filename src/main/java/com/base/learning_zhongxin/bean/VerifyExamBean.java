/* Reply of VerifyFormalExam: formal exam info. */
package com.base.learning_zhongxin.bean;

import com.base.learning_zhongxin.base.BaseBean;
import java.io.Serializable;

/**
 * Only data is declared here, and no setter exists, so it is filled by deserializing the reply;
 * anything else the reply carries is left to BaseBean.
 */
public class VerifyExamBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable, so these details can be put into an Intent or Bundle as a Serializable extra.
     */
    public static class DataBean implements Serializable {

        private int passScore;
        private int time;
        private String trainingCourseName;

        public int getPassScore() {
            return passScore;
        }

        public int getTime() {
            return time;
        }

        public String getTrainingCourseName() {
            return trainingCourseName;
        }
    }
}
