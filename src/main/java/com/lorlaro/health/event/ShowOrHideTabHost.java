package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * A BaseEvent with a show flag and two ints, height and chayi, whose initial values stand in for
 * constructor arguments that are left out.
 */
public class ShowOrHideTabHost extends BaseEvent {

    public boolean show = true;
    public int height = 0;

    public int chayi = 0;


    /**
     * Sets only show; height and chayi keep their initializers of 0.
     */
    public ShowOrHideTabHost(boolean show) {
        this.show = show;
    }

    public ShowOrHideTabHost(boolean show, int height) {
        this.show = show;
        this.height = height;
    }

    public ShowOrHideTabHost(boolean show, int height,int chayi) {
        this.show = show;
        this.height = height;
        this.chayi = chayi;
    }
}
