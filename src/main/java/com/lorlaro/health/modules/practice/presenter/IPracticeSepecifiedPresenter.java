/*
 * Declares the single operation of loading a specified practice from a
 * LoadSpecifiedPracticeRequest.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public interface IPracticeSepecifiedPresenter {

    void loadSpecifiedPractice(LoadSpecifiedPracticeRequest practicesRequest);

}
