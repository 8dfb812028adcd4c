/*
 * Crash report that shows a toast, writes the user, screen and exception to the given file, then
 * exits the app one second later.
 */
package com.lorlaro.health.common.crash;

import android.content.Context;
import android.os.Handler;

import com.lorlaro.health.AppManager;
import com.lorlaro.health.utils.UIHelper;

import java.io.File;

/**
* 将异常信息保存到SD卡
*
*/
public class SdcardCrashReportHandler extends AbstractCrashReportHandler {
	
	private static final String TAG = "SdcardCrashReportHandler";
	
	public SdcardCrashReportHandler(Context context) {
		super(context);
	}

	@Override
	protected void sendReport(final String username , final String activityName , final File file , final Throwable ex) {
		UIHelper.showToast(mContext, "哎呀，应用出了点问题");

		// The log is written before the exit is scheduled; the following new Handler() binds to
		// the calling thread's Looper, which must be prepared and looping for the one-second exit
		// to fire.
		CrashLogUtil.writeLog(file, username, activityName, ex);

		// 1秒后退出应用
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				AppManager.getAppManager().appExit(mContext);
			}
		}, 1000);
	}

}
