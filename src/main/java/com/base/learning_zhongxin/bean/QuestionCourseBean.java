/* Reply of GetCourse, GetTrainingCourseList, FreeQuestion: course list. */
package com.base.learning_zhongxin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * data wraps the list one level down; only ListBean is Serializable, so single courses, not the
 * whole reply, can go through Java serialization.
 */
public class QuestionCourseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * id is an int while most ids in these beans are Strings, so comparing it with those
             * needs a conversion; unset it is 0.
             */
            private int id;
            private String name;
            private String description;
            private String imgPath;
            /**
             * currentPrice and originalPrice are both Strings, so a discount or comparison needs
             * both parsed; isDel is text too, so a deleted check is a string comparison.
             */
            private String currentPrice;
            private String originalPrice;
            private String isDel;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getImgPath() {
                return imgPath;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getIsDel() {
                return isDel;
            }
        }
    }
}
