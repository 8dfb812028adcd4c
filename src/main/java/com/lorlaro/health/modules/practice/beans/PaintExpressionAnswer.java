/*
 * Extends BaseAnswer with one art_pic string carried through an Android Parcel after the base
 * fields.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PaintExpressionAnswer extends BaseAnswer implements Parcelable {

    public String art_pic;

    /**
     * Reads the base part, then art_pic; this must match writeToParcel, which writes in that same
     * order.
     */
    protected PaintExpressionAnswer(Parcel in) {
        super(in);
        art_pic = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<PaintExpressionAnswer> CREATOR = new Creator<PaintExpressionAnswer>() {
        @Override
        public PaintExpressionAnswer createFromParcel(Parcel in) {
            return new PaintExpressionAnswer(in);
        }

        @Override
        public PaintExpressionAnswer[] newArray(int size) {
            return new PaintExpressionAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.art_pic);
    }
}
