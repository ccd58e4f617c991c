/* Reply of GetTrainingCourse: enterprise course header. */
package com.base.learning_zhongxin.bean;

/**
 * Only the course name and cover image path of the reply's data object are mapped, and every other
 * key is dropped.
 */
public class CourseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String imgPath;

        public String getName() {
            return name;
        }

        public String getImgPath() {
            return imgPath;
        }
    }
}
