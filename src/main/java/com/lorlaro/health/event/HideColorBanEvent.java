/*
 * Carries one int, test_index, set once by the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class HideColorBanEvent extends BaseEvent {
    public int test_index;

    public HideColorBanEvent(int test_index) {
        this.test_index = test_index;
    }
}
