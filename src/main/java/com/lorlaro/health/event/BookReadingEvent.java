/*
 * Carries one int, book_id, set once by the only constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class BookReadingEvent extends BaseEvent {
    public int book_id;

    public BookReadingEvent(int book_id) {
        this.book_id = book_id;
    }
}
