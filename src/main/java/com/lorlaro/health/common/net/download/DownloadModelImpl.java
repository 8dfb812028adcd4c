package com.lorlaro.health.common.net.download;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.interfaces.IDownloadModel;

/**
 * Model for file downloads with progress, through the download helpers inherited from BaseModel.
 * Files are written under GJConstant.APP_MUSIC.
 */
public class DownloadModelImpl extends BaseModel implements IDownloadModel {

    /**
     * destFileDir is the file name under APP_MUSIC. The listener gets "ok" or "error" through
     * onSuccess(String).
     */
    @Override
    public void download(String url, String destFileDir, ProgressListener downloadListener, TransactionListener transactionListener) {
        downloadAsycProgress(url, destFileDir, downloadListener, transactionListener);
    }

    /**
     * The file is named after the url. The listener gets onSuccess(url, tag) or onFailure(e, tag).
     */
    @Override
    public void downloadWithTag(String url, ProgressListener downloadListener, TransactionListener transactionListener, Object tag) {
        downloadAsycProgressWithTag(url, downloadListener, transactionListener, tag);
    }
}
