/*
 * Extends BaseAnswer with nested lists of options and a list of correct strings.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;

import java.util.List;

public class LigatureAnswer extends BaseAnswer {


    public List<List<OptionsBean>> options;
    public List<String> correct;

    /**
     * Restores only what BaseAnswer reads; options and correct are not taken from the Parcel and
     * start as null.
     */
    protected LigatureAnswer(Parcel in) {
        super(in);
    }

    public static class OptionsBean {
        public int progerss;
        public String text;
        public String image;
        public String video;
        public String audio;
    }
}
