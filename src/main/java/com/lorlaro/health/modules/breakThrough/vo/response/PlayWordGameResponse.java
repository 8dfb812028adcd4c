/*
 * Response whose data payload carries four string fields; Data is a non-static inner class, so
 * each instance belongs to an enclosing response.
 */
package com.lorlaro.health.modules.breakThrough.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

import java.io.Serializable;

public class PlayWordGameResponse extends CallbackBaseResponse {
    public Data data;

    public class Data implements Serializable {
        public String max_level;
        public String over_rate;
        public String student_level;
        public String student_max_level;

    }
}
