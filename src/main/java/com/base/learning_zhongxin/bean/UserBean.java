/* Reply of UserLogin: the user (element 0 of data). */
package com.base.learning_zhongxin.bean;

import java.util.List;

/**
 * getData returns the stored list itself, so reading the user means indexing it, which throws on
 * an empty list and fails on a null one.
 */
public class UserBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * All 22 fields are Strings with getters only; id, entId, industryId, postId, agentId and
     * organizationId are text, unlike the int ids in IndustryBean and QuestionCourseBean, so
     * matching across beans needs a conversion.
     */
    public static class DataBean {

        private String loginName;
        /**
         * idCard is held as a plain String with no masking or checking here.
         */
        private String idCard;
        /**
         * isRealname is text, not a boolean, so a check on it is a string comparison.
         */
        private String isRealname;
        private String name;
        private String id;
        private String entId;
        private String comCode;
        private String entName;
        private String educationType;
        private String imgPath;
        private String industryId;
        private String industryName;
        private String postId;
        private String post;
        private String qualificationType;
        private String rank;
        private String professional;
        private String unitType;
        private String agentId;
        private String organizationId;
        /**
         * token is kept as a plain String on the user item; nothing here stores it elsewhere or
         * clears it.
         */
        private String token;
        private String role;

        public String getLoginName() {
            return loginName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIsRealname() {
            return isRealname;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getEntId() {
            return entId;
        }

        public String getComCode() {
            return comCode;
        }

        public String getEntName() {
            return entName;
        }

        public String getEducationType() {
            return educationType;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getPostId() {
            return postId;
        }

        public String getPost() {
            return post;
        }

        public String getQualificationType() {
            return qualificationType;
        }

        public String getRank() {
            return rank;
        }

        public String getProfessional() {
            return professional;
        }

        public String getUnitType() {
            return unitType;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public String getToken() {
            return token;
        }

        public String getRole() {
            return role;
        }
    }
}
