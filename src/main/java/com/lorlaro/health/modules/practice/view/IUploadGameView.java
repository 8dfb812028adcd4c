package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.breakThrough.vo.response.UploadThroughResultResponse;

/**
 * Result of uploading a break-through answer; the response may be null when the reply could not
 * be parsed.
 */
public interface IUploadGameView extends IBaseView {
    void upLoadGameCallback(UploadThroughResultResponse response);

    void upLoadGameError();
}
