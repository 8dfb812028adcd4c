/*
 * Singleton network center that turns parameter maps into OkHttp requests and enqueues them with a
 * caller's Callback. The get and post overloads funnel into sendRequest. sendRequest builds the
 * request through getBaseRequest, which adds headers from the inherited baseHeader, a tag, and a
 * method-specific query or form body. It then drops the request when existReq reports it and fails
 * fast when the device is offline. Upload and download methods build bare requests without those
 * headers or checks, and optionally wrap the body or client with ProgressHelper for progress.
 * mOkHttpClient is assigned only in initHttpClient, so that must have run before anything is sent
 * or cancelled.
 */
package com.lorlaro.health.common.net;

import android.content.Context;

import cn.edu.zafu.coreprogress.helper.ProgressHelper;
import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseNetCenter;
import com.lorlaro.health.base.BaseRequest;
import com.lorlaro.health.base.BaseRequestHeader;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.TDevice;
import com.lorlaro.utils.MyLogUtil;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpNetCenter extends BaseNetCenter {

    public static final String TAG = "OkHttpNetCenter";
    // Salt appended to the query string before computing the request signature
    private static final String SIGNATURE_KEY = "www.signature.example";
    private OkHttpClient mOkHttpClient;
    private static volatile OkHttpNetCenter instance;

    private OkHttpNetCenter() {
        super();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static OkHttpNetCenter getInstance() {
        if (instance == null) {
            instance = new OkHttpNetCenter();
        }
        return instance;
    }

    @Override
    protected void initHttpClient() {
        mOkHttpClient = new OkHttpClient();
        // A ten-second connect timeout and twenty-second write and read timeouts apply to calls
        // made directly on this client.
        mOkHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(20, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(20, TimeUnit.SECONDS);
    }

    @Override
    public void removeAllHeaders(){
        // With baseHeader empty, the next getBaseRequest runs the auth step again when login info
        // exists.
        baseHeader.clear();
    }
    /**
     * HTTPMETHOD 1 gives a GET with a signed query, 2 a form POST and 3 a form PUT; any other
     * value leaves OkHttp's default GET on the bare url. map must be non-null, and for GET it must
     * be mutable because a signature entry is written into it.
     */
    private Request getBaseRequest(String url, Context context, int HTTPMETHOD, Map<String, String> map) {

        // FORCE_NETWORK makes OkHttp bypass any response cache for this request.
        Request.Builder builder = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK); ;

        // When no headers are set yet and a user is logged in, the stored account and the MD5 of
        // the stored password are passed to BaseRequestHeader.createAuth.
        if (baseHeader != null && baseHeader.size() == 0 && AppContext.getInstance().getLoginInfoFromDb() != null){
            String account = (String) SharedPreferencesUtils.getParam(context, "account", "");
            String pwd = (String) SharedPreferencesUtils.getParam(context, "password", "");
            BaseRequestHeader.createAuth(account, MD5.getMD5Code(pwd));
        }
        setHeader("client", "android");
        setHeader("version", TDevice.getVersionName());
        Headers headers = Headers.of(baseHeader);

        // Cancellation matches on this tag. By default it is the calling context, which
        // clearRequestQueue(context) cancels; otherwise it is the map's own "tag" value, which
        // stays in the map and so is also sent as a parameter.
        if (map.get("tag") == null) {
            builder = builder.url(url).tag(context).headers(headers);
        }else {
            builder = builder.url(url).tag(map.get("tag")).headers(headers);
        }

        switch (HTTPMETHOD) {
            case 1:
                // The raw pairs are joined as k=v with &, SIGNATURE_KEY is appended with no
                // separator, and the MD5 of that string becomes the signature entry that ends the
                // query.
                StringBuilder sb = new StringBuilder();
                // With no parameters the signature is the MD5 of SIGNATURE_KEY alone, and the
                // query is just signature=<md5>.
                if (map.size() == 0) {
                    map.put("signature", MD5.getMD5Code(SIGNATURE_KEY));
                    sb = sb.append("signature=").append(map.get("signature"));
                } else {
                    // sb gathers the unencoded pairs for signing, while query gathers the
                    // URL-encoded pairs that are sent. Example: {a=1, b=x y} signs "a=1&b=x y"
                    // plus the key and sends "a=1&b=x+y&signature=<md5>".
                    StringBuilder query = new StringBuilder();
                    // The map's iteration order decides the signed string: a LinkedHashMap keeps
                    // insertion order, while a HashMap gives no fixed order.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        sb.append(entry.getKey());
                        sb.append("=");
                        sb.append(entry.getValue());
                        sb.append("&");
                        query.append(entry.getKey()).append("=").append(encodeParam(entry.getValue())).append("&");
                    }
                    // Only the signing string loses its trailing &; query keeps it, so the
                    // signature pair follows directly.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    sb.append(SIGNATURE_KEY);
                    // The signature also stays in the caller's map after the call.
                    map.put("signature", MD5.getMD5Code(sb.toString()));
                    sb = query.append("signature=" + map.get("signature"));
                }

                // This second url call replaces the bare url set on the builder earlier.
                builder = builder.url(url + "?" + sb).get();
                break;
            case 2:
                // POST sends every entry as a form-encoded body, without the signature that GET
                // adds.
                FormEncodingBuilder request_body = new FormEncodingBuilder();
                for (String key : map.keySet()) {
                    request_body.add(key, map.get(key));
                }
                builder = builder.post(request_body.build());
                break;
            case 3:
                // PUT builds the same unsigned form body as POST.
                FormEncodingBuilder put_body = new FormEncodingBuilder();
                for (String key : map.keySet()) {
                    put_body.add(key, map.get(key));
                }
                builder = builder.put(put_body.build());
                break;
        }

        return builder.build();
    }

    /**
     * Encodes a value as UTF-8 form data, so a space becomes + and & becomes %26; a null value
     * becomes the text "null". UTF-8 is always supported, so in practice the unencoded fallback is
     * not taken.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public void get(String url, Callback httpHandler) {
        // A fresh mutable map lets the GET path add its signature entry.
        Map<String, String> vars = new HashMap<>();
        get(url, vars, httpHandler);
    }

    public <T extends BaseRequest> void get(String url, T request, Callback httpHandler) {

        // A null request sends an empty map, so the query carries only the signature; otherwise
        // the request's own map is used and receives the signature entry.
        Map<String, String> vars = null;
        if (request != null){
            vars = request.getMapParams();
        }else {
            vars = new LinkedHashMap<>();
        }

        get(url, vars, httpHandler);
    }

    public void get(String url, Map<String, String> params, Callback httpHandler) {
        sendRequest(1, url, params, httpHandler);
    }

    public void post(String url, Callback httpHandler) {
        // The empty map cannot be modified, which the POST path accepts because it only reads the
        // map.
        post(url, Collections.<String, String>emptyMap(), httpHandler);
    }

    public <T extends BaseRequest> void post(String url, T request, Callback httpHandler) {
        // Unlike the GET overload, this one dereferences request without a null check.
        post(url, request.getMapParams(), httpHandler);
    }

    public void post(String url, Map<String, String> params, Callback httpHandler) {
        sendRequest(2, url, params, httpHandler);
    }

    /** * 以上是get/post方法，下面是真正的OkhttpClient发送请求的过程 * * @param method * @param url * @param params * @param httpHandler */
    private void sendRequest(int method, String url, Map<String, String> params, Callback httpHandler) {
        // The current activity supplies both the default tag and the context for the network
        // check.
        BaseActivity activity = AppManager.getAppManager().currentActivity();
        // The request is built before the duplicate check, so a GET map gains its signature even
        // when the request is then dropped.
        Request req = getBaseRequest(url, activity, method, params);
        boolean existReq = existReq(req);

        // A dropped duplicate never reaches httpHandler, so the caller gets neither a success nor
        // a failure for it.
        if (existReq){
            MyLogUtil.d(TAG, "sendRequest: 请求已经存在，取消该次请求");
            return;
        }

        // Offline failure is reported synchronously on the calling thread with
        // ERROR_NETWORK_NOT_AVAILABLE (-2); enqueued calls report back on OkHttp's worker threads.
        if (!NetUtils.isNetworkConnected(activity)){
            httpHandler.onFailure(req, new NetWorkException(ResponseCode.ERROR_NETWORK_NOT_AVAILABLE));
        }else {
            mOkHttpClient.newCall(req).enqueue(httpHandler);
        }

    }

    @Override
    public void clearRequestQueue(Context context) {
        // Cancels every call whose tag equals this context: the default-tagged calls from
        // getBaseRequest and the activity-tagged upload.
        mOkHttpClient.cancel(context);
    }

    /**
     * cancleTag notifies this after it cancels the calls for a tag.
     */
    public interface OnTagCalcelListener {
        void onTagCalcel(Object tag);
    }

    /**
     * 上传文件
     * @param file
     * @param url
     * @param listener
     * @param httpHandler
     */
    public void upload(File file, String url, ProgressListener listener,Callback httpHandler){
        // This upload skips the base headers, the duplicate check and the network check. Its
        // current-activity tag lets clearRequestQueue cancel it along with that activity's other
        // calls.
        BaseActivity activity = AppManager.getAppManager().currentActivity();
        Request.Builder builder = new Request.Builder().url(url)
                .post(ProgressHelper.addProgressRequestListener(makeBody(file),listener));
        builder.tag(activity);
        Request req = builder.build();
        mOkHttpClient.newCall(req).enqueue(httpHandler);
    }

    /**
     * 上传文件,自定义tag
     * @param file
     * @param url
     * @param listener
     * @param httpHandler
     * @param tag
     */
    public void upload(File file, String url, ProgressListener listener,Callback httpHandler,Object tag){
        // The same tag goes to ProgressHelper and onto the request, so cancleTag(tag) can cancel
        // this upload.
        Request.Builder builder = new Request.Builder().url(url)
                .post(ProgressHelper.addProgressRequestListener(makeBody(file),listener,tag));
        builder.tag(tag);
        Request req = builder.build();
        mOkHttpClient.newCall(req).enqueue(httpHandler);
    }

    public void cancleTag(OnTagCalcelListener onTagCalcelListener, Object tag) {
        // Cancels all calls with this tag, then notifies the listener synchronously whether or not
        // any call matched.
        mOkHttpClient.cancel(tag);
        if (onTagCalcelListener != null){
            onTagCalcelListener.onTagCalcel(tag);
        }
    }

    private RequestBody makeBody(File file){
        // The whole file becomes one multipart form part named another, carrying the file's own
        // name and a generic binary type.
        RequestBody body = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"another\";filename=\"" + file.getName() + "\""),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        return body;
    }

    /** * 异步下载文件 * * @param url * @param httpHandler */
    public void downloadAsyn(String url, Callback httpHandler) {
        Request.Builder builder = new Request.Builder();
        // An empty url triggers onFailure(null, null) right away on the calling thread, so
        // handlers must accept a null request and a null exception.
        if (StringUtils.isEmpty(url)){
            httpHandler.onFailure(null, null);
            return;
        }
        Request request = builder.url(url).build();
        mOkHttpClient.newCall(request).enqueue(httpHandler);
    }
    /** * 异步下载文件 * * @param url * @param httpHandler */
    public void downloadAsynWithTag(String url, Callback httpHandler,Object tag) {
        Request.Builder builder = new Request.Builder();
        if (StringUtils.isEmpty(url)){
            httpHandler.onFailure(null, null);
            return;
        }
        // The tag lets the download handler take the file name from a BaseTag and lets cancleTag
        // cancel the call.
        Request request = builder.url(url).tag(tag).build();
        mOkHttpClient.newCall(request).enqueue(httpHandler);
    }

    /** * 异步下载文件 * * @param url * @param progressListener * @param httpHandler */
    public void download(String url, ProgressListener progressListener, Callback httpHandler) {
        Request.Builder builder = new Request.Builder();
        if (StringUtils.isEmpty(url)){
            // An empty url is reported as ERROR_PARSE (-3), unlike the plain download methods
            // above, which pass a null exception.
            httpHandler.onFailure(null,new NetWorkException(ResponseCode.ERROR_PARSE));
            return;
        }
        Request request = builder.url(url).build();
        // The call is created on the client that ProgressHelper returns, so response bytes are
        // reported to progressListener.
        Call call = ProgressHelper.addProgressResponseListener(mOkHttpClient,
                progressListener).newCall(request);
        call.enqueue(httpHandler);
    }

    /** * 异步下载准备文件 * * @param url * @param progressListener * @param httpHandler */
    public void downloadWithTag(String url, ProgressListener progressListener, Callback httpHandler,Object tag) {
        Request.Builder builder = new Request.Builder();
        if (StringUtils.isEmpty(url)){
            httpHandler.onFailure(null,new NetWorkException(ResponseCode.ERROR_PARSE));
            return;
        }
        Request request = builder.url(url).tag(tag).build();
        // The tag is set on the request, so cancleTag can cancel this download, and it is also
        // passed to ProgressHelper.
        Call call = ProgressHelper.addProgressResponseListenerWithTag(mOkHttpClient,
                progressListener,tag).newCall(request);
        call.enqueue(httpHandler);
    }
}
