/*
 * Response whose data holds six string fields; DelErrorActivity parses num and
 * error_question_total as ints and shows done as text.
 */
package com.lorlaro.health.modules.myLibrary.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class GetClearErrorResponse extends CallbackBaseResponse {
    public Conf data;

    public class Conf{
        public String num,rhythm_accuracy,sing_accuracy,reward,error_question_total,done;

    }
}
