package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.practice.vo.response.CheckVoiceResponse;

/**
 * Result of checking an audio file; extra is the tag the request was sent with.
 */
public interface CheckVoiceView extends IBaseView {
    void checkVoiceCallBack(CheckVoiceResponse response, Object extra);

    void checkVoiceError(Object extra);
}
