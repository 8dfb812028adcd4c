package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;

import java.util.List;

/**
 * A choice question: options (text, image, audio or video), the 0-based indices of the correct
 * options, and an optional question audio in background_file, which is played and downloaded like
 * the background file of a singing question.
 */
public class SingleAnswer extends BaseSingAnswer {
    public List<Item> options;
    public List<Integer> correct;

    protected SingleAnswer(Parcel in) {
        super(in);
    }

    /**
     * progress keeps the playing progress (percent) of the option's audio on screen.
     */
    public static class Item {
        public String text;
        public String image;
        public String audio;
        public String video;
        public int progress;
    }
}
