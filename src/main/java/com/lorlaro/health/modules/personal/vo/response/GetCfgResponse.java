/*
 * Response whose data holds a rhythm_deviation string and a string-to-string teacher_arr map.
 */
package com.lorlaro.health.modules.personal.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

import java.util.HashMap;

public class GetCfgResponse extends CallbackBaseResponse {

    public Data data;

    /**
     * Static nested class, so a Data instance needs no enclosing GetCfgResponse.
     */
    public static class Data {
        public String rhythm_deviation;
        public HashMap<String, String> teacher_arr;
    }
}
