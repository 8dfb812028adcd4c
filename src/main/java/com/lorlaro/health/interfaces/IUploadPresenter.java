/*
 * Presenter-side upload contract matching IUploadModel minus the TransactionListener: upload a
 * File, optionally under a tag, and cancel a tagged upload, taking an
 * OkHttpNetCenter.OnTagCalcelListener.
 */
package com.lorlaro.health.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.lorlaro.health.common.net.OkHttpNetCenter;

import java.io.File;

/**
 * upload presenter interface
 */
public interface IUploadPresenter {

    public void upload(File file, ProgressListener progressListener);

    public void uploadWithTag(File file, ProgressListener progressListener,Object tag);

    public void cancleUploadTag(OkHttpNetCenter.OnTagCalcelListener transactionListener,Object tag);
}
