/*
 * Full-screen portrait capture screen built on JCameraView that returns its result to the caller.
 * The "mediaType" extra chooses photo-only, video-only or combined mode. A photo comes back with
 * result code 101, a video and its first-frame image with 102, and a camera error with 103, while
 * the left button just finishes. New files are passed to the media scanner before returning, and
 * resume, pause and destroy are forwarded to the camera view.
 */
package com.lorlaro.health.modules.archive.widget;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.camera.JCameraView;
import com.lorlaro.health.common.views.camera.listener.ClickListener;
import com.lorlaro.health.common.views.camera.listener.ErrorListener;
import com.lorlaro.health.common.views.camera.listener.JCameraListener;
import com.lorlaro.health.common.views.camera.util.CheckPermission;
import com.lorlaro.health.common.views.camera.util.FileUtil;
import com.lorlaro.health.utils.Toast;

import java.io.File;

public class MediaShootActivity extends AppCompatActivity {

    private JCameraView jCameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_media_shoot);
        String mediaType = getIntent().getStringExtra("mediaType");//onlyPic;onlyVideo
        jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        // Recorded videos go into Movies/lorlaro_healthVideo/ under the external storage root.
        String savePath= Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Movies/lorlaro_healthVideo/";
        jCameraView.setSaveVideoPath(savePath);
        // "onlyPic" and "onlyVideo" pick the single modes, and any other value falls to the
        // combined mode.
        if(mediaType.equals("onlyPic")){
            jCameraView.setFeatures(257);
            jCameraView.setTip("轻触拍照");
        }else if(mediaType.equals("onlyVideo")){
            jCameraView.setFeatures(258);
            jCameraView.setTip("按住摄像");
        }else{
            jCameraView.setFeatures(259);
            jCameraView.setTip("轻触拍照,按住摄像");
        }
        jCameraView.setMediaQuality(3000000);
        // On a camera error the code goes back in the "code" extra with result 103; a missing
        // audio permission only shows a toast and keeps the screen open.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError(int code) {
                //错误监听
                Intent data = new Intent();
                data.putExtra("code",code);
                setResult(103,data);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                Toast.makeText(MediaShootActivity.this, "请开启录音权限", 0).show();
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                String path = FileUtil.saveBitmap(bitmap);
                updateMedia(path);
                Intent data = new Intent();
                data.putExtra("path",path);
                setResult(101,data);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                String path = FileUtil.saveBitmap(firstFrame);
                updateMedia(url);
                Intent data = new Intent();
                data.putExtra("path",url);
                data.putExtra("pathFrame",path);
                setResult(102,data);
                finish();
            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        //全屏显示
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
        CheckPermission.getRecordState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is driven by the activity lifecycle, so these three calls must stay
        // paired with onResume, onPause and onDestroy.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jCameraView.onDestroy();
    }

    /**
     * Makes the new file visible to media apps. KITKAT and later scan it directly with no MIME
     * type or callback, and older versions send the scan-file broadcast with the file URI.
     */
    private void updateMedia(String url){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(this,
                    new String[] { url }, null,null);
        } else {
            File file = new File(url);
            this.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
