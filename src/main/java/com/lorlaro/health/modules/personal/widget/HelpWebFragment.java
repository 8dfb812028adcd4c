/*
 * Loads the help page from the API host into a WebView and swaps it for a reload panel when the
 * load looks failed. The chrome client sets isLoadError when a page title contains "error"; the
 * web client reads that flag when the page finishes and shows either the WebView or the reload
 * panel. Tapping the panel clears the flag and reloads. The WebView is stopped and destroyed along
 * with the fragment's view.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.utils.StringUtils;

/**
 * 帮助: the help page, the first tab of HelpWebActivity beside the feedback form.
 */
public class HelpWebFragment extends StuBaseFragment {

    /**
     * The help page on the API host.
     */
    private static final String HELP_PATH = "/static/help.html";

    @BindView(R.id.wv_help)
    WebView wv_help;
    @BindView(R.id.reload)
    LinearLayout reload;

    /**
     * Set by onReceivedTitle, read by onPageFinished and cleared only by a tap on the reload
     * panel, so once set it stays true across later loads until that tap.
     */
    private boolean isLoadError = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_web;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        wv_help.getSettings().setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE the WebView always fetches the page from the network and never from
        // its cache.
        wv_help.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_help.getSettings().setDomStorageEnabled(true);
        wv_help.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title is lowercased before the check, so a title such as "404 Error" sets
                // the flag; an empty title leaves the flag as it was.
                if (!StringUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    isLoadError = true;
                }
            }
        });
        wv_help.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same WebView and returning true keeps any link the user
                // taps inside the help tab.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skips the visibility swap if the bound WebView is already gone when the page
                // finishes.
                if (wv_help == null) {
                    return;
                }
                if (isLoadError) {
                    wv_help.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_help.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }
        });
        wv_help.loadUrl(URLs.host + HELP_PATH);
    }

    @Override
    public void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared first so that a reloaded page whose title no longer contains
                // "error" is shown again. The panel is hidden at once while the WebView stays GONE
                // from the failed load, so both are hidden until onPageFinished picks one.
                isLoadError = false;
                wv_help.reload();
                reload.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (wv_help != null) {
            // Stops any load still running before the WebView is destroyed.
            wv_help.stopLoading();
            wv_help.destroy();
        }
        super.onDestroyView();
    }
}
