/*
 * A BaseEvent that describes a fill-color choice by five int values, test, image and color
 * indexes, a size and a paint type, plus an optional list of answer options.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.practice.beans.PaintFillColorAnswer;

import java.util.List;

/**
 * 显示选项的东西
 */

public class ShowMatchColorOptionEvent extends BaseEvent {

    public int test_index;
    public int image_index;
    public int color_index;
    public int size;
    public int paint_type;

    /**
     * Stays null when the five-argument constructor is used; only the six-argument one sets it.
     */
    public List<PaintFillColorAnswer.OptionsBean> optionsBeans;

    public ShowMatchColorOptionEvent(int test_index, int image_index, int color_index, int size, int paint_type) {
        this.test_index = test_index;
        this.image_index = image_index;
        this.color_index = color_index;
        this.size = size;
        this.paint_type = paint_type;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this event.
     */
    public ShowMatchColorOptionEvent(int test_index, int image_index, int color_index, int size, int paint_type, List<PaintFillColorAnswer.OptionsBean> optionsBeans) {
        this.test_index = test_index;
        this.image_index = image_index;
        this.color_index = color_index;
        this.size = size;
        this.paint_type = paint_type;
        this.optionsBeans = optionsBeans;
    }
}
