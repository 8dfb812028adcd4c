package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.practice.vo.response.CreatExamResponse;

/**
 * Result of creating a self-made exam paper.
 */
public interface CreatExamView extends IBaseView {
    void creatSuccess(CreatExamResponse response);

    void creatFailure();
}
