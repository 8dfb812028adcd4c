/*
 * Shows a web page whose address comes in the launching intent's "bundle" extra, and lets the page
 * call the app through four JavaScript bridges. onCreate reads the URL and initView loads it; a
 * new intent sent to a running instance loads its URL into the same WebView. Bridge methods run
 * off the main thread, so those that touch views or call into the page post to handler instead.
 * The web clients set isLoadError during a load, and onPageFinished reads it to pick between the
 * WebView and the reload layout. File requests from the page go out through
 * OpenFileWebChromeClient and come back through onActivityResult.
 */
package com.lorlaro.health.modules.main.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.event.ShareGameToFriendEvent;
import com.lorlaro.health.modules.main.beans.ShareBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.ImageUtils;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.health.utils.MediaUtility;
import com.lorlaro.health.utils.ShareUtil;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.UIHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;

public class PushDetailActivity extends StuBaseActivity{

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.wv_homeAdsDetail)
    WebView wv_adDetail;

    @BindView(R.id.reload)
    LinearLayout reload;

    @BindView(R.id.image_forward)
    ImageView image_forward;


    private String shareUrl;
    private String shareImg;
    /**
     * True when shareImg is an image address supplied by the page, false when it is the local
     * launcher-icon path.
     */
    private boolean hasNetImg;
    private int uid;
    AudioManager.OnAudioFocusChangeListener listener;
    AudioManager audioManager;
    /**
     * Set by onReceivedError or by a page title containing "error", cleared in onPageStarted, and
     * read in onPageFinished.
     */
    private boolean isLoadError=false;
    private String js_json;
    private String image;
    private int id;
    /**
     * Set once a navigated URL contains "plantree"; nothing in this class clears it.
     */
    private boolean isplantree=false;
    private String mUrl;
    /**
     * A local copy of the launcher icon, written by initData if it is absent and used as the share
     * image when the page gives none.
     */
    private String icLuancherfile = GJConstant.STORAGEPATH+"shareIcon.png";
    /**
     * Message codes for handler; codes 3 and 4, sent by ShowShareObject, are written as literals.
     */
    private int GET_USER_INFO = 1;
    private int SHARE_TO_FRIEND = 2;

    /**
     * Built during activity construction on the main thread, so handleMessage runs there. The
     * bridge classes post to it because the WebView calls their methods on another thread, where
     * views and the WebView must not be touched.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_USER_INFO){
                String json = (String)msg.obj;
                // Passes the JSON text straight into the call as an object literal argument to the
                // page's Getuser_Info function.
                wv_adDetail.loadUrl("javascript:Getuser_Info(" + json + ")");
            }else if (msg.what == SHARE_TO_FRIEND){
                js_json = (String)msg.obj;
                // If the text does not parse, shareBean is null and the share below uses whatever
                // share fields were set earlier, for example by showShare.
                ShareBean shareBean = JsonUtils.deserializeWithNull(js_json, ShareBean.class);
                if (shareBean != null) {
                    shareTitle = shareBean.getTitle();
                    shareContent = shareBean.getContent();
                    shareUrl = shareBean.getUrl();

                    // For example, {"img":""} leaves shareImg as the icon path with hasNetImg
                    // false, while a non-empty img is used as given with hasNetImg true.
                    if (!StringUtils.isEmpty(shareBean.getImg())) {
                        shareImg = shareBean.getImg();
                        hasNetImg = true;
                    } else {
                        shareImg = icLuancherfile;
                        hasNetImg = false;
                    }
                }
                ShareUtil.shareHomeAction(PushDetailActivity.this,shareContent,shareTitle,shareImg,shareUrl,hasNetImg);
            }else if (msg.what == 3){
                image_forward.setVisibility(View.GONE);
            }else if (msg.what == 4){
                image_forward.setVisibility(View.VISIBLE);
            }
        }
    };

    private String shareTitle = "";
    private String shareContent = "";

    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mUrl is read before super.onCreate so that it is already set if the base setup runs
        // initView from there. A missing "bundle" extra makes getString throw NullPointerException
        // here.
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getBundleExtra("bundle");
        mUrl = mBundle.getString("url");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in processExtraData return the new intent instead of the one
        // that started the activity.
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {

        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getBundleExtra("bundle");
        String url = mBundle.getString("url");

        // An empty URL leaves the current page in place.
        if (!StringUtils.isEmpty(url)) {
            wv_adDetail.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        CommonUtils.getCountByUmeng(this, UMengType.CLICK_PUSH);
        // Integer.parseInt throws NumberFormatException if the stored uid is not a decimal number.
        uid = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        //登陆密码
        mPassword = (String) SharedPreferencesUtils.getParam(this,
                "password", "");

        File iconFile = new File(icLuancherfile);
        // The icon is written only when it is absent, so it is created once and reused. A failed
        // write is only logged, and the share fallback then names a file that may not exist.
        if (!iconFile.exists()){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            try {
                ImageUtils.saveBackgroundImage(null,icLuancherfile,bitmap,100);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {

    }

    @Override
    protected void initView() {
        super.initView();

        // The progress indicator stays up until onPageFinished hides it, whether or not the load
        // fails.
        showProgress(getResources().getString(R.string.wait_moment));
        initalWebView(mUrl);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_push_detail);
    }

    void initalWebView(String url){
        // JavaScript must be enabled for the bridges below and for the javascript: calls made from
        // handler and onPageFinished.
        wv_adDetail.getSettings().setJavaScriptEnabled(true);
        wv_adDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_adDetail.getSettings().setDomStorageEnabled(true);
        wv_adDetail.getSettings().setDatabaseEnabled(true);
        wv_adDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_adDetail.getSettings().setAppCacheEnabled(true);

        // Each bridge object is exposed to the page under the given name, and the page calls the
        // method of the same name, for example getUserInfo.getUserInfo().
        wv_adDetail.addJavascriptInterface(new GerUserInfo(),
                "getUserInfo");
        wv_adDetail.addJavascriptInterface(new Getstudent_Share(),
                "forwardMessage");
        wv_adDetail.addJavascriptInterface(new ShowShareObject(),
                "showShare");
        wv_adDetail.addJavascriptInterface(new UpdateUserGold(),
                "updateGoldCoins");//更新用户金币
        wv_adDetail.loadUrl(url);


        mOpenFileWebChromeClient = new OpenFileWebChromeClient(this);
        wv_adDetail.setWebChromeClient(mOpenFileWebChromeClient);
        wv_adDetail.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never handles the navigation itself: either
                // UIHelper has taken it, or the URL is loaded here in this same WebView.
                if (UIHelper.openOtherSiteInBrowser(view, url)) {
                    return true;
                }
                view.loadUrl(url);
                if (url.contains("plantree")){
                    isplantree = true;
                }
                // Read right after loadUrl starts, so this can still be the title of the page
                // being left.
                shareTitle = view.getTitle();
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Called for any failed resource of the page, not only the main document, so a
                // single failed image also marks the page as failed.
                super.onReceivedError(view, request, error);
                isLoadError=true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // each page starts without the last one's error
                isLoadError = false;
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                // On error, the WebView is swapped for the reload layout. Otherwise the page is
                // shown and its CDcode function is called with the logged-in user id and the fixed
                // strings 'android' and 'student'.
                if (isLoadError){
                    wv_adDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                }else {
                    wv_adDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                    wv_adDetail.loadUrl("javascript: CDcode (-1," + AppContext.getLoginUserId() +
                            ",'android'," + "'student')");
                }
            }
        });


        // The listener only logs focus changes; it is passed to the focus request in onPause and
        // to the releases in onResume and onDestroy.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listener= new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.d(TAG, "onAudioFocusChange: "+focusChange );

            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }


    class UpdateUserGold{
        @JavascriptInterface
        public void updateGoldCoins(String data){
            // An empty string is ignored; otherwise the text is parsed as an integer and handed to
            // AppContext as the new gold value.
            if(!StringUtils.isEmpty(data)){
                //更新金币
                AppContext.getInstance()
                        .actionUpdateGameGold(StringUtils.parseInt(data));
            }
        }
    }


    class GerUserInfo{
        /**
         * Returns the logged-in user's details as JSON text, including the saved login password.
         * It also posts the same text to handler, which passes it to the page's Getuser_Info, so
         * the page gets it twice: once as the return value and once by callback.
         */
        @JavascriptInterface
        public String getUserInfo(){
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("uid",getLoginInfo().uid);
            jsonObject.addProperty("student_id", getLoginInfo().student_id);
            jsonObject.addProperty("account",getLoginInfo().account);
            jsonObject.addProperty("mobilePhone", getLoginInfo().mobile);
            jsonObject.addProperty("userName",getLoginInfo().name);
            jsonObject.addProperty("head_img",getLoginInfo().head_img);
            jsonObject.addProperty("gender",getLoginInfo().sex);
            // Integer.valueOf makes grade and semester JSON numbers rather than strings.
            jsonObject.addProperty("grade", Integer.valueOf(getLoginInfo().grade));
            jsonObject.addProperty("school_id",getLoginInfo().school_id);
            jsonObject.addProperty("semester", Integer.valueOf(getLoginInfo().semester));
            jsonObject.addProperty("password", mPassword);
            jsonObject.addProperty("apptype","student");
            String userInfo = jsonObject.toString();
            Message msg = new Message();
            msg.what= GET_USER_INFO;
            msg.obj = userInfo;
            handler.sendMessage(msg);
            return userInfo;
        }
    }

    class Getstudent_Share{
        @JavascriptInterface
        public void forwardMessage(String share_html){
            // Hands the page's share JSON to handler, which parses it and opens the share action
            // on the main thread.
            Message msg = new Message();
            msg.what = SHARE_TO_FRIEND;
            msg.obj = share_html;
            handler.sendMessage(msg);
        }
    }

    class ShowShareObject{
        @JavascriptInterface
        public void showShare(String share_url,String iamge_url,String share_title,String share_content){
            // An empty URL hides the forward icon and keeps the earlier share values; a non-empty
            // URL replaces all four values and shows the icon.
            if (StringUtils.isEmpty(share_url)){
                handler.sendEmptyMessage(3);
                return;
            }
            shareUrl = share_url;
            shareImg = iamge_url;
            shareTitle = share_title;
            shareContent = share_content;
            handler.sendEmptyMessage(4);
        }
    }




    @Override
    protected void onPause() {
        super.onPause();
        // On API level 7 or lower, no focus is requested.
        if (Build.VERSION.SDK_INT <= 7) {
            return;
        }
        int count = 0;
        // Asks for transient focus on the music stream at most ten times. count reaches 10 on the
        // tenth refusal, and the method then returns without logging.
        while (audioManager.requestAudioFocus(listener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            count++;
            if (count >= 10) {
                return;
            }
        }
        Log.d(TAG, "I get Audio right: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (audioManager != null) {
            // Gives back the focus taken in onPause; audioManager is still null if initalWebView
            // has not run.
            audioManager.abandonAudioFocus(listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
        }
        // The WebView is detached from its parent and emptied before destroy, so it is out of the
        // view tree when it is destroyed.
        ViewGroup parent = (ViewGroup)wv_adDetail.getParent();
        if(parent != null){
            parent.removeView(wv_adDetail);
        }
        wv_adDetail.removeAllViews();
        wv_adDetail.destroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both callback styles are checked because the page may have opened the picker through the
        // single-Uri openFileChooser forms or through onShowFileChooser.
        if(requestCode == OpenFileWebChromeClient.REQUEST_FILE_PICKER) {
            if(mOpenFileWebChromeClient.mFilePathCallback != null) {
                Uri result = null;
                // A cancelled pick, or one with no data, leaves result null; the callback then
                // receives null, which answers the page's pending file request with no file.
                if(intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                if(result != null) {
                    String path = MediaUtility.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(uri);
                }else {
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null);
                }
            }
            if (mOpenFileWebChromeClient.mFilePathCallbacks != null) {
                Uri result = null;
                if(intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                Uri[] results = null;
                if(result != null) {
                    String path = MediaUtility.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    // MediaUtility turns the content Uri into a file path, which is handed back as
                    // a one-element array of file Uris.
                    results = new Uri[]{uri};
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(results);
                } else {
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                }
            }

            // Both callbacks are cleared so that a later result is not delivered to a request that
            // has already been answered.
            mOpenFileWebChromeClient.mFilePathCallback = null;
            mOpenFileWebChromeClient.mFilePathCallbacks = null;
        }
    }
    private OpenFileWebChromeClient mOpenFileWebChromeClient;
    /**
     * Opens a system picker whenever the page asks for a file and keeps the page's callback until
     * onActivityResult answers it; it also watches page titles for errors.
     */
    class OpenFileWebChromeClient extends WebChromeClient
    {
        public String TAG = "OpenFileWebChromeClient";

        private Activity mContext;
        private TextView textView;
        /**
         * Set by the openFileChooser overloads and consumed in onActivityResult.
         */
        public ValueCallback<Uri> mFilePathCallback;
        /**
         * Set by onShowFileChooser; it is answered with a one-element array or null.
         */
        public ValueCallback<Uri[]> mFilePathCallbacks;

        /**
         * The request code matched in onActivityResult.
         */
        public static final int REQUEST_FILE_PICKER = 1;

        public OpenFileWebChromeClient(Activity context)
        {
            this.mContext = context;
        }


        /**
         * Each overload stores the callback and starts an ACTION_GET_CONTENT chooser for openable
         * files of any type; the result arrives in the activity's onActivityResult under
         * REQUEST_FILE_PICKER.
         */
        public void openFileChooser(ValueCallback<Uri> filePathCallback)
        {
            this.mFilePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
        }

        /**
         * Takes a raw ValueCallback and stores it in the Uri callback without a type check.
         */
        public void openFileChooser(ValueCallback filePathCallback, String acceptType)
        {
            this.mFilePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture)
        {
            this.mFilePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
        {
            this.mFilePathCallbacks = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
            // Returning true tells the WebView that this client will answer filePathCallback.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            //当前网页的标题
            if (!StringUtils.isEmpty(title)){
                // The check ignores case, so a title such as "404 Error" marks the load as failed;
                // onPageFinished acts on this if it runs after the title arrives.
                if (title.toLowerCase().contains("error")){
                    isLoadError = true;
                }
            }
        }
    }
}
