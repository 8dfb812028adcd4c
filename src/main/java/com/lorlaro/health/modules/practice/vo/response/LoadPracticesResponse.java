/*
 * Carries a practice_id and questions grouped under two integer key levels. Its constructors
 * either leave data null or set it, and one of them also passes status and duration to the base
 * class. Data parcels as practice_id, the outer count, and then for each outer entry its key, its
 * inner count and its key/list pairs. The Parcel constructor, reached through CREATOR, reads these
 * back in that same order.
 */
package com.lorlaro.health.modules.practice.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 返回加载的练习题目
 */
public class LoadPracticesResponse extends CallbackBaseResponse{

    public Data data;

    /**
     * status and duration go to the base constructor unchanged; only data is kept in this class.
     */
    public LoadPracticesResponse(String status, int duration, Data data) {
        super(status, duration);
        this.data = data;
    }

    public LoadPracticesResponse(Data data) {
        super();
        this.data = data;
    }

    /**
     * Leaves data null, so callers must check it before use.
     */
    public LoadPracticesResponse() {
        super();
    }

    public static class Data implements Parcelable {
        /**
         * Insertion order survives parcelling because writeToParcel iterates in map order and the
         * reader puts entries back in the order it reads them.
         */
        public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> questions;
        public String practice_id;

        /**
         * Keeps a reference to the given map; a null map would fail at the size() call in
         * writeToParcel.
         */
        public Data(String practice_id,
                    LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> questions) {
            super();
            this.practice_id = practice_id;
            this.questions = questions;
        }

        /**
         * With an empty map, a fresh Data parcels as practice_id followed by an outer count of 0.
         */
        public Data() {
            questions = new LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>>();
        }

        protected Data(Parcel in) {
            this.practice_id = in.readString();

            // The outer count; for {3: {7: [q]}} it is 1, followed by 3, an inner count of 1, 7
            // and the list [q].
            int keyValueSize = in.readInt();
            // questions is still null here because no initializer has run, so a new map is
            // created.
            if (questions == null) {
                questions = new LinkedHashMap<>();
            }
            for (int keyValueIndex = 0; keyValueIndex < keyValueSize; keyValueIndex++) {
                Integer key = in.readInt();
                LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> value = new LinkedHashMap<>();
                int valueSize = in.readInt();
                for (int valueIndex = 0; valueIndex < valueSize; valueIndex++) {
                    int valueKey = in.readInt();
                    // Each call returns a new ArrayList built from the length and items that
                    // writeList stored.
                    ArrayList<ArtPracticeBean> valueValue = in.readArrayList(ArtPracticeBean.class.getClassLoader());
                    value.put(valueKey, valueValue);
                }
                questions.put(key, value);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(practice_id);

            // Counts come before their entries so the reader knows how many key/list pairs to
            // consume; changing this order breaks reading.
            dest.writeInt(questions.size());
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> entry : questions
                    .entrySet()) {
                dest.writeInt(entry.getKey());
                LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> entryValue = entry
                        .getValue();
                dest.writeInt(entryValue.size());
                for (Map.Entry<Integer, ArrayList<ArtPracticeBean>> valueEntry : entryValue
                        .entrySet()) {
                    dest.writeInt(valueEntry.getKey());
                    dest.writeList(valueEntry.getValue());
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public String toString() {
            return "Data{" +
                    "practice_id=" + practice_id +
                    ", questions=" + questions +
                    '}';
        }
        /**
         * Android locates this static CREATOR to rebuild Data; newArray returns an array whose
         * slots are all null.
         */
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
    }
}
