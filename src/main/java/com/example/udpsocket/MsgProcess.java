/*
 * Logs the incoming string, increments a static counter and passes the string to the shared static
 * Android Handler as a message with what set to 1.
 */
package com.example.udpsocket;

import android.os.Handler;
import android.os.Message;

import com.lorlaro.utils.MyLogUtil;

import java.util.HashMap;
import java.util.Map;

public class MsgProcess {
	private final static String TAG = "MsgProcess";
	private static final int COMPLETED = 0;//完成
	@Deprecated
	public static int count = 0;
	public static Handler handler;
	public Map<Integer, Integer> messageCounts = new HashMap<>();

	// 把收到的数据通过 handler 转发处理
	public static void subcallback( String ip) {
		MyLogUtil.e(TAG, "subcallback: \n"+ip);
		count++;
		Message msg = new Message();
		msg.what = 1;
		msg.obj = ip;
		// handler is static and starts out null, so other code must assign it before any call
		// reaches this line.
		handler.sendMessage(msg);

	}

	
	
}
