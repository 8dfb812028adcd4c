/*
 * Parcelable answer for a snippet question that adds mid_file, userwords and banzou_file to the
 * BaseSingAnswer data. Its parcel layout is the base data followed by those three strings in
 * declaration order, and the constructor must read them in that order.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 片段跟唱答题信息
 */
public class SnippetAnswer extends BaseSingAnswer implements Parcelable {
    public String mid_file;
    public String userwords;//用户演唱歌词
    public String banzou_file;//用户上传的伴奏数据

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is mid_file, userwords, banzou_file, which differs from SingKingAnswer's
        // order; each class only has to agree with its own constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mid_file);
        dest.writeString(this.userwords);
        dest.writeString(this.banzou_file);
    }

    protected SnippetAnswer(Parcel in) {
        super(in);
        this.mid_file = in.readString();
        this.userwords = in.readString();
        this.banzou_file = in.readString();
    }

    public static final Creator<SnippetAnswer> CREATOR = new Creator<SnippetAnswer>() {
        @Override
        public SnippetAnswer createFromParcel(Parcel source) {
            return new SnippetAnswer(source);
        }

        @Override
        public SnippetAnswer[] newArray(int size) {
            return new SnippetAnswer[size];
        }
    };
}
