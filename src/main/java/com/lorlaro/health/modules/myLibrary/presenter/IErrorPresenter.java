/*
 * Presenter contract for starting a load of error questions.
 */
package com.lorlaro.health.modules.myLibrary.presenter;

import com.lorlaro.health.modules.myLibrary.vo.request.GetErrorQeustionRequest;

public interface IErrorPresenter {

    void getErrorQuestion(GetErrorQeustionRequest request);
}
