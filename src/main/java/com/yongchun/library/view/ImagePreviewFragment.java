/*
 * Shows one media item for the hosting ImagePreviewActivity. When the type is 2 it shows a video
 * with a poster frame, a play button, a seek bar and time labels. Any other type shows a zoomable
 * image: a GIF view for paths ending in "gif", a Glide download for "http" paths, and a Glide load
 * from a local file otherwise. getInstance stores the path and type as arguments, onCreateView
 * reads them to pick the display, and onStart wires the video controls. While the video plays, a
 * Handler polls its position every 500 ms to drive the seek bar, and resetVideo rewinds, pauses
 * and stops that polling.
 */
package com.yongchun.library.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlaro.health.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewFragment extends Fragment {

    public static final String PATH = "path";
    public static final String TYPE = "TYPE";
    public String APPNAME = "xzmusic";
    /**
     * Built once when the fragment is constructed, so later changes to APPNAME do not change it;
     * it is the base folder searched for cached GIF files.
     */
    public String STORAGEPATH = Environment.getExternalStorageDirectory() + "/"
            + APPNAME + "/";
    private VideoView video_view;
    private ImageView mMediaPlay;
    /**
     * Last playback position polled by the handler, in milliseconds.
     */
    private int cur_time = 0;
    /**
     * Message code for the polling loop; removing messages with this code is what stops the loop.
     */
    private final int UPDATE_UI = 1;

    ImageView image_first;
    LinearLayout ll_controle;
    TextView tv_cur_time, tv_totle_time;
    FrameLayout fl_pause;
    ImageView image_pause;
    SeekBar seekbar;

    /**
     * Type 2 selects the video display and any other value selects the image display.
     */
    public static ImagePreviewFragment getInstance(String path, int type) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);

        final ImageView imageView = (ImageView) view.findViewById(R.id.preview_image);
        final GifImageView gifImageView = (GifImageView) view.findViewById(R.id.gif_imageview);
        FrameLayout fl_video = (FrameLayout) view.findViewById(R.id.fl_video);
        mMediaPlay = (ImageView) view.findViewById(R.id.media_play);
        video_view = (VideoView) view.findViewById(R.id.video_view);
        image_first = (ImageView) view.findViewById(R.id.image_first);
        ll_controle = (LinearLayout) view.findViewById(R.id.ll_controle);
        tv_cur_time = (TextView) view.findViewById(R.id.tv_cur_time);
        tv_totle_time = (TextView) view.findViewById(R.id.tv_totle_time);
        fl_pause = (FrameLayout) view.findViewById(R.id.fl_pause);
        image_pause = (ImageView) view.findViewById(R.id.image_pause);
        seekbar = (SeekBar) view.findViewById(R.id.seekbar);

        // This local shadows the key constant; a missing argument reads as 0 and falls into the
        // image branch.
        int TYPE = getArguments().getInt(ImagePreviewFragment.TYPE);
        if (TYPE == 2) {
            fl_video.setVisibility(View.VISIBLE);
            gifImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            // The same path is decoded by Glide as a still bitmap that covers the video until
            // playback starts.
            Glide.with(getContext()).load(getArguments().getString(PATH)).asBitmap().into(image_first);
            // Preparation begins here, and the prepared listener set in onStart later fills in the
            // total time.
            video_view.setVideoPath(getArguments().getString(PATH));
        } else {
            fl_video.setVisibility(View.GONE);

            PhotoViewAttacher mAttacher =null;
            // The suffix test is on the lowercased path, so "a.GIF" also takes the GIF branch.
            if(getArguments().getString(PATH).toLowerCase().endsWith("gif")) {
                mAttacher = new PhotoViewAttacher(gifImageView);

                String imgUrl = getArguments().getString(PATH);
                gifImageView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                // Three candidates are checked: the path itself, STORAGEPATH plus its last
                // segment, and STORAGEPATH "gif/" plus that segment. For "dir/a.gif" the last two
                // are STORAGEPATH "a.gif" and STORAGEPATH "gif/a.gif".
                if (imgUrl != null && !("").equals(imgUrl)){
                    String localPath = getHttpFileName(imgUrl);
                    File longFile = new File(STORAGEPATH + localPath);
                    File shortFile = new File(STORAGEPATH + "gif/"
                            + localPath);
                    File destFile = new File(imgUrl);
                    try {
                        if(destFile.exists()){
                            showGif(gifImageView, destFile);
                        }
                        else if(longFile.exists()){
                            showGif(gifImageView, longFile);
                        }
                        // This check is separate from the if/else above, so an existing file under
                        // "gif/" is shown last and replaces whichever file was shown before.
                        if(shortFile.exists()){
                            showGif(gifImageView, shortFile);
                        }
                    } catch (Exception e) {
                        Log.e("ImagePreviewFragment", "Failed to load GIF: " + imgUrl, e);
                    }
                }
            }
             else if(getArguments().getString(PATH).startsWith("http")){
                 final PhotoViewAttacher imageAttacher = new PhotoViewAttacher(imageView);
                Glide.with(container.getContext()).load((getArguments().getString(PATH))).asBitmap().into(new SimpleTarget<Bitmap>(480, 800) {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                        //  透传ImageView给mAttacher，刷新可缩放测量值
                        imageAttacher.update();
                    }
                });
                 mAttacher = imageAttacher;
            }
            else {
                 final PhotoViewAttacher imageAttacher = new PhotoViewAttacher(imageView);
                gifImageView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(container.getContext()).load(new File(getArguments().getString(PATH))).asBitmap().into(new SimpleTarget<Bitmap>(480, 800) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                        //  透传ImageView给mAttacher，刷新可缩放测量值
                        imageAttacher.update();
                    }
                });
                 mAttacher = imageAttacher;
            }
            // Each of the three image branches assigns mAttacher, so a tap on any image toggles
            // the activity's bars.
            mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    ((ImagePreviewActivity)getActivity()).switchBarVisibility();
                }
            });
        }







        return view;
    }


    /**
     * Returns the text after the last "/". A string with no slash comes back whole, and because
     * split drops trailing empty strings, "a/b/" yields "b".
     */
    public String getHttpFileName(String url) {
        String[] split = url.split("/");
        return split[split.length - 1];
    }
    /**
     * The GIF is set as the view's background, and the view is sized to the full screen width with
     * its height scaled by the GIF's aspect ratio. For a 1080-pixel-wide screen and a 200x100 GIF,
     * the height becomes 540. The parent must use RelativeLayout params, and the context must be
     * an Activity.
     */
    private void showGif(GifImageView testImageView1, File f) throws IOException {
        GifDrawable gifDrawable = new GifDrawable(f);
        testImageView1.setBackgroundDrawable(gifDrawable);
        int imgWidth = gifDrawable.getIntrinsicWidth();// 获取原图宽高
        int imgHeight = gifDrawable.getIntrinsicHeight();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) testImageView1
                .getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        lp.height = (int) (dm.widthPixels * 1.0f / imgWidth * imgHeight);
        testImageView1.setLayoutParams(lp);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Playback from the poster's play button also toggles the activity's bars.
        mMediaPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImagePreviewActivity)getActivity()).switchBarVisibility();
                playLocalVideo();
            }
        });
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {//播放完成回调
                // Returning to the poster state after the end lets the play button start again
                // from 0.
                resetVideo();
            }
        });
        video_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN toggles the control bar and the activity's bars. Returning
                // false leaves the touch unconsumed.
                if(motionEvent.getAction()== MotionEvent.ACTION_DOWN){
                    ((ImagePreviewActivity)getActivity()).switchBarVisibility();
                    if (ll_controle.getVisibility() == View.VISIBLE) {
                        ll_controle.setVisibility(View.GONE);
                    } else {
                        ll_controle.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                int duration = mp.getDuration();
                setTime(tv_totle_time, duration);
            }
        });
        // onProgressChanged fires both for user drags and for the handler's setProgress calls, so
        // the current-time label follows either.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setTime(tv_cur_time, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling is paused during a drag so the handler does not pull the thumb back to
                // the playing position.
                uiHandle.removeMessages(UPDATE_UI);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                uiHandle.sendEmptyMessage(UPDATE_UI);
                int currentPosition = seekBar.getProgress();
                // Progress is in milliseconds because the handler sets the bar's max to the
                // duration, so it can be passed straight to seekTo.
                video_view.seekTo(currentPosition);
            }
        });
        fl_pause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button toggles between play and pause, and only the play path hides the
                // poster and resumes polling.
                if (video_view.isPlaying()) {
                    image_pause.setBackgroundResource(R.mipmap.image_video_play2);
                    uiHandle.removeMessages(UPDATE_UI);
                    video_view.pause();
                } else {
                    image_pause.setBackgroundResource(R.mipmap.image_video_pause);
                    image_first.setVisibility(View.GONE);
                    mMediaPlay.setVisibility(View.GONE);
                    uiHandle.sendEmptyMessage(UPDATE_UI);
                    video_view.start();
                }
            }
        });
    }


    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment. Each
     * UPDATE_UI message reposts itself, so polling continues until removeMessages is called.
     */
    Handler uiHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI) {
                cur_time = video_view.getCurrentPosition();
                int totle_time = video_view.getDuration();

                // The max is reset on every tick because the duration is only known after the
                // video has been prepared.
                seekbar.setMax(totle_time);
                seekbar.setProgress(cur_time);
                uiHandle.sendEmptyMessageDelayed(UPDATE_UI, 500);
            }
        }
    };

    /**
     * Converts milliseconds to "mm:ss", adding hours only when there is at least one. 65000 gives
     * "01:05"; 3725000 gives v=3725, s=5, then v=62, m=2, h=1, so "01:02:05".
     */
    private void setTime(TextView textView, int dateTime) {
        int v = dateTime / 1000;
        int s = v % 60;
        v = v / 60;
        int m = v % 60;
        int h = v / 60;
        if (h == 0) {
            textView.setText(String.format("%02d:%02d", m, s));
        } else {
            textView.setText(String.format("%02d:%02d:%02d", h, m, s));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page rewinds and pauses the video, so it never keeps playing in the
        // background.
        resetVideo();
    }

    /**
     * Shared by completion and onPause. It restores the poster and play icon, rewinds to 0,
     * pauses, and stops the position polling.
     */
    private void resetVideo() {
        image_first.setVisibility(View.VISIBLE);
        mMediaPlay.setVisibility(View.VISIBLE);
        image_pause.setBackgroundResource(R.mipmap.image_video_play2);
        seekbar.setProgress(0);
        video_view.seekTo(0);
        video_view.pause();
        uiHandle.removeMessages(UPDATE_UI);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the fragment is destroyed.
        video_view.suspend();
    }

    private void playLocalVideo() {
        image_first.setVisibility(View.GONE);
        mMediaPlay.setVisibility(View.GONE);
        image_pause.setBackgroundResource(R.mipmap.image_video_pause);
        video_view.start();
        // Polling starts after start() so that the first tick reads a running player.
        uiHandle.sendEmptyMessage(UPDATE_UI);
    }


}
