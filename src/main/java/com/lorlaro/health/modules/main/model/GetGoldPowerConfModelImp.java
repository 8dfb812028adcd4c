/*
 * Loads the gold/power configuration with a GET to its URL, sending a GetGameConfRequest. The
 * reply is reported through a TransactionListener.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.main.vo.request.GetGameConfRequest;

public class GetGoldPowerConfModelImp extends BaseModel {

    /**
     * The request type is the game-config request, reused here for the gold/power endpoint.
     */
    public void getGoldPowerConf(GetGameConfRequest request, TransactionListener listener) {
        get(URLs.artStudentGoldPowerConf, request, listener);
    }
}
