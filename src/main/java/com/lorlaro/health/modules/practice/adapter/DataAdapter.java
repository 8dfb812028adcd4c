/*
 * A Parcelable box that carries either one Parcelable or an untyped ArrayList, plus a ComeInType,
 * across a Parcel. Each constructor sets only one of the payloads, so the other stays null.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlaro.health.common.enums.ComeInType;

import java.util.ArrayList;

public class DataAdapter  implements Parcelable {
    Parcelable parcelable;
    ArrayList datas;
    ComeInType comeInType;


    public DataAdapter(Parcelable parcelable, ComeInType comeInType) {
        this.parcelable = parcelable;
        this.comeInType = comeInType;
    }

    public DataAdapter(ArrayList datas, ComeInType comeInType) {
        this.datas = datas;
        this.comeInType = comeInType;
    }

    public DataAdapter(){

    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them: parcelable, then list, then
     * comeInType. Changing either side alone would mix up the values.
     */
    protected DataAdapter(Parcel in) {
        this.parcelable = in.readParcelable(DataAdapter.class.getClassLoader());
        this.datas = in.readArrayList(DataAdapter.class.getClassLoader());
        this.comeInType = (ComeInType) in.readValue(ComeInType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null parcelable or list is still written, so the reading side finds a matching slot in
        // the stream.
        parcel.writeParcelable(this.parcelable,0);
        parcel.writeList(this.datas);
        parcel.writeValue(this.comeInType);
    }

    public static final Parcelable.Creator<DataAdapter> CREATOR = new Parcelable.Creator<DataAdapter>() {
        @Override
        public DataAdapter createFromParcel(Parcel source) {
            return new DataAdapter(source);
        }

        @Override
        public DataAdapter[] newArray(int size) {
            return new DataAdapter[size];
        }
    };


}
