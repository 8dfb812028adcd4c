package com.lorlaro.health.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lorlaro.utils.MyLogUtil;

import java.io.File;

/**
 * Shares links and images through the system share sheet. A local image file goes along as a
 * content Uri of the app's FileProvider (authority: package name + ".fileprovider"); an image
 * given as a network address is not attached.
 */
public class ShareUtil {

    private static final String TAG = "ShareUtil";
    private static final String CHOOSER_TITLE = "分享到";

    /**
     * Shares the title, the text and the link of a page. A local file path as image is attached.
     */
    public static void shareImageAndUrl(Context context, String content, String title, String image, String url) {
        shareLink(context, content, title, image, url);
    }

    /**
     * Same as shareImageAndUrl, used by the about screen for the download page.
     */
    public static void shareImageAndUrlInAbout(Context context, String content, String title, String image, String url) {
        shareLink(context, content, title, image, url);
    }

    /**
     * Shares a result page; iconPath is the local launcher icon written beforehand.
     */
    public static void shareAnalysisScore(Context context, String content, String title, String iconPath, String url) {
        shareLink(context, content, title, iconPath, url);
    }

    /**
     * Shares an activity page. hasNetImg tells that image is a network address rather than a
     * local file, so it is not attached.
     */
    public static void shareHomeAction(Context context, String content, String title, String image, String url, boolean hasNetImg) {
        shareLink(context, content, title, hasNetImg ? null : image, url);
    }

    /**
     * Shares a local image file on its own.
     */
    public static void shareNativeImageWithFriend(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!attachImage(context, intent, filePath)) {
            MyLogUtil.e(TAG, "no image to share: " + filePath);
            UIHelper.showToast(context, "分享失败");
            return;
        }
        startChooser(context, intent);
    }

    private static void shareLink(Context context, String content, String title, String image, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        StringBuilder text = new StringBuilder();
        appendLine(text, title);
        appendLine(text, content);
        appendLine(text, url);
        if (!StringUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (!attachImage(context, intent, image)) {
            intent.setType("text/plain");
        }
        startChooser(context, intent);
    }

    private static void appendLine(StringBuilder sb, String line) {
        if (StringUtils.isEmpty(line)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(line.trim());
    }

    /**
     * Puts a readable local image file into the intent; false when path is empty, a network
     * address, missing, or not covered by the FileProvider.
     */
    private static boolean attachImage(Context context, Intent intent, String path) {
        if (StringUtils.isEmpty(path) || StringUtils.isUrl(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return true;
        } catch (IllegalArgumentException e) {
            MyLogUtil.e(TAG, "image not shareable: " + e);
            return false;
        }
    }

    private static void startChooser(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, CHOOSER_TITLE);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            UIHelper.showToast(context, "没有可用于分享的应用");
        }
    }
}
