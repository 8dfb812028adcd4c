package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Request of checkAudio: the uploaded recording to check. tag travels as the request tag too
 * (OkHttpNetCenter tags a request with its "tag" parameter), so the reply comes back with it.
 */
public class CheckVoiceRequest extends BaseRequest {
    public String url;
    public String tag;
}
