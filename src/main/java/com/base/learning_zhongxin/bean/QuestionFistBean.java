/* Reply of GetSubject: subject categories (choose is a client flag). */
package com.base.learning_zhongxin.bean;

import java.util.List;

public class QuestionFistBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Two levels: a category and each of its children both use the key trainingName, so the level
     * is known by type, not by field name.
     */
    public static class DataBean {

        private String trainingName;
        private List<ChildListBean> childList;

        public String getTrainingName() {
            return trainingName;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public static class ChildListBean {

            private int id;
            private String trainingName;
            /**
             * choose is the only settable field in the bean; a picker can flip it on a child in
             * place, but nothing here clears it on siblings, so single choice must be kept by the
             * caller.
             */
            private boolean choose;

            public int getId() {
                return id;
            }

            public String getTrainingName() {
                return trainingName;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
