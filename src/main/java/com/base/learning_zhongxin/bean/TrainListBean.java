/* Reply of UserPlanList: training plans. */
package com.base.learning_zhongxin.bean;

import java.util.List;

public class TrainListBean {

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
         * The ids are Strings while examCount and userExamCount are ints, 0 when unset; nothing
         * here keeps userExamCount at or below examCount.
         */
        public static class ListBean {

            private String planId;
            private String planName;
            private String createTime;
            private String departName;
            /**
             * questionBankId ties the plan to a bank by a text id that is not checked here.
             */
            private String questionBankId;
            private int examCount;
            private int userExamCount;

            public String getPlanId() {
                return planId;
            }

            public String getPlanName() {
                return planName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDepartName() {
                return departName;
            }

            public String getQuestionBankId() {
                return questionBankId;
            }

            public int getExamCount() {
                return examCount;
            }

            public int getUserExamCount() {
                return userExamCount;
            }
        }
    }
}
