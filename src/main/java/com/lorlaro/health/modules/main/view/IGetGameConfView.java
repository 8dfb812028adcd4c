/*
 * Callback pair that delivers a parsed GoldPowerConfBean to the view, or a failure notice with no
 * arguments.
 */
package com.lorlaro.health.modules.main.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.main.beans.GoldPowerConfBean;

public interface IGetGameConfView extends IBaseView {

    void getGameConfViewCallBack(GoldPowerConfBean goldPowerConfBean);

    void getGameConfViewError();
}
