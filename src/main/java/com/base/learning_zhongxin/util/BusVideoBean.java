/* Client model: the catalog row chosen for playback, posted through BusUtils. */
package com.base.learning_zhongxin.util;

public class BusVideoBean {

    private String title;
    private String url;
    private String imagePath;
    private int position;
    private int catpterId;
    private String watch;
    private int classHour;
    private long times;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCatpterId() {
        return catpterId;
    }

    public void setCatpterId(int catpterId) {
        this.catpterId = catpterId;
    }

    public String getWatch() {
        return watch;
    }

    public void setWatch(String watch) {
        this.watch = watch;
    }

    public int getClassHour() {
        return classHour;
    }

    public void setClassHour(int classHour) {
        this.classHour = classHour;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
