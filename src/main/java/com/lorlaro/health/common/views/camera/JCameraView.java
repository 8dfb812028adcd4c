/*
 * Holds the screen in one of four states in mState, and showState is the only place that sets it
 * and the control visibility that follows from it. The camera is opened lazily by startPreview,
 * which needs the surface to exist; onResume and surfaceCreated may arrive in either order, and
 * whichever comes second starts the preview. A photo comes back through the takePicture callback.
 * A video uses MediaRecorder on the unlocked camera and is ended by the button, by mStopAtMax, or
 * by onPause. mResultBitmap and mVideoFile hold the result until ✕ clears it or ✓ passes it on.
 * The camera and recorder are released on pause, surface loss and onDestroy.
 */
package com.lorlaro.health.common.views.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlaro.health.common.views.camera.listener.ClickListener;
import com.lorlaro.health.common.views.camera.listener.ErrorListener;
import com.lorlaro.health.common.views.camera.listener.JCameraListener;
import com.lorlaro.health.common.views.camera.util.CheckPermission;
import com.lorlaro.health.utils.DisplayUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Full-screen camera for the growth-record media. The back camera's preview fills the view.
 * Depending on setFeatures, a tap on the round button takes a photo (257), holding it records a
 * video of up to 10 seconds (258), or both (259). After a shot the result is shown with ✕ (back to
 * the preview, a recorded file is deleted) and ✓, which hands the photo, or the video's path and
 * first frame, to JCameraListener. "返回" calls the left click listener. The host forwards
 * onResume, onPause and onDestroy; the camera is held only between onResume and onPause.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    /** Only a tap: photos. */
    private static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    /** Only holding: videos. */
    private static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    /** Tap for a photo, hold for a video. */
    private static final int BUTTON_STATE_BOTH = 0x103;

    /** onError code: the camera could not be opened or started. */
    private static final int ERROR_CAMERA = 1;
    /** onError code: the recorder could not start. */
    private static final int ERROR_RECORD = 2;

    /**
     * Posted as the delay of mStopAtMax and used by CaptureButton to scale its progress ring.
     */
    private static final long MAX_RECORD_TIME = 10 * 1000;
    /**
     * Recordings shorter than this are deleted in stopRecord instead of being offered for
     * confirmation.
     */
    private static final long MIN_RECORD_TIME = 1500;

    /**
     * mState values; only STATE_PREVIEW allows a new photo or recording to start.
     */
    private static final int STATE_PREVIEW = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_CONFIRM_PHOTO = 2;
    private static final int STATE_CONFIRM_VIDEO = 3;

    private final SurfaceView mSurfaceView;
    private final ImageView mResultView;
    private final TextView mTipView;
    private final TextView mBackView;
    private final TextView mCancelView;
    private final TextView mConfirmView;
    private final CaptureButton mCaptureButton;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Null whenever the camera is not held; set only by openCamera and cleared only by
     * releaseCamera.
     */
    private Camera mCamera;
    /**
     * -1 means no camera has been chosen yet; openCamera sets it before opening.
     */
    private int mCameraId = -1;
    /**
     * surfaceCreated starts the preview only when mResumed is also true.
     */
    private boolean mSurfaceReady;
    private boolean mResumed;
    private MediaRecorder mMediaRecorder;
    private long mRecordStart;
    /**
     * Absolute path of the current or last recording; deleteVideoFile resets it to null.
     */
    private String mVideoFile;
    private String mSaveVideoPath;
    private int mFeatures = BUTTON_STATE_BOTH;
    /**
     * Bit rate in bits per second, 1,600,000 unless setMediaQuality changes it.
     */
    private int mMediaQuality = 1600000;
    private int mState = STATE_PREVIEW;
    private Bitmap mResultBitmap;
    /**
     * Blocks a second takePicture while the first callback is still pending.
     */
    private boolean mTakingPicture;

    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;

    private final Runnable mHideTip = new Runnable() {
        @Override
        public void run() {
            // Fades over 500 ms; setTip brings the alpha back to 1 for the next tip.
            mTipView.animate().alpha(0f).setDuration(500).start();
        }
    };

    private final Runnable mStopAtMax = new Runnable() {
        @Override
        public void run() {
            // stopRecord checks the state itself, so this is harmless if the finger was already
            // lifted.
            stopRecord();
        }
    };

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        mSurfaceView = new SurfaceView(context);
        // The preview follows the surface's life through surfaceCreated and surfaceDestroyed.
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mResultView = new ImageView(context);
        mResultView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mResultView.setBackgroundColor(Color.BLACK);
        mResultView.setVisibility(GONE);
        // Added after the surface, so while confirming it covers the preview with the photo or
        // first frame.
        addView(mResultView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int buttonSize = DisplayUtil.dp2px(context, 76);
        int bottomMargin = DisplayUtil.dp2px(context, 40);

        mCaptureButton = new CaptureButton(context);
        LayoutParams buttonParams = new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonParams.bottomMargin = bottomMargin;
        addView(mCaptureButton, buttonParams);

        mTipView = createText("", 14);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Puts the tip 16dp above the button: 40 + 76 + 16 = 132dp from the bottom.
        tipParams.bottomMargin = bottomMargin + buttonSize + DisplayUtil.dp2px(context, 16);
        addView(mTipView, tipParams);

        mBackView = createText("返回", 16);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, buttonSize, Gravity.BOTTOM | Gravity.LEFT);
        backParams.leftMargin = DisplayUtil.dp2px(context, 40);
        backParams.bottomMargin = bottomMargin;
        addView(mBackView, backParams);
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });

        mCancelView = createText("✕", 30);
        LayoutParams cancelParams = new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.LEFT);
        cancelParams.leftMargin = DisplayUtil.dp2px(context, 50);
        cancelParams.bottomMargin = bottomMargin;
        addView(mCancelView, cancelParams);
        mCancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelResult();
            }
        });

        mConfirmView = createText("✓", 30);
        LayoutParams confirmParams = new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.RIGHT);
        confirmParams.rightMargin = DisplayUtil.dp2px(context, 50);
        confirmParams.bottomMargin = bottomMargin;
        addView(mConfirmView, confirmParams);
        mConfirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmResult();
            }
        });

        // Sets the first visibility of all controls; the camera itself waits for onResume and the
        // surface.
        showState(STATE_PREVIEW);
    }

    private TextView createText(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        // The shadow keeps the white text readable over a light preview.
        view.setShadowLayer(2, 0, 1, Color.parseColor("#80000000"));
        return view;
    }

    // ---- settings from the host ----

    /**
     * Folder the videos are written to; it is created when missing.
     */
    public void setSaveVideoPath(String saveVideoPath) {
        mSaveVideoPath = saveVideoPath;
        // mkdirs also creates missing parent folders; its result is not checked.
        File dir = new File(saveVideoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 257 photos only, 258 videos only, 259 both.
     */
    public void setFeatures(int features) {
        mFeatures = features;
    }

    /**
     * Hint over the button, for example "轻触拍照,按住摄像". It fades out after a few seconds.
     */
    public void setTip(String tip) {
        mTipView.setText(tip);
        // Resets the alpha and restarts the 2.5 s timer, so every tip gets its full time even if
        // an earlier fade was running.
        mTipView.setAlpha(1f);
        mHandler.removeCallbacks(mHideTip);
        mHandler.postDelayed(mHideTip, 2500);
    }

    /**
     * Video bit rate in bits per second.
     */
    public void setMediaQuality(int mediaQuality) {
        mMediaQuality = mediaQuality;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    // ---- lifecycle ----

    public void onResume() {
        mResumed = true;
        // In a confirm state the camera stays closed until ✕ calls startPreview.
        if (mState == STATE_PREVIEW) {
            startPreview();
        }
    }

    public void onPause() {
        mResumed = false;
        if (mState == STATE_RECORDING) {
            // A recording cut off by leaving the screen is dropped.
            mHandler.removeCallbacks(mStopAtMax);
            // The recorder is released before the camera, because releaseRecorder locks the camera
            // again while it is still held.
            releaseRecorder();
            deleteVideoFile();
            showState(STATE_PREVIEW);
        }
        // The camera is released in every state, so no other screen finds it in use.
        releaseCamera();
    }

    public void onDestroy() {
        // A null token removes every pending runnable on this handler, including the tip fade and
        // the ten-second stop.
        mHandler.removeCallbacksAndMessages(null);
        releaseRecorder();
        releaseCamera();
        // Without this, the holder would keep calling back into a destroyed view.
        mSurfaceView.getHolder().removeCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        // Covers the case where onResume came first and found no surface.
        if (mResumed && mState == STATE_PREVIEW) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        // The preview has nowhere to draw without the surface, so the camera is given up until
        // surfaceCreated.
        releaseCamera();
    }

    // ---- camera ----

    private boolean openCamera() {
        if (mCamera != null) {
            // An already open camera is reused, so repeated startPreview calls never open it
            // twice.
            return true;
        }
        try {
            int count = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            mCameraId = count > 0 ? 0 : -1;
            // Takes the first back-facing camera, or camera 0 if none faces back. With 0 front and
            // 1 back the id is 1; with only one front camera it is 0.
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mCameraId = i;
                    break;
                }
            }
            if (mCameraId < 0) {
                // No cameras at all ends in the same error path as a failed open.
                throw new RuntimeException("no camera");
            }
            mCamera = Camera.open(mCameraId);
            mCamera.setDisplayOrientation(getCameraOrientation());
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Camera.open throws a RuntimeException when the camera is busy or missing; both are
            // reported as ERROR_CAMERA.
            mCamera = null;
            if (errorListener != null) {
                errorListener.onError(ERROR_CAMERA);
            }
            return false;
        }
    }

    /**
     * Degrees to turn the sensor's picture for a portrait screen.
     */
    private int getCameraOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // The sensor's mounting angle, used unchanged for the display, the photo rotation and the
        // recording hint.
        return info.orientation;
    }

    private void startPreview() {
        // Without a surface nothing is opened, so a camera is never held that has nowhere to draw.
        if (!mSurfaceReady || !openCamera()) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is set only when the device lists it; otherwise the default
            // mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // On failure the camera stays open; releaseCamera frees it later.
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(ERROR_CAMERA);
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                // Errors from stopping are only printed, so release always runs after them.
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mCamera.release();
            mCamera = null;
            // Cleared here so a photo can be taken on the next camera even if the old callback
            // never arrives.
            mTakingPicture = false;
        }
    }

    // ---- photo ----

    private void takePicture() {
        // Only one shot at a time, and only from a live preview.
        if (mCamera == null || mState != STATE_PREVIEW || mTakingPicture) {
            return;
        }
        mTakingPicture = true;
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    mTakingPicture = false;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        // The camera stops its preview after taking a picture, so an image that
                        // does not decode sends the user straight back to a running preview.
                        startPreview();
                        return;
                    }
                    int rotation = getCameraOrientation();
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        // With a sensor angle of 90, a 4000x3000 picture becomes 3000x4000, turned
                        // clockwise; the last argument filters the result.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    mResultBitmap = bitmap;
                    mResultView.setImageBitmap(bitmap);
                    // The preview stays stopped while the photo is shown; cancelResult restarts
                    // it.
                    showState(STATE_CONFIRM_PHOTO);
                }
            });
        } catch (RuntimeException e) {
            mTakingPicture = false;
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(ERROR_CAMERA);
            }
        }
    }

    // ---- video ----

    private void startRecord() {
        if (mCamera == null || mState != STATE_PREVIEW) {
            return;
        }
        // The microphone is checked before the camera is touched, so a refusal leaves the camera
        // locked and previewing.
        if (CheckPermission.getRecordState() != CheckPermission.STATE_SUCCESS) {
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
            return;
        }
        // Falls back to the app's cache folder; the millisecond timestamp gives each recording its
        // own name.
        String dir = mSaveVideoPath != null ? mSaveVideoPath : getContext().getCacheDir().getAbsolutePath();
        mVideoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // MediaRecorder can only use the camera after unlock; releaseRecorder locks it again.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            // MediaRecorder needs sources before the output format, the format before the
            // encoders, and all of them before prepare.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            if (size != null) {
                // Records at the preview size, so the video matches what was on screen.
                mMediaRecorder.setVideoSize(size.width, size.height);
            }
            mMediaRecorder.setVideoEncodingBitRate(mMediaQuality);
            // Only tags the file with the sensor angle; players turn the picture when they show
            // it.
            mMediaRecorder.setOrientationHint(getCameraOrientation());
            mMediaRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            mMediaRecorder.setOutputFile(mVideoFile);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Taken after start succeeds; stopRecord measures the length from it and CaptureButton
            // draws its ring from it.
            mRecordStart = System.currentTimeMillis();
            showState(STATE_RECORDING);
            mHandler.postDelayed(mStopAtMax, MAX_RECORD_TIME);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            deleteVideoFile();
            if (errorListener != null) {
                errorListener.onError(ERROR_RECORD);
            }
        }
    }

    private void stopRecord() {
        // Both the button release and mStopAtMax call this, so the second call returns here.
        if (mState != STATE_RECORDING) {
            return;
        }
        mHandler.removeCallbacks(mStopAtMax);
        // For example 1200 ms is under the 1500 ms minimum, so that file is deleted.
        long length = System.currentTimeMillis() - mRecordStart;
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws when no valid data was recorded yet.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet.
            stopped = false;
        }
        releaseRecorder();
        // Both a failed stop and a short clip delete the file and go back to a live preview with a
        // tip.
        if (!stopped || length < MIN_RECORD_TIME) {
            deleteVideoFile();
            showState(STATE_PREVIEW);
            setTip("录制时间过短");
            startPreview();
            return;
        }
        Bitmap firstFrame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mVideoFile);
            // Frame at time 0, which may be null; the confirm screen is then shown with no image.
            firstFrame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed even when setDataSource fails.
                retriever.release();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        mResultBitmap = firstFrame;
        mResultView.setImageBitmap(firstFrame);
        showState(STATE_CONFIRM_VIDEO);
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            // Reset before release; after that the camera is locked back so photos and the next
            // recording can use it.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (mCamera != null) {
                try {
                    mCamera.lock();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void deleteVideoFile() {
        if (mVideoFile != null) {
            File file = new File(mVideoFile);
            if (file.exists()) {
                file.delete();
            }
            // Cleared so a later confirm can never hand on the path of a deleted file.
            mVideoFile = null;
        }
    }

    // ---- result ----

    private void cancelResult() {
        // Only a video leaves a file behind; a photo lives only in mResultBitmap.
        if (mState == STATE_CONFIRM_VIDEO) {
            deleteVideoFile();
        }
        mResultBitmap = null;
        mResultView.setImageBitmap(null);
        showState(STATE_PREVIEW);
        // Restarts the preview that stopped when the photo or recording was taken.
        startPreview();
    }

    private void confirmResult() {
        if (jCameraListener == null) {
            return;
        }
        if (mState == STATE_CONFIRM_PHOTO) {
            jCameraListener.captureSuccess(mResultBitmap);
        } else if (mState == STATE_CONFIRM_VIDEO) {
            jCameraListener.recordSuccess(mVideoFile, mResultBitmap);
        }
    }

    private void showState(int state) {
        mState = state;
        boolean confirming = state == STATE_CONFIRM_PHOTO || state == STATE_CONFIRM_VIDEO;
        mResultView.setVisibility(confirming ? VISIBLE : GONE);
        mCancelView.setVisibility(confirming ? VISIBLE : GONE);
        mConfirmView.setVisibility(confirming ? VISIBLE : GONE);
        mCaptureButton.setVisibility(confirming ? GONE : VISIBLE);
        // Back shows only in preview and is hidden while recording or confirming.
        mBackView.setVisibility(state == STATE_PREVIEW ? VISIBLE : GONE);
        // Redraws the button so its ring appears or disappears with the new state.
        mCaptureButton.invalidate();
    }

    /**
     * The round shutter button: white ring and disc; while recording the ring turns red and
     * fills up over the 10 seconds.
     */
    private class CaptureButton extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mArcRect = new RectF();
        /**
         * The system long-press delay decides when holding becomes a recording.
         */
        private final long mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
        private boolean mPressedDown;
        private boolean mLongPressed;

        private final Runnable mLongPress = new Runnable() {
            @Override
            public void run() {
                // Runs only if the finger is still down and videos are allowed. mLongPressed makes
                // the release stop the recording instead of taking a photo.
                if (mPressedDown && mFeatures != BUTTON_STATE_ONLY_CAPTURE) {
                    mLongPressed = true;
                    // If startRecord returns early, the release calls stopRecord, which returns at
                    // its state check, so no photo is taken either.
                    startRecord();
                    invalidate();
                }
            }
        };

        CaptureButton(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returns true for every event so the button keeps getting the rest of the gesture.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPressedDown = true;
                    mLongPressed = false;
                    if (mFeatures == BUTTON_STATE_ONLY_RECORDER) {
                        // Video only: recording starts at once.
                        mLongPressed = true;
                        // mLongPressed is set first, so lifting the finger ends the recording
                        // rather than asking for a photo.
                        startRecord();
                    } else {
                        postDelayed(mLongPress, mLongPressTimeout);
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mPressedDown = false;
                    // A lift before the timeout cancels the pending long press, so the touch
                    // counts as a tap.
                    removeCallbacks(mLongPress);
                    if (mLongPressed) {
                        stopRecord();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mFeatures != BUTTON_STATE_ONLY_RECORDER) {
                        takePicture();
                    }
                    invalidate();
                    return true;
                default:
                    return true;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float outer = Math.min(getWidth(), getHeight()) / 2f;
            boolean recording = mState == STATE_RECORDING;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#CCDDDDDD"));
            canvas.drawCircle(cx, cy, outer, mPaint);
            mPaint.setColor(Color.WHITE);
            // The white disc shrinks from 70% to 55% of the radius while pressed.
            canvas.drawCircle(cx, cy, outer * (mPressedDown ? 0.55f : 0.7f), mPaint);
            if (recording) {
                // The stroke is 10% of the radius and inset by half its width so the ring stays
                // inside the button; a 76dp button gives a 3.8dp ring.
                float stroke = outer * 0.1f;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(stroke);
                mPaint.setColor(Color.parseColor("#FF4A4A"));
                mArcRect.set(cx - outer + stroke / 2, cy - outer + stroke / 2, cx + outer - stroke / 2, cy + outer - stroke / 2);
                // Starts at the top (-90°) and runs clockwise; after 5 s of a 10 s limit the sweep
                // is 180°, capped at 360°.
                float sweep = Math.min(1f, (System.currentTimeMillis() - mRecordStart) / (float) MAX_RECORD_TIME) * 360f;
                canvas.drawArc(mArcRect, -90, sweep, false, mPaint);
                // Keeps redrawing only while recording; once the state changes, showState's
                // invalidate draws the button without the ring.
                postInvalidateOnAnimation();
            }
        }
    }
}
