/*
 * Bridges OkHttp request callbacks to a TransactionListener on the Android main thread. Both
 * onResponse and onFailure first drop the request's string form from BaseNetCenter.reqs. They then
 * choose an overload by the request tag: a BaseActivity tag gets the tag-less listener calls, and
 * any other tag is passed back to the listener. A successful body is parsed as
 * CallbackBaseResponse only to inspect its code, and the listener receives the raw string. A code
 * of 700 never reaches the listener; it triggers a UDP logout and a re-login prompt on the current
 * activity instead.
 */
package com.lorlaro.health.common.net;

import android.os.Handler;
import android.os.Looper;

import com.lorlaro.health.AppManager;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.BaseNetCenter;
import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.udpAPI.UDPProxy;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.MyLogUtil;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class TransactionOkHttpStringHandler implements Callback {
	public static final String TAG = "TransactionOkHttpStringHandler";

	TransactionListener mTransactionListener;

	/**
	 * Bound to the main looper, so every listener callback runs on the UI thread even though
	 * OkHttp invokes this class from its own worker thread.
	 */
	private Handler mDelivery;

	public TransactionOkHttpStringHandler(TransactionListener transactionListener) {
		mDelivery = new Handler(Looper.getMainLooper());
		this.mTransactionListener = transactionListener;
	}


	/**
	 * Used when the request tag is a BaseActivity, so the listener is called without a tag.
	 */
	void sendResponse(final String responseString) {
		mDelivery.post(new Runnable() {
			@Override
			public void run() {

					MyLogUtil.d(TAG + "-noJson", responseString);

				try {
					// An empty body yields -3 before any parsing is tried, and a malformed body
					// also yields -3 through the catch below.
					if (StringUtils.isEmpty(responseString)) {
						mTransactionListener.onFailure(new NetWorkException(-3));
					} else {
						CallbackBaseResponse baseResp = JsonUtils.deserialize(responseString, CallbackBaseResponse.class);
						// A null parse result calls neither onSuccess nor onFailure, so the caller
						// hears nothing for that response.
						if (baseResp != null){
							//700代表密码错误
							if (baseResp.code == 700) {
								// The prompt appears at once only when the current activity is a
								// BaseActivity and on top; otherwise that activity stores the flag
								// and message so the prompt can be shown later.
								synchronized(BaseApplication.isLogOut){
									UDPProxy.logout();
									BaseApplication.isLogOut = true;
									if(AppManager.getAppManager().currentActivity() instanceof BaseActivity && AppManager.isTopActivity()){
										AppManager.getAppManager().currentActivity().showPwChange("账号或密码错误，请重新登录");
									}else if(AppManager.getAppManager().currentActivity() instanceof BaseActivity){
										AppManager.getAppManager().currentActivity().setPwChange(true);
										AppManager.getAppManager().currentActivity().setPwOrAccount("账号或密码错误，请重新登录");
									}
								}
							} else {
								mTransactionListener.onSuccess(responseString);
							}
						}
					}
				} catch (JsonSyntaxException e) {
					mTransactionListener.onFailure(new NetWorkException(-3, e));
				}
			}
		});

	}

	/**
	 * Same flow as the tag-less overload, but every listener call carries back the tag the request
	 * was sent with.
	 */
	void sendResponse(final String responseString,final Object tag) {
		mDelivery.post(new Runnable() {
			@Override
			public void run() {
				MyLogUtil.d(TAG, "run: \n" + responseString + "\ntag="+tag);
			try {
				if (StringUtils.isEmpty(responseString)) {
					mTransactionListener.onFailure(new NetWorkException(-3),tag);
				} else {
					CallbackBaseResponse baseResp = JsonUtils.deserialize(responseString,
							CallbackBaseResponse.class);
					if (baseResp != null) {
						//700代表密码错误
						if(baseResp.code == 700){
					        synchronized(BaseApplication.isLogOut){
								UDPProxy.logout();
								BaseApplication.isLogOut = true;
						    	if(AppManager.getAppManager().currentActivity() instanceof BaseActivity && AppManager.isTopActivity()){
						    		AppManager.getAppManager().currentActivity().showPwChange("账号或密码错误，请重新登录");
						    	}else if(AppManager.getAppManager().currentActivity() instanceof BaseActivity){
						    		AppManager.getAppManager().currentActivity().setPwChange(true);
						    		AppManager.getAppManager().currentActivity().setPwOrAccount("账号或密码错误，请重新登录");
						    	}
						    }
						}else{
							mTransactionListener.onSuccess(responseString,tag);
						}
					}
				}
			} catch (JsonSyntaxException e) {
				// Unlike the tag-less overload, this path does not attach the parse exception as
				// the cause.
				mTransactionListener.onFailure(new NetWorkException(-3),tag);
			}
			}
		});

	}

	@Override
	public void onFailure(final Request request, final IOException e) {
		// The request key is removed on the OkHttp thread before the post, so the entry is already
		// gone when the listener learns of the failure.
		MyLogUtil.e(TAG, e.getLocalizedMessage()+"\n"+request.toString());
		removeCurrentUrlReuest(request.toString());
		mDelivery.post(new Runnable() {
			@Override
			public void run() {
				// The order of checks matters: an existing NetWorkException passes through
				// unchanged; a SocketTimeoutException cause or a message containing "failed to
				// connect to" becomes -4; anything else becomes -1.
				if (request.tag() instanceof BaseActivity) {
					if (e instanceof NetWorkException) {
						mTransactionListener.onFailure((NetWorkException) e);
						return;
					}
					Throwable throwable = e.getCause();
					if (throwable != null && throwable instanceof SocketTimeoutException) {// 连接超时
						mTransactionListener.onFailure(new NetWorkException(-4, e));
					}else if(e.getLocalizedMessage()!=null&&e.getLocalizedMessage().contains("failed to connect to")){
						mTransactionListener.onFailure(new NetWorkException(-4, e));
					} else {  // 网络问题
						mTransactionListener.onFailure(new NetWorkException(-1, e));
					}

				} else {
					if (e instanceof NetWorkException) {
						mTransactionListener.onFailure((NetWorkException) e,request.tag());
						return;
					}
					Throwable throwable = e.getCause();
					if (throwable != null && throwable instanceof SocketTimeoutException) {// 连接超时
						mTransactionListener.onFailure(new NetWorkException(-4, e),request.tag());
					}else if(e.getLocalizedMessage()!=null&&e.getLocalizedMessage().contains("failed to connect to")){
						mTransactionListener.onFailure(new NetWorkException(-4, e),request.tag());
					} else {  // 网络问题
						mTransactionListener.onFailure(new NetWorkException(-1, e),request.tag());
					}
				}
			}
		});
	}

	@Override
	public void onResponse(Response response) throws IOException {
		removeCurrentUrlReuest(response.request().toString());
		MyLogUtil.d("requestString", response.request().toString());
		// The body is read here, off the main thread, and only the resulting string is posted; an
		// IOException from reading leaves onResponse before sendResponse is reached.
		String responseString = response.body().string();
		 MyLogUtil.d("responseString", responseString);
		// A BaseActivity tag selects the tag-less overloads, and any other tag, including null, is
		// handed back to the listener.
		if (response.request().tag() instanceof BaseActivity) {
			sendResponse(responseString);
		} else {
			sendResponse(responseString,response.request().tag());
		}

	}
	private void removeCurrentUrlReuest(String url){
		BaseNetCenter.reqs.remove(url);
	}
}
