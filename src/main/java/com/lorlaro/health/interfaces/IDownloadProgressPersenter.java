/*
 * Presenter-side download under a caller-supplied tag object, reporting to a ProgressListener.
 */
package com.lorlaro.health.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

/**
 * download presenter interface
 */
public interface IDownloadProgressPersenter {
    public void downloadWithTag(String url, ProgressListener downloadProgressListener,Object tag);

}
