/*
 * Parcelable answer for another singing question type, holding the same three extra strings as
 * SnippetAnswer on top of BaseSingAnswer.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TheHighAnswer extends BaseSingAnswer implements Parcelable {
    public String mid_file;
    public String userwords;//用户演唱歌词
    public String banzou_file;//用户上传的伴奏数据

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data is written first so that super(in) in the constructor reads it before the
        // three strings, which follow in mid_file, userwords, banzou_file order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mid_file);
        dest.writeString(this.userwords);
        dest.writeString(this.banzou_file);
    }

    protected TheHighAnswer(Parcel in) {
        super(in);
        this.mid_file = in.readString();
        this.userwords = in.readString();
        this.banzou_file = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild TheHighAnswer objects and
     * arrays from a Parcel.
     */
    public static final Creator<TheHighAnswer> CREATOR = new Creator<TheHighAnswer>() {
        @Override
        public TheHighAnswer createFromParcel(Parcel source) {
            return new TheHighAnswer(source);
        }

        @Override
        public TheHighAnswer[] newArray(int size) {
            return new TheHighAnswer[size];
        }
    };
}
