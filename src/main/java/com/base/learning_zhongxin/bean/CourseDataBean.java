/* Reply of GetUserCourseLib: my courses. */
package com.base.learning_zhongxin.bean;

import java.util.List;

/**
 * The reply's data key is a JSON array, so it maps to a List, and any status and msg keys are
 * ignored because this class does not extend BaseBean.
 */
public class CourseDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The course id is a String, so a numeric id in the JSON is kept as text.
         */
        private String id;
        private String name;
        private String imgPath;
        private String description;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getDescription() {
            return description;
        }
    }
}
