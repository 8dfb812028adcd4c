/*
 * Callbacks for two settings actions, logout and unsubscribe, each with its own response type;
 * UnsubscribeResponse extends BaseResponse, not CallbackBaseResponse.
 */
package com.lorlaro.health.modules.personal.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.personal.vo.response.LogoutResponse;
import com.lorlaro.health.modules.personal.vo.response.UnsubscribeResponse;

public interface ISettingsView extends IBaseView{
    void logoutCallback(LogoutResponse response);

    void unsubscribeCallback(UnsubscribeResponse response);
}
