/*
 * Response wrapping a list of ArtPracticeBean in the public data field; the no-argument
 * constructor leaves data null until it is set.
 */
package com.lorlaro.health.modules.myLibrary.vo;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

import java.util.List;

public class GetQuestionCollectionResponse extends CallbackBaseResponse {
    public List<ArtPracticeBean> data;

    public GetQuestionCollectionResponse(List<ArtPracticeBean> data) {
        this.data = data;
    }

    public GetQuestionCollectionResponse() {
    }
}
