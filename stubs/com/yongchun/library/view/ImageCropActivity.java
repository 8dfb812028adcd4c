/* Stand-in for the app's local ImageSelector module (com.yongchun.library), written for this app
 * from its callers (DetailActivity, the avatar): a screen, built in code, that shows a picture
 * (from a content or file Uri when given, else from a file path; turned upright by its EXIF
 * orientation) with a square frame the user moves by dragging and resizes by dragging a corner.
 * Done cuts the framed part out of the picture, saves it as a JPEG file in the app's cache and
 * returns RESULT_OK to request code 69 with "outputPath" = that file's path. */
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCropActivity extends FragmentActivity {

    public static final int REQUEST_CROP = 69;
    public static final String OUTPUT_PATH = "outputPath";

    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_URI = "uri";

    // Longest side of the picture loaded for cropping, and of the saved crop.
    private static final int MAX_LOAD_SIZE = 2048;
    private static final int MAX_OUTPUT_SIZE = 800;

    private CropView cropView;

    public static void startCrop(Activity activity, String path) {
        startCrop(activity, path, null);
    }

    /**
     * uri, when not null, is read instead of path.
     */
    public static void startCrop(Activity activity, String path, Uri uri) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        if (uri != null) {
            intent.putExtra(EXTRA_URI, uri);
        }
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        cropView = new CropView(this);
        root.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFF2A2A2A);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));

        TextView cancel = makeButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        TextView done = makeButton("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
        bar.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        setContentView(root);

        Uri uri = getIntent().getParcelableExtra(EXTRA_URI);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        Bitmap bitmap = loadBitmap(uri, path);
        if (bitmap == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView.setBitmap(bitmap);
    }

    private TextView makeButton(String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- loading ----

    private InputStream open(Uri uri, String path) throws IOException {
        if (uri != null) {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in;
        }
        return new java.io.FileInputStream(path);
    }

    private Bitmap loadBitmap(Uri uri, String path) {
        if (uri == null && TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = open(uri, path);
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            int sample = 1;
            while (bounds.outWidth / sample > MAX_LOAD_SIZE || bounds.outHeight / sample > MAX_LOAD_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            in = open(uri, path);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                return null;
            }
            int degrees = readRotation(uri, path);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                }
                bitmap = rotated;
            }
            return bitmap;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Degrees to turn the picture by so it stands upright, from its EXIF orientation.
     */
    private int readRotation(Uri uri, String path) {
        try {
            InputStream in = open(uri, path);
            try {
                ExifInterface exif = new ExifInterface(in);
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    // ---- saving ----

    private void saveCrop() {
        Bitmap cropped = cropView.crop();
        if (cropped == null) {
            return;
        }
        int longest = Math.max(cropped.getWidth(), cropped.getHeight());
        if (longest > MAX_OUTPUT_SIZE) {
            float scale = (float) MAX_OUTPUT_SIZE / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, Math.round(cropped.getWidth() * scale), Math.round(cropped.getHeight() * scale), true);
            if (scaled != cropped) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(out);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(OUTPUT_PATH, out.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Shows the picture fitted to the view, darkened outside a square frame. Dragging inside the
     * frame moves it; dragging near a corner resizes it, keeping it square and inside the picture.
     */
    private static class CropView extends View {

        private Bitmap bitmap;
        private final RectF imageRect = new RectF();
        private final RectF frame = new RectF();
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint shadePaint = new Paint();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path shadePath = new Path();
        private final float touchRadius;
        private final float minFrame;

        // 0 none, 1 move, 2..5 corner: top-left, top-right, bottom-left, bottom-right
        private int dragMode;
        private float lastX;
        private float lastY;

        CropView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            touchRadius = 24 * density;
            minFrame = 48 * density;
            shadePaint.setColor(0x99000000);
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(2 * density);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            frame.setEmpty();
            requestLayout();
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            frame.setEmpty();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            layoutImage();
        }

        private void layoutImage() {
            if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            float left = (getWidth() - w) / 2;
            float top = (getHeight() - h) / 2;
            imageRect.set(left, top, left + w, top + h);
            if (frame.isEmpty()) {
                float side = Math.min(w, h) * 0.8f;
                frame.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                        imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            layoutImage();
            canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
            shadePath.reset();
            shadePath.setFillType(Path.FillType.EVEN_ODD);
            shadePath.addRect(imageRect, Path.Direction.CW);
            shadePath.addRect(frame, Path.Direction.CW);
            canvas.drawPath(shadePath, shadePaint);
            canvas.drawRect(frame, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) {
                return false;
            }
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragMode = hitTest(x, y);
                    lastX = x;
                    lastY = y;
                    return dragMode != 0;
                case MotionEvent.ACTION_MOVE:
                    if (dragMode == 1) {
                        moveFrame(x - lastX, y - lastY);
                    } else if (dragMode >= 2) {
                        resizeFrame(x, y);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragMode = 0;
                    return true;
            }
            return super.onTouchEvent(event);
        }

        private int hitTest(float x, float y) {
            if (near(x, y, frame.left, frame.top)) {
                return 2;
            }
            if (near(x, y, frame.right, frame.top)) {
                return 3;
            }
            if (near(x, y, frame.left, frame.bottom)) {
                return 4;
            }
            if (near(x, y, frame.right, frame.bottom)) {
                return 5;
            }
            return frame.contains(x, y) ? 1 : 0;
        }

        private boolean near(float x, float y, float px, float py) {
            return Math.abs(x - px) <= touchRadius && Math.abs(y - py) <= touchRadius;
        }

        private void moveFrame(float dx, float dy) {
            dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
            dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
            frame.offset(dx, dy);
        }

        /**
         * Moves the dragged corner to follow the finger, the opposite corner staying put.
         */
        private void resizeFrame(float x, float y) {
            boolean left = dragMode == 2 || dragMode == 4;
            boolean top = dragMode == 2 || dragMode == 3;
            float anchorX = left ? frame.right : frame.left;
            float anchorY = top ? frame.bottom : frame.top;
            float side = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY));
            float maxX = left ? anchorX - imageRect.left : imageRect.right - anchorX;
            float maxY = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
            side = Math.min(side, Math.min(maxX, maxY));
            side = Math.max(side, Math.min(minFrame, Math.min(maxX, maxY)));
            frame.set(left ? anchorX - side : anchorX, top ? anchorY - side : anchorY,
                    left ? anchorX : anchorX + side, top ? anchorY : anchorY + side);
        }

        /**
         * The framed part of the picture, in the picture's own pixels.
         */
        Bitmap crop() {
            if (bitmap == null || imageRect.width() <= 0) {
                return null;
            }
            float scale = bitmap.getWidth() / imageRect.width();
            int x = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
            int y = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
            int w = Math.min(bitmap.getWidth() - x, Math.round(frame.width() * scale));
            int h = Math.min(bitmap.getHeight() - y, Math.round(frame.height() * scale));
            if (w <= 0 || h <= 0) {
                return null;
            }
            return Bitmap.createBitmap(bitmap, x, y, w, h);
        }
    }
}
