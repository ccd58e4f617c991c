/* Reply of GetBannerList: banner images. */
package com.base.learning_zhongxin.bean;

import java.util.List;

/**
 * This class does not extend BaseBean, so Gson ignores the status and msg keys of the reply, and
 * only the banner list is kept.
 */
public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imgPath;
        /**
         * If the JSON has no id or productId key, these int fields keep their default value of 0.
         */
        private int id;
        private int productId;

        public String getImgPath() {
            return imgPath;
        }

        public int getId() {
            return id;
        }

        public int getProductId() {
            return productId;
        }
    }
}
