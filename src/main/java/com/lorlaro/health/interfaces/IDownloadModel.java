/*
 * Model-level download contract: fetch a url into a destination directory, or fetch it under a
 * caller-chosen tag with no directory given. Both forms take a ProgressListener and a
 * TransactionListener.
 */
package com.lorlaro.health.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.lorlaro.health.common.net.TransactionListener;

public interface IDownloadModel {

    public void download(String url, String destFileDir, ProgressListener downloadListener, TransactionListener transactionListener);

    public void downloadWithTag(String url, ProgressListener downloadListener, TransactionListener transactionListener, Object tag);
}
