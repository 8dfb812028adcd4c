package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Request of artStudentTextbookQuestion: the questions of one page (textbook_item_id) of a
 * textbook, asked by the e-book reader (EBookReader).
 */
public class GetEBookTestRequest extends BaseRequest {
    public int textbook_id;
    public int textbook_item_id;
}
