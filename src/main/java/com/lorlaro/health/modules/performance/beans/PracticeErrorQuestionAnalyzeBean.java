/*
 * Holds one answered question with its content, the submitted and correct answers, an answer
 * explanation, accuracy, time used and a favorite flag, and makes it Parcelable so it can travel
 * between Android components. Unlike PracticeAnalysisBean, the ids and answer here are ints. The
 * full constructor, the Parcel constructor, writeToParcel and toString all list the fields in the
 * same order, so a change to the field set needs all four updated.
 */
package com.lorlaro.health.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeErrorQuestionAnalyzeBean implements Parcelable{
    public int id;
    public int practice_id;
    public int qid;
    public int answer;
    public String upload_answer;
    public String accuracy;
    public String used_time;
    public String content;
    public String question_answer;
    public String answer_parse;
    public String answer_range;
    public int question_type;
    public String correct;
    public int is_favorite;

    public PracticeErrorQuestionAnalyzeBean(){}

    /**
     * Sets every field in declaration order; argument positions must match, because neighbouring
     * parameters share the int or String type and a swap would still compile.
     */
    public PracticeErrorQuestionAnalyzeBean(int id, int practice_id, int qid, int answer, String upload_answer, String accuracy, String used_time, String content, String question_answer, String answer_parse, String answer_range, int question_type, String correct, int is_favorite) {
        this.id = id;
        this.practice_id = practice_id;
        this.qid = qid;
        this.answer = answer;
        this.upload_answer = upload_answer;
        this.accuracy = accuracy;
        this.used_time = used_time;
        this.content = content;
        this.question_answer = question_answer;
        this.answer_parse = answer_parse;
        this.answer_range = answer_range;
        this.question_type = question_type;
        this.correct = correct;
        this.is_favorite = is_favorite;
    }

    /**
     * Rebuilds the bean in writeToParcel's order: four ints, seven strings, an int, a string, then
     * an int; reading out of order would shift every later value.
     */
    protected PracticeErrorQuestionAnalyzeBean(Parcel in) {
        id = in.readInt();
        practice_id = in.readInt();
        qid = in.readInt();
        answer = in.readInt();
        upload_answer = in.readString();
        accuracy = in.readString();
        used_time = in.readString();
        content = in.readString();
        question_answer = in.readString();
        answer_parse = in.readString();
        answer_range = in.readString();
        question_type = in.readInt();
        correct = in.readString();
        is_favorite = in.readInt();
    }

    @Override
    public String toString() {
        return "PracticeErrorQuestionAnalyzeBean{" +
                "id=" + id +
                ", practice_id=" + practice_id +
                ", qid=" + qid +
                ", answer=" + answer +
                ", upload_answer='" + upload_answer + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", used_time='" + used_time + '\'' +
                ", content='" + content + '\'' +
                ", question_answer='" + question_answer + '\'' +
                ", answer_parse='" + answer_parse + '\'' +
                ", answer_range='" + answer_range + '\'' +
                ", question_type=" + question_type +
                ", correct='" + correct + '\'' +
                ", is_favorite=" + is_favorite +
                '}';
    }

    /**
     * Android uses this static CREATOR to rebuild single beans and arrays of them from a Parcel.
     */
    public static final Creator<PracticeErrorQuestionAnalyzeBean> CREATOR = new Creator<PracticeErrorQuestionAnalyzeBean>() {
        @Override
        public PracticeErrorQuestionAnalyzeBean createFromParcel(Parcel in) {
            return new PracticeErrorQuestionAnalyzeBean(in);
        }

        @Override
        public PracticeErrorQuestionAnalyzeBean[] newArray(int size) {
            return new PracticeErrorQuestionAnalyzeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(practice_id);
        dest.writeInt(qid);
        dest.writeInt(answer);
        dest.writeString(upload_answer);
        dest.writeString(accuracy);
        dest.writeString(used_time);
        dest.writeString(content);
        dest.writeString(question_answer);
        dest.writeString(answer_parse);
        dest.writeString(answer_range);
        dest.writeInt(question_type);
        dest.writeString(correct);
        dest.writeInt(is_favorite);
    }
}
