/*
 * A BaseEvent carrying a SingleTestResultResponse.Data result and an int index.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.myLibrary.vo.response.SingleTestResultResponse;

/**
 * 提交成功
 */

public class SubmitEvent extends BaseEvent {

    public SingleTestResultResponse.Data data;
    public int index;
    /**
     * No constructor sets fileName; it stays null unless a holder assigns it after construction.
     */
    public String fileName;


    public SubmitEvent(SingleTestResultResponse.Data data, int index) {
        this.data = data;
        this.index = index;
    }
}
