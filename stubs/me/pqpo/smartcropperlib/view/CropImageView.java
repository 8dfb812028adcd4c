/* Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib), written for this app from
 * its caller (crop/CropActivity): an ImageView that shows the picture to crop with four corner
 * points the user drags onto the edges of the drawing; crop() cuts out that four-sided area and
 * straightens it into a rectangle (a perspective transform). SmartCropper finds the edges with
 * its native library, which cannot load here, so the points start at the picture's corners. */
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {

    private Bitmap mBitmap;
    // Corner points in the picture's pixels: top-left, top-right, bottom-right, bottom-left.
    private final PointF[] mPoints = new PointF[4];
    private final float[] mViewPoints = new float[8];

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Path mPath = new Path();
    private final Matrix mInverse = new Matrix();
    private final float mTouchRadius;
    private final float mPointRadius;
    private int mDragging = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchRadius = 28 * density;
        mPointRadius = 9 * density;
        mLinePaint.setColor(0xFF00FFFF);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mPointPaint.setColor(Color.WHITE);
        mPointPaint.setStyle(Paint.Style.FILL);
        mShadePaint.setColor(0x66000000);
    }

    /**
     * Shows bitmap and puts the four points on its corners.
     */
    public void setImageToCrop(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            mPoints[0] = new PointF(0, 0);
            mPoints[1] = new PointF(w, 0);
            mPoints[2] = new PointF(w, h);
            mPoints[3] = new PointF(0, h);
        }
        invalidate();
    }

    /**
     * True when the four points make a convex four-sided area, the only kind crop() can
     * straighten.
     */
    public boolean canRightCrop() {
        if (mBitmap == null || mPoints[0] == null) {
            return false;
        }
        float sign = 0;
        for (int i = 0; i < 4; i++) {
            PointF a = mPoints[i];
            PointF b = mPoints[(i + 1) % 4];
            PointF c = mPoints[(i + 2) % 4];
            float cross = (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x);
            if (cross == 0) {
                return false;
            }
            if (sign == 0) {
                sign = Math.signum(cross);
            } else if (Math.signum(cross) != sign) {
                return false;
            }
        }
        return true;
    }

    /**
     * The area inside the four points, straightened into a rectangle as wide as its longer
     * top/bottom edge and as tall as its longer left/right edge; null if it cannot be cut.
     */
    public Bitmap crop() {
        if (!canRightCrop()) {
            return null;
        }
        int width = Math.round(Math.max(distance(mPoints[0], mPoints[1]), distance(mPoints[3], mPoints[2])));
        int height = Math.round(Math.max(distance(mPoints[0], mPoints[3]), distance(mPoints[1], mPoints[2])));
        if (width <= 0 || height <= 0) {
            return null;
        }
        float[] src = {
                mPoints[0].x, mPoints[0].y,
                mPoints[1].x, mPoints[1].y,
                mPoints[2].x, mPoints[2].y,
                mPoints[3].x, mPoints[3].y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(mBitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * Maps the points to this view's coordinates.
     */
    private void mapPointsToView() {
        for (int i = 0; i < 4; i++) {
            mViewPoints[i * 2] = mPoints[i].x;
            mViewPoints[i * 2 + 1] = mPoints[i].y;
        }
        getImageMatrix().mapPoints(mViewPoints);
        for (int i = 0; i < 8; i += 2) {
            mViewPoints[i] += getPaddingLeft();
            mViewPoints[i + 1] += getPaddingTop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mPoints[0] == null) {
            return;
        }
        mapPointsToView();
        mPath.reset();
        mPath.moveTo(mViewPoints[0], mViewPoints[1]);
        for (int i = 1; i < 4; i++) {
            mPath.lineTo(mViewPoints[i * 2], mViewPoints[i * 2 + 1]);
        }
        mPath.close();

        // Darkens everything but the area to crop.
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addPath(mPath);
        canvas.drawPath(shade, mShadePaint);

        canvas.drawPath(mPath, mLinePaint);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(mViewPoints[i * 2], mViewPoints[i * 2 + 1], mPointRadius, mPointPaint);
            canvas.drawCircle(mViewPoints[i * 2], mViewPoints[i * 2 + 1], mPointRadius, mLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mPoints[0] == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapPointsToView();
                mDragging = -1;
                float best = mTouchRadius;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(x - mViewPoints[i * 2], y - mViewPoints[i * 2 + 1]);
                    if (d <= best) {
                        best = d;
                        mDragging = i;
                    }
                }
                return mDragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mDragging >= 0 && getImageMatrix().invert(mInverse)) {
                    float[] p = {x - getPaddingLeft(), y - getPaddingTop()};
                    mInverse.mapPoints(p);
                    // A point stays on the picture.
                    mPoints[mDragging].set(
                            Math.max(0, Math.min(p[0], mBitmap.getWidth())),
                            Math.max(0, Math.min(p[1], mBitmap.getHeight())));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
