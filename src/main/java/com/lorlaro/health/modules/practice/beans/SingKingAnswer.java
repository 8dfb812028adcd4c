/*
 * Answer record for one sing-along question that adds five string fields to BaseSingAnswer and can
 * be passed between Android components as a Parcelable. writeToParcel writes the base data first
 * and then the five strings, and the Parcel constructor reads them back in that same order.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SingKingAnswer extends BaseSingAnswer implements Parcelable {
    public String userwords;//用户演唱歌词
    public String banzou_file;//用户上传的伴奏数据
    public String mid_file;
    public String needwords;
    public String xml_file;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is banzou_file, mid_file, userwords, needwords, xml_file, and it
        // must match the protected constructor exactly; if two writes were swapped, read-back
        // values would silently land in the wrong fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.banzou_file);
        dest.writeString(this.mid_file);
        dest.writeString(this.userwords);
        dest.writeString(this.needwords);
        dest.writeString(this.xml_file);
    }

    protected SingKingAnswer(Parcel in) {
        super(in);
        this.banzou_file = in.readString();
        this.mid_file = in.readString();
        this.userwords = in.readString();
        this.needwords = in.readString();
        this.xml_file = in.readString();
    }

    public static final Parcelable.Creator<SingKingAnswer> CREATOR = new Parcelable.Creator<SingKingAnswer>() {
        @Override
        public SingKingAnswer createFromParcel(Parcel source) {
            return new SingKingAnswer(source);
        }

        @Override
        public SingKingAnswer[] newArray(int size) {
            return new SingKingAnswer[size];
        }
    };
}
