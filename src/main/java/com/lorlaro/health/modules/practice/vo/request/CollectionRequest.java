package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Request of artStudentCollectQuestion / artStudentDelQuestionCollection: the question to collect
 * or to take out of the collection (the answer screen sends the question id).
 */
public class CollectionRequest extends BaseRequest {
    public String qid;
}
