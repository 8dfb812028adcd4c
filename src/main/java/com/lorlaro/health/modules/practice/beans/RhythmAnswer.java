/*
 * Extends BaseSingAnswer with two strings, rhythm_file and bpm, carried through an Android Parcel
 * after the base fields; bpm stays raw text, such as 2,3 from the sample.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RhythmAnswer extends BaseSingAnswer implements Parcelable {

    /**
     * bpm : 2,3
     */

    public String rhythm_file;
    public String bpm;

    /**
     * Reads the base part, then rhythm_file, then bpm, the same order writeToParcel uses; a Parcel
     * is read by position, so both sides must change together.
     */
    protected RhythmAnswer(Parcel in) {
        super(in);
        rhythm_file = in.readString();
        bpm = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<RhythmAnswer> CREATOR = new Creator<RhythmAnswer>() {
        @Override
        public RhythmAnswer createFromParcel(Parcel in) {
            return new RhythmAnswer(in);
        }

        @Override
        public RhythmAnswer[] newArray(int size) {
            return new RhythmAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.rhythm_file);
        dest.writeString(this.bpm);
    }


}
