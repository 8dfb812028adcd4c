/*
 * Full-screen pager that previews a list of image URLs passed in through the intent and shows a
 * 1-based "current/total" counter. A long-press event for an image asks for storage permission and
 * then opens an action dialog. Saving runs in stages: Glide downloads the bitmap, and a runnable
 * writes it to a file on a private HandlerThread. The main-thread handler then reports the
 * outcome. mRunnable marks a write still pending, so a progress dismiss or onDestroy can cancel
 * it.
 */
package com.lorlaro.health.modules.archive.widget;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.views.HomeWorkTakePhotoDialog;
import com.lorlaro.health.event.ReviewImageLongClickEvent;
import com.lorlaro.health.modules.archive.adapter.SingleAnswerViewPagerSheet;
import com.lorlaro.health.utils.FileUtil;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

import widget.MyViewPager;

/**
 * 大图预览界面
 */
public class ExamPreviewPopActivity extends StuBaseActivity {

    private PhotoViewAttacher attacher;
    private int position;
    private ArrayList<String> sheet_list;
    private MyViewPager viewpager_answer;
    private TextView text_pager_num;

    /**
     * Non-null only from the moment a downloaded bitmap is queued until the main handler receives
     * its result; the cancel paths rely on this.
     */
    private Runnable mRunnable;
    /**
     * Runs on the HandlerThread looper started in onCreate; every other use assumes onCreate has
     * already run.
     */
    private Handler mDLoadHandler;
    /**
     * Kept in a field because the background write and the cancel path both need the name after
     * saveArchiveImage returns.
     */
    private String mFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Moves file writes off the main thread; the thread stays alive until onDestroy quits its
        // looper.
        HandlerThread mHandlerThread = new HandlerThread("MyHandlerThread");
        mHandlerThread.start();
        mDLoadHandler = new Handler(mHandlerThread.getLooper());
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires a bundle extra under "bundle" holding "sheetList" and a 0-based "position"; if
        // the bundle is absent, these calls throw.
        sheet_list = getIntent().getBundleExtra("bundle").getStringArrayList("sheetList");
        position = getIntent().getBundleExtra("bundle").getInt("position");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_exam_preview_pop);
    }

    @Override
    public void initView() {
        text_pager_num = findViewById(R.id.text_pager_num);
        viewpager_answer = findViewById(R.id.viewpager_answer);
        // Relies on initData having already set sheet_list.
        text_pager_num.setText("1/" + sheet_list.size());

        //全屏显示删除底部虚拟功能按键
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        SingleAnswerViewPagerSheet sheetContentPager = new SingleAnswerViewPagerSheet(sheet_list, this);
        viewpager_answer.setAdapter(sheetContentPager);
        viewpager_answer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are 0-based, so with five images the third page shows "3/5".
                text_pager_num.setText(position + 1 + "/" + sheet_list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the image chosen by the caller, using the position read in initData.
        viewpager_answer.setCurrentItem(position);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }


    /**
     * Receives the write result from the background thread: what 0 means success, and what 1 means
     * failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing this first means a dismiss that comes after the result arrives skips the
            // cancel-and-delete step in onProgressDismiss.
            mRunnable = null;
            switch (msg.what) {
                case 0:
                    ExamPreviewPopActivity.this.hideProgressSuccess("图片下载成功");
                    break;
                case 1:
                    ExamPreviewPopActivity.this.hideProgressFailure("图片下载失败");
                    break;
            }
        }
    };

    /**
     * Event-bus entry point; an empty image URL is ignored.
     */
    @Subscribe
    public void subcribeReviewImage(ReviewImageLongClickEvent reviewImageLongClickEvent) {
        if (!StringUtils.isEmpty(reviewImageLongClickEvent.imgUrl))
            readLocationImage(reviewImageLongClickEvent.imgUrl,
                    reviewImageLongClickEvent.image_height, reviewImageLongClickEvent.image_width, reviewImageLongClickEvent.image_size);
    }

    private void readLocationImage(final String url, final int height, final int width, final int size) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {

            // Both callbacks return early while the activity is paused, so no dialog or toast is
            // shown then.
            @Override
            public void onGranted() {
                // 获取权限成功
                if (isPaused)
                    return;
                handleSelectPicture(url, height, width, size);
            }

            @Override
            public void onDenied(String permission) {
                // 获取权限失败
                if (isPaused)
                    return;
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    private void handleSelectPicture(final String url, final int height, final int width, final int size) {
        // The dialog reports its choice through which: 1 saves, 2 forwards, 3 cancels; any other
        // value does nothing.
        HomeWorkTakePhotoDialog.Builder builder = new HomeWorkTakePhotoDialog.Builder(this, "review");
        builder.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 1: //保存到本地
                        saveArchiveImage(dialog, url);
                        break;
                    case 2: //转发
                        transpondImage(url, height, width, size);
                        dialog.dismiss();
                        break;
                    case 3: //取消

                        dialog.dismiss();
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * 下载图片并保存到本地
     */
    private void saveArchiveImage(DialogInterface dialog, String url) {
        dialog.dismiss();
        // The last path segment becomes the file name, so "a/b/c.jpg" gives "c.jpg"; because split
        // drops trailing empty strings, "a/b/" gives "b".
        String[] strings = url.split("/");
        mFileName = strings[strings.length - 1];
        // If a file with that name already exists, the save stops here without downloading.
        if (FileUtil.archiveBitMapExist(mFileName)) {
            showToast("图片已保存");
        } else {
            showProgress("正在下载图片...");
            Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Glide calls this on the main thread, so the disk write is wrapped in a
                    // runnable for the background looper.
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (FileUtil.writeArchiveBitMap(ExamPreviewPopActivity.this, resource, mFileName))
                                handler.sendEmptyMessage(0);
                            else
                                handler.sendEmptyMessage(1);
                        }
                    };
                    // The runnable is held in mRunnable before it runs, so a dismiss or destroy
                    // can still remove it from the queue.
                    mDLoadHandler.post(mRunnable);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // No runnable was created on this path, so only the progress indicator has to
                    // be closed.
                    hideProgress();
                    showErrorToast("图片下载失败");
                }
            });
        }
    }

    @Override
    public void onProgressDismiss() {
        // A non-null mRunnable means the result has not come back yet, so the queued write is
        // dropped and any file under mFileName is deleted.
        if (mRunnable != null) {
            mDLoadHandler.removeCallbacks(mRunnable);
            FileUtil.delArchiveBitMapExist(mFileName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a write that is queued but not yet started; a write that is already running is
        // not interrupted.
        if (mRunnable != null) {
            mDLoadHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        // Ends the HandlerThread; after this, mDLoadHandler can no longer run posted work.
        mDLoadHandler.getLooper().quit();
    }

    private void transpondImage(String url, int height, int width, int size) {
    }


}
