/*
 * Receives a download response on OkHttp's thread, writes its body into a file under
 * GJConstant.APP_MUSIC and reports back on the main thread through a TransactionListener. The file
 * name comes from a BaseTag request tag's url, or else from the name given to the constructor. A
 * BaseTag also receives running progress and a completion flag. Requests tagged with a
 * BaseActivity get the untagged listener callbacks, and any other tag gets the tagged ones.
 * Success and failure both remove the request's string form from BaseNetCenter.reqs.
 */
package com.lorlaro.health.common.net;

import android.os.Handler;
import android.os.Looper;

import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseNetCenter;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.MyLogUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TransactionOkHttpDownloadHandler implements Callback {

    TransactionListener mTransactionListener;
    private Handler mDelivery;
    private String fileName;

    public TransactionOkHttpDownloadHandler(TransactionListener listener,String fileName) {
        // OkHttp calls this handler on a worker thread, and posting through the main looper moves
        // every listener call onto the UI thread.
        mDelivery = new Handler(Looper.getMainLooper());
        this.mTransactionListener = listener;
        this.fileName = fileName;
    }

    void sendResponse(final String responseString) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                mTransactionListener.onSuccess(responseString);
            }
        });
    }

    void sendResponseWithTag(final String responseString,final Object tag) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                mTransactionListener.onSuccess(responseString,tag);
            }
        });
    }

    @Override
    public void onFailure(final Request request, final IOException e) {

        // OkHttpNetCenter passes a null request when the url is empty; the failure then has no tag.
        final Object tag = request == null ? null : request.tag();
        if (request != null) {
            MyLogUtil.e("TransactionOkHttpDownloadHandler",request.toString());
            // Removes the entry keyed by the request's toString value; a null request removes
            // nothing.
            removeCurrentUrlReuest(request.toString());
        }
        // An activity tag keeps a NetWorkException as it is, together with its specific code, and
        // wraps anything else as ERROR_NETWORK (-1). Every other tag, including none, is always
        // wrapped as ERROR_NETWORK and passes the tag along.
        if (tag instanceof BaseActivity){
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    mTransactionListener.onFailure(e instanceof NetWorkException
                            ? (NetWorkException) e
                            : new NetWorkException(ResponseCode.ERROR_NETWORK,e));
                }
            });
        } else {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    mTransactionListener.onFailure(new NetWorkException(ResponseCode.ERROR_NETWORK,e),tag);
                }
            });
        }
    }

    @Override
    public void onResponse(Response response) {
        BufferedOutputStream bufferedOutputStream = null;
        InputStream is = null;
        byte[] buffer = new byte[1024];
        long total = 0;
        long contentLength;
        int len;

        try {
            // A non-2xx status closes the body and throws, so the catch below reports it as an
            // ERROR_NETWORK failure.
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException("Unexpected code " + response.code());
            }
            // OkHttp reports -1 for an unknown length; in that case the progress values come out
            // negative and isDownloaded is never set.
            contentLength = response.body().contentLength();
            is = response.body().byteStream();

            Object o = response.request().tag();
            BaseTag tag = null;
            if (o instanceof BaseTag) {
                tag = (BaseTag) o;
            }
            File destDir = new File(GJConstant.APP_MUSIC);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            File downFile = null;

            //自定义Tag，可以下载多个文件
            if (tag != null) {
                downFile = new File(destDir + File.separator + StringUtils.getHttpFileName(tag.url));
            }else {
                //普通下载
                downFile = new File(destDir + File.separator + fileName);
            }
            // An existing file is reused, and FileOutputStream truncates it, so its old content is
            // replaced.
            if (!downFile.exists()) {
                downFile.createNewFile();
            }

            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(downFile));

            while ((len = is.read(buffer)) > 0) {
                total += len;
                if (tag != null) {
                    // Example: with a 4096-byte body, after three full 1024-byte reads total is
                    // 3072 and progress is 0.75.
                    tag.progress = total / (float) contentLength;
                }

                bufferedOutputStream.write(buffer, 0, len);
            }
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            is.close();
            // Only a byte count equal to the declared length marks the tag as downloaded; a
            // shorter body leaves the flag false.
            if (total == contentLength && tag != null)
                tag.isDownloaded = true;

            // The success payload is the request url, not the file path; a tag that is not a
            // BaseTag is sent as null.
            if (response.request().tag() instanceof BaseActivity){
                sendResponse(response.request().url().toString());
            }else {
                sendResponseWithTag(response.request().url().toString(),tag);
            }
            removeCurrentUrlReuest(response.request().toString());

        } catch (IOException e) {
            // Any read, write or file error, including the status check above, is reported through
            // onFailure with this request.
            onFailure(response.request(), e);
        } finally {
            // These closes cover the exception path, and errors from them are ignored.
            try { if (bufferedOutputStream != null) bufferedOutputStream.close(); } catch (IOException ignored) {}
            try { if (is != null) is.close(); } catch (IOException ignored) {}
        }
    }

    /**
     * 移除当前同一时刻相同的Url的请求
     *
     * @param requestString
     */
    private void removeCurrentUrlReuest(String requestString) {
        BaseNetCenter.reqs.remove(requestString);
    }
}
