/* Reply of GetGroupByEnt: study groups of the enterprise. */
package com.base.learning_zhongxin.bean;

import java.util.List;

/**
 * Keeps a plain list at the top level with no DataBean around it, and getData returns that stored
 * list itself, not a copy.
 */
public class GroupEntBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a String, joinNum, num and joinStatus included, so counts and states arrive
     * as text and must be parsed before any arithmetic or numeric comparison.
     */
    public static class DataBean {

        /**
         * The key here is id, where GroupUserBean's item uses groupId; the two group shapes are
         * separate types with no shared base, so one cannot stand in for the other.
         */
        private String id;
        private String groupName;
        private String joinNum;
        private String num;
        private String endTime;
        private String joinStatus;
        private String productId;
        private String productType;

        public String getId() {
            return id;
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

        public String getEndTime() {
            return endTime;
        }

        public String getJoinStatus() {
            return joinStatus;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }
    }
}
