/*
 * Shows a picture book's art appreciation content as HTML in a WebView and turns a tap on any
 * image into a preview of all the page's images. setContent loads the HTML and installs a chrome
 * client that lays full-screen video over the activity's content root. After load, it injects
 * script that sends image taps to JavascriptInterface. setUserVisibleHint pauses or resumes the
 * WebView with page visibility and drops any video overlay. onDestroy releases the WebView, and no
 * download or accompaniment URL is supplied.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.modules.practice.beans.EbookAppreciationAnswer;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;

/**
 * 电子绘本-美术鉴赏
 */

public class EbookAppreciationFragment extends BaseArtTestFragment<EbookAppreciationAnswer> {

    @BindView(R.id.webview)
    WebView webview;

    /**
     * The black overlay added for full-screen video, or null when none is showing; set in
     * onShowCustomView and removed on hide or when the page goes out of view.
     */
    private View fullScreenView = null;
    /**
     * The activity's content root, assigned in setContent and null until then.
     */
    private ViewGroup contentParentView;


    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected void generateDownloadBean(String fileName) {

    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The WebView is null before binding and after onDestroy, so both branches are skipped
        // then. Pausing timers affects every WebView in the process, hence the matching
        // resumeTimers when shown again.
        if (null != webview) {
            if (isVisibleToUser) {
                webview.resumeTimers();
                webview.onResume();
            } else {
                webview.onPause();
                webview.pauseTimers();

                if (null != fullScreenView && null != contentParentView) {
                    contentParentView.removeView(fullScreenView);
                    fullScreenView = null;
                }
            }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appreciation;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    public void setContent() {
        contentParentView = (ViewGroup) mActivity.findViewById(android.R.id.content);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Page script reaches JavascriptInterface through the window name imagelistner, which the
        // script injected in onPageFinished calls.
        webview.addJavascriptInterface(new JavascriptInterface(getContext()), "imagelistner");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Wraps the player view in a full-size, centred, black vertical layout and adds it
                // on top of the activity's content so the video covers the screen.
                LinearLayout layout = new LinearLayout(mActivity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(getResources().getColor(R.color.black));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                layout.setLayoutParams(params);

                layout.addView(view);
                contentParentView.addView(layout);

                fullScreenView = layout;
            }

            @Override
            public void onHideCustomView() {
                contentParentView.removeView(fullScreenView);
                fullScreenView = null;
            }
        });
        // The prepended style keeps images and videos within the page width. loadData reads the
        // text as a URL, so '%' and '#' are escaped.
        webview.loadData(("<style>img{max-width:100%;height:auto}video{max-width:100%;height:auto}</style>" + artPracticeBean.full_content).replace("%", "%25").replace("#", "%23"), "text/html; charset=utf-8", "utf-8");
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the page is loaded, the script joins every image src into one string, each
                // followed by a comma, and makes a click on any image send that string and its own
                // src to openImage.
                super.onPageFinished(view, url);
                //添加点击图片现在html页面调用js方法
                webview.loadUrl("javascript:(function(){"
                        + "var objs = document.getElementsByTagName(\"img\");"
                        + "var imgurl=''; "
                        + "for(var i=0;i<objs.length;i++)  " + "{"
                        + "imgurl+=objs[i].src+',';"
                        + "}"
                        + "for(var i=0;i<objs.length;i++)  "
                        + "{"
                        + "    objs[i].onclick=function()"
                        + "      {"
                        + "          window.imagelistner.openImage(imgurl,this.src);"
                        + "      }  " + "}" + "})()");

            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroying and then nulling the WebView makes later visibility changes skip it through
        // the null check.
        webview.destroy();
        webview = null;
        super.onDestroy();
    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 点击大图事件
         *
         * @param urls
         */
        @android.webkit.JavascriptInterface
        public void openImage(String urls, String clickUrl) {
            // Returns without a preview when StringUtils.isEmpty reports the joined list empty.
            if (StringUtils.isEmpty(urls))
                return;
            // split drops the trailing empty entry left by the final comma: "a.png,b.png," gives
            // two URLs, a.png and b.png.
            String[] imgArr = urls.split(",");
            ArrayList<String> img = new ArrayList<>();
            for (int g = 0; g < imgArr.length; g++) {
                img.add(imgArr[g]);
            }
            // The preview gets every image URL, the index 0 and the tapped URL.
            showPreviewDialog(img, 0, clickUrl);

        }
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }
}
