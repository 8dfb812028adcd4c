package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.practice.vo.response.ExpressPaintAnswerResponse;

/**
 * Result of uploading the picture answer of a painting-expression question.
 */
public interface IUploadPaintExpressView extends IBaseView {
    void upLoadPaintExpressCallback(ExpressPaintAnswerResponse response);

    void upLoadPaintExpressError();
}
