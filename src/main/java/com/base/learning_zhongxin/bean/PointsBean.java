/* Reply of PointsRecordList: points records. */
package com.base.learning_zhongxin.bean;

import com.base.learning_zhongxin.base.BaseBean;
import java.util.List;

/**
 * Extends the project BaseBean but, unlike FindMockExamBean, holds data as a list directly instead
 * of a DataBean wrapping one.
 */
public class PointsBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        /**
         * points is a String, so totals need parsing, and type is text as well rather than an int
         * code.
         */
        private String points;
        private String remark;
        private String createTime;

        public String getType() {
            return type;
        }

        public String getPoints() {
            return points;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
