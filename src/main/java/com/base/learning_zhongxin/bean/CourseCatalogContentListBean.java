/* Client model: a lesson (type 1) or test (type 2) row of the course catalog tree. */
package com.base.learning_zhongxin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A BRVAH multi-item entity, where getItemType picks the row layout. Lessons report 1 and tests
 * report 2, and the chapter header class reports 0, so each of the three kinds of row maps to its
 * own view type.
 */
public class CourseCatalogContentListBean implements MultiItemEntity {

    private int id;
    private String title;
    private String vedioPath;
    private String description;
    private String imgPath;
    private String watch;
    /**
     * exam is fixed at construction and decides the row type. examFinished, watch and times are
     * the only fields with setters, so they are the only state that can be updated on an existing
     * row, for example after a test or playback.
     */
    private boolean exam;
    private boolean examFinished;
    private int catpterId;
    private int classHour;
    /**
     * times is a long while classHour is an int, so times can hold values beyond the int range.
     */
    private long times;
    private int videoId;

    /**
     * The arguments are assigned in positional order, so callers must keep the order exactly as
     * declared. Swapping the adjacent String arguments, such as vedioPath and description,
     * compiles silently but fills the wrong fields.
     */
    public CourseCatalogContentListBean(int id, String title, String vedioPath, String description, String imgPath, String type,
                                        String watch, boolean exam, boolean examFinished, int catpterId, int classHour, long times, int videoId) {
        this.id = id;
        this.title = title;
        this.vedioPath = vedioPath;
        this.description = description;
        this.imgPath = imgPath;
        this.watch = watch;
        this.exam = exam;
        this.examFinished = examFinished;
        this.catpterId = catpterId;
        this.classHour = classHour;
        this.times = times;
        this.videoId = videoId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public String getDescription() {
        return description;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getWatch() {
        return watch;
    }

    public void setWatch(String watch) {
        this.watch = watch;
    }

    public boolean isExam() {
        return exam;
    }

    public boolean isExamFinished() {
        return examFinished;
    }

    public void setExamFinished(boolean examFinished) {
        this.examFinished = examFinished;
    }

    public int getCatpterId() {
        return catpterId;
    }

    public int getClassHour() {
        return classHour;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public int getVideoId() {
        return videoId;
    }

    @Override
    public int getItemType() {
        // Example: a row built with exam = true gives 2 and uses the test layout, and one built
        // with exam = false gives 1 and uses the lesson layout.
        return exam ? 2 : 1;
    }
}
