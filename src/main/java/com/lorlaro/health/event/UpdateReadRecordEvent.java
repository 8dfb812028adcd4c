/*
 * A BaseEvent carrying an EBookReadingRecordBean, an int isMineBook and a bookID string.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.eBook.bean.EBookReadingRecordBean;

/**
 * 通知列表更新阅读记录
 */

public class UpdateReadRecordEvent extends BaseEvent {

    public EBookReadingRecordBean eBookReadingRecordBean;
    public int isMineBook;
    public String bookID;

    /**
     * Leaves all three fields at their defaults: the bean and bookID null, isMineBook 0.
     */
    public UpdateReadRecordEvent() {

    }

    public UpdateReadRecordEvent(EBookReadingRecordBean eBookReadingRecordBean, int isMineBook, String bookID) {
        this.eBookReadingRecordBean = eBookReadingRecordBean;
        this.isMineBook = isMineBook;
        this.bookID = bookID;
    }
}
