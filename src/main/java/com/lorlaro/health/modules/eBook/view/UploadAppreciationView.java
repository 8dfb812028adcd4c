/*
 * Screen callbacks that report the outcome of uploading an appreciation record, with the response
 * or a bare error.
 */
package com.lorlaro.health.modules.eBook.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.eBook.vo.UpoladAppreciationResponse;

public interface UploadAppreciationView extends IBaseView {
    void uploadAppreciationCallBack(UpoladAppreciationResponse data);
    void uploadAppreciationError();
}
