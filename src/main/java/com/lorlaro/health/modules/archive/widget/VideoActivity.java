package com.lorlaro.health.modules.archive.widget;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.utils.StringUtils;

/**
 * 视频播放: plays one video full screen. Extras: "video_url" (a network address, or a local file
 * path when "islocal" is "yes") and "image_url" (comma-separated picture addresses; the first is
 * the cover shown until the video starts; may be empty).
 */
public class VideoActivity extends StuBaseActivity {

    @BindView(R.id.video_view)
    VideoView video_view;
    @BindView(R.id.image_cover)
    ImageView image_cover;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private String videoUrl;
    private String imageUrl;
    private boolean isLocal;
    /**
     * Where playback was when the page was left, restored on return.
     */
    private int position = 0;
    private boolean isPrepared = false;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_video);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        videoUrl = getIntent().getStringExtra("video_url");
        imageUrl = getIntent().getStringExtra("image_url");
        isLocal = "yes".equals(getIntent().getStringExtra("islocal"));
    }

    @Override
    protected void initView() {
        super.initView();
        // The cover is the first picture of the list, shown over the player until it starts.
        String cover = null;
        if (!StringUtils.isEmpty(imageUrl)) {
            cover = imageUrl.split(",")[0];
        }
        if (StringUtils.isEmpty(cover)) {
            image_cover.setVisibility(View.GONE);
        } else {
            image_cover.setVisibility(View.VISIBLE);
            Glide.with(this).load(cover).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(image_cover);
        }

        if (StringUtils.isEmpty(videoUrl)) {
            progress.setVisibility(View.GONE);
            showToast("视频地址不存在");
            return;
        }
        progress.setVisibility(View.VISIBLE);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(video_view);
        video_view.setMediaController(mediaController);
        if (isLocal) {
            video_view.setVideoPath(videoUrl);
        } else {
            video_view.setVideoURI(Uri.parse(videoUrl));
        }
        video_view.requestFocus();
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                progress.setVisibility(View.GONE);
                image_cover.setVisibility(View.GONE);
                if (position > 0) {
                    video_view.seekTo(position);
                }
                video_view.start();
            }
        });
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Back at the start; the controller's play button plays it again.
                position = 0;
            }
        });
        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progress.setVisibility(View.GONE);
                showErrorToast("视频播放失败");
                // Handled here, so the system's own error dialog is not shown.
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPrepared) {
            position = video_view.getCurrentPosition();
            video_view.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPrepared && !video_view.isPlaying()) {
            video_view.seekTo(position);
            video_view.start();
        }
    }

    @Override
    protected void onDestroy() {
        video_view.stopPlayback();
        super.onDestroy();
    }
}
