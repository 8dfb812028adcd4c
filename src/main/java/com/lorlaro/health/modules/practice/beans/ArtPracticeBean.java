/*
 * Holds one question together with the user's answer state, and is passed between components as a
 * Parcelable and duplicated with clone. writeToParcel and the Parcel constructor must handle every
 * field in the same order with matching read and write types, because a Parcel stores values by
 * position only. Any new field has to be added at the same spot in both methods. clone is a
 * shallow copy from Object.clone, so reference fields are shared with the original.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ArtPracticeBean implements Parcelable, Cloneable {

    // 下面是题目公共的参数
    public String id;
    public int practice_id;
    public String paper_id;
    public String real_score;
    public String qid;
    public String upload_answer;
    public String accuracy;     //准确度
    public String used_time;    //用时
    public String question_answer; // 最重要 完全答案内容，比如单选，就是选项（ABCD）
    public String answer_range; // 答案范围
    public String correct;  // 批注
    public String serial_number;
    public int question_type;   // 题目类型
    public String content;

    public String grade;
    public String paper_range;
    public String create_time;
    public String answer;
    public String answer_parse;
    public String creator;
    public int state;
    public String semester;
    public String type;
    public String create_account;
    public int is_favorite; // 是否收藏
    public int time;
    /**
     * ScantronPaintingListViewAdapter tests for exactly "-1" to draw a cell in its grey style.
     */
    public String select = "-1";

    /**
     * The 0-based position: the answer sheet displays index + 1 but posts index itself in
     * ScantronClickEvent.
     */
    public int index;
    public int practice_type;   // 模拟卷 平时练习
    public String knowledge_article;    // 知识文章
    public int stype;           // 音乐题类型的区分
    public String teacher_remark;
    public String teacher_image_remark;
    public String offline_type;     // 1线下作业 2线上作业
    public String instrument_type_name;
    public int set_score;
    public String local_wave_path;
    public String name; // 题目名字
    public String unit_name;

    public int isSubmit = 0;    // 0未提交 1已提交
    public int voice_low;
    public String detail;
    public String making_explain;
    public String textbook_id;  // 教材ID
    public String question_score;   // 易错题集问题分数

    // type3,4,5,6 用到了大题目和小题目的结构,其它用不到
    public String custom_select_last_id2;
    public int custom_select_index;
    public String sub_id;
    public String custom_select;    //题目内容 A B C D
    public String custom_select_id;
    public String custom_select_id2;

    // 评价用到的参数
    public int error_choosed;

    //只用在错题重做里边
    public String full_content; // 单选的total_content
    public String ttype;

    //考试相关
    public String duration;     // 考试用时
    public String title;
    public String min_time;

    public ArtPracticeBean() {}

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeInt(practice_id);
        parcel.writeString(paper_id);
        parcel.writeString(real_score);
        parcel.writeString(qid);
        parcel.writeString(upload_answer);
        parcel.writeString(accuracy);
        parcel.writeString(used_time);
        parcel.writeString(question_answer);
        parcel.writeString(answer_range);
        parcel.writeString(correct);
        parcel.writeString(serial_number);
        parcel.writeInt(question_type);
        parcel.writeString(content);
        parcel.writeString(grade);
        parcel.writeString(paper_range);
        parcel.writeString(create_time);
        parcel.writeString(answer);
        parcel.writeString(answer_parse);
        parcel.writeString(creator);
        parcel.writeInt(state);
        parcel.writeString(semester);
        parcel.writeString(type);
        parcel.writeString(create_account);
        parcel.writeInt(is_favorite);
        parcel.writeInt(time);
        parcel.writeString(select);
        parcel.writeInt(index);
        parcel.writeInt(practice_type);
        parcel.writeString(knowledge_article);
        parcel.writeInt(stype);
        parcel.writeString(teacher_remark);
        parcel.writeString(teacher_image_remark);
        parcel.writeString(offline_type);
        parcel.writeString(instrument_type_name);
        parcel.writeInt(set_score);
        parcel.writeString(local_wave_path);
        parcel.writeString(name);
        parcel.writeString(unit_name);
        parcel.writeInt(isSubmit);
        parcel.writeInt(voice_low);
        parcel.writeString(detail);
        parcel.writeString(making_explain);
        parcel.writeString(textbook_id);
        parcel.writeString(question_score);
        // This group is written in a different order from its declaration; the constructor reads
        // it in this same order, so keep the two in step rather than following declaration order.
        parcel.writeString(custom_select);
        parcel.writeString(custom_select_id);
        parcel.writeString(custom_select_id2);
        parcel.writeString(custom_select_last_id2);
        parcel.writeInt(custom_select_index);
        parcel.writeString(sub_id);
        parcel.writeInt(error_choosed);
        parcel.writeString(full_content);
        parcel.writeString(ttype);
        parcel.writeString(duration);
        parcel.writeString(title);
        parcel.writeString(min_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArtPracticeBean> CREATOR = new Creator<ArtPracticeBean>() {
        @Override
        public ArtPracticeBean createFromParcel(Parcel in) {
            return new ArtPracticeBean(in);
        }

        @Override
        public ArtPracticeBean[] newArray(int size) {
            return new ArtPracticeBean[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Field initializers run before
     * this body, so a null written for select reads back as null and overrides the "-1" default.
     */
    protected ArtPracticeBean(Parcel in) {
        id = in.readString();
        practice_id = in.readInt();
        paper_id = in.readString();
        real_score = in.readString();
        qid = in.readString();
        upload_answer = in.readString();
        accuracy = in.readString();
        used_time = in.readString();
        question_answer = in.readString();
        answer_range = in.readString();
        correct = in.readString();
        serial_number = in.readString();
        question_type = in.readInt();
        content = in.readString();
        grade = in.readString();
        paper_range = in.readString();
        create_time = in.readString();
        answer = in.readString();
        answer_parse = in.readString();
        creator = in.readString();
        state = in.readInt();
        semester = in.readString();
        type = in.readString();
        create_account = in.readString();
        is_favorite = in.readInt();
        time = in.readInt();
        select = in.readString();
        index = in.readInt();
        practice_type = in.readInt();
        knowledge_article = in.readString();
        stype = in.readInt();
        teacher_remark = in.readString();
        teacher_image_remark = in.readString();
        offline_type = in.readString();
        instrument_type_name = in.readString();
        set_score = in.readInt();
        local_wave_path = in.readString();
        name = in.readString();
        unit_name = in.readString();
        isSubmit = in.readInt();
        voice_low = in.readInt();
        detail = in.readString();
        making_explain = in.readString();
        textbook_id = in.readString();
        question_score = in.readString();
        custom_select = in.readString();
        custom_select_id = in.readString();
        custom_select_id2 = in.readString();
        custom_select_last_id2 = in.readString();
        custom_select_index = in.readInt();
        sub_id = in.readString();
        error_choosed = in.readInt();
        full_content = in.readString();
        ttype = in.readString();
        duration = in.readString();
        title = in.readString();
        min_time = in.readString();
    }

    @Override
    public ArtPracticeBean clone() {
        ArtPracticeBean newBean = null;
        try {
            newBean = (ArtPracticeBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newBean;
    }
}
