/* Reply of GetQuestionList and RecommendQuestion: question banks. */
package com.base.learning_zhongxin.ui.course;

import java.io.Serializable;
import java.util.List;

/**
 * Does not extend BaseBean, so only the data list is mapped from these replies.
 */
public class SubjectCourseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so one question bank can be put into an Intent as an extra.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String description;
        private String imgPath;
        /**
         * Both prices are Strings, so arithmetic needs a parse first, e.g. new
         * BigDecimal(currentPrice), as OrderComfirmActivity does with its price.
         */
        private String currentPrice;
        private String originalPrice;
        /**
         * A String, so any test on it compares text rather than a number or boolean.
         */
        private String isDel;
        private String giftPoints;
        private String detailImg;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getIsDel() {
            return isDel;
        }

        public String getGiftPoints() {
            return giftPoints;
        }

        public String getDetailImg() {
            return detailImg;
        }
    }
}
