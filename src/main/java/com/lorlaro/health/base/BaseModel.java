/*
 * Base for models that send requests through the shared OkHttpNetCenter singleton and upload files
 * through OssServiceUtil. The get and post methods first show a "请稍等" progress message on the
 * attached IBaseView, if there is one, then pass the caller's TransactionListener to the net
 * center wrapped in a TransactionOkHttpStringHandler. The download methods show no progress
 * message and wrap the listener in a download handler tied to a file name. Tagged variants pass a
 * request tag so that the request can later be cancelled through cancleSpecifiedRequestTag.
 */
package com.lorlaro.health.base;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.TransactionOkHttpDownloadHandler;
import com.lorlaro.health.common.net.TransactionOkHttpProgressDownloadHandler;
import com.lorlaro.health.common.net.TransactionOkHttpStringHandler;
import com.lorlaro.health.common.net.oss.OssServiceUtil;
import com.lorlaro.health.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @描述: Model基类
 */
public abstract class BaseModel {

    /**
     * Holds the concrete subclass's simple name, because getClass() is resolved at runtime.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Null when built with the no-argument constructor; each use is null-checked, so such a model
     * simply shows no progress.
     */
    protected IBaseView iBaseView;

    protected BaseModel() {
    }

    protected BaseModel(IBaseView iBaseView) {
        this.iBaseView = iBaseView;
    }


    /**
     * Sends a GET with an empty parameter map.
     */
    public void get(String url, TransactionListener listener) {
        get(url, new HashMap<String, String>(), listener);
    }

    public <T extends BaseRequest> void get(String url, T data, TransactionListener listener) {
        if (iBaseView != null) iBaseView.showProgress("请稍等");
        OkHttpNetCenter.getInstance().get(url, data, new TransactionOkHttpStringHandler(listener));
    }

    public void get(String url, Map<String, String> data, TransactionListener listener) {
        if (iBaseView != null) iBaseView.showProgress("请稍等");
        OkHttpNetCenter.getInstance().get(url, data, new TransactionOkHttpStringHandler(listener));
    }


    public <T extends BaseRequest> void post(String url, T data, TransactionListener listener) {
        if (iBaseView != null) iBaseView.showProgress("请稍等");
        OkHttpNetCenter.getInstance().post(url, data, new TransactionOkHttpStringHandler(listener));
    }

    public void download(String url, String fileName, TransactionListener listener) {
        // The download is saved under fileName through a TransactionOkHttpDownloadHandler.
        OkHttpNetCenter.getInstance().downloadAsyn(url, new TransactionOkHttpDownloadHandler(listener, fileName));
    }

    public void downloadWithTag(String url, String fileName, TransactionListener listener, Object requestTag) {
        OkHttpNetCenter.getInstance().downloadAsynWithTag(url, new TransactionOkHttpDownloadHandler(listener, fileName), requestTag);
    }

    public void downloadWithTag(String url, TransactionListener listener, Object requestTag) {
        // The file name is taken from the URL through StringUtils.getHttpFileName.
        OkHttpNetCenter.getInstance().downloadAsynWithTag(url, new TransactionOkHttpDownloadHandler(listener, StringUtils.getHttpFileName(url)), requestTag);
    }

    public void downloadAsycProgress(String url, String fileName, ProgressListener progressListener, TransactionListener listener) {
        // progressListener receives transfer progress, while the result goes to listener through a
        // TransactionOkHttpProgressDownloadHandler.
        OkHttpNetCenter.getInstance().download(url, progressListener, new TransactionOkHttpProgressDownloadHandler(listener, fileName));
    }

    public void downloadAsycProgressWithTag(String url, ProgressListener progressListener, TransactionListener listener, Object requestTag) {
        OkHttpNetCenter.getInstance().downloadWithTag(url, progressListener, new TransactionOkHttpDownloadHandler(listener, StringUtils.getHttpFileName(url)), requestTag);
    }



    public void setHeader(String name, String value) {
        // Changes the header on the shared OkHttpNetCenter instance rather than on this model.
        OkHttpNetCenter.getInstance().setHeader(name, value);
    }

    public void removeHeader(String name) {
        OkHttpNetCenter.getInstance().removeHeader(name);
    }

    /**
     * Example: parentKey "avatar/" and file "a.png" give the object name "avatar/a.png". The two
     * are joined with no separator, so the parentKey "avatar" would give "avatara.png".
     */
    public void upload(File file, String parentKey, ProgressListener progressListener, TransactionListener listener) {
        // The object name is the parent key followed by file.getName(), so the key keeps files of
        // the same name in different folders apart.
        OssServiceUtil.getInstance().asyncPutImage(parentKey + file.getName(), file.getPath(), progressListener, listener);
    }

    /**
     * Uses the same object naming and adds requestTag so the upload can be cancelled by tag.
     */
    public void upload(File file, String parentKey, ProgressListener progressListener, TransactionListener listener, Object requestTag) {
        OssServiceUtil.getInstance().asyncPutImage(parentKey + file.getName(), file.getPath(), progressListener, listener, requestTag);
    }

    public void cancleSpecifiedRequestTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag) {
        // Forwards the tag and the listener to the net center's cancleTag.
        OkHttpNetCenter.getInstance().cancleTag(onTagCalcelListener,tag);
    }
}
