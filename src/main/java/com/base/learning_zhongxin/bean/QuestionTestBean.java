/* Reply of GetTrainingQuestionDetailList: chapter test questions. */
package com.base.learning_zhongxin.bean;

import com.base.learning_zhongxin.base.BaseBean;
import java.util.List;

public class QuestionTestBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All three lists reuse CourseExamListBean.ResultBean as their item type, so single choice,
     * multiple choice and true-or-false items share one shape, and the list an item sits in is the
     * only mark of its kind.
     */
    public static class DataBean {

        private List<CourseExamListBean.ResultBean> choiceList;
        private List<CourseExamListBean.ResultBean> multipleChoiceList;
        private List<CourseExamListBean.ResultBean> trueOrFalseList;

        public List<CourseExamListBean.ResultBean> getChoiceList() {
            return choiceList;
        }

        public List<CourseExamListBean.ResultBean> getMultipleChoiceList() {
            return multipleChoiceList;
        }

        public List<CourseExamListBean.ResultBean> getTrueOrFalseList() {
            return trueOrFalseList;
        }
    }
}
