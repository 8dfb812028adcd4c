/*
 * Stand-in for the xUtils 2 HttpUtils, written for this app from its callers (RevisionMainActivity
 * downloads the splash image with it): a real file download over HttpURLConnection on a background
 * thread, with the RequestCallBack calls delivered on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a file on a new thread for each call and posts every RequestCallBack call
 * through a main-looper Handler. The calls come in order: onStart, then onLoading at most every
 * 300 ms plus once at the end, then onSuccess or onFailure. With autoResume, a 206 reply is
 * appended from the file's length and a 200 reply overwrites the file. A 416 reply counts as an
 * already complete file.
 */
public class HttpUtils {

    private static final int TIMEOUT_MS = 15 * 1000;
    /** Progress is reported at most this often. */
    private static final long LOADING_INTERVAL_MS = 300;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils() {
    }

    /**
     * Downloads url into the file target. With autoResume, a partly downloaded target is continued
     * from its length (an HTTP Range request); a server that ignores the range sends the whole file,
     * which then replaces it.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         final RequestCallBack<File> callBack) {
        // This stub returns nothing, so a caller gets no handle to cancel the download, unlike
        // xUtils, whose download returns an HttpHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onStart();
                    }
                });
                HttpURLConnection connection = null;
                try {
                    File file = new File(target);
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    long existing = autoResume && file.exists() ? file.length() : 0;
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    if (existing > 0) {
                        connection.setRequestProperty("Range", "bytes=" + existing + "-");
                    }
                    int code = connection.getResponseCode();
                    if (existing > 0 && code == 416) {
                        // The range starts at the end of the file: it is already complete.
                        succeed(file);
                        return;
                    }
                    if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                        fail(new HttpException("HTTP " + code), connection.getResponseMessage());
                        return;
                    }
                    boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                    long current = append ? existing : 0;
                    long length = connection.getContentLengthLong();
                    final long total = length < 0 ? -1 : length + current;
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        byte[] buffer = new byte[8192];
                        long lastReport = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= LOADING_INTERVAL_MS) {
                                lastReport = now;
                                loading(total, current);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    loading(total, current);
                    succeed(file);
                } catch (IOException | RuntimeException e) {
                    fail(new HttpException(e), e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            private void loading(final long total, final long current) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onLoading(total, current, false);
                    }
                });
            }

            private void succeed(final File file) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(new ResponseInfo<File>(file));
                    }
                });
            }

            private void fail(final HttpException error, final String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(error, msg);
                    }
                });
            }
        }, "HttpUtils-download").start();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
