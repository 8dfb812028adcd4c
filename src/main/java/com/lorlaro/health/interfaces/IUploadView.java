/*
 * View callbacks for uploads: the UploadPhotoResponse result, the same plus its tag, and an error
 * callback that gets only the tag.
 */
package com.lorlaro.health.interfaces;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.personal.vo.response.UploadPhotoResponse;

/**
 * upload view interface
 */
public interface IUploadView extends IBaseView {

    public void uploadCallback(UploadPhotoResponse result);

    public void uploadWithTagCallback(UploadPhotoResponse result,Object tag);

    public void uploadWithTagCallbackError(Object tag);

}
