/*
 * Holds the user profile that the login response maps into. It can be stored through xUtils DB
 * annotations and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a pair: they must write and read the same fields in the same order with the
 * same types, or every later field is read from the wrong position. The two lists are carried last
 * in both.
 */
package com.lorlaro.health.modules.login.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

import java.util.List;

public class LoginInfo implements Parcelable {

    @Id
    public String uid;
    public String mobile;
    public String name;
    public String password;
    @Column(defaultValue = "0")
    public String sex;
    @Column(defaultValue = "0")
    public String school_id;
    @Column(defaultValue = "0")
    public String admin_id;
    @Column(defaultValue = "0")
    public String art_admin_id;
    @Column(defaultValue = "0")
    public String student_no;
    @Column(defaultValue = "0")
    public String student_id;
    public int grade;
    public int semester;
    public String head_img;
    public String state;
    public String vip_id;
    public String create_time;
    public String school_name;
    public int biye_state;
    /**
     * These empty-string defaults hold only for objects made with the no-argument constructor; the
     * Parcel constructor overwrites them with whatever was written, null included.
     */
    public String teacher_name = "";
    public String art_teacher_name = "";
    @Column(defaultValue = "0")
    public String room_id;
    public String room_name;
    @Column(defaultValue = "0")
    public int login_state;
    public int children_num;
    public int client;
    public String account;
    public int paper_range;
    public String popup_url;
    public String popup_content;
    public List<BookCateBean> paper_range_list;
    public List<LaiyuanBean> expert_package_list;
    public String city_region;

    public LoginInfo() {
    }

    protected LoginInfo(Parcel in) {
        uid = in.readString();
        mobile = in.readString();
        name = in.readString();
        password = in.readString();
        sex = in.readString();
        school_id = in.readString();
        admin_id = in.readString();
        art_admin_id = in.readString();
        student_no = in.readString();
        student_id = in.readString();
        grade = in.readInt();
        semester = in.readInt();
        head_img = in.readString();
        state = in.readString();
        vip_id = in.readString();
        create_time = in.readString();
        school_name = in.readString();
        // teacher_name is read before biye_state here, not in declaration order, to match
        // writeToParcel exactly.
        teacher_name = in.readString();
        biye_state = in.readInt();
        art_teacher_name = in.readString();
        room_id = in.readString();
        room_name = in.readString();
        login_state = in.readInt();
        children_num = in.readInt();
        client = in.readInt();
        account = in.readString();
        paper_range = in.readInt();
        popup_url = in.readString();
        popup_content = in.readString();
        city_region = in.readString();
        // readArrayList pairs with writeList; the class loaders let this app's element types be
        // rebuilt, and a list written as null comes back null.
        paper_range_list = in.readArrayList(BookCateBean.class.getClassLoader());
        expert_package_list = in.readArrayList(LaiyuanBean.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(password);
        dest.writeString(sex);
        dest.writeString(school_id);
        dest.writeString(admin_id);
        dest.writeString(art_admin_id);
        dest.writeString(student_no);
        dest.writeString(student_id);
        dest.writeInt(grade);
        dest.writeInt(semester);
        dest.writeString(head_img);
        dest.writeString(state);
        dest.writeString(vip_id);
        dest.writeString(create_time);
        dest.writeString(school_name);
        dest.writeString(teacher_name);
        dest.writeInt(biye_state);
        dest.writeString(art_teacher_name);
        dest.writeString(room_id);
        dest.writeString(room_name);
        dest.writeInt(login_state);
        dest.writeInt(children_num);
        dest.writeInt(client);
        dest.writeString(account);
        dest.writeInt(paper_range);
        dest.writeString(popup_url);
        dest.writeString(popup_content);
        dest.writeString(city_region);
        // writeList passes each element to Parcel.writeValue, so the element types must be ones
        // writeValue can write.
        dest.writeList(paper_range_list);
        dest.writeList(expert_package_list);
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; createFromParcel defers
     * to the Parcel constructor.
     */
    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };




}
