/*
 * Extends BaseAnswer with five strings, one int and a list of Integer values named correct, and
 * moves them through an Android Parcel. Reading and writing follow one fixed order, with the base
 * part first. Per the sample, correct may hold nine entries, such as [3,7,5,1,4,9,6,2,8]; nothing
 * in this class checks its length against pt_art_pic_frag_x or pt_art_pic_frag_y.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaintPuzzleAnswer extends BaseAnswer implements Parcelable {


    /**
     * set_type : 2
     * pt_art_pic_frag_x : 2
     * pt_art_pic_frag_y : 2
     * default_no : 4
     * pt_art_pic_frag : 1
     * correct : [3,7,5,1,4,9,6,2,8]
     */

    private String pt_art_pic;
    private String set_type;
    private String pt_art_pic_frag_x;
    private String pt_art_pic_frag_y;
    private String default_no;
    /**
     * The only int field; it is written with writeInt between the strings and the list, so its
     * place in the sequence matters.
     */
    private int pt_art_pic_frag;
    private List<Integer> correct;

    /**
     * Reads base fields, then pt_art_pic, set_type, pt_art_pic_frag_x, pt_art_pic_frag_y,
     * default_no, the int pt_art_pic_frag, and finally the correct list. This must mirror writeToParcel exactly.
     */
    protected PaintPuzzleAnswer(Parcel in) {
        super(in);
        pt_art_pic = in.readString();
        set_type = in.readString();
        pt_art_pic_frag_x = in.readString();
        pt_art_pic_frag_y = in.readString();
        default_no = in.readString();
        pt_art_pic_frag = in.readInt();
        // readArrayList rebuilds the values stored by writeList; a list written as null comes back
        // as null.
        correct = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<PaintPuzzleAnswer> CREATOR = new Creator<PaintPuzzleAnswer>() {
        @Override
        public PaintPuzzleAnswer createFromParcel(Parcel in) {
            return new PaintPuzzleAnswer(in);
        }

        @Override
        public PaintPuzzleAnswer[] newArray(int size) {
            return new PaintPuzzleAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.pt_art_pic);
        dest.writeString(this.set_type);
        dest.writeString(this.pt_art_pic_frag_x);
        dest.writeString(this.pt_art_pic_frag_y);
        dest.writeString(this.default_no);
        // Written as an int, so it must be read with readInt at the same point, after default_no.
        dest.writeInt(this.pt_art_pic_frag);
        // writeList stores each element with a type tag, which lets readArrayList restore them as
        // Integer values.
        dest.writeList(this.correct);
    }

    public String getPt_art_pic() {
        return pt_art_pic;
    }

    public void setPt_art_pic(String pt_art_pic) {
        this.pt_art_pic = pt_art_pic;
    }

    public String getSet_type() {
        return set_type;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public String getPt_art_pic_frag_x() {
        return pt_art_pic_frag_x;
    }

    public void setPt_art_pic_frag_x(String pt_art_pic_frag_x) {
        this.pt_art_pic_frag_x = pt_art_pic_frag_x;
    }

    public String getPt_art_pic_frag_y() {
        return pt_art_pic_frag_y;
    }

    public void setPt_art_pic_frag_y(String pt_art_pic_frag_y) {
        this.pt_art_pic_frag_y = pt_art_pic_frag_y;
    }

    public String getDefault_no() {
        return default_no;
    }

    public void setDefault_no(String default_no) {
        this.default_no = default_no;
    }

    public int getPt_art_pic_frag() {
        return pt_art_pic_frag;
    }

    public void setPt_art_pic_frag(int pt_art_pic_frag) {
        this.pt_art_pic_frag = pt_art_pic_frag;
    }

    /**
     * Returns the held list itself, so callers that modify it change this answer.
     */
    public List<Integer> getCorrect() {
        return correct;
    }

    public void setCorrect(List<Integer> correct) {
        this.correct = correct;
    }
}
