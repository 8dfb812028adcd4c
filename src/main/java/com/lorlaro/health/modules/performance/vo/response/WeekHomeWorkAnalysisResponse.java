/*
 * Holds a two-level question map and lets it travel through an Android Parcel. An integer key
 * leads to an inner map of integer keys to PracticeAnalysisBean lists. writeToParcel writes
 * size-prefixed entries, and the Parcel constructor reads them back in the same order, which
 * LinkedHashMap preserves on both sides.
 */
package com.lorlaro.health.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.performance.beans.PracticeAnalysisBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class WeekHomeWorkAnalysisResponse extends CallbackBaseResponse {

    public Data data;

    /**
     * Ensures that data and its inner map exist right after construction.
     */
    public WeekHomeWorkAnalysisResponse(){
        this.data = new Data();
    }

    public static class Data implements Parcelable{
        public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> data;
        /**
         * Starting with an empty map lets writeToParcel on a new instance write a single count of
         * zero.
         */
        public Data() {

            data = new LinkedHashMap<>();
        }

        @SuppressWarnings("unchecked")
        protected Data(Parcel in) {
            int size = in.readInt();
            // No initializer runs before this check, so the map is always created here.
            if (data==null){
                data = new LinkedHashMap<>();
            }
            // For {4:{7:[a], 9:[b,c]}} the reader gets size 1, then key 4, inner size 2, then 7
            // with [a] and 9 with [b,c].
            for (int i = 0; i <size ; i++) {
                Integer key = in.readInt();
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> integerArrayListLinkedHashMap = new LinkedHashMap<>();
                int size1 = in.readInt();
                for (int j = 0; j < size1; j++) {
                    int yearID = in.readInt();
                    ArrayList<PracticeAnalysisBean> practiceAnalysisBeans0 = in.readArrayList(PracticeAnalysisBean.class.getClassLoader());
                    integerArrayListLinkedHashMap.put(yearID,  practiceAnalysisBeans0);
                }
                data.put(key, integerArrayListLinkedHashMap);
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
        public String toString() {
            // Prints only the map, under the label questions.
            return "Data{" +
                    ", questions=" + data +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Each level is prefixed with its size so the reader knows how many entries follow. A
            // null key or a null inner map throws NullPointerException on unboxing or on size().
            parcel.writeInt(data.size());
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> entry : data.entrySet()) {
                parcel.writeInt(entry.getKey());
                LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>> linkedHashMaps= entry.getValue();
                parcel.writeInt(linkedHashMaps.size());
                for (Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> entry1:linkedHashMaps.entrySet()) {
                    parcel.writeInt(entry1.getKey());
                    ArrayList<PracticeAnalysisBean> practiceAnalysisBean=entry1.getValue();
                    parcel.writeList(practiceAnalysisBean);
                }
            }
        }

    }
}
