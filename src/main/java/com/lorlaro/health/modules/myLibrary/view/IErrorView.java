/*
 * View callbacks that deliver error questions as a GetErrorQuestionResponse, plus a no-argument
 * hook for a failed request.
 */
package com.lorlaro.health.modules.myLibrary.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.myLibrary.vo.response.GetErrorQuestionResponse;

public interface IErrorView extends IBaseView{
    void getErrorQuestionCallback(GetErrorQuestionResponse callback);
    void getErrorQuestionCallbackError();
}
