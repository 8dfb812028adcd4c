/*
 * Extends BaseSingAnswer with two strings, rhythm_file and bpm, carried through an Android Parcel
 * after the base fields; bpm stays raw text, such as 50 from the sample, and is not parsed here.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RhythmMonicaAnswer extends BaseSingAnswer implements Parcelable {


    /**
     * bpm : 50
     */

    public String rhythm_file;
    public String bpm;

    /**
     * Reads the base part, then rhythm_file, then bpm, the same order writeToParcel uses; a Parcel
     * is read by position, so both sides must change together.
     */
    protected RhythmMonicaAnswer(Parcel in) {
        super(in);
        rhythm_file = in.readString();
        bpm = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<RhythmMonicaAnswer> CREATOR = new Creator<RhythmMonicaAnswer>() {
        @Override
        public RhythmMonicaAnswer createFromParcel(Parcel in) {
            return new RhythmMonicaAnswer(in);
        }

        @Override
        public RhythmMonicaAnswer[] newArray(int size) {
            return new RhythmMonicaAnswer[size];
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
