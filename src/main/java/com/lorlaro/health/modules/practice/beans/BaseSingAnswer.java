/*
 * Adds singing-question fields to BaseAnswer and extends its parcel layout. The parent's fields go
 * first, then start, end, the two background fields, sub_title, sub_content and sub_id, and
 * finally the two ints. Some of these are written in a different order from their declaration, but
 * writer and reader agree, so new fields must go into both at the same position. CREATOR builds
 * BaseSingAnswer, so each subclass needs its own CREATOR to be rebuilt as itself.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseSingAnswer extends BaseAnswer implements Parcelable {
    public int sub_select;  // 按照jsp选择的是哪一个小题
    public int sub_singed;  // 按照jsp，是否已演唱
    public String start;
    public String end;
    public String background_file;
    public String background_files;
    public String sub_content;
    public String sub_title;    // 演唱题目的标题

    public String sub_id;   //审批数据限制参数

    protected BaseSingAnswer(Parcel in) {
        super(in);

        this.start = in.readString();
        this.end = in.readString();
        this.background_file = in.readString();
        this.background_files = in.readString();
        this.sub_title = in.readString();
        this.sub_content = in.readString();
        this.sub_id = in.readString();
        this.sub_singed = in.readInt();
        this.sub_select = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeString(this.background_file);
        dest.writeString(this.background_files);
        dest.writeString(this.sub_title);
        dest.writeString(this.sub_content);
        dest.writeString(this.sub_id);
        // sub_singed precedes sub_select here and in the constructor; swapping one side would
        // exchange the two values on read.
        dest.writeInt(this.sub_singed);
        dest.writeInt(this.sub_select);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseSingAnswer> CREATOR = new Creator<BaseSingAnswer>() {
        @Override
        public BaseSingAnswer createFromParcel(Parcel inl) {
            return new BaseSingAnswer(inl);
        }

        @Override
        public BaseSingAnswer[] newArray(int size) {
            return new BaseSingAnswer[size];
        }
    };
}
