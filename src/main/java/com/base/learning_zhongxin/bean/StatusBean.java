/* Reply of GetStatus: enrolment and enterprise VIP status. */
package com.base.learning_zhongxin.bean;

public class StatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * status and entVipStatus are ints, 0 when unset, so they are compared as numbers, while
         * courseId, questionId and entUserCourseKey stay text.
         */
        private int status;
        private String courseId;
        private String questionId;
        private String entUserCourseKey;
        private int entVipStatus;
        /**
         * endTime stays a String, so any expiry check needs the caller to parse it.
         */
        private String endTime;

        public int getStatus() {
            return status;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getEntUserCourseKey() {
            return entUserCourseKey;
        }

        public int getEntVipStatus() {
            return entVipStatus;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
