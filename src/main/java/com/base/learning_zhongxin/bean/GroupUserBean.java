/* Reply of GetGroupByUserId: study groups of the user. */
package com.base.learning_zhongxin.bean;

import java.util.List;

/**
 * Has the same list-at-top shape as GroupEntBean, but its items lack endTime and joinStatus and
 * name the key groupId instead of id.
 */
public class GroupUserBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String groupId;
        private String groupName;
        /**
         * joinNum and num are text; a view showing joined against total must parse both, and a
         * null from either getter is not guarded here.
         */
        private String joinNum;
        private String num;
        private String productId;
        private String productType;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public String getNum() {
            return num;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }
    }
}
