/*
 * Callback that hands a RedLine instance to the implementer.
 */
package com.lorlaro.health.interfaces;

import com.lorlaro.health.common.views.RedLine;

/**
 * 初始化控制器
 */
public interface OnSetControllerListener {
    public void setOnSetControllerListener(RedLine controller);
}
