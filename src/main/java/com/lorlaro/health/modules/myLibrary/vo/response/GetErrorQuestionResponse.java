/*
 * Response carrying error questions as an ArrayList of ArtPracticeBean; DelErrorActivity groups
 * this list by stype and question_type before opening a test.
 */
package com.lorlaro.health.modules.myLibrary.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

import java.util.ArrayList;

public class GetErrorQuestionResponse extends CallbackBaseResponse {
    public ArrayList<ArtPracticeBean> data;

    public GetErrorQuestionResponse(ArrayList<ArtPracticeBean> data) {
        this.data = data;
    }

    public GetErrorQuestionResponse() {
    }
}
