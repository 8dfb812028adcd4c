/*
 * A view that can be told to move on with a single next call.
 */
package com.lorlaro.health.modules.login.view;

import com.lorlaro.health.base.IBaseView;

public interface ISwitchFragmentView extends IBaseView {
    void next();
}
