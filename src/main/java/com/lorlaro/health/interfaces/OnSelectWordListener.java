/*
 * Callback delivering a selected AnswerOptionBean to the implementer.
 */
package com.lorlaro.health.interfaces;

import com.lorlaro.health.modules.breakThrough.bean.AnswerOptionBean;

public interface OnSelectWordListener {
    public void selectWordListener(AnswerOptionBean videoBean);
}
