/*
 * Shows a web page passed in through the intent's bundle inside a WebView, with a progress
 * indicator while it loads and a reload panel when the page title signals an error. initData reads
 * the url and type, then initView styles the toolbar and calls initalWebView. That method
 * configures the WebView, registers a JavaScript bridge and the page clients, and starts loading.
 * The bridge hands an article id to the main-thread handler, which opens the information list
 * screen. The back key and the toolbar back button walk the web history before closing, and
 * onPause and onResume request and abandon transient audio focus.
 */
package com.lorlaro.health.modules.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.archive.widget.InformationListActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.UIHelper;
import com.google.android.material.appbar.AppBarLayout;

public class HomeAdDetailActivity extends StuBaseActivity {

    @BindView(R.id.wv_homeAdsDetail)
    WebView wv_adDetail;
    @BindView(R.id.reload)
    LinearLayout reload;
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * The what code that PushArticle sets and handleMessage matches.
     */
    private final int MESSAGE_PUSH_ARTICLE_LIST = 0;

    private String url;
    private int type;
    /**
     * Set in onReceivedTitle and read in onPageFinished to choose between the page and the reload
     * panel; the reload button resets it before reloading.
     */
    private boolean isLoadError = false;

    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;
    /**
     * Created during construction on the main thread, so messages sent from the JavaScript
     * bridge's thread are handled on the main thread, where the activity start happens.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case MESSAGE_PUSH_ARTICLE_LIST:
                    Bundle bundle = new Bundle();
                    // The id is passed on as a string under the key "id"; String.valueOf turns a
                    // null id into the text "null".
                    bundle.putString("id", String.valueOf(message.obj));
                    toActivity(InformationListActivity.class, bundle);
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        // With no "bundle" extra, url stays null and type stays 0, which skips both the push count
        // below and the title in initView.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            url = bundle.getString("url");
            type = bundle.getInt("type", 0);
        }
        // Type 1 records a count for the CLICK_PUSH event.
        if(type == 1)
            CommonUtils.getCountByUmeng(this, UMengType.CLICK_PUSH);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Relies on initData having already set type; only type 2 shows the fixed title text.
        if (type == 2) {
            toolbar_title.setVisibility(View.VISIBLE);
            toolbar_title.setText("资讯详情");
        }
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag first lets a clean reload show the page again; the WebView
                // itself stays hidden until onPageFinished makes it visible.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_adDetail.reload();
                reload.setVisibility(View.GONE);
            }
        });
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                if (wv_adDetail.canGoBack())
                    wv_adDetail.goBack();
                else
                    finish();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_ad_detail);
    }

    private void loadUrl(){
        initalWebView(url);
    }

    /**
     * audioManager and listener are created only at the end of this method, which is why onResume
     * and onDestroy check for null.
     */
    void initalWebView(String url) {
        wv_adDetail.getSettings().setJavaScriptEnabled(true);
        wv_adDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_adDetail.getSettings().setDomStorageEnabled(true);
        wv_adDetail.getSettings().setDatabaseEnabled(true);
        wv_adDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //启用应用缓存
        wv_adDetail.getSettings().setAppCacheEnabled(true);

        // Page scripts can call pushArticleList.pushArticleList(id) to open the article list for
        // that id.
        wv_adDetail.addJavascriptInterface(new PushArticle(), "pushArticleList");

        wv_adDetail.loadUrl(url);
        wv_adDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
            }

            @Override
            public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsBeforeUnload(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Any non-empty title containing "error" in any letter case, for example "404
                // Error", marks the load as failed.
                if (!StringUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    isLoadError = true;
                }
            }
        });
        wv_adDetail.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView refuse the page whenever the certificate check
                // fails, instead of loading it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Links the helper handles stop here; all other links load in this same WebView.
                // Returning true in both cases stops the WebView from handling the link itself.
                if (UIHelper.openOtherSiteInBrowser(webView, s)) {
                    return true;
                }
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageCommitVisible(WebView webView, String s) {
                super.onPageCommitVisible(webView, s);
                // The progress is hidden as soon as content first becomes visible, on whichever of
                // this and onPageFinished comes first.
                hideProgress();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideProgress();
                // Only this callback swaps between the page and the reload panel.
                if (isLoadError) {
                    wv_adDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_adDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }
        });

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.d(TAG, "onAudioFocusChange: " + focusChange);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and leaves the screen only once there is none, as
        // the toolbar back button does.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_adDetail.canGoBack()) {
            wv_adDetail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // API level 7 and below skip the focus request.
        if (Build.VERSION.SDK_INT <= 7) {
            return;
        }
        int i = 0;
        // Asks for transient music focus at most ten times: the loop returns after the tenth
        // refusal, and the log line runs only when a request is granted.
        while (this.audioManager.requestAudioFocus(this.listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (++i >= 10) {
                return;
            }
        }
        Log.d(TAG, "I get Audio right: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.audioManager != null) {
            // Giving focus back on resume pairs with the request made in onPause.
            this.audioManager.abandonAudioFocus(this.listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(this.listener);
        }
        ViewGroup viewGroup = (ViewGroup) wv_adDetail.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(wv_adDetail);
        }//先从父容器中移除掉webview后才能保证彻底销毁
        wv_adDetail.removeAllViews();
        wv_adDetail.destroy();
    }

    /**
     * Exposed to page scripts; its method runs on a WebView thread rather than the main thread, so
     * it only posts a message and leaves the activity start to handler.
     */
    class PushArticle {
        @JavascriptInterface
        public void pushArticleList(String id) {
            Message message = new Message();
            message.what = MESSAGE_PUSH_ARTICLE_LIST;
            message.obj = id;
            handler.sendMessage(message);
        }
    }

    @Override
    public void initPresenter() {

    }
}
