/*
 * Extends BaseSingAnswer with three strings, banzou_file, mid_file and userwords, and carries them
 * through an Android Parcel after the base fields.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class GJAccompanimentAnswer extends BaseSingAnswer implements Parcelable {

    public String banzou_file;
    public String userwords;
    public String mid_file;

    /**
     * Reads the base part first, then banzou_file, mid_file and userwords; this follows the write
     * order in writeToParcel rather than the field declaration order, and both sides must stay in
     * step because a Parcel is read back by position.
     */
    protected GJAccompanimentAnswer(Parcel in) {
        super(in);
        banzou_file = in.readString();
        mid_file = in.readString();
        userwords = in.readString();
    }

    /**
     * createFromParcel simply delegates to the protected constructor.
     */
    public static final Creator<GJAccompanimentAnswer> CREATOR = new Creator<GJAccompanimentAnswer>() {
        @Override
        public GJAccompanimentAnswer createFromParcel(Parcel in) {
            return new GJAccompanimentAnswer(in);
        }

        @Override
        public GJAccompanimentAnswer[] newArray(int size) {
            return new GJAccompanimentAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.banzou_file);
        dest.writeString(this.mid_file);
        dest.writeString(this.userwords);
    }
}
