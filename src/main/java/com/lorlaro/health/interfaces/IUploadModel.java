/*
 * Model-level upload contract: send a File with a ProgressListener and a TransactionListener,
 * optionally under a tag, and cancel by tag. The cancel method's parameter named
 * transactionListener is in fact an OkHttpNetCenter.OnTagCalcelListener.
 */
package com.lorlaro.health.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.TransactionListener;

import java.io.File;

/**
 * upload model interface
 */
public interface IUploadModel {
    public void upload(File file, ProgressListener progressListener, TransactionListener transactionListener);

    public void uploadWithTag(File file, ProgressListener progressListener, TransactionListener transactionListener, Object tag);

    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener transactionListener, Object tag);
}
