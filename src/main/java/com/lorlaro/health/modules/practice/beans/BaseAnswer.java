/*
 * Parcelable base for answer payloads that carry two picture strings. Subclasses call super first
 * when both reading and writing, so these two strings always lead the parcel. The only constructor
 * takes a Parcel and is protected, so instances come from CREATOR or from subclasses.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseAnswer implements Parcelable {
    public String wx_music_pic;
    public String jp_music_pic;

    protected BaseAnswer(Parcel in) {
        this.wx_music_pic = in.readString();
        this.jp_music_pic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wx_music_pic);
        dest.writeString(this.jp_music_pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseAnswer> CREATOR = new Creator<BaseAnswer>() {
        @Override
        public BaseAnswer createFromParcel(Parcel inl) {
            return new BaseAnswer(inl);
        }

        @Override
        public BaseAnswer[] newArray(int size) {
            return new BaseAnswer[size];
        }
    };
}
