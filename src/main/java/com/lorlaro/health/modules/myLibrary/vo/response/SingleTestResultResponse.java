/*
 * Response whose static nested Data holds the strings analytical, correct and detail plus the ints
 * score and growth.
 */
package com.lorlaro.health.modules.myLibrary.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class SingleTestResultResponse extends CallbackBaseResponse {

    public Data data;

    public static class Data{
        public String analytical;
        public String correct;
        public String detail;
        public int score;
        public int growth;
    }
}
