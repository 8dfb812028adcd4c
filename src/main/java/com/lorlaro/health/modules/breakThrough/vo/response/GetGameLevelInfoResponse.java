/*
 * Holds the question of one break-through stage under data.question. Either getter returns null
 * when its field was never filled, so check both levels.
 */
package com.lorlaro.health.modules.breakThrough.vo.response;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

/**
 * The question of a break-through stage (artStudentThroughLevelInfo): data.question.
 */
public class GetGameLevelInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArtPracticeBean question;

        public ArtPracticeBean getQuestion() {
            return question;
        }
    }
}
