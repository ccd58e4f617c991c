/* Reply of ExamVerify: plan exam info. */
package com.base.learning_zhongxin.bean;

/**
 * The fields of data are read directly from the ExamVerify reply, and data is null when that key
 * is missing.
 */
public class ExamDesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * time is a String here, while ExamInfoBean reads its own time as an int.
         */
        private String time;
        /**
         * passScore is an int and defaults to 0 when absent.
         */
        private int passScore;
        private String historyScore;
        private String historyTime;

        public String getTime() {
            return time;
        }

        public int getPassScore() {
            return passScore;
        }

        public String getHistoryScore() {
            return historyScore;
        }

        public String getHistoryTime() {
            return historyTime;
        }
    }
}
