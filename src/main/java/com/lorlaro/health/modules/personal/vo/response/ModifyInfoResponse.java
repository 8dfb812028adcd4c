/*
 * Response carrying a student profile in data. Data implements Parcelable, so it can be flattened
 * into an Android Parcel and rebuilt from it. writeToParcel and the Parcel constructor must handle
 * the same fifteen fields in the same order and with matching types, because a Parcel stores
 * values one after another without names.
 */
package com.lorlaro.health.modules.personal.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlaro.health.base.CallbackBaseResponse;

import java.util.HashMap;

public class ModifyInfoResponse extends CallbackBaseResponse {

    public Data data;



    public static class Data implements Parcelable {

        public String name;
        public int sex;
        public int grade;
        public int semester;
        public String school_id;
        public String school_name;
        public HashMap<String, String> teacher_data;
        public String student_no;
        public int room_id;
        public String room_name;
        public String teacher_name;
        public String art_teacher_name;
        public String admin_id;
        public String system_no;
        public String art_admin_id;

        /**
         * Leaves every string and the map null and every int 0.
         */
        public Data() {

        }

        /**
         * Reads the fields in the same order that writeToParcel writes them; adding, removing or
         * moving a field on one side only shifts every later read and corrupts the rebuilt object.
         */
        protected Data(Parcel in) {
            name = in.readString();
            sex = in.readInt();
            grade = in.readInt();
            semester = in.readInt();
            school_id = in.readString();
            school_name = in.readString();
            // readHashMap builds an unchecked map using the given class loader, so entries are not
            // verified to be strings; a map written as null is read back as null.
            teacher_data = in.readHashMap(String.class.getClassLoader());
            student_no = in.readString();
            room_id = in.readInt();
            room_name = in.readString();
            teacher_name = in.readString();
            art_teacher_name = in.readString();
            admin_id = in.readString();
            system_no = in.readString();
            art_admin_id = in.readString();
        }


        /**
         * Factory that Android uses to rebuild Data from a Parcel and to allocate typed arrays of
         * it.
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

        /**
         * Returns 0 because Data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(sex);
            dest.writeInt(grade);
            dest.writeInt(semester);
            dest.writeString(school_id);
            dest.writeString(school_name);
            // writeMap writes the size and then each key and value; it must stay between
            // school_name and student_no to match the read order.
            dest.writeMap(teacher_data);
            dest.writeString(student_no);
            dest.writeInt(room_id);
            dest.writeString(room_name);
            dest.writeString(teacher_name);
            dest.writeString(art_teacher_name);
            dest.writeString(admin_id);
            dest.writeString(system_no);
            dest.writeString(art_admin_id);
        }
    }
}
