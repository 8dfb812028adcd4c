package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

/**
 * 教材习题的返回: the questions of a textbook page in the form the answer screen reads them.
 */
public class EBookTestResponse extends CallbackBaseResponse {
    public LoadPracticesResponse.Data data;
}
