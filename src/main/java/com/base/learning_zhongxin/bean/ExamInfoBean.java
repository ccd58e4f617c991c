/* Reply of MockExam: mock exam paper. */
package com.base.learning_zhongxin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * status and msg are declared here directly, not inherited, because inside this class the simple
 * name BaseBean refers to the nested class below, not to the shared reply base.
 */
public class ExamInfoBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * This empty nested class exists only to make its subclasses Serializable. Extending it brings
     * in no fields and no status or msg.
     */
    public static class BaseBean implements Serializable {
    }

    public static class DataBean {

        /**
         * The JSON time is read into an int and defaults to 0 if absent, and the same holds for
         * passScore.
         */
        private int time;
        private int passScore;
        /**
         * paramList lists an examType with its examScore, and each entry is Serializable in its
         * own right.
         */
        private List<ParamListBean> paramList;
        private List<TrueOrFalseListBean> trueOrFalseList;
        private List<ChoiceListBean> choiceList;
        /**
         * The JSON key is "multipleChoiceList", which matches the field name and not the element
         * type name. The DataBean holding these lists is not itself Serializable, only the items
         * are.
         */
        private List<MultipleListBean> multipleChoiceList;

        public int getTime() {
            return time;
        }

        public int getPassScore() {
            return passScore;
        }

        public List<ParamListBean> getParamList() {
            return paramList;
        }

        public List<TrueOrFalseListBean> getTrueOrFalseList() {
            return trueOrFalseList;
        }

        public List<ChoiceListBean> getChoiceList() {
            return choiceList;
        }

        public List<MultipleListBean> getMultipleChoiceList() {
            return multipleChoiceList;
        }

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
         * Extends the nested empty class, so each true or false item is Serializable. Its answer
         * comes only from rightAnswer, with no option fields.
         */
        public static class TrueOrFalseListBean extends BaseBean {

            private String content;
            private String rightAnswer;

            public String getContent() {
                return content;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }
        }

        /**
         * ChoiceListBean and MultipleListBean have the same four options, A to D. They are kept as
         * separate types so that the single-choice and multiple-choice lists cannot be mixed.
         */
        public static class ChoiceListBean extends BaseBean {

            private String content;
            private String rightAnswer;
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;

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
        }

        /**
         * For multiple-choice items, rightAnswer is still a single String, so any several letters
         * arrive together in that one text value.
         */
        public static class MultipleListBean extends BaseBean {

            private String content;
            private String rightAnswer;
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;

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
        }
    }
}
