/*
 * Sends a voice-check request as a GET to URLs.CHECKVOICE.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.practice.vo.request.CheckVoiceRequest;

public class CheckVoiceModelImpl extends BaseModel {

    /**
     * Passes the request and listener straight to the inherited get helper.
     */
    public void checkVoice(CheckVoiceRequest checkVoiceRequest, TransactionListener listener) {
        get(URLs.CHECKVOICE,checkVoiceRequest,listener);
    }
}
