/* Reply of FormalExam and BankDetail: formal exam paper. */
package com.base.learning_zhongxin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * status and data are read separately, and nothing in the getters ties one to the other, so a
 * non-null data says nothing about status.
 */
public class NewExamInfoBean {

    private int status;
    private ResultBean data;

    public int getStatus() {
        return status;
    }

    public ResultBean getData() {
        return data;
    }

    /**
     * Empty Serializable base that the question item types extend, so each of them is Serializable
     * through inheritance; it is a nested type distinct from the project's own BaseBean.
     */
    public static class BaseBean implements Serializable {
    }

    /**
     * ResultBean and the outer class are not Serializable, so only the list items, not the whole
     * paper, can go through Java serialization; every getter returns the stored list reference, so
     * a caller's edits change the bean.
     */
    public static class ResultBean {

        private List<ParamListBean> paramList;
        private List<JudgeQuestionListBean> judgeQuestionList;
        private List<QuestionList1Bean> questionList1;
        private List<QuestionList2Bean> questionList2;

        public List<ParamListBean> getParamList() {
            return paramList;
        }

        public List<JudgeQuestionListBean> getJudgeQuestionList() {
            return judgeQuestionList;
        }

        public List<QuestionList1Bean> getQuestionList1() {
            return questionList1;
        }

        public List<QuestionList2Bean> getQuestionList2() {
            return questionList2;
        }

        /**
         * Implements Serializable directly rather than extending the nested BaseBean, with the
         * same result; examScore is an int, 0 when unset, and nothing here links an entry to a
         * question list.
         */
        public static class ParamListBean implements Serializable {

            private String examType;
            private int examScore;

            public String getExamType() {
                return examType;
            }

            public int getExamScore() {
                return examScore;
            }
        }

        /**
         * Carries only content and rightAnswer and no options, and it does not extend
         * ChoiceQuestionBean, so a judge item cannot be passed where a choice item is expected.
         */
        public static class JudgeQuestionListBean extends BaseBean {

            private String content;
            private String rightAnswer;

            public String getContent() {
                return content;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }
        }

        /** the fields of a choice question, shared by questionList1 and questionList2 items, which the adapters tell apart by class */
        public static class ChoiceQuestionBean extends BaseBean {

            private String content;
            private String rightAnswer;
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;
            private String answerE;

            public String getContent() {
                return content;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }

            public String getAnswerA() {
                return answerA;
            }

            public String getAnswerB() {
                return answerB;
            }

            public String getAnswerC() {
                return answerC;
            }

            public String getAnswerD() {
                return answerD;
            }

            public String getAnswerE() {
                return answerE;
            }
        }

        /**
         * Adds no fields: a questionList1 item and a questionList2 item hold the same data, so an
         * instanceof test on this class is what separates them.
         */
        public static class QuestionList1Bean extends ChoiceQuestionBean {
        }

        /**
         * Like QuestionList1Bean it adds nothing; answerE is inherited, so items of both lists can
         * carry a fifth option.
         */
        public static class QuestionList2Bean extends ChoiceQuestionBean {
        }
    }
}
