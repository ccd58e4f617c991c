/* Reply of GetIndustry as read by ChangeUserInfoActivity: industries. */
package com.base.learning_zhongxin.bean;

import com.base.learning_zhongxin.base.BaseBean;
import java.util.List;

/**
 * Because this class extends BaseBean, Gson reads status and msg from the same JSON object as
 * data, and callers can check getStatus before using the list.
 */
public class AreaDataBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each industry pairs an id with a display name, and both are read as Strings.
     */
    public static class DataBean {

        private String industryId;
        private String industryName;

        public String getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }
    }
}
