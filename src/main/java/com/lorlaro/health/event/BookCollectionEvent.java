/*
 * Pairs an EBookBean with a type string. The bean reference is stored as given, so receivers see
 * any later changes the sender makes to that bean.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.eBook.bean.EBookBean;

public class BookCollectionEvent extends BaseEvent {
    public EBookBean book;
    public String type;

    public BookCollectionEvent(EBookBean book, String type) {
        this.book = book;
        this.type = type;
    }
}
