/* Reply of the face-comparison API (FaceUrl). */
package com.base.learning_zhongxin.bean;

public class FaceCompareBean {

    private int errno;
    private double confidence;

    public int getErrno() {
        return errno;
    }

    public double getConfidence() {
        return confidence;
    }
}
