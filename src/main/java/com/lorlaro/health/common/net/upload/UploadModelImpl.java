/*
 * Implements the upload model by forwarding each call to the BaseModel helpers, with URLs.UPLOAD
 * as the fixed target.
 */
package com.lorlaro.health.common.net.upload;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.interfaces.IUploadModel;

import java.io.File;

public class UploadModelImpl extends BaseModel implements IUploadModel
{

    @Override
    public void upload(
            File file,
            ProgressListener progressListener,
            TransactionListener transactionListener)
    {
        // Uses the same endpoint as the tagged variant and differs only in carrying no tag.
        upload(file, URLs.UPLOAD, progressListener, transactionListener);
    }

    @Override
    public void uploadWithTag(
            File file,
            ProgressListener progressListener,
            TransactionListener transactionListener,
            Object tag)
    {
        // The tag is passed on so the request can later be matched by cancleTag.
        upload(file, URLs.UPLOAD, progressListener, transactionListener, tag);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener listener, Object tag)
    {
        // Cancellation is done by tag, so it reaches every request sent under that tag through the
        // inherited helper.
        cancleSpecifiedRequestTag(listener, tag);
    }
}
