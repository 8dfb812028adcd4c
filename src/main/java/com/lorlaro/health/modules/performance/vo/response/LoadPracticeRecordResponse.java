/*
 * Carries a practice record and lets its Data be passed through an Android Parcel. The record
 * holds accuracy strings, time used, analysis text, and questions grouped by integer key. The
 * Parcel constructor must read exactly what writeToParcel wrote, in the same order: four strings,
 * then the key array, then one int key and one list per entry.
 */
package com.lorlaro.health.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.performance.beans.PracticeAnalysisBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class LoadPracticeRecordResponse extends CallbackBaseResponse {
    public Data data;

    public static class Data implements Parcelable{
        public String practice_accuracy;
        public String used_time;
        public String accuracy;
        public String analytical;
        public LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions;

        protected Data(Parcel in) {
            practice_accuracy = in.readString();
            used_time = in.readString();
            accuracy = in.readString();
            analytical = in.readString();
            // The key array is only read to know how many entries follow
            Object[] objs = in.readArray(Integer.class.getClassLoader());
            // The field has no initializer, so it is still null here and a fresh map is always
            // made.
            if (questions==null){
                questions = new LinkedHashMap<>();
            }
            for (Object obj:objs) {
                // Each key comes from its own int, not from objs. For {3:[a,b], 7:[c]} the loop
                // runs twice: it reads 3 then [a,b], and then 7 then [c].
                int nt = in.readInt();
                ArrayList<PracticeAnalysisBean> lists = in.readArrayList(PracticeAnalysisBean.class.getClassLoader());
                questions.put(nt,lists);
            }
        }


        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(practice_accuracy);
            dest.writeString(used_time);
            dest.writeString(accuracy);
            dest.writeString(analytical);
            // Iterating the LinkedHashMap key set keeps insertion order, so the reading side
            // rebuilds the entries in the same order.
            Set<Integer> query = questions.keySet();
            dest.writeArray(query.toArray());
            for (Integer key : query) {
                dest.writeInt(key);
                ArrayList<PracticeAnalysisBean> childList = questions.get(key);
                dest.writeList(childList);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
