/* Reply of GetCourseVideo (after AES decryption): flat list of chapters and lessons. */
package com.base.learning_zhongxin.bean;

import java.util.List;

/**
 * The reply is flat and not nested. Chapters and lessons share the data list and are related only
 * through id and parentId, so building the catalog tree is left to the caller.
 */
public class CourseVideoBean {

    /**
     * process is a single value for the whole course, read next to the list, and it defaults to 0
     * when absent.
     */
    private int process;
    private List<DataBean> data;

    public int getProcess() {
        return process;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int parentId;
        private String title;
        private String description;
        private String videoPath;
        private String imgPath;
        private int videoId;
        /**
         * time is an int and times is a long, and they are separate keys in the JSON. Mixing them
         * up changes which server value is read.
         */
        private int time;
        private long times;
        /**
         * free and status are Strings, so callers compare them as text, not as numbers or
         * booleans.
         */
        private String free;
        private String status;

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getVideoId() {
            return videoId;
        }

        public int getTime() {
            return time;
        }

        public long getTimes() {
            return times;
        }

        public String getFree() {
            return free;
        }

        public String getStatus() {
            return status;
        }
    }
}
