/*
 * Turns whatever drawable is set into a Bitmap on each setter call and keeps it in mBitmap. onDraw
 * then paints that bitmap through a BitmapShader inside a circle inset by the border width, and
 * strokes the ring in the band left outside it. ImageView's own drawing is never called, so
 * scaleType has no effect here.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorlaro.health.R;

/**
 * Head photo cut to a circle, centre-cropped, with an optional ring (civ_border_width,
 * civ_border_color). Glide loads into it with dontAnimate, because a cross-fade drawable would
 * be flattened to its first frame here.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    private int mBorderWidth;
    private int mBorderColor;
    /**
     * Snapshot of the current drawable. It is null when there is none or the drawable has no
     * intrinsic size, and then only the ring is drawn.
     */
    private Bitmap mBitmap;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        mBorderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.WHITE);
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Captures any drawable already set during construction, such as one given in the layout
        // XML.
        initBitmap();
    }

    /**
     * Only repaints; the radius and the shader are worked out again at draw time, so nothing else
     * needs resetting.
     */
    protected void setBorder(int width, int color) {
        mBorderWidth = width;
        mBorderColor = color;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBitmap();
    }

    private void initBitmap() {
        mBitmap = getBitmapFromDrawable(getDrawable());
        invalidate();
    }

    private static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // Uses the drawable's own bitmap without copying it.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A ColorDrawable reports no intrinsic size, so a 2×2 bitmap is enough to hold its single
        // colour.
        int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        // Drawables other than colours that have no intrinsic size can't be rasterised here and
        // give no bitmap.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn before layout, or when the padding uses up the view.
        if (contentW <= 0 || contentH <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;
        float outer = Math.min(contentW, contentH) / 2f;
        // Example: a 100×80 content box with a 4 px border gives outer 40 and an image radius of
        // 36.
        float radius = outer - mBorderWidth;
        if (mBitmap != null && radius > 0) {
            // Centre-crop the bitmap onto the circle's square.
            float side = radius * 2;
            // The larger scale makes the bitmap cover the square on both axes. For example, a
            // 200×100 bitmap on a side of 72 scales by 0.72 to 144×72, and dx centres the extra
            // width.
            float scale = Math.max(side / mBitmap.getWidth(), side / mBitmap.getHeight());
            float dx = cx - mBitmap.getWidth() * scale / 2f;
            float dy = cy - mBitmap.getHeight() * scale / 2f;
            mShaderMatrix.setScale(scale, scale);
            mShaderMatrix.postTranslate(dx, dy);
            // The shader is rebuilt on every draw from the current mBitmap and matrix.
            BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(mShaderMatrix);
            mBitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, radius, mBitmapPaint);
        }
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so a radius of outer minus half the width keeps the
            // ring inside the content box and flush against the image circle.
            canvas.drawCircle(cx, cy, outer - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
