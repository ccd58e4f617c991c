/* Client model: one practice answer, sent as JSON in the AddMistake list parameter. */
package com.base.learning_zhongxin.bean;

public class ExamItemInfoBean {

    private String userId;
    private String questionId;
    private String result;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
