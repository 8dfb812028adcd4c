/*
 * Presenter-side download: fetch a url into destFileDir, reporting to a ProgressListener.
 */
package com.lorlaro.health.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

/**
 * download presenter interface
 */
public interface IDownloadPersenter {
    public void download(String url, String destFileDir, ProgressListener downloadProgressListener);

}
