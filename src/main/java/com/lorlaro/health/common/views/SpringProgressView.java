/*
 * Draws a horizontal rounded progress bar whose fill covers currentCount / maxCount of the width,
 * coloured by how far along it is. onMeasure stores the measured size in mWidth and mHeight.
 * onDraw uses them to paint a white rounded track and then the coloured fill over it. Callers set
 * the maximum first and then the current value, which is clamped to that maximum and triggers a
 * redraw.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpringProgressView extends View {

    /**
     * 画笔对象引用
     */
    private Paint mPaint;

    /**
     * 视图宽度
     */
    private int mWidth;
    /**
     * 视图高度
     */
    private int mHeight;

    private static final int[] SECTION_COLORS = new int[]{0XFF00FF00,
            0XFFFFFF00, 0XFFFF0000};

    /**
     * Fill colours for the three ranges used by drawProgressWithOneColor: up to one half, up to
     * three quarters, and above.
     */
    private int BLUE = Color.parseColor("#2880bb");
    private int ORANGE = Color.parseColor("#ff8f0b");
    private int RED = Color.parseColor("#e60000");

    public SpringProgressView(Context context) {
        super(context);
        initView(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // 绘制背景区域
        int radius = mHeight / 2;


        mPaint.setColor(Color.rgb(71, 76, 80));
        RectF mBackgroudRect = new RectF(0, 0, mWidth, mHeight);

        mPaint.setColor(Color.WHITE);
        // The track is inset 2 px on every side; a corner radius of half the height makes its ends
        // fully round.
        RectF borderRect = new RectF(2, 2, mWidth - 2, mHeight - 2);
        canvas.drawRoundRect(borderRect, radius, radius, mPaint);

        // 绘制进度
        drawProgressWithOneColor(canvas, radius);

    }


    /**
     * 绘制作为一个整体的进度条
     *
     * @param canvas
     * @param radius
     */
    private void drawProgressWithOneColor(Canvas canvas, int radius) {
        // The fill runs from x = 2 to (mWidth - 2) * ratio. For example, with max 20, current 12
        // and width 100, the ratio is 0.6, so the middle band applies and an orange fill ends at
        // 58 px. A zero ratio still draws, but in a transparent colour. With maxCount and
        // currentCount both 0 the ratio is NaN, every comparison fails and no fill is drawn.
        float mProgressRatio = currentCount / maxCount;
        RectF mForegroudRect = new RectF(2, 2, (mWidth - 2) * mProgressRatio,
                mHeight - 2);


        if (mProgressRatio<=0.5f){
            if (mProgressRatio!=0.0f){
                mPaint.setColor(BLUE);
                canvas.drawRoundRect(mForegroudRect, radius, radius, mPaint);
            }else {
                mPaint.setColor(Color.TRANSPARENT);
                canvas.drawRoundRect(mForegroudRect, radius, radius, mPaint);
            }

        }else if (mProgressRatio>0.5f&&mProgressRatio<=0.75f){
            mPaint.setColor(ORANGE);
            canvas.drawRoundRect(mForegroudRect, radius, radius, mPaint);
        }else if (mProgressRatio>0.75f){
            mPaint.setColor(RED);
            canvas.drawRoundRect(mForegroudRect, radius, radius, mPaint);
        }


    }

    /**
     * 绘制进度条
     *
     * @param canvas
     * @param radius
     */
    private void drawProgress(Canvas canvas, int radius) {
        // 绘制当前进度占比（采用覆盖区域颜色来标识进度）

        float mProgressRatio = currentCount / maxCount;
        // Layered fill: the whole fill is drawn in the colour of its band, then shorter bars are
        // painted over it, so green covers up to 50% and yellow up to 75%. For ratio 0.9 and width
        // 200, the bars end at 177.3 (red), 147.75 (yellow) and 98.5 (green).
        RectF mForegroudRect = new RectF(3, 3, (mWidth - 3) * mProgressRatio,
                mHeight - 3);

        if (mProgressRatio <= 0.5f) {// 测试进度在50%以內

            if (mProgressRatio != 0.0f) {
                mPaint.setColor(Color.GREEN);
                // 绘制进度
                canvas.drawRoundRect(mForegroudRect, radius, radius, mPaint);
            } else {
                mPaint.setColor(Color.TRANSPARENT);
                // 绘制进度
                canvas.drawRoundRect(mForegroudRect, radius, radius, mPaint);
            }

        } else if (mProgressRatio > 0.5f && mProgressRatio <= 0.75f) {// 进度在50%到75%

            mPaint.setColor(Color.YELLOW);
            // 绘制进度
            canvas.drawRoundRect(mForegroudRect, radius, radius, mPaint);

            RectF foregroudRect1 = new RectF(3, 3, (mWidth - 3) * 0.5f,
                    mHeight - 3);
            mPaint.setColor(Color.GREEN);
            // 绘制进度
            canvas.drawRoundRect(foregroudRect1, radius, radius, mPaint);

        } else if (mProgressRatio > 0.75f) {// 进度在75%以上

            mPaint.setColor(Color.RED);
            // 绘制进度
            canvas.drawRoundRect(mForegroudRect, radius, radius, mPaint);

            RectF foregroudRect1 = new RectF(3, 3, (mWidth - 3) * 0.75f,
                    mHeight - 3);
            mPaint.setColor(Color.YELLOW);
            // 绘制进度
            canvas.drawRoundRect(foregroudRect1, radius, radius, mPaint);

            RectF foregroudRect2 = new RectF(3, 3, (mWidth - 3) * 0.5f,
                    mHeight - 3);
            mPaint.setColor(Color.GREEN);
            // 绘制进度
            canvas.drawRoundRect(foregroudRect2, radius, radius, mPaint);
        }

    }

    /**
     * dip转化px
     *
     * @param dip 参数
     * @return 返回值
     */
    private int dipToPx(int dip) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. For example, 15 dip at density 3 gives 45.5, which is cut to
        // 45, and -15 dip gives -45.5, which is cut to -45.
        return (int) (dip * scale + (dip >= 0 ? 1 : -1) * 0.5f);
    }


    private float maxCount;

    /**
     * 当前的完成进度
     */
    private float currentCount;

    /**
     * 设置最大的测试条目
     *
     * @param max
     */
    public void setMaxCount(float max) {
        this.maxCount = max;
    }

    /**
     * 设置当前的测试条目
     *
     * @param num
     */
    public void setCurrentCount(float num) {
        // The clamp uses the maximum in force at this call, so setMaxCount must come first;
        // invalidate() then asks for a redraw with the new value.
        this.currentCount = num > maxCount ? maxCount : num;
        this.invalidate();
    }

    public float getMaxCount() {
        return this.maxCount;
    }

    public float getCurrentCount() {
        return this.currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取测量模式和宽、高信息
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A bounded width spec, exact or at most, is taken in full, and an unspecified width
        // becomes 0. The height is 15 dp unless the parent gives an exact height.
        if (mWidthMode == MeasureSpec.EXACTLY
                || mWidthMode == MeasureSpec.AT_MOST) {
            mWidth = mWidthSize;
        } else {
            mWidth = 0;
        }

        if (mHeightMode == MeasureSpec.AT_MOST
                || mHeightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(15);
        } else {
            mHeight = mHeightSize;
        }

        setMeasuredDimension(mWidth, mHeight);
    }
}
