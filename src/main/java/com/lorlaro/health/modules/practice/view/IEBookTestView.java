package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.practice.vo.response.EBookTestResponse;

/**
 * Result of loading the questions of a textbook.
 */
public interface IEBookTestView extends IBaseView {
    void getEBookTest(EBookTestResponse response);

    void getEBookTestError();
}
