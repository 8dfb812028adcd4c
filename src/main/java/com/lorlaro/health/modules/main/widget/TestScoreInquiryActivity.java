/*
 * Loads the score inquiry page for the logged-in student into a WebView and falls back to a reload
 * panel when the page title reports an error. onCreate resizes the bar after the base class has
 * set up the views, and initView starts loading. The chrome and web view clients share isLoadError
 * to choose between the page and the panel when loading finishes. Back presses walk the page
 * history before closing.
 */
package com.lorlaro.health.modules.main.widget;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 成绩查询: the score inquiry web page of the logged-in student.
 */
public class TestScoreInquiryActivity extends StuBaseActivity {

    /**
     * The score inquiry page on the API host; the student is given by uid.
     */
    private static final String SCORE_INQUIRY_PATH = "/static/score_inquiry.html";

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @BindView(R.id.wv_score)
    WebView wv_score;
    @BindView(R.id.reload)
    LinearLayout reload;

    /**
     * Raised by a title containing "error"; only the reload click lowers it.
     */
    private boolean isLoadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because the lines below need mToolbar and rel_tool_bar to
        // be set.
        super.onCreate(savedInstanceState);
        // The bar is drawn under the status bar: rel_tool_bar grows by the status bar height and
        // the toolbar keeps 45dp, as on the other pages with rel_tool_bar.
        mToolbar.setFitsSystemWindows(false);
        // Heights change only from API 18 up; below that both keep their layout values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // If dp2px gives 135 for 45dp and the status bar is 72, the bar becomes 207 and the
            // toolbar 135.
            rel_tool_bar.getLayoutParams().height = DisplayUtil.dp2px(this, 45) + DisplayUtil.getStatusHeight(this);
            mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this, 45);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_test_score_inquiry);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Closed by hideProgress in onPageFinished.
        showProgress(getResources().getString(R.string.waiting_moment));
        initWebView();
    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No address check is needed here, since initWebView always loads a built URL.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_score.reload();
                reload.setVisibility(View.GONE);
            }
        });
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                // Toolbar back goes to the previous page first and closes only at the start of
                // history.
                if (wv_score.canGoBack())
                    wv_score.goBack();
                else
                    finish();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    private void initWebView() {
        wv_score.getSettings().setJavaScriptEnabled(true);
        wv_score.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_score.getSettings().setDomStorageEnabled(true);
        wv_score.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title like "404 Error" lowers to "404 error" and sets the flag; other titles
                // are ignored, because the toolbar text is not changed here.
                if (!StringUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    isLoadError = true;
                }
            }
        });
        wv_score.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Follows links in this view so they stay in the history that canGoBack reads.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                if (isLoadError) {
                    wv_score.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_score.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }
        });
        // With no login info uid is empty, which gives host + path + "?uid=" with no student id.
        String uid = mLoginInfo == null ? "" : mLoginInfo.uid;
        wv_score.loadUrl(URLs.host + SCORE_INQUIRY_PATH + "?uid=" + uid);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_score.canGoBack()) {
            wv_score.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent and cleared of child views before destroy is
        // called.
        ViewGroup viewGroup = (ViewGroup) wv_score.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(wv_score);
        }
        wv_score.removeAllViews();
        wv_score.destroy();
    }
}
