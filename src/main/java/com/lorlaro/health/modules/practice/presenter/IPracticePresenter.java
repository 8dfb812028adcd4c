/*
 * Declares the single operation of loading practices from a LoadPracticesRequest.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.modules.practice.vo.request.LoadPracticesRequest;

public interface IPracticePresenter {

    void loadPractices(LoadPracticesRequest practicesRequest);

}
