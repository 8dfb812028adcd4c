/*
 * Process-wide crash hook kept as one shared instance. init stores the log file and listener,
 * remembers the previous default handler and installs this one. On an uncaught exception the
 * listener runs on a single worker thread with its own Looper. The crashing thread waits for that
 * task and then passes the exception to the previous handler.
 */
package com.lorlaro.health.common.crash;

import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 异常日志处理
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	private static final CrashHandler sHandler = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private CrashListener mListener;
	private File mLogFile;

	/**
	 * 启动一个单线程
	 */
	private static final ExecutorService THREAD_POOL = Executors.newSingleThreadExecutor();
	private Future<?> future;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return sHandler;
	}
	
	@Override
	public void uncaughtException(final Thread thread , final Throwable ex) {
		future = THREAD_POOL.submit(new Runnable() {
			@Override
			public void run() {
				// The prepared Looper lets the listener post Handler messages; Looper.loop()
				// blocks until the loop is quit, so future.get() returns only after that.
				Looper.prepare();
				if (mListener != null) {
					mListener.saveCrash(mLogFile, ex);
				}
				Looper.loop();
			}
		});
		if(!future.isDone()){
			try {
				future.get();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		mDefaultHandler.uncaughtException(thread, ex);
	}
	
	public void init(File log , CrashListener listener) {
		mLogFile = log;
		mListener = listener;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
}
