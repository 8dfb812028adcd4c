/*
 * Holds a picture-sort question from its answer data: a list of options, each carrying only an
 * image string, with no correct order stored in this class.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;

import java.util.List;

/**
 * A picture-sort question: the pictures to put in order.
 */
public class PaintSortAnswer extends BaseAnswer {
    private List<OptionsBean> options;

    protected PaintSortAnswer(Parcel in) {
        super(in);
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
