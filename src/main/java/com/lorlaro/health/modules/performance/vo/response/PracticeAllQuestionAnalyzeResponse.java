/*
 * Response whose data is a flat list of ArtPracticeBean items.
 */
package com.lorlaro.health.modules.performance.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

import java.util.ArrayList;

public class PracticeAllQuestionAnalyzeResponse extends CallbackBaseResponse {
    public ArrayList<ArtPracticeBean> data;
}
