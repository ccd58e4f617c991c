/* Reply of GetVersion: latest app version. */
package com.base.learning_zhongxin.bean;

import com.base.learning_zhongxin.base.BaseBean;

/**
 * Has no setters, so every value below comes from deserializing the GetVersion reply; data stays
 * null until something fills it.
 */
public class VersionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both version values are Strings, so comparing versionCode with the int code of the
         * installed package needs a parse first.
         */
        private String versionCode;
        private String versionName;
        private String funDes;
        private String apkPath;

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getFunDes() {
            return funDes;
        }

        public String getApkPath() {
            return apkPath;
        }
    }
}
