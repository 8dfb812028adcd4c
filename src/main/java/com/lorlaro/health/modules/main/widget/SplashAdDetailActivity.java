/*
 * Shows an ad page in a WebView, then moves on to the main screen if the bundle says login
 * succeeded, or to login if it does not. initData reads the URL, ad id and login flag from the
 * intent bundle and the user id from the stored login. initView shows a progress dialog and loads
 * the page. The page's script can call showShare to hand over share data, which shows the forward
 * button through the handler. The WebView clients set isLoadError so onPageFinished can swap
 * between the page and the reload panel, and back steps through the WebView's history before
 * leaving.
 */
package com.lorlaro.health.modules.main.widget;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ShareNeedInfoEvent;
import com.lorlaro.health.event.ShareSuccessEvent;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.presenter.ShareStatisticsRresenterImpl;
import com.lorlaro.health.modules.main.view.IShareStatisticsView;
import com.lorlaro.health.modules.main.vo.request.ShareStatisticsRequest;
import com.lorlaro.health.utils.ShareUtil;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.UIHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;

public class SplashAdDetailActivity extends StuBaseActivity implements IShareStatisticsView{

    @BindView(R.id.al_main)
    AppBarLayout al_main;


    @BindView(R.id.wv_homeAdsDetail)
    WebView wv_adDetail;

    @BindView(R.id.reload)

    LinearLayout reload;

    @BindView(R.id.image_forward)
    ImageView image_forward;

    /**
     * The ad page address from the intent bundle; it stays null when no bundle was passed.
     */
    private String url;
    /**
     * Set by either WebView client when a main-frame load fails or the title contains "error",
     * cleared by the reload button, and read in onPageFinished.
     */
    private boolean isLoadError = false;
    private ShareStatisticsRresenterImpl mStatisticsRresenter;
    private String id;
    /**
     * subscribeShareSuccess reads shareUId and shareId and reports only when shareId is nonzero;
     * this class does not assign them itself.
     */
    public int shareUId;
    public int shareId;
    /**
     * Chooses where goToNextActivity goes; it is false when there is no bundle or the bundle lacks
     * "loginSuccess".
     */
    private boolean loginState;
    private int uid;
    /**
     * These four are filled by ShowShareObject.showShare from page script and passed to ShareUtil
     * when the forward button is tapped.
     */
    private String shareUrl;
    private String shareImg;
    private String shareTitle;
    private String shareContent;

    @Override
    protected void initData() {
        super.initData();
        Bundle b = getIntent().getBundleExtra("bundle");
        if (b != null) {
            url = b.getString("url");
            id = b.getString("id");
            loginState = b.getBoolean("loginSuccess");
        }
        // uid stays 0 when no login is stored; parseInt throws if the stored uid is not a decimal
        // number.
        LoginInfo info = AppContext.getInstance().getLoginInfoFromDb();
        if (info != null) {
            uid = Integer.parseInt(info.uid);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));

        // The dialog is hidden only in onPageFinished, so it stays up until the first load ends,
        // whether it succeeds or fails.
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before the reload lets onPageFinished show the page again if
                // the retry succeeds.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_adDetail.reload();
                reload.setVisibility(View.GONE);
            }
        });

        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                // Like onKeyDown, this steps back through page history first and leaves the screen
                // only from the first page.
                if (wv_adDetail.canGoBack()) {
                    wv_adDetail.goBack();
                } else {
                    goToNextActivity();
                }
            }
        });
        image_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the ad id, the user id and share type 9, then opens the share sheet with
                // whatever the page last provided.
                BusProvider.getBusInstance().post(new ShareNeedInfoEvent(StringUtils.parseInt(id),
                        uid, 9));
                ShareUtil.shareImageAndUrl(SplashAdDetailActivity.this,shareContent,shareTitle,shareImg,shareUrl);
            }
        });
    }

    /**
     * Finishes this screen after starting the next one, so going back from the next screen does
     * not return to the ad.
     */
    private void goToNextActivity() {
        if (loginState) {
            toActivity(RevisionMainActivity.class);
        } else {
            toActivity(LoginActivity.class);
        }
        finish();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_splash_ad_detail);
    }

    @Override
    public void initPresenter() {
        mStatisticsRresenter = new ShareStatisticsRresenterImpl(this);
    }


    //加载广告页面
    private void loadUrl() {
        initalWebView(url);
    }

    void initalWebView(String u) {

        // JavaScript must be on for the page to call the showShare bridge registered below;
        // LOAD_NO_CACHE makes the page load from the network instead of the cache.
        wv_adDetail.getSettings().setJavaScriptEnabled(true);
        wv_adDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_adDetail.getSettings().setDomStorageEnabled(true);
        wv_adDetail.getSettings().setDatabaseEnabled(true);
        wv_adDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_adDetail.getSettings().setAppCacheEnabled(true);
        // Script reaches the bridge as showShare.showShare(...), and that is the only method on it
        // annotated for script access.
        wv_adDetail.addJavascriptInterface(new ShowShareObject(), "showShare");
        wv_adDetail.loadUrl(u);

        // The overrides here only call super, except onReceivedTitle, which adds behavior.
        wv_adDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!StringUtils.isEmpty(title)) {
                    // A title containing "error" in any letter case, such as "404 Error", counts
                    // as a failed load even when the request itself succeeded.
                    if (title.toLowerCase().contains("error")) {
                        isLoadError = true;
                    }
                }
            }
        });

        wv_adDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that UIHelper hands to the browser stop here; every other link loads
                // inside this same WebView.
                if (UIHelper.openOtherSiteInBrowser(view, url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources are ignored; only the main page, or a request the
                // callback does not name, counts as a load error.
                if (request == null || request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This also runs after failed loads, so the dialog always clears and the flag
                // decides which view is shown.
                hideProgress();
                if (isLoadError) {
                    wv_adDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_adDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }
        });

        // The audio manager and listener are set here, so onPause relies on initalWebView having
        // run first through initView.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {
                // The listener only logs focus changes; it does not pause or resume anything.
                Log.d(TAG, "onAudioFocusChange: " + focusChange);
            }
        };
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With page history, back steps back and consumes the key; without it, back goes to the
        // next screen and still passes the key to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_adDetail.canGoBack()) {
            wv_adDetail.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToNextActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    @Override
    protected void onPause() {
        super.onPause();
        // Skips the focus request on API level 7 and older.
        if (Build.VERSION.SDK_INT <= 7) {
            return;
        }
        // Requests transient focus on the music stream until it is granted or refused ten times;
        // for example, ten refusals in a row end the loop with tryCount at 10 and no focus.
        int tryCount = 0;
        while (true) {
            int i = audioManager.requestAudioFocus(listener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            );
            if (i != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                tryCount++;
            } else {
                Log.d(TAG, "I get Audio right: ");
                break;
            }
            if (tryCount >= 10)
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // audioManager is null if initalWebView never ran; abandoning focus releases what onPause
        // obtained.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
        }
        // The WebView is taken out of its layout before destroy, so it is no longer attached to a
        // window when it is torn down.
        ViewGroup parent = (ViewGroup) wv_adDetail.getParent();
        if (parent != null) {
            parent.removeView(wv_adDetail);
        }
        wv_adDetail.removeAllViews();
        wv_adDetail.destroy();
    }

    /**
     * 分享统计
     */
    @Subscribe
    public void subscribeShareSuccess(ShareSuccessEvent event) {
        // Nothing is reported while shareId is 0; type 9 matches the type posted with
        // ShareNeedInfoEvent.
        if (shareId != 0) {
            ShareStatisticsRequest request = new ShareStatisticsRequest();
            request.id = shareId;
            request.uid = shareUId;
            request.type = 9;
            mStatisticsRresenter.shareStatistics(request);
        }
    }

    /**
     * Both presenter callbacks ignore their results, so the outcome of a share report shows
     * nothing on screen.
     */
    @Override
    public void shareSuccessCall(BaseResponse response) {
        
    }

    @Override
    public void shareError() {

    }

    /**
     * WebView calls this from a background thread, so showShare only stores values and signals the
     * handler instead of touching views.
     */
    class ShowShareObject {
        @android.webkit.JavascriptInterface
        public void showShare(String url, String image, String title, String description) {
            // An empty URL hides the forward button with message 3; otherwise the share data is
            // stored and message 4 shows the button.
            if (StringUtils.isEmpty(url)) {
                handler.sendEmptyMessage(3);
            } else {
                shareUrl = url;
                shareImg= image;
                // The title and description are trimmed, while the image is kept as given.
                shareTitle = title.trim();
                shareContent = description.trim();
                handler.sendEmptyMessage(4);
            }
        }
    }


    /**
     * Built without an explicit looper, so it uses the looper of the thread that creates the
     * activity, which lets it change image_forward safely there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                image_forward.setVisibility(View.GONE);
            } else if (msg.what == 4) {
                image_forward.setVisibility(View.VISIBLE);
            }
        }
    };
}
