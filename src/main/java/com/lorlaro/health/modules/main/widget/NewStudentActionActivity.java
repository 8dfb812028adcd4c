/*
 * Shows a banner's web page in a WebView and reports the banner opening to the share statistics
 * presenter. initData reads url, image and id from the intent bundle, initView sends the report
 * and starts loading, and initEvent wires the reload panel, toolbar back and forward button. The
 * chrome client and the web view client share isLoadError: a title containing "error" sets it, and
 * onPageFinished then swaps the page for the reload panel. Back presses walk the page history
 * before leaving.
 */
package com.lorlaro.health.modules.main.widget;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.main.presenter.ShareStatisticsRresenterImpl;
import com.lorlaro.health.modules.main.view.IShareStatisticsView;
import com.lorlaro.health.modules.main.vo.request.ShareStatisticsRequest;
import com.lorlaro.health.utils.ShareUtil;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 首页banner活动页: the web page of a home banner (bundle "url"), with the banner picture (bundle
 * "image") used when the page is forwarded. The opening of the banner (bundle "id") is counted
 * with the share statistics as a home ad (type 1).
 */
public class NewStudentActionActivity extends StuBaseActivity implements IShareStatisticsView {

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.wv_action)
    WebView wv_action;
    @BindView(R.id.reload)
    LinearLayout reload;
    @BindView(R.id.image_forward)
    ImageView image_forward;

    /**
     * All three stay at their defaults (null, null, 0) when the intent has no bundle.
     */
    private String url;
    private String image;
    private int id;
    /**
     * Set only by onReceivedTitle and cleared only by the reload click, so after one error title
     * every later finish shows the reload panel until the user taps it.
     */
    private boolean isLoadError = false;
    /**
     * Built in initPresenter; initView calls it, so initPresenter must run first.
     */
    private ShareStatisticsRresenterImpl mStatisticsRresenter;

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            url = bundle.getString("url");
            image = bundle.getString("image");
            id = bundle.getInt("id");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Bundle.getInt gives 0 for a missing key, so a banner opened without an id sends no
        // report.
        if (id != 0) {
            ShareStatisticsRequest request = new ShareStatisticsRequest();
            request.type = 1;
            request.id = id;
            request.uid = AppContext.getLoginUserId();
            mStatisticsRresenter.shareStatistics(request);
        }
        // A banner without a link has nothing to show or forward.
        if (StringUtils.isEmpty(url)) {
            wv_action.setVisibility(View.GONE);
            reload.setVisibility(View.VISIBLE);
            image_forward.setVisibility(View.GONE);
            return;
        }
        // hideProgress in onPageFinished ends this dialog.
        showProgress(getResources().getString(R.string.waiting_moment));
        initalWebView(url);
    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a url the click does nothing and the panel stays, since there is no page
                // to reload.
                if (StringUtils.isEmpty(url)) {
                    return;
                }
                // Cleared before reloading, so a page that now loads fine is shown instead of the
                // panel.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_action.reload();
                reload.setVisibility(View.GONE);
            }
        });
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                // Same history walk as the back key in onKeyDown.
                if (wv_action.canGoBack())
                    wv_action.goBack();
                else
                    finish();
            }
        });
        image_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner picture is a network address, so it is not attached to the share.
                String title = wv_action.getTitle();
                // Falls back to the toolbar text, which holds the last title that did not contain
                // "error".
                if (StringUtils.isEmpty(title)) {
                    title = toolbar_title.getText().toString();
                }
                ShareUtil.shareHomeAction(NewStudentActionActivity.this, title, title, image, url, true);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_new_student_action);
    }

    @Override
    public void initPresenter() {
        mStatisticsRresenter = new ShareStatisticsRresenterImpl(this);
    }

    @Override
    public void shareSuccessCall(BaseResponse response) {
    }

    @Override
    public void shareError() {
    }

    void initalWebView(String url) {
        wv_action.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network, so an edited page shows on the
        // next open.
        wv_action.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_action.getSettings().setDomStorageEnabled(true);
        wv_action.getSettings().setDatabaseEnabled(true);
        wv_action.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        wv_action.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (!StringUtils.isEmpty(title)) {
                    // The check ignores case: a title "Server Error" lowers to "server error",
                    // sets the flag and leaves the toolbar text unchanged.
                    if (title.toLowerCase().contains("error")) {
                        isLoadError = true;
                    } else {
                        toolbar_title.setText(title);
                    }
                }
            }
        });
        wv_action.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel stops loading a page whose certificate fails its check, instead of going
                // on.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Loading the link in this view keeps navigation inside the page and adds to the
                // history that canGoBack reads.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideProgress();
                // Only the value of the flag when the page finishes decides whether the page or
                // the reload panel shows.
                if (isLoadError) {
                    wv_action.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_action.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }
        });
        wv_action.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open while there is history
        // to go back through.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_action.canGoBack()) {
            wv_action.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is taken out of its parent first so that destroy frees it completely.
        ViewGroup viewGroup = (ViewGroup) wv_action.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(wv_action);
        }
        wv_action.removeAllViews();
        wv_action.destroy();
    }
}
