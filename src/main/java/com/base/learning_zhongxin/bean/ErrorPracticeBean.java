/* Reply of GetMistakeList and BankDetailList: practice questions with counts. */
package com.base.learning_zhongxin.bean;

import com.base.learning_zhongxin.base.BaseBean;
import java.util.List;

/**
 * Extending BaseBean lets callers read status and msg from this reply together with the counts.
 */
public class ErrorPracticeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The three counts are ints, so an absent key gives 0, and they are read directly from the
         * reply, not computed from the list.
         */
        private int count;
        private int rightCount;
        private int wrongCount;
        /**
         * The JSON key must be "dateList" to fill this list, because Gson matches keys by field
         * name.
         */
        private List<DateListBean> dateList;

        public int getCount() {
            return count;
        }

        public int getRightCount() {
            return rightCount;
        }

        public int getWrongCount() {
            return wrongCount;
        }

        public List<DateListBean> getDateList() {
            return dateList;
        }

        public static class DateListBean {

            private String questionId;
            private String mistakeId;
            private String content;
            private String rightAnswer;
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;
            /**
             * result is the only field with a setter, so the client can record an answer on the
             * same object it displays.
             */
            private String result;

            public String getQuestionId() {
                return questionId;
            }

            public String getMistakeId() {
                return mistakeId;
            }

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

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }
    }
}
