/*
 * Draws a horizontally scrollable score chart. Each list entry gets a dp_40-wide column with its
 * name along the bottom, and the values are joined by a smooth filled curve over five dashed
 * gridlines that divide 0..max_value. onDraw redoes all layout every frame from three inputs:
 * leftMoving (the scroll offset), percent (the grow-in factor) and the selection state. It clamps
 * the offset, paints grid, curve, fill, points and the selected column's tooltip, then masks the
 * left axis strip and writes its labels. onTouchEvent and computeScroll only change leftMoving or
 * the stored tap point and request a redraw. Nothing is drawn until setData or
 * setDataWithAnimation supplies a non-empty list.
 */
package com.lorlaro.health.common.views;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.lorlaro.health.utils.DisplayUtil;

import java.util.List;

public class EBookChart extends View {
    /**
     * The value mapped to the top (fifth) gridline; point heights and the axis labels are scaled
     * against it.
     */
    float max_value = 50;

    /**
     * Pixel sizes of the named dp amounts, converted once in init for the current screen density.
     */
    int dp_1;
    int dp_2;
    int dp_3;
    int dp_4;
    int dp_5;
    int dp_8;
    int dp_10;
    int dp_15;
    int dp_20;
    int dp_25;
    int dp_30;
    int dp_35;
    int dp_40;
    int dp_50;
    int dp_140;

    /**
     * Half the ascent of the 12dp gray text, added to a gridline's y so its label sits roughly
     * centred on the line.
     */
    float pianyi;
    float text_100_w;
    float text_50_w;
    float text_100_h;
    float text_0_w;

    /**
     * The list is held by reference, so each redraw reads its current contents.
     */
    List<GradeEyeSightBean> gradeEyeSightBeans;

    Paint grayText;
    Paint whitePaint;
    Paint xuxianPaint;
    Paint xLine;
    Paint rellinePaint;
    Paint chartJianbianPaint;
    Paint roundRectPaint;
    Path linePath;
    RectF leftWhiteRect;
    Paint bgPaint;

    Paint selectJianbianPaint;

    Paint bluePointPaint;
    Paint whitePointPaint;

    /**
     * When false, onDraw skips the curve, its fill, the points, the tooltip and the selected
     * column's bar, leaving the grid, the axis labels and the column names.
     */
    boolean showBar = true;

    /**
     * Makes column 0 the selected one until the first ACTION_DOWN clears it.
     */
    boolean isFirst = true;

    private float movingThisTime = 0;

    /**
     * 上次手指点击的位置
     */
    private float lastPointX;

    /**
     * 手指点击的位置,判断是否是点击不是移动
     */
    float downX;
    float downY;

    /**
     * Scroll offset in pixels subtracted from every column x; a larger value moves content left,
     * and checkTheLeftMoving bounds it at each draw.
     */
    private float leftMoving;

    private float xScrollMax;

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 控件宽度
     */
    private int mTotalWidth;
    /**
     * 控件高度
     */
    private int mTotalHeight;

    private Scroller scroller;
    private int maxVelocity;
    private VelocityTracker velocityTracker;

    /**
     * Set on an ACTION_UP that moved less than dp_3 and kept until the next ACTION_DOWN, so every
     * redraw re-tests downX/downY against the columns' current positions.
     */
    boolean isClick = false;


    public EBookChart(Context context) {
        super(context);
        init(context);
    }

    public EBookChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EBookChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The width of "100" measured here fixes the left axis strip (text_100_w + dp_5) that every x
     * position in onDraw is offset by.
     */
    private void init(Context context) {
        setWillNotDraw(false);
        this.mContext = context;
        scroller = new Scroller(context);
        maxVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        dp_1 = DisplayUtil.dp2px(mContext, 1);
        dp_2 = DisplayUtil.dp2px(mContext, 2);
        dp_3 = DisplayUtil.dp2px(mContext, 3);
        dp_4 = DisplayUtil.dp2px(mContext, 4);
        dp_5 = DisplayUtil.dp2px(mContext, 5);
        dp_8 = DisplayUtil.dp2px(mContext, 8);
        dp_10 = DisplayUtil.dp2px(mContext, 10);
        dp_15 = DisplayUtil.dp2px(mContext, 15);
        dp_20 = DisplayUtil.dp2px(mContext, 20);
        dp_25 = DisplayUtil.dp2px(mContext, 25);
        dp_30 = DisplayUtil.dp2px(mContext, 30);
        dp_35 = DisplayUtil.dp2px(mContext, 35);
        dp_40 = DisplayUtil.dp2px(mContext, 40);
        dp_50 = DisplayUtil.dp2px(mContext, 50);
        dp_140 = DisplayUtil.dp2px(mContext, 140);


        xuxianPaint = new Paint();
        xuxianPaint.setAntiAlias(true);//抗锯齿
        xuxianPaint.setStyle(Paint.Style.STROKE);//设置轮廓型
        xuxianPaint.setStrokeWidth(dp_1);
        xuxianPaint.setColor(Color.parseColor("#33416180"));

        // 5dp dashes separated by 5dp gaps for the gridlines.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dp_5, dp_5}, 0);
        xuxianPaint.setPathEffect(dashPathEffect);

        xLine = new Paint();
        xLine.setAntiAlias(true);//抗锯齿
        xLine.setColor(Color.parseColor("#30416180"));
        xLine.setStrokeWidth(DisplayUtil.dp2px(mContext, 1));
        xLine.setStyle(Paint.Style.STROKE);

        rellinePaint = new Paint();
        rellinePaint.setAntiAlias(true);
        rellinePaint.setStrokeWidth(DisplayUtil.dp2px(mContext, 2));
        rellinePaint.setColor(Color.parseColor("#408CFF"));

        roundRectPaint = new Paint();
        roundRectPaint.setAntiAlias(true);
        roundRectPaint.setColor(Color.parseColor("#80000000"));
        roundRectPaint.setStyle(Paint.Style.FILL);

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.parseColor("#ffffff"));
        whitePaint.setTextSize(DisplayUtil.dp2px(mContext, 12));

        rellinePaint.setStyle(Paint.Style.STROKE);

        chartJianbianPaint = new Paint();
        chartJianbianPaint.setStyle(Paint.Style.FILL);
        chartJianbianPaint.setStrokeWidth(DisplayUtil.dp2px(mContext, 2));
        chartJianbianPaint.setAntiAlias(true);

        selectJianbianPaint = new Paint();
        selectJianbianPaint.setStyle(Paint.Style.FILL);
        selectJianbianPaint.setStrokeWidth(DisplayUtil.dp2px(mContext, 1));
        selectJianbianPaint.setAntiAlias(true);

        bluePointPaint = new Paint();
        bluePointPaint.setAntiAlias(true);
        bluePointPaint.setColor(Color.parseColor("#408CFF"));
        bluePointPaint.setStyle(Paint.Style.FILL);

        whitePointPaint = new Paint();
        whitePointPaint.setAntiAlias(true);
        whitePointPaint.setColor(Color.parseColor("#ffffff"));
        whitePointPaint.setStyle(Paint.Style.FILL);

        grayText = new Paint();
        grayText.setAntiAlias(true);
        grayText.setColor(Color.parseColor("#A0A4AA"));
        grayText.setTextSize(DisplayUtil.dp2px(mContext, 12));

        Paint.FontMetrics fontMetrics = grayText.getFontMetrics();
        // ascent is negative, so negating it gives a positive distance.
        pianyi = (0 - fontMetrics.ascent) / 2;

        text_100_w = grayText.measureText("100");
        text_50_w = grayText.measureText("50");
        text_0_w = grayText.measureText("0");

        leftWhiteRect = new RectF();
        leftWhiteRect.left = 0;
        leftWhiteRect.top = 0;
        // Mask over the axis label strip; onDraw fills in its bottom once the height is known.
        leftWhiteRect.right = text_100_w + dp_5;

        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);

        linePath = new Path();
    }

    /**
     * Takes effect on the next redraw; this setter does not invalidate.
     */
    public void setShowBar(boolean showBar) {
        this.showBar = showBar;
    }

    /**
     * 控件大小发生改变时
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drawing space without padding; onDraw uses these as the chart's right edge and bottom.
        mTotalWidth = w - getPaddingLeft() - getPaddingRight();
        mTotalHeight = h - getPaddingTop() - getPaddingBottom();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for both EXACTLY and AT_MOST, so wrap_content takes
        // all the space the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec)
                , getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Height factor from 0 to 1 for the grow-in animation; setData keeps its last value, which
     * starts at 1.
     */
    private float percent = 1;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returning before any layout also keeps checkTheLeftMoving from reading a null list.
        if (null == gradeEyeSightBeans || gradeEyeSightBeans.size() <= 0) {
            return;
        }

        int len = gradeEyeSightBeans.size();

        linePath.reset();//复位路径（重新从起点绘制）
        linePath.incReserve(len);

        // Must run before positions are computed, since drags and flings change leftMoving without
        // bounds.
        checkTheLeftMoving();

        // -1 means nothing selected; a tap hit found in the loop below overrides it.
        int selectIndex = -1;
        if (isFirst) {
            selectIndex = 0;
        }

        // Line heights at 10dp (textHeight_2) and 12dp (textHeight_1); the loop leaves grayText at
        // 12dp for the drawing that follows.
        float textHeight_1 = 0.0f;
        float textHeight_2 = 0.0f;

        for (int i = 0; i < len; i++) {
            grayText.setTextSize(DisplayUtil.dp2px(mContext, 10));
            Paint.FontMetrics fontMetrics_1 = grayText.getFontMetrics();
            float textHeight_11 = fontMetrics_1.descent - fontMetrics_1.ascent;
            if (textHeight_2 < textHeight_11) {
                textHeight_2 = textHeight_11;
            }

            grayText.setTextSize(DisplayUtil.dp2px(mContext, 12));
            Paint.FontMetrics fontMetrics = grayText.getFontMetrics();
            float textHeight_12 = fontMetrics.descent - fontMetrics.ascent;
            if (textHeight_1 < textHeight_12) {
                textHeight_1 = textHeight_12;
            }
        }

        // Reserves room for the column names: a 300px height, 5px margins and text heights of 16
        // and 13 give 300 - 5 - 16 - 13 - 5 = 261.
        float y_orignal = mTotalHeight - dp_5 - textHeight_1 - textHeight_2 - dp_5;//原点的y坐标

        // Right end of all columns after scrolling; the curve and fill are later extended flat to
        // it.
        float xMax = dp_5 + text_100_w + dp_40 * len - leftMoving;
        canvas.drawLine(dp_5 + text_100_w, y_orignal, mTotalWidth, y_orignal, xLine);

        xScrollMax = xMax - mTotalWidth;

        // Five dashed lines every dp_35 above the baseline, matching the five axis labels drawn at
        // the end.
        Path xuxianLinePath = new Path();
        xuxianLinePath.moveTo(text_100_w + dp_5, y_orignal - dp_35);
        xuxianLinePath.lineTo(mTotalWidth, y_orignal - dp_35);
        xuxianLinePath.moveTo(text_100_w + dp_5, y_orignal - dp_35 * 2);
        xuxianLinePath.lineTo(mTotalWidth, y_orignal - dp_35 * 2);
        xuxianLinePath.moveTo(text_100_w + dp_5, y_orignal - dp_35 * 3);
        xuxianLinePath.lineTo(mTotalWidth, y_orignal - dp_35 * 3);
        xuxianLinePath.moveTo(text_100_w + dp_5, y_orignal - dp_35 * 4);
        xuxianLinePath.lineTo(mTotalWidth, y_orignal - dp_35 * 4);
        xuxianLinePath.moveTo(text_100_w + dp_5, y_orignal - dp_35 * 5);
        xuxianLinePath.lineTo(mTotalWidth, y_orignal - dp_35 * 5);
        canvas.drawPath(xuxianLinePath, xuxianPaint);

        Path chartPath = new Path();

        float x = 0;

        float lastY = 0;

        for (int i = 0; i < len; i++) {
            // Column centre: axis strip, half a column, then i full columns, shifted by the scroll
            // offset.
            x = text_100_w + dp_5 + dp_20 + dp_40 * i - leftMoving;
            GradeEyeSightBean gradeEyeSightBean = gradeEyeSightBeans.get(i);

            //总高度占dp_35*5，按max_value换算柱子的高度
            float barHeight = gradeEyeSightBean.eye_sight_value * dp_35 * 5 * percent / max_value;
            // With max_value 50, value 25 and dp_35 of 35px at full percent, barHeight is 25 * 175
            // / 50 = 87.5px. The first point opens both paths with a flat run from the axis strip
            // edge, and the fill path starts on the baseline so it can be closed down to it later.
            if (i == 0) {
                linePath.moveTo(text_100_w + dp_5 - leftMoving, y_orignal - barHeight);
                linePath.lineTo(x, y_orignal - barHeight);

                chartPath.moveTo(text_100_w + dp_5 - leftMoving, y_orignal);
                chartPath.lineTo(text_100_w + dp_5 - leftMoving, y_orignal - barHeight);
                chartPath.lineTo(x, y_orignal - barHeight);
                // A single entry never enters the curve branch, so its own height is what the
                // closing flat run uses.
                if (len == 1) {
                    lastY = y_orignal - barHeight;
                }
            }
            if (i != len - 1) {//最后一个需要单独处理
                // 三次贝塞尔曲线
                // 在三次贝塞尔曲线中，存在两个控制点，我们让增量x为1/2，y不变。
                // 第一个控制点与起点同高，第二个控制点与终点同高。
                PointF startPoint = new PointF();
                startPoint.x = x;
                startPoint.y = y_orignal - barHeight;

                PointF endPoint = new PointF();
                // The next column's point, scaled the same way as barHeight.
                endPoint.x = text_100_w + dp_5 + dp_20 + dp_40 * (i + 1) - leftMoving;
                endPoint.y = y_orignal - gradeEyeSightBeans.get(i + 1).eye_sight_value * dp_35 * 5 * percent / max_value;

                PointF c0 = new PointF();
                PointF c1 = new PointF();
                c0.x = (startPoint.x + endPoint.x) / 2;
                c0.y = startPoint.y;
                c1.x = (startPoint.x + endPoint.x) / 2;
                c1.y = endPoint.y;
                linePath.cubicTo(c0.x, c0.y, c1.x, c1.y, endPoint.x, endPoint.y);
                chartPath.cubicTo(c0.x, c0.y, c1.x, c1.y, endPoint.x, endPoint.y);
                // Kept so the closing segment after the loop continues at the last point's height.
                lastY = endPoint.y;
            }

            if (isClick) {
                // Open bounds over a column-wide strip: neighbouring strips only touch, so at most
                // one column matches, and a tap exactly on a boundary selects none.
                if (downX > x - dp_20 && downX < x + dp_20) {
                    // Only taps between the curve point and the bottom of the view select the
                    // column.
                    if (downY < mTotalHeight && downY > y_orignal - barHeight) {
                        selectIndex = i;
                    }
                }
            }

            grayText.setTextSize(DisplayUtil.dp2px(mContext, 12));
            float w = grayText.measureText(gradeEyeSightBean.gradeFirst);
            // grayText is shared with the axis labels, so its colour is set in both branches.
            if (selectIndex == i) {
                grayText.setColor(Color.parseColor("#333333"));
                canvas.drawText(gradeEyeSightBean.gradeFirst, x - w / 2, mTotalHeight - dp_5, grayText);
            } else {
                grayText.setColor(Color.parseColor("#A0A4AA"));
                canvas.drawText(gradeEyeSightBean.gradeFirst, x - w / 2, mTotalHeight - dp_5, grayText);
            }

            // Values of zero or below get no bar. The bar is dp_20 wide and runs from the baseline
            // up to dp_10 below the point, leaving room for the point circles.
            if (selectIndex == i && showBar && gradeEyeSightBean.eye_sight_value > 0) {
                Path jianbianPath = new Path();
                jianbianPath.moveTo(x - dp_10, y_orignal);
                jianbianPath.lineTo(x - dp_10, y_orignal - barHeight + dp_10);
                jianbianPath.lineTo(x + dp_10, y_orignal - barHeight + dp_10);
                jianbianPath.lineTo(x + dp_10, y_orignal);

                // Vertical gradient in view coordinates from just above the bar top down to the
                // baseline; the paint keeps this shader between draws.
                LinearGradient jianbian = new LinearGradient(0, y_orignal - barHeight + dp_8, 0, y_orignal
                        , Color.parseColor("#00E8F5FF"), Color.parseColor("#0387FF"), Shader.TileMode.REPEAT);

                selectJianbianPaint.setShader(jianbian);
                canvas.drawPath(jianbianPath, selectJianbianPaint);
            }
        }

        // The flat run to xMax and the drop to the baseline close the area under the curve for the
        // fill.
        if (showBar) {
            linePath.lineTo(xMax, lastY);
            chartPath.lineTo(xMax, lastY);
            chartPath.lineTo(xMax, y_orignal);
            canvas.drawPath(linePath, rellinePaint);

            // This gradient spans the full grid height whatever the data, so all columns share the
            // same shading at a given height.
            LinearGradient jianbian = new LinearGradient(0, y_orignal - dp_35 * 5, 0, y_orignal
                    , Color.parseColor("#50408CFF"), Color.parseColor("#000387FF"), Shader.TileMode.REPEAT);
            chartJianbianPaint.setShader(jianbian);

            canvas.drawPath(chartPath, chartJianbianPaint);
        }

        // Points are drawn in a second pass so they sit on top of the line and fill.
        if (showBar) {
            for (int i = 0; i < len; i++) {
                x = text_100_w + dp_5 + dp_20 + dp_40 * i - leftMoving;
                GradeEyeSightBean gradeEyeSightBean = gradeEyeSightBeans.get(i);
                //总高度占dp_35*5，按max_value换算柱子的高度
                float barHeight = gradeEyeSightBean.eye_sight_value * dp_35 * 5 * percent / max_value;

                if (selectIndex == i) {
                    canvas.drawCircle(x, y_orignal - barHeight, dp_4, bluePointPaint);
                    canvas.drawCircle(x, y_orignal - barHeight, dp_2, whitePointPaint);

                    String value = String.valueOf(gradeEyeSightBean.eye_sight_value);
                    // String.valueOf turns 25.0f into "25.0", which ends in 0 and is shown as
                    // "25"; 25.5f stays "25.5".
                    if (null != value && value.endsWith("0")) {
                        value = String.valueOf((int) gradeEyeSightBean.eye_sight_value);
                    }
                    String t = "得分：" + value + "分";
                    float textWidth = whitePaint.measureText(t);
                    Paint.FontMetrics fontMetrics = whitePaint.getFontMetrics();
                    float textHeight = fontMetrics.descent - fontMetrics.ascent;
                    //绘制圆角矩形显示柱值
                    RectF rectF = new RectF();
                    // Half-width: half the text width plus a dp_5 margin on each side.
                    float r = textWidth / 2 + dp_5;
                    rectF.left = x - r;
                    rectF.right = x + r;

                    // The box bottom sits dp_10 above the point, and its height holds two text
                    // lines plus dp_10: the column name on the first line, the score text on the
                    // second.
                    rectF.top = y_orignal - dp_10 - barHeight - textHeight * 2 - dp_10;
                    rectF.bottom = y_orignal - dp_10 - barHeight;
                    // Shifts the box to the axis strip edge or the view's right edge, keeping its
                    // width at 2r.
                    if (rectF.left < text_100_w + dp_5) {
                        rectF.left = text_100_w + dp_5;
                        rectF.right = text_100_w + dp_5 + r * 2;
                    }
                    if (rectF.right > mTotalWidth) {
                        rectF.left = mTotalWidth - r * 2;
                        rectF.right = mTotalWidth;
                    }
                    canvas.drawRoundRect(rectF, dp_4, dp_4, roundRectPaint);
                    canvas.drawText(gradeEyeSightBean.gradeFirst, rectF.left + dp_5, rectF.top + dp_3 + textHeight, whitePaint);
                    canvas.drawText(t, rectF.left + dp_5, rectF.top + dp_3 + textHeight + textHeight, whitePaint);

                    Path poinerPath = new Path();
                    // Clamped separately so the dp_5-wide pointer stays at least dp_5 inside the
                    // box's edge; x is recomputed at the start of the next iteration.
                    if (x - dp_5 < text_100_w + dp_5 + dp_5) {
                        x = text_100_w + dp_5 + dp_5 + dp_5;
                    }
                    if (x + dp_5 > mTotalWidth - dp_5) {
                        x = mTotalWidth - dp_5 - dp_5;
                    }
                    // The top edge starts 0.3px inside the box so no seam shows between box and
                    // pointer.
                    poinerPath.moveTo(x - dp_5, rectF.bottom - 0.3f);
                    poinerPath.lineTo(x, rectF.bottom + dp_5);
                    poinerPath.lineTo(x + dp_5, rectF.bottom - 0.3f);
                    poinerPath.close();//形成一个封闭的图形
                    canvas.drawPath(poinerPath, roundRectPaint);
                } else {
                    canvas.drawCircle(x, y_orignal - barHeight, dp_3, bluePointPaint);
                    canvas.drawCircle(x, y_orignal - barHeight, dp_2, whitePointPaint);
                }
            }
        }

        // Painted after the content so columns scrolled under the axis strip are hidden, and
        // before the labels so they stay visible.
        leftWhiteRect.bottom = mTotalHeight;
        canvas.drawRect(leftWhiteRect, bgPaint);

        grayText.setTextSize(DisplayUtil.dp2px(mContext, 12));
        grayText.setColor(Color.parseColor("#A0A4AA"));

        // "0" is right-aligned to the width of "100", with its baseline on the x axis.
        canvas.drawText("0", text_100_w - text_0_w, y_orignal, grayText);

        // Each label is right-aligned at text_100_w and centred on its gridline through pianyi.
        canvas.drawText(axisLabel(1), text_100_w - grayText.measureText(axisLabel(1)), y_orignal - dp_35 + pianyi, grayText);
        canvas.drawText(axisLabel(2), text_100_w - grayText.measureText(axisLabel(2)), y_orignal - dp_35 * 2 + pianyi, grayText);
        canvas.drawText(axisLabel(3), text_100_w - grayText.measureText(axisLabel(3)), y_orignal - dp_35 * 3 + pianyi, grayText);
        canvas.drawText(axisLabel(4), text_100_w - grayText.measureText(axisLabel(4)), y_orignal - dp_35 * 4 + pianyi, grayText);
        // The top label with its "+" is wider than the other labels, so it starts at x = 0. The
        // others are right-aligned to the width of "100".
        canvas.drawText(axisLabel(5) + "+", 0, y_orignal - dp_35 * 5 + pianyi, grayText);
    }

    /**
     * Label for gridline step of 5: max_value 50 at step 2 gives 20 and prints "20"; max_value 12
     * at step 1 gives 2.4 and prints "2.4".
     */
    private String axisLabel(int step) {
        float v = max_value * step / 5;
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }

    /**
     * 检测限定leftMoving取值范围
     */
    private void checkTheLeftMoving() {
        if (leftMoving < 0) {
            leftMoving = 0;
        }

        // With 10 entries and dp_40 of 40px the content is 400px; a 300px width minus a 25px axis
        // strip leaves 275px, so leftMoving is limited to 0..125. When everything fits, the offset
        // is forced to 0.
        float len = gradeEyeSightBeans.size() * dp_40;
        float xLen = mTotalWidth - text_100_w - dp_5;
        if (xLen >= len) {
            leftMoving = 0;
        } else {
            if (leftMoving > len - xLen) {
                leftMoving = len - xLen;
            }

            if (leftMoving < 0) {
                leftMoving = -dp_40;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on DOWN makes the view receive the rest of the gesture; other actions go
        // to View.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClick = false;
                isFirst = false;
                // downX/downY stay fixed for the tap test, while lastPointX follows the finger for
                // drag deltas.
                lastPointX = event.getX();
                downX = event.getX();
                downY = event.getY();

                //停止正在进行的惯性滑动
                scroller.abortAnimation();
                // A fresh tracker per gesture, so earlier movement does not affect the fling
                // speed.
                initOrResetVelocityTracker();
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动弧线
                float x = event.getX();
                // A finger moving left gives a positive delta, which raises leftMoving and moves
                // the content with the finger.
                movingThisTime = lastPointX - x;
                leftMoving += movingThisTime;
                lastPointX = x;
                invalidate();
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                velocityTracker.addMovement(event);
                // Pixels per second, capped at the platform's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                int initialXVelocity = (int) velocityTracker.getXVelocity();
                velocityTracker.clear();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Negated so the fling moves leftMoving the same way the drag did, and halved
                    // to shorten the glide. Only x moves, with open bounds, since onDraw does the
                    // clamping. A cancel gets no fling.
                    scroller.fling((int) event.getX(), (int) event.getY(), -initialXVelocity / 2,
                            0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                }
                invalidate();
                // The fling starts at event.getX(), so computeScroll's first delta is measured
                // from this same point.
                lastPointX = event.getX();

                recycleVelocityTracker();

                // Measured from the original down x, so a drag that returns near its start also
                // counts as a tap.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) < dp_3) {
                    isClick = true;
                    invalidate();
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 初始化或重置速度追踪器
     */
    private void initOrResetVelocityTracker() {
        // Paired with recycleVelocityTracker, which releases the tracker at the end of each
        // gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    // 释放内存
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // Runs during each draw; each step adds the scroller's x change to leftMoving and posts
        // another redraw until the fling ends.
        if (scroller.computeScrollOffset()) {
            movingThisTime = scroller.getCurrX() - lastPointX;
            leftMoving += movingThisTime;
            lastPointX = scroller.getCurrX();
            postInvalidate();
        }
    }

    /**
     * Replaces the list and grows the values from the baseline to full height over 1500ms through
     * percent.
     */
    public void setDataWithAnimation(List<GradeEyeSightBean> gradeEyeSightBeans) {
        this.gradeEyeSightBeans = gradeEyeSightBeans;
        startAnimation(1500);
    }

    public void scrollToEnd() {
        // checkTheLeftMoving clamps this to the last column when drawing.
        leftMoving = Float.MAX_VALUE;
        invalidate();
    }

    /**
     * Keeps the current max_value and percent.
     */
    public void setData(List<GradeEyeSightBean> gradeEyeSightBeans) {
        this.gradeEyeSightBeans = gradeEyeSightBeans;
        invalidate();
    }

    /**
     * Replaces both the list and the scale, with no animation.
     */
    public void setData(List<GradeEyeSightBean> gradeEyeSightBeans, float max_value) {
        this.gradeEyeSightBeans = gradeEyeSightBeans;
        this.max_value = max_value;
        invalidate();
    }

    private TimeInterpolator pointInterpolator = new DecelerateInterpolator();

    /**
     * Each call starts a new animator that eases percent from 0 to 1 over the given milliseconds.
     */
    public void startAnimation(int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(pointInterpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame redraws the whole chart with the new height factor.
                percent = (float) animation.getAnimatedValue();
                invalidate();//可改为局部刷新
            }
        });
        valueAnimator.start();
    }
}
