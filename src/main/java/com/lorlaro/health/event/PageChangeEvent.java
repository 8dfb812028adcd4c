/*
 * Carries one int, currentPage, stored as given without bounds checks.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class PageChangeEvent  extends BaseEvent {
    public int currentPage;

    public PageChangeEvent(int currentPage) {
        this.currentPage = currentPage;
    }
}
