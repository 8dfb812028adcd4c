/*
 * View contract with a single no-argument download callback.
 */
package com.lorlaro.health.interfaces;

import com.lorlaro.health.base.IBaseView;

/**
 * download view interface
 */
public interface IDownloadView extends IBaseView {

    public void downlaodCallback();

}
