/* Reply of MemberInfo: enterprise VIP quota and member key. */
package com.base.learning_zhongxin.bean;

/**
 * Does not extend BaseBean, unlike VerifyExamBean and VersionBean, so only data is mapped from
 * this reply and nothing else is read.
 */
public class VipCodeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The counts come in pairs, *Num and *Join, for principal, manager and employee; nothing
         * in this class relates one field of a pair to the other.
         */
        private int principalNum;
        private int principalJoin;
        private int managerNum;
        private int managerJoin;
        private int employeeNum;
        private int employeeJoin;
        /**
         * The only String in the block; the six counts are ints.
         */
        private String entMemberKey;

        public int getPrincipalNum() {
            return principalNum;
        }

        public int getPrincipalJoin() {
            return principalJoin;
        }

        public int getManagerNum() {
            return managerNum;
        }

        public int getManagerJoin() {
            return managerJoin;
        }

        public int getEmployeeNum() {
            return employeeNum;
        }

        public int getEmployeeJoin() {
            return employeeJoin;
        }

        public String getEntMemberKey() {
            return entMemberKey;
        }
    }
}
