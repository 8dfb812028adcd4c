/*
 * Extends BaseSingAnswer's parcel with three chorus strings placed after all inherited fields and
 * read back in the same order. Its own CREATOR rebuilds a CooperationAnswer rather than the parent
 * type.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 合唱的bean
 */
public class CooperationAnswer extends BaseSingAnswer implements Parcelable {
    // 合唱，主要就是下面三个参数
    public String banzou_file;      // 伴奏音乐
    public String mid_file;
    public String userwords;    // 配的歌词，其实是乐谱

    protected CooperationAnswer(Parcel in) {
        super(in);

        // Runs after super(in) because the inherited fields occupy the front of the parcel.
        this.banzou_file  = in.readString();
        this.mid_file = in.readString();
        this.userwords = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.banzou_file);
        dest.writeString(this.mid_file);
        dest.writeString(this.userwords);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CooperationAnswer> CREATOR = new Creator<CooperationAnswer>() {
        @Override
        public CooperationAnswer createFromParcel(Parcel inl) {
            return new CooperationAnswer(inl);
        }

        @Override
        public CooperationAnswer[] newArray(int size) {
            return new CooperationAnswer[size];
        }
    };
}
