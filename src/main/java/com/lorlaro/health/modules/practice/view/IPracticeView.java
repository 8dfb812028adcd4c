/*
 * Declares the single callback for loaded practice questions; the interface has no matching error
 * method.
 */
package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.practice.vo.request.LoadSpecifiedPracticeResponse;

/**
 * Result of loading practice questions.
 */
public interface IPracticeView extends IBaseView {
    void loadPracticeCallback(LoadSpecifiedPracticeResponse response);
}
