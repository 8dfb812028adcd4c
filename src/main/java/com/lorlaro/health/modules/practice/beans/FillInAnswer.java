package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;

import java.util.List;

/**
 * A fill-in question: the words to place (options) and the correct order as a string of 1-based
 * option numbers.
 */
public class FillInAnswer extends BaseAnswer {
    public List<Item> options;
    public String correct;

    protected FillInAnswer(Parcel in) {
        super(in);
    }

    public static class Item {
        public String text;
    }
}
