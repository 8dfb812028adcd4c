/*
 * Request body carrying stype, page and student_id as public ints.
 */
package com.lorlaro.health.modules.myLibrary.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetQuestionCollectionRequest extends BaseRequest {
    public int stype;
    public int page;
    public int student_id;
}
