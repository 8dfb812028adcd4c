package com.lorlaro.health.common.net.oss;

import android.os.Handler;
import android.os.Looper;

import cn.edu.zafu.coreprogress.helper.ProgressHelper;
import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.google.gson.Gson;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.ResponseCode;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.personal.vo.response.UploadPhotoResponse;
import com.lorlaro.utils.MyLogUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

/**
 * 对象存储上传
 *
 * Uploads files (recordings, photos, videos, share images) to the object store of the app's own
 * API host. An object is stored by an HTTP PUT of the file's bytes to URLs.host + "/oss/" +
 * objectKey and is read back by a GET of the same URL, which is the object URL handed to the
 * caller. Success is reported to the TransactionListener as the JSON {"img_path":"<object URL>"}
 * (parsed as UploadPhotoResponse); callbacks run on the main thread.
 */
public class OssServiceUtil {

    private static final String TAG = "OssServiceUtil";
    private static final String OSS_PATH = "oss";

    private static volatile OssServiceUtil instance;

    private OkHttpClient mClient;
    private Handler mDelivery;

    private OssServiceUtil() {
    }

    public static OssServiceUtil getInstance() {
        if (instance == null) {
            synchronized (OssServiceUtil.class) {
                if (instance == null) {
                    instance = new OssServiceUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Called once from BaseApplication.initSDKs. Uploads share the app's HTTP client, so
     * OkHttpNetCenter.cancleTag and clearRequestQueue also cancel them.
     */
    public void init() {
        mClient = OkHttpNetCenter.getInstance().getOkHttpClient();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Uploads uploadFilePath as objectKey. The request is tagged with the current activity, so it
     * is cancelled when that activity is destroyed. The listener gets onSuccess(String) or
     * onFailure(NetWorkException).
     */
    public void asyncPutImage(String objectKey, String uploadFilePath, ProgressListener progressListener, TransactionListener listener) {
        File file = new File(uploadFilePath);
        RequestBody body = ProgressHelper.addProgressRequestListener(makeBody(file), progressListener);
        putObject(objectKey, body, AppManager.getAppManager().currentActivity(), false, progressListener, listener);
    }

    /**
     * Same as above, with a caller tag: the request carries it, progress reports it, and the
     * listener gets onSuccess(String, tag) or onFailure(NetWorkException, tag).
     */
    public void asyncPutImage(String objectKey, String uploadFilePath, ProgressListener progressListener, TransactionListener listener, Object tag) {
        File file = new File(uploadFilePath);
        RequestBody body = ProgressHelper.addProgressRequestListener(makeBody(file), progressListener, tag);
        putObject(objectKey, body, tag, true, progressListener, listener);
    }

    /**
     * The URL an object is stored under and served from.
     */
    private String getObjectUrl(String objectKey) {
        return HttpUrl.parse(URLs.host).newBuilder()
                .addPathSegment(OSS_PATH)
                .addPathSegment(objectKey)
                .build()
                .toString();
    }

    private RequestBody makeBody(File file) {
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return RequestBody.create(MediaType.parse(contentType), file);
    }

    private void putObject(String objectKey, RequestBody body, final Object tag, final boolean withTag,
                           final ProgressListener progressListener, final TransactionListener listener) {
        final String objectUrl = getObjectUrl(objectKey);
        Request request = new Request.Builder()
                .url(objectUrl)
                .put(body)
                .tag(tag)
                .build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MyLogUtil.e(TAG, "upload failed: " + objectUrl);
                deliverFailure(new NetWorkException(ResponseCode.ERROR_NETWORK, e));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                response.body().close();
                if (response.isSuccessful()) {
                    MyLogUtil.d(TAG, "uploaded: " + objectUrl);
                    deliverSuccess(new Gson().toJson(new UploadPhotoResponse(objectUrl)));
                } else {
                    MyLogUtil.e(TAG, "upload refused: " + response.code() + " " + objectUrl);
                    deliverFailure(new NetWorkException(ResponseCode.ERROR_FROM_SERVICE, "上传失败"));
                }
            }

            private void deliverSuccess(final String result) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (withTag) {
                            listener.onSuccess(result, tag);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
            }

            private void deliverFailure(final NetWorkException e) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressListener != null) {
                            progressListener.failed();
                        }
                        if (withTag) {
                            listener.onFailure(e, tag);
                        } else {
                            listener.onFailure(e);
                        }
                    }
                });
            }
        });
    }
}
