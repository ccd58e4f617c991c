/* Reply of GetSysCertificateList: certificates / training archives. */
package com.base.learning_zhongxin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson fills these fields by reflection from the reply JSON, matching each field name to a JSON
 * key. Renaming a field breaks parsing, and getData returns null when the reply has no "data" key.
 */
public class ArchivesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Java serialization needs every field of the object graph to be serializable. That is why
         * this item and the nested TrainDetailBean both implement Serializable, so a whole archive
         * entry with its trainDetail list can travel through Serializable extras.
         */
        public static class ListBean implements Serializable {

            private String name;
            /**
             * hours and sumScore are Strings. Gson also accepts JSON numbers for String fields, so
             * these hold the number as text, and callers must parse them before doing any
             * arithmetic.
             */
            private String hours;
            private String sumScore;
            private String entName;
            private String userName;
            private String createTime;
            private String path;
            private List<TrainDetailBean> trainDetail;

            public String getName() {
                return name;
            }

            public String getHours() {
                return hours;
            }

            public String getSumScore() {
                return sumScore;
            }

            public String getEntName() {
                return entName;
            }

            public String getUserName() {
                return userName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPath() {
                return path;
            }

            public List<TrainDetailBean> getTrainDetail() {
                return trainDetail;
            }

            public static class TrainDetailBean implements Serializable {

                private String videoName;
                private String hours;

                public String getVideoName() {
                    return videoName;
                }

                public String getHours() {
                    return hours;
                }
            }
        }
    }
}
