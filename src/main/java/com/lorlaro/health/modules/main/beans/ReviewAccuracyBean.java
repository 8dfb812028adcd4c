package com.lorlaro.health.modules.main.beans;

/**
 * Average review accuracy (percent, as text) of one unit.
 */
public class ReviewAccuracyBean {
    public int unit;
    public String avg_accuracy;
}
