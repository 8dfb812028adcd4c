/*
 * Shows a knowledge-base web page in a WebView. It also links that page to the app through two
 * JavaScript bridges, a share button and back-key handling. initData reads the launch bundle and
 * parses the city list, then starts coarse location. The location result, a location error or a
 * denied permission each lead to loadUrl, which picks the page address. onPageFinished either
 * shows the reload panel or calls the page's CDcode function with the city code and the user id.
 * The handler gets message codes from the page callbacks and from the bridges, and on its thread
 * it sets canFinish and the share button.
 */
package com.lorlaro.health.modules.practice.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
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
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.myLibrary.CityBean;
import com.lorlaro.health.utils.AMapLocationUtil;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.ParseCityUtil;
import com.lorlaro.health.utils.ShareUtil;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.Toast;
import com.lorlaro.health.utils.UIHelper;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class RepositoryActivity extends StuBaseActivity {

    /** The knowledge base's address: the setting health.knowledge.url, by default the one the app names. */
    private static final String KNOWLEDGE_URL = System.getProperty("health.knowledge.url", "https://mobile.knowledge.example/zhishi");

    /**
     * Set to true by onReceivedTitle and onReceivedError, read in onPageFinished, and reset only
     * by the reload button.
     */
    private boolean isLoadError = false;
    /**
     * The four share fields are filled by showShare and passed to ShareUtil when the forward icon
     * is tapped.
     */
    private String shareUrl;
    private String shareImg;
    private String shareTitle;
    private String shareContent;
    private String question_id;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * When true, back closes the activity even if the WebView has history; when false, back steps
     * back through that history.
     */
    private boolean canFinish = true;
    /**
     * onlyUrl makes loadUrl open the given url as is; isFromEB picks the textbook_item_id form of
     * the related-question address.
     */
    private boolean isFromEB = false, onlyUrl = false;
    private String url, title;

    @BindView(R.id.wv_repository)
    WebView wv_repository;
    @BindView(R.id.image_forward)
    ImageView image_forward;
    @BindView(R.id.reload)
    LinearLayout reload;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @BindView(R.id.al_main)
    AppBarLayout al_main;


    /**
     * Created on the main thread, so its messages run there. JavascriptInterface methods run on a
     * WebView background thread and hand their work to it through message codes. Code 0 means back
     * may close the activity and hides sharing. Code 1 makes back navigate in the WebView and
     * shows sharing. Code 2 makes back navigate and hides sharing. Code 3 reports the string in
     * obj as a statistics event.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                canFinish = true;
                image_forward.setVisibility(View.GONE);
            } else if (msg.what == 1) {
                canFinish = false;
                // shown once the page has given showShare something to share
                image_forward.setVisibility(shareUrl == null ? View.GONE : View.VISIBLE);
            } else if (msg.what == 2) {
                canFinish = false;
                image_forward.setVisibility(View.GONE);
            } else if (msg.what == 3) {
                String obj = (String) msg.obj;
                CommonUtils.getCountByUmeng(RepositoryActivity.this, obj);
            }
        }
    };


    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
        // On API 18 and up the toolbar gets a fixed 45dp height, and its container also covers the
        // status bar: if 45dp is 135px and the status bar is 72px, the container is 207px tall.
        if (Build.VERSION.SDK_INT >= 18) {
            mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this, 45);
            rel_tool_bar.getLayoutParams().height = DisplayUtil.dp2px(this, 45) + DisplayUtil.getStatusHeight(this);
        }
    }

    @Override
    protected void initEvent() {
        toolbar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error flag is cleared before reloading, so a successful reload reaches the
                // visible-page branch of onPageFinished.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_repository.reload();
                reload.setVisibility(View.GONE);
            }
        });
        image_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.getCountByUmeng(RepositoryActivity.this, UMengType.CLICK_REPOSITORY_SHARE);
                // shareTitle is trimmed here, so this click handler relies on showShare having set
                // it.
                ShareUtil.shareImageAndUrl(RepositoryActivity.this, shareContent, shareTitle.trim(), shareImg, shareUrl);
            }
        });

        // Turns the located city into a numeric code for the page. Every occurrence of the
        // character in the replace call is removed, then the first city whose name matches exactly
        // sets country. With no match, country stays -1. The page loads in every case, even when
        // no city is found.
        AMapLocationUtil.getInstance().setAmapListener(new AMapLocationUtil.AmapListener() {
            @Override
            public void getLocation(String city) {
                if (!StringUtils.isEmpty(city)) {
                    city = city.replace("市", "");
                    for (CityBean c : cityBeenList) {
                        if (c.getCity_name().equals(city)) {
                            country = Integer.valueOf(c.getCity_number());
                            break;
                        }
                    }
                }
                loadUrl();
            }

            @Override
            public void getLocationError(String msg) {
                loadUrl();
            }

            @Override
            public void getPOILocation(String address, LatLonPoint point) {
            }
        });
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                // Same rule as onKeyDown: history is used only while canFinish is false.
                if (wv_repository.canGoBack() && !canFinish) {
                    wv_repository.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Example: with question_id "42" and isFromEB true, the address is KNOWLEDGE_URL +
     * "/#related/42/textbook_item_id". With question_id null it is just KNOWLEDGE_URL.
     */
    private void loadUrl() {
        if (onlyUrl) {
            initalWebView(url);
        } else {
            if (isFromEB) {
                initalWebView(KNOWLEDGE_URL + (question_id != null ? "/#related/" + question_id + "/textbook_item_id" : ""));
            } else {
                initalWebView(KNOWLEDGE_URL + (question_id != null ? "/#related/" + question_id + "/" : ""));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes results to PermissionsManager so the PermissionsResultAction given in
        // startLocation gets onGranted or onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void startLocation() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // A result that comes while the activity is paused is dropped, so it starts
                // neither location nor a page load.
                if (isPaused) {
                    return;
                }
                //初始化定位
                AMapLocationUtil.getInstance().initClient(RepositoryActivity.this);
                //启动定位
                AMapLocationUtil.getInstance().start();
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) {
                    return;
                }
                Toast.makeText(RepositoryActivity.this, "没有读取位置权限,请到设置->应用管理 添加本应用的相关权限", 0).show();
                // without the city, as when locating fails
                loadUrl();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle b = getIntent().getBundleExtra("bundle");
        if (b != null) {
            question_id = b.getString("qid");
            isFromEB = b.getBoolean("isFromEB", false);
            onlyUrl = b.getBoolean("onlyUrl", false);
            url = b.getString("url");
            title = b.getString("title", "");
        }
        // The city list must be parsed before any location result comes in, because the listener
        // searches it.
        cityBeenList = ParseCityUtil.parse(this);
        // This device model skips location and loads the page directly
        if ("SM-G3589W".equals(Build.MODEL)) {
            loadUrl();
        } else {
            startLocation();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (!StringUtils.isEmpty(title)) {
            toolbar_title.setText(title);
        }
        mToolbar.setBackgroundResource(0);
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // The progress shown here stays until onPageFinished hides it.
        showProgress(getResources().getString(R.string.waiting_moment));
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_repository);
    }


    private List<CityBean> cityBeenList = new ArrayList<>();

    /**
     * City code sent to the page through CDcode; -1 until a located city matches an entry.
     */
    int country = -1;

    /**
     * Runs again on each loadUrl call, setting up the WebView settings, bridges and clients anew.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    void initalWebView(String url) {
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the WebView blocks insecure resources on secure pages; LOAD_NO_CACHE
            // below means every page comes from the network.
            wv_repository.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wv_repository.getSettings().setJavaScriptEnabled(true);
        wv_repository.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv_repository.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_repository.getSettings().setDomStorageEnabled(true);
        wv_repository.getSettings().setDatabaseEnabled(true);
        wv_repository.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_repository.getSettings().setAppCacheEnabled(true);
        // The page can call showShare.showShare(url, img, title, content) and
        // onMobEvent.onMobEvent(name); both run off the UI thread.
        wv_repository.addJavascriptInterface(new ShowShareObject(), "showShare");
        wv_repository.addJavascriptInterface(new MobclickAgent(), "onMobEvent");
        wv_repository.loadUrl(url);
        wv_repository.setWebChromeClient(new WebChromeClient() {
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
                // A title containing "error" in any case, or the fixed phrase, counts as a failed
                // load.
                if (!StringUtils.isEmpty(title) && title.toLowerCase().contains("error") || title.contains("找不到网页")) {
                    isLoadError = true;
                }
            }
        });
        wv_repository.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("web", "shouldOverrideUrlLoading:" + url);
                // Returning true keeps the WebView from loading the address itself, so the return
                // value of UIHelper.openOtherSiteInBrowser decides where the link opens.
                return UIHelper.openOtherSiteInBrowser(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main page (or an unknown request) count; a failed image or
                // script does not hide the page.
                if (request == null || request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                if (isLoadError) {
                    wv_repository.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_repository.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);

                    // Example: country 10 and user id 5 give "javascript: CDcode
                    // (10,5,'android','student')".
                    wv_repository.loadUrl("javascript: CDcode (" + country + "," + AppContext.getLoginUserId() + ",'android','student')");

                    // The tests run in order, so an address that contains both "/related/" and
                    // "/search/" gets code 0.
                    if (url.contains("/home/") || url.contains("/related/")) {
                        handler.sendEmptyMessage(0);
                    } else if (url.contains("/search/")) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the WebView steps back; otherwise the default back
        // behaviour applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_repository.canGoBack() && !canFinish) {
            wv_repository.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is taken out of the view tree before destroy(), so the layout no longer
        // holds a destroyed view.
        ViewGroup parent = (ViewGroup) wv_repository.getParent();
        if (parent != null) {
            parent.removeView(wv_repository);
        }
        wv_repository.removeAllViews();
        wv_repository.destroy();
    }

    /**
     * Exposed to the page as the showShare bridge.
     */
    class ShowShareObject {
        @JavascriptInterface
        public void showShare(String url, String img, String title, String content) {
            // An empty url clears sharing through code 0. Old share fields stay set, but the
            // button stays hidden until a later code 1.
            if (StringUtils.isEmpty(url)) {
                handler.sendEmptyMessage(0);
            } else {
                // Trimmed content is cut to its first 50 characters; an 80-character text keeps
                // characters 0 to 49.
                content = !StringUtils.isEmpty(content.trim()) && content.trim().length() > 50 ? content.trim().substring(0, 50) : content.trim();
                shareUrl = url;
                shareImg = img;
                shareTitle = title;
                shareContent = content;
                handler.sendEmptyMessage(1);
            }
        }
    }


    /**
     * Exposed to the page as the onMobEvent bridge. Each call becomes a code 3 message, so the
     * statistics call runs on the handler thread.
     */
    class MobclickAgent {
        @JavascriptInterface
        public void onMobEvent(String obj) {
            Message message = new Message();
            message.obj = obj;
            message.what = 3;
            handler.sendMessage(message);
        }
    }



}
