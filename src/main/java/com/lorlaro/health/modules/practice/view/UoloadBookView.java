package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.base.IBaseView;

/**
 * Result of recording the study of a textbook piece.
 */
public interface UoloadBookView extends IBaseView {
    void uploadBookCallback(CallbackBaseResponse response);

    void uploadBookError();
}
