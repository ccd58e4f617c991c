/* Question of a chapter test (item of the QuestionTestBean lists). */
package com.base.learning_zhongxin.bean;

/**
 * The outer class has no fields of its own, and each question is a CourseExamListBean.ResultBean.
 * Code that parses the lists must name the nested type.
 */
public class CourseExamListBean {

    public static class ResultBean {

        /**
         * type is a String while score is an int, which defaults to 0 when the key is absent.
         */
        private String type;
        private int score;
        private String content;
        /**
         * rightAnswer is kept as text exactly as the server sends it, and it is compared against
         * the option fields below by the calling code.
         */
        private String rightAnswer;
        private String answerA;
        private String answerB;
        private String answerC;
        private String answerD;
        /**
         * Up to six options, from A to F, are supported. Any option key that is missing from a
         * question's JSON leaves that field null, so callers must skip null options.
         */
        private String answerE;
        private String answerF;

        public String getType() {
            return type;
        }

        public int getScore() {
            return score;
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

        public String getAnswerE() {
            return answerE;
        }

        public String getAnswerF() {
            return answerF;
        }
    }
}
