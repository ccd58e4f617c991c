/* Reply of PlanFileList: study PDFs of a plan. */
package com.base.learning_zhongxin.bean;

import java.util.List;

/**
 * Nests data and then a list, the same shape as TrainListBean; the getters return the stored
 * references.
 */
public class PdfListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String fileId;
            private String fileName;
            /**
             * fileUrl is kept exactly as given, with no check or assembly of a full address here.
             */
            private String fileUrl;
            /**
             * hours and status are Strings, so summing hours across files or testing status means
             * parsing or a string comparison at the caller.
             */
            private String hours;
            private String status;

            public String getFileId() {
                return fileId;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getHours() {
                return hours;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
