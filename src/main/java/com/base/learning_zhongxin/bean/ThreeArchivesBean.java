/* Reply of SelectUserTrainDetail: archive record of one plan. */
package com.base.learning_zhongxin.bean;

import java.util.List;

public class ThreeArchivesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the summary fields and the per-file list in one object, so a single reply fills both
     * the header and the rows.
     */
    public static class DataBean {

        /**
         * score and time are Strings and are not derived here from the list rows.
         */
        private String score;
        private String planName;
        private String userName;
        private String time;
        private List<ListBean> list;

        public String getScore() {
            return score;
        }

        public String getPlanName() {
            return planName;
        }

        public String getUserName() {
            return userName;
        }

        public String getTime() {
            return time;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each row has only fileName and hours; hours is text, so a total over the list needs
         * every value parsed.
         */
        public static class ListBean {

            private String fileName;
            private String hours;

            public String getFileName() {
                return fileName;
            }

            public String getHours() {
                return hours;
            }
        }
    }
}
