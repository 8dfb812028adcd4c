/*
 * Holds a performance analysis result and lets its Data travel through an Android Parcel. In Data,
 * questions is a two-level map: an integer key leads to an inner map of integer keys to
 * PracticeAnalysisBean lists. writeToParcel flattens this map into size-prefixed entries, and the
 * Parcel constructor reads them back. Both sides must keep the same field order: six strings, the
 * map, four ints, then two strings.
 */
package com.lorlaro.health.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.performance.beans.PracticeAnalysisBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PerformanceAnalysisResponse extends CallbackBaseResponse {

    public Data data;

    /**
     * A freshly built response already holds a Data, so reading data right after construction
     * gives a non-null object.
     */
    public PerformanceAnalysisResponse() {
        this.data = new Data();
    }

    public static class Data implements Parcelable {
        /**
         * 答题总正确率avg, 练习正确率, 本次试卷得分, 学习金币, 获得数量, 是否封顶, 是否领取, 用时, 历年试题ID多维数组
         */
        public String test_score;
        public String paper_score;
        public String practice_accuracy;
        public String accuracy;
        public String used_time;
        public String analytical;
        public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> questions;//试题

        public int add_gold_num;
        public int mine_gold_num;
        public int is_limit;
        public int is_received;
        public String instrument_type_name;
        public String growth_score;

        /**
         * Starting questions empty lets writeToParcel, which calls questions.size(), work on a new
         * instance; it then writes a count of zero.
         */
        public Data() {
            questions = new LinkedHashMap<>();
        }

        @SuppressWarnings("unchecked")
        protected Data(Parcel in) {
            test_score = in.readString();
            paper_score = in.readString();
            practice_accuracy = in.readString();
            accuracy = in.readString();
            used_time = in.readString();
            analytical = in.readString();
            int size = in.readInt();
            // No initializer runs before this check, so the map is always created here.
            if (questions == null) {
                questions = new LinkedHashMap<>();
            }
            // This mirrors writeToParcel. For {1:{5:[a], 8:[b,c]}} the parcel holds 1, then key 1,
            // inner size 2, then 5 and [a], then 8 and [b,c]. So this loop runs once and the inner
            // loop runs twice.
            for (int i = 0; i < size; i++) {
                Integer key = in.readInt();
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> linkedHashMap = new LinkedHashMap<>();
                int size1 = in.readInt();
                for (int j = 0; j < size1; j++) {
                    int yearID = in.readInt();
                    // The class loader lets the parcel find the element class when it rebuilds the
                    // list items.
                    ArrayList<PracticeAnalysisBean> practiceAnalysisBeans0 = in.readArrayList(PracticeAnalysisBean.class.getClassLoader());
                    linkedHashMap.put(yearID, practiceAnalysisBeans0);
                }
                questions.put(key, linkedHashMap);
            }
            // These four ints come after the whole map and must be read in the order they are
            // written.
            add_gold_num = in.readInt();
            mine_gold_num = in.readInt();
            is_limit = in.readInt();
            is_received = in.readInt();
            instrument_type_name = in.readString();
            growth_score = in.readString();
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
            return "Data{" +
                    "test_score='" + test_score + '\'' +
                    ", paper_score='" + paper_score + '\'' +
                    ", practice_accuracy='" + practice_accuracy + '\'' +
                    ", accuracy='" + accuracy + '\'' +
                    ", used_time='" + used_time + '\'' +
                    ", analytical='" + analytical + '\'' +
                    ", questions=" + questions +
                    "', add_gold_num='" + add_gold_num +
                    "', mine_gold_num='" + mine_gold_num +
                    "', is_limit='" + is_limit +
                    "', is_received='" + is_received +
                    '}';
        }

        /**
         * Returns 0 because the written contents include no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(test_score);
            parcel.writeString(paper_score);
            parcel.writeString(practice_accuracy);
            parcel.writeString(accuracy);
            parcel.writeString(used_time);
            parcel.writeString(analytical);

            // The count comes first so the reader knows how many outer entries follow. Keys are
            // unboxed, so a null key or a null inner map throws NullPointerException.
            parcel.writeInt(questions.size());
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> entry : questions.entrySet()) {
                parcel.writeInt(entry.getKey());
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> linkedHashMaps = entry.getValue();
                // Each inner map is prefixed with its own size, which drives the inner read loop.
                parcel.writeInt(linkedHashMaps.size());
                for (Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> entry1 : linkedHashMaps.entrySet()) {
                    parcel.writeInt(entry1.getKey());
                    ArrayList<PracticeAnalysisBean> practiceAnalysisBean = entry1.getValue();
                    parcel.writeList(practiceAnalysisBean);
                }
            }

            parcel.writeInt(add_gold_num);
            parcel.writeInt(mine_gold_num);
            parcel.writeInt(is_limit);
            parcel.writeInt(is_received);
            parcel.writeString(instrument_type_name);
            parcel.writeString(growth_score);
        }
    }
}
