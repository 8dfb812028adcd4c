/*
 * Appends three strings after BaseSingAnswer's fields in the parcel and reads them back in the
 * same order. The layout matches CooperationAnswer's, but its own CREATOR builds DuoAnswer
 * instances.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 答题保存接口用到的对歌2.0数据
 */
public class DuoAnswer extends BaseSingAnswer implements Parcelable {
    // 对歌2.0需要用到的数据
    public String banzou_file;
    public String mid_file;
    public String userwords;

    protected DuoAnswer(Parcel in) {
        super(in);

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

    public static final Creator<DuoAnswer> CREATOR = new Creator<DuoAnswer>() {
        @Override
        public DuoAnswer createFromParcel(Parcel inl) {
            return new DuoAnswer(inl);
        }

        @Override
        public DuoAnswer[] newArray(int size) {
            return new DuoAnswer[size];
        }
    };
}
