package com.lorlaro.health.common.net.download;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.interfaces.IDownloadModel;
import com.lorlaro.health.interfaces.IDownloadProgressPersenter;
import com.lorlaro.health.interfaces.IDownloadProgressView;

/**
 * Presenter for tagged downloads with progress, such as recordings on the question pages. The tag
 * travels with the request; progress goes to the caller's listener and the end of each download to
 * the view, with the tag.
 */
public class DownloadProgressPresenterImpl extends BasePresenter<IDownloadProgressView> implements IDownloadProgressPersenter {

    private IDownloadModel iDownloadModel;

    public DownloadProgressPresenterImpl(IDownloadProgressView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iDownloadModel = new DownloadModelImpl();
    }

    @Override
    public void downloadWithTag(String url, ProgressListener downloadProgressListener, Object tag) {
        iDownloadModel.downloadWithTag(url, downloadProgressListener, new TransactionListener() {
            @Override
            public void onSuccess(String result, Object tag1) {
                super.onSuccess(result, tag1);
                mView.downlaodWithProgressCallback(tag1);
            }

            @Override
            public void onFailure(NetWorkException e, Object tag1) {
                super.onFailure(e, tag1);
                mView.downlaodWithProgressError(tag1);
            }
        }, tag);
    }
}
