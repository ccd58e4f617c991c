/* Reply of GetBannerDetail: one course item. */
package com.base.learning_zhongxin.bean;

public class BannerDetailBean {

    private QuestionCourseBean.DataBean.ListBean data;

    public QuestionCourseBean.DataBean.ListBean getData() {
        return data;
    }
}
