package com.lorlaro.health.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.modules.login.beans.LoginInfo;

/**
 * Small UI actions shared by screens.
 */
public class UIHelper {

    /**
     * A short system toast. It must be called on a thread with a Looper.
     */
    public static void showToast(Context context, String message) {
        android.widget.Toast.makeText(context.getApplicationContext(), message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the logged-in user's head photo, with the boy or girl placeholder by sex while it
     * loads or when there is none.
     */
    public static void updatePhoto(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        LoginInfo info = AppContext.getInstance().getLoginInfoFromDb();
        if (info == null) {
            return;
        }
        ImageLoaderUtils.displayFriendHeaderByGlide(context, info.head_img, info.sex, imageView);
    }

    /**
     * A link that leaves the site of the page the web view shows opens in the browser, away from
     * the page's JavaScript bridges. True when it did, and the caller does not load it.
     */
    public static boolean openOtherSiteInBrowser(WebView view, String url) {
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
            return false;
        }
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
