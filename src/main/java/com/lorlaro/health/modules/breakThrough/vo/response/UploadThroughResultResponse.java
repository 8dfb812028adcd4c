package com.lorlaro.health.modules.breakThrough.vo.response;

import com.lorlaro.health.base.BaseResponse;

/**
 * Result of a break-through answer: correct 1 when the stage is passed, accuracy the answer's
 * accuracy and pass_accuracy the accuracy needed (percent).
 */
public class UploadThroughResultResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int correct;
        private int accuracy;
        private int pass_accuracy;

        public int getCorrect() {
            return correct;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public int getPass_accuracy() {
            return pass_accuracy;
        }
    }
}
