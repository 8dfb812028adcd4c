/*
 * Holds one practice or exam record for a list row (id, score, time used, creation time, average
 * accuracy, name and an int stype) and makes it Parcelable. Every field but stype is a String, so
 * numeric values such as score stay unparsed until display.
 */
package com.lorlaro.health.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticePerformanceBean implements Parcelable{
    public String id;
    public String score;
    public String used_time;
    public String create_time;
    public String avg_accuracy;
    public String name;
    public int stype;

    public PracticePerformanceBean(){

    }
    /**
     * Reads six strings then one int, the same order writeToParcel writes them.
     */
    protected PracticePerformanceBean(Parcel in) {
        id = in.readString();
        score = in.readString();
        used_time = in.readString();
        create_time = in.readString();
        avg_accuracy = in.readString();
        name = in.readString();
        stype = in.readInt();
    }

    public static final Creator<PracticePerformanceBean> CREATOR = new Creator<PracticePerformanceBean>() {
        @Override
        public PracticePerformanceBean createFromParcel(Parcel in) {
            return new PracticePerformanceBean(in);
        }

        @Override
        public PracticePerformanceBean[] newArray(int size) {
            return new PracticePerformanceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(score);
        dest.writeString(used_time);
        dest.writeString(create_time);
        dest.writeString(avg_accuracy);
        dest.writeString(name);
        dest.writeInt(stype);
    }
}
