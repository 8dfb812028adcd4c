/*
 * Holds the reply to creating a paper: a paper_id plus questions grouped under two levels of
 * integer keys, each level ending in a list of ArtPracticeBean. Data can travel through an Android
 * Parcel. writeToParcel flattens both map levels into counts, keys and lists. The Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order and rebuilds both
 * LinkedHashMaps with their original key order.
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
 * 创建卷子的返回
 */
public class CreatExamResponse extends CallbackBaseResponse{
    /**
     * Payload of the reply; it stays null until something assigns it, because this class declares
     * no constructor that sets it.
     */
    public Data data;
    public static class Data implements Parcelable {
        /**
         * An outer integer key maps to an inner map, whose integer key maps to a list of
         * questions, for example {1: {10: [a, b]}, 2: {}}; using LinkedHashMap at both levels
         * keeps insertion order through parcelling.
         */
        public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> questions;
        //卷子的主键
        public String paper_id;

        /**
         * Stores the given map itself rather than a copy; writeToParcel calls size() on it, so it
         * must not be null when parcelled.
         */
        public Data(String paperId,
                    LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> questions) {
            super();
            this.paper_id = paperId;
            this.questions = questions;
        }

        public Data() {
            //LinkedHashMap保留题目顺序
            questions = new LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>>();
        }

        /**
         * Reads must follow the order writeToParcel wrote: paper_id, the outer count, then for
         * each outer entry its key, its inner count and its key/list pairs; one mismatch shifts
         * every later read.
         */
        protected Data(Parcel in) {
            //读取paper_id
            this.paper_id = in.readString();

            //读取questions的键值对个数
            int keyValueSize = in.readInt();
            //初始化questions
            if (questions == null) {
                // No initializer has run for questions at this point, so it is null here and a
                // fresh map is made.
                questions = new LinkedHashMap<>();
            }
            for (int keyValueIndex = 0; keyValueIndex < keyValueSize; keyValueIndex++) {
                //读取Integer类型的key值
                Integer key = in.readInt();
                //读取value值，value为LinkedHashMap类型
                LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> value = new LinkedHashMap<>();
                //读取value的size，循环这里面的键值对
                int valueSize = in.readInt();
                for (int valueIndex = 0; valueIndex < valueSize; valueIndex++) {
                    //读取内层的key
                    int valueKey = in.readInt();

                    //解析ArrayList类型
                    ArrayList<ArtPracticeBean> valueValue = in.readArrayList(ArtPracticeBean.class.getClassLoader());

                    //将键值对填入LinkedHashMap中
                    value.put(valueKey, valueValue);
                }
                //将第keyValueIndex个键值对填入questions中
                questions.put(key, value);
            }
        }

        //将数据写入到序列中
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            //写入paper_id
            dest.writeString(paper_id);

            //写入Parcel中questions的有效个数
            dest.writeInt(questions.size());
            //开始书写questions对象，保留序号信息
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> entry : questions
                    .entrySet()) {
                //写入key
                dest.writeInt(entry.getKey());
                LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> entryValue = entry
                        .getValue();
                //写入entry的value对象的有效个数
                dest.writeInt(entryValue.size());
                // For the example map this writes the id, then 2, 1, 1, 10, the list [a, b], 2, 0;
                // the trailing 0 makes the reader create an empty inner map for key 2.
                for (Map.Entry<Integer, ArrayList<ArtPracticeBean>> valueEntry : entryValue
                        .entrySet()) {
                    //分别写入key和value
                    dest.writeInt(valueEntry.getKey());
                    // writeList stores the list length before its items, and readArrayList uses
                    // that length to build a new ArrayList with ArtPracticeBean's class loader.
                    dest.writeList(valueEntry.getValue());
                }
            }
        }

        /**
         * Returning 0 reports no special content flags to the Parcelable framework.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "paper_id=" + paper_id +
                    ", questions=" + questions +
                    '}';
        }

        //反序列化
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            // Android looks up this static CREATOR field to rebuild Data from a Parcel, and it
            // hands the work to the Parcel constructor.
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                // The slots of the new array start out null.
                return new Data[size];
            }
        };


    }
}
