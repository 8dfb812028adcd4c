/*
 * Callback that hands a view the GetCfgResponse, whose data holds rhythm_deviation and
 * teacher_arr.
 */
package com.lorlaro.health.modules.personal.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.personal.vo.response.GetCfgResponse;

public interface IGetCfgView extends IBaseView {
    void getCfgCallback(GetCfgResponse cfgResponse);
}
