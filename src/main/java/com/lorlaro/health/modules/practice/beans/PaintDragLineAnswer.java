/*
 * Extends BaseAnswer with an art_pic string, an errorvalue string, a bpm string and a list of
 * CorrectBean entries, and moves all of them through an Android Parcel. The constructor and
 * writeToParcel handle the base part first, then the four own fields in one fixed order, and each
 * CorrectBean writes and reads its own two fields inside the list. Values such as errorvalue and
 * bpm stay raw strings; nothing in this class parses them.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaintDragLineAnswer extends BaseAnswer implements Parcelable {

    /**
     * correct : [{"points":"X=44 Y=243.75","move":19.27},{"points":"X=212 Y=207.5","move":1}]
     * errorvalue : 10
     * bpm : 2,3
     */

    private String art_pic;
    /**
     * Kept as a string even though the sample shows a number such as 10.
     */
    private String errorvalue;
    /**
     * A comma-separated text such as 2,3 from the sample is stored as one string and not split
     * here.
     */
    private String bpm;
    private List<CorrectBean> correct;

    /**
     * Reads base fields, then art_pic, errorvalue, bpm and correct. This order must mirror writeToParcel
     * exactly, because a Parcel is read back by position.
     */
    protected PaintDragLineAnswer(Parcel in) {
        super(in);
        art_pic = in.readString();
        errorvalue = in.readString();
        bpm = in.readString();
        // createTypedArrayList rebuilds each element through CorrectBean.CREATOR, so the list
        // written in writeToParcel must hold CorrectBean items.
        correct = in.createTypedArrayList(CorrectBean.CREATOR);
    }

    public static final Creator<PaintDragLineAnswer> CREATOR = new Creator<PaintDragLineAnswer>() {
        @Override
        public PaintDragLineAnswer createFromParcel(Parcel in) {
            return new PaintDragLineAnswer(in);
        }

        @Override
        public PaintDragLineAnswer[] newArray(int size) {
            return new PaintDragLineAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.art_pic);
        dest.writeString(this.errorvalue);
        dest.writeString(this.bpm);
        // writeTypedList calls writeToParcel on each CorrectBean; a null list is written as a
        // marker and read back as null.
        dest.writeTypedList(this.correct);
    }

    public String getArt_pic() {
        return art_pic;
    }

    public void setArt_pic(String art_pic) {
        this.art_pic = art_pic;
    }

    public String getErrorvalue() {
        return errorvalue;
    }

    public void setErrorvalue(String errorvalue) {
        this.errorvalue = errorvalue;
    }

    public String getBpm() {
        return bpm;
    }

    public void setBpm(String bpm) {
        this.bpm = bpm;
    }

    /**
     * Returns the held list itself, so changes made by the caller affect this answer.
     */
    public List<CorrectBean> getCorrect() {
        return correct;
    }

    public void setCorrect(List<CorrectBean> correct) {
        this.correct = correct;
    }

    /**
     * One expected point: the raw points text, such as X=44 Y=243.75, and an int move; they go
     * through a Parcel as a string, then an int.
     */
    public static class CorrectBean implements Parcelable{
        /**
         * points : X=44 Y=243.75
         */

        private String points;
        private int move;

        /**
         * Reads points then move, matching writeToParcel below; swapping the order on one side
         * only would misread the int and string data.
         */
        protected CorrectBean(Parcel in) {
            points = in.readString();
            move = in.readInt();
        }

        public static final Creator<CorrectBean> CREATOR = new Creator<CorrectBean>() {
            @Override
            public CorrectBean createFromParcel(Parcel in) {
                return new CorrectBean(in);
            }

            @Override
            public CorrectBean[] newArray(int size) {
                return new CorrectBean[size];
            }
        };

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public int getMove() {
            return move;
        }

        public void setMove(int move) {
            this.move = move;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.points);
            dest.writeInt(this.move);
        }
    }
}
