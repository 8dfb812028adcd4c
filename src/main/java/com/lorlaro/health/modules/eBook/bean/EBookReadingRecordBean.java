/*
 * Holds one reading-progress entry for a user and a book: the unit and song reached, the book
 * version, the read time, the cover image and the shelf flag. The xUtils database @Id annotation
 * marks id as the primary key, so entries can be stored and looked up by it. Every other field is
 * a plain getter and setter pair with no checks or defaults.
 */
package com.lorlaro.health.modules.eBook.bean;

import com.lidroid.xutils.db.annotation.Id;

public class EBookReadingRecordBean {
    @Id
    private String id;//主键
    private String uid;//用户id
    private String bookID;//书的id
    private String bookName;//书名
    private String unitName;//单元名
    /**
     * Both indexes are kept as text, so callers must parse them before comparing or doing
     * arithmetic.
     */
    private String unitIndex;//单元index
    private String musicName;//歌曲名
    private String musicIndex;//歌曲index
    private String bookVersion;//版本
    /**
     * Stored as a long; this class fixes neither its unit nor its epoch.
     */
    private long readTime;//阅读时间，
    private String bookImage;//电子书的图片
    private int isMineBook;//是否属于我的书（是否收藏）
    /**
     * Here ttype is already an int, whereas the ttype on AppreciationBean is parsed from text in
     * EBookRenWuAdapter; stype stays a String.
     */
    private int ttype;
    private String stype;

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public int getTtype() {
        return ttype;
    }

    public void setTtype(int ttype) {
        this.ttype = ttype;
    }

    public int getIsMineBook() {
        return isMineBook;
    }

    public void setIsMineBook(int isMineBook) {
        this.isMineBook = isMineBook;
    }

    public String getBookImage() {
        return bookImage;
    }

    public void setBookImage(String bookImage) {
        this.bookImage = bookImage;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getBookVersion() {
        return bookVersion;
    }

    public void setBookVersion(String bookVersion) {
        this.bookVersion = bookVersion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitIndex() {
        return unitIndex;
    }

    public void setUnitIndex(String unitIndex) {
        this.unitIndex = unitIndex;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicIndex() {
        return musicIndex;
    }

    public void setMusicIndex(String musicIndex) {
        this.musicIndex = musicIndex;
    }
}
