/*
 * Presenter contract for starting a load of collected questions.
 */
package com.lorlaro.health.modules.myLibrary.presenter;

import com.lorlaro.health.modules.myLibrary.vo.GetQuestionCollectionRequest;

public interface ICollectionPresenter {

    void getQuestionCollection(GetQuestionCollectionRequest param);
}
