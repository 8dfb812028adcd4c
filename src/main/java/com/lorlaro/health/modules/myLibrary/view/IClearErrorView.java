/*
 * View callbacks for the clear-error screen, implemented by DelErrorActivity. One callback pair
 * delivers the clear-error configuration or a failure, and the other delivers the error question
 * list or a failure.
 */
package com.lorlaro.health.modules.myLibrary.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.myLibrary.vo.response.GetClearErrorResponse;
import com.lorlaro.health.modules.myLibrary.vo.response.GetErrorQuestionResponse;

public interface IClearErrorView extends IBaseView{
    void getClearErrorConfCallback(GetClearErrorResponse response);
    void getClearErrorConfError();
    void getErrorQuestionListCallback(GetErrorQuestionResponse response);
    void getErrorQuestionListError();
}
