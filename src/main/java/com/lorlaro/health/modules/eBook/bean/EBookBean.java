package com.lorlaro.health.modules.eBook.bean;

import java.io.Serializable;

/**
 * A book of the library: ttype 1 textbook, 2 auxiliary book; stype the subject ("1" music,
 * "2" art, "3" general); mine 1 when it is on the user's shelf; paper_range its edition.
 */
public class EBookBean implements Serializable {
    public String id;
    public String name;
    public String image;
    public int paper_range;
    public int ttype;
    public String stype;
    public int mine;

    public String getStype() {
        return stype;
    }
}
