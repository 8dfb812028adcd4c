/* Stand-in for the MagicIndicator local module (package magicindicator), written for this app from
 * its callers: a rounded line under the current title of a CommonNavigator that slides with the
 * pager. In MODE_EXACTLY the line has the set width, centred under the title; otherwise it spans
 * the title. While moving, the start interpolator drives the line's left edge and the end
 * interpolator its right edge. */
package magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * The line is lineWidth wide, centred under the title.
     */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private int[] mColors;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private final List<Rect> mTitleBounds = new ArrayList<>();

    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /**
     * Distance of the line above the bottom edge.
     */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /**
     * Line colours, one per title in turn; between two titles the colour blends.
     */
    public void setColors(int... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds.clear();
        mTitleBounds.addAll(titleBounds);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds.isEmpty()) {
            return;
        }
        int last = mTitleBounds.size() - 1;
        int current = Math.min(Math.max(mPosition, 0), last);
        int next = Math.min(current + 1, last);
        Rect from = mTitleBounds.get(current);
        Rect to = mTitleBounds.get(next);

        float fromLeft;
        float fromRight;
        float toLeft;
        float toRight;
        if (mMode == MODE_EXACTLY) {
            fromLeft = from.exactCenterX() - mLineWidth / 2;
            fromRight = from.exactCenterX() + mLineWidth / 2;
            toLeft = to.exactCenterX() - mLineWidth / 2;
            toRight = to.exactCenterX() + mLineWidth / 2;
        } else {
            fromLeft = from.left;
            fromRight = from.right;
            toLeft = to.left;
            toRight = to.right;
        }
        float left = fromLeft + (toLeft - fromLeft) * mStartInterpolator.getInterpolation(mPositionOffset);
        float right = fromRight + (toRight - fromRight) * mEndInterpolator.getInterpolation(mPositionOffset);
        float bottom = getHeight() - mYOffset;
        mLineRect.set(left, bottom - mLineHeight, right, bottom);

        if (mColors != null && mColors.length > 0) {
            int fromColor = mColors[current % mColors.length];
            int toColor = mColors[next % mColors.length];
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(mPositionOffset, fromColor, toColor));
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
