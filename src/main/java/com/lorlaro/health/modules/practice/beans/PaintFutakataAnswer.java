/*
 * Extends BaseAnswer with seven string fields, among them art_pic and correct, and carries them
 * through an Android Parcel. Both constructors start by letting BaseAnswer read its part from a
 * Parcel; the public one then takes the seven values from its arguments, while the protected one
 * reads them from the same Parcel. writeToParcel writes the base part and then the seven strings
 * in the order the protected constructor reads them.
 */
package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PaintFutakataAnswer extends BaseAnswer implements Parcelable {

    /**
     * pt_art_pic_frag_x : 2
     * pt_art_pic_frag_y : 1
     * default_no :
     * operation_mode : 1
     * pt_art_pic_frag :
     * correct : 1->1,1->3,1->4
     */

    private String pt_art_pic_frag_x;
    private String pt_art_pic_frag_y;
    /**
     * May be empty, as in the sample; kept as a string like the other fields.
     */
    private String default_no;
    private String art_pic;
    private String operation_mode;
    private String pt_art_pic_frag;
    /**
     * Held as one string such as 1->1,1->3,1->4 from the sample; the pairs are not split or
     * checked here.
     */
    private String correct;

    /**
     * Consumes the base fields from source, then assigns the seven given values without reading
     * further from source; each argument is stored as given, nulls included.
     */
    public PaintFutakataAnswer(Parcel source, String pt_art_pic_frag_x, String pt_art_pic_frag_y, String default_no, String art_pic, String operation_mode, String pt_art_pic_frag, String correct) {
        super(source);
        this.pt_art_pic_frag_x = pt_art_pic_frag_x;
        this.pt_art_pic_frag_y = pt_art_pic_frag_y;
        this.default_no = default_no;
        this.art_pic = art_pic;
        this.operation_mode = operation_mode;
        this.pt_art_pic_frag = pt_art_pic_frag;
        this.correct = correct;
    }

    /**
     * Reads the seven strings in the exact order writeToParcel writes them: pt_art_pic_frag_x,
     * pt_art_pic_frag_y, default_no, art_pic, operation_mode, pt_art_pic_frag, correct. Adding or
     * reordering a field on one side only would shift every later value.
     */
    protected PaintFutakataAnswer(Parcel in) {
        super(in);
        this.pt_art_pic_frag_x = in.readString();
        this.pt_art_pic_frag_y = in.readString();
        this.default_no = in.readString();
        this.art_pic = in.readString();
        this.operation_mode = in.readString();
        this.pt_art_pic_frag = in.readString();
        this.correct = in.readString();
    }

    /**
     * Writes the base part first so that super(in) in the protected constructor consumes exactly
     * that part before the seven strings are read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.pt_art_pic_frag_x);
        dest.writeString(this.pt_art_pic_frag_y);
        dest.writeString(this.default_no);
        dest.writeString(this.art_pic);
        dest.writeString(this.operation_mode);
        dest.writeString(this.pt_art_pic_frag);
        dest.writeString(this.correct);
    }

    /**
     * createFromParcel uses the protected constructor, not the public one.
     */
    public static final Creator<PaintFutakataAnswer> CREATOR = new Creator<PaintFutakataAnswer>() {
        @Override
        public PaintFutakataAnswer createFromParcel(Parcel source) {
            return new PaintFutakataAnswer(source);
        }

        @Override
        public PaintFutakataAnswer[] newArray(int size) {
            return new PaintFutakataAnswer[size];
        }
    };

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

    public String getArt_pic() {
        return art_pic;
    }

    public void setArt_pic(String art_pic) {
        this.art_pic = art_pic;
    }

    public String getOperation_mode() {
        return operation_mode;
    }

    public void setOperation_mode(String operation_mode) {
        this.operation_mode = operation_mode;
    }

    public String getPt_art_pic_frag() {
        return pt_art_pic_frag;
    }

    public void setPt_art_pic_frag(String pt_art_pic_frag) {
        this.pt_art_pic_frag = pt_art_pic_frag;
    }

    public String getCorrect() {
        return correct;
    }

    /**
     * Replaces the whole expected-answer string; its format is not validated here.
     */
    public void setCorrect(String correct) {
        this.correct = correct;
    }
}
