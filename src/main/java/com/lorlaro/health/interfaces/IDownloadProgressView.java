/*
 * View callbacks for a download with progress: one receives the result as an Object, the other an
 * error object.
 */
package com.lorlaro.health.interfaces;

import com.lorlaro.health.base.IBaseView;

/**
 * download view interface
 */
public interface IDownloadProgressView extends IBaseView {

    public void downlaodWithProgressCallback(Object file);

    public void downlaodWithProgressError(Object obj);

}
