package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Records the study of a textbook piece (artStudentUploadTextbookStudyRecord): the textbook, the
 * piece and its index in the book.
 */
public class UploadBookRequest extends BaseRequest {
    public int textbook_id;
    public int textbook_item_id;
    public int index;
}
