/*
 * Stand-in for the CoreProgress UIProgressListener, written for this app from its callers (the APK,
 * recording and upload screens): moves each progress report to the main thread, with a start call
 * before the first report and a finish call after the last one.
 */
package cn.edu.zafu.coreprogress.listener.impl;

import android.os.Handler;
import android.os.Looper;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

public abstract class UIProgressListener implements ProgressListener {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;
    /** The tag of the latest report; failed() carries none of its own. */
    private volatile Object lastTag;

    @Override
    public void onProgress(final long currentBytes, final long contentLength, final boolean done, final Object tag) {
        lastTag = tag;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    started = true;
                    onUIStart(currentBytes, contentLength, done);
                }
                onUIProgress(currentBytes, contentLength, done, tag);
                if (done) {
                    onUIFinish(currentBytes, contentLength, done);
                }
            }
        });
    }

    @Override
    public void failed() {
        final Object tag = lastTag;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailed(tag);
            }
        });
    }

    /** On the main thread, for every report. */
    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done, Object tag);

    /** On the main thread, when the transfer failed; tag is that of the latest report, or null. */
    public abstract void onFailed(Object tag);

    /** On the main thread, before the first report. */
    public void onUIStart(long currentBytes, long contentLength, boolean done) {
    }

    /** On the main thread, after the report that says done. */
    public void onUIFinish(long currentBytes, long contentLength, boolean done) {
    }
}
