/*
 * Draws a rounded grey track, a lighter segment for the range set by min and max, a ring marker at
 * value, and optional labels above and below placed around that marker. Each position comes from
 * scaling a number by the view width over a derived total dMax. Setters only store values, so
 * refresh must be called afterwards to redraw. Status chooses blue (1) or red (anything else) for
 * the labels and the ring.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;

public class HealthResultProgressView extends View {

    private Paint bluePaint;//标题画笔
    private Paint greyPaint;//背景画笔
    private Paint normalPaint;//条形图画笔
    private Paint circlePaint;//圆环画笔
    private Paint circlePaint2;//圆点背景画笔

    private Context context;

    private int dp_2;//2dp
    private int dp_3;//3dp
    private int dp_6;
    private int dp_10;
    private int dp_20;

    private String topText;//标题文字
    private String bottomText;//底部文字
    private float value;//分段值
    private int status;//状态 1蓝 其他红
    private float min;//最小值
    private float max;//最大值
    private int blue;//蓝色
    private int red;//红色


    public HealthResultProgressView(Context context) {
        this(context, null);
    }

    public HealthResultProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthResultProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Every invalidate, including the one from refresh, rebuilds all paints and dp sizes through
     * init before redrawing.
     */
    @Override
    public void invalidate() {
        init();
        super.invalidate();
    }

    public void init() {

        blue = Color.parseColor("#466DED");
        red = Color.parseColor("#FF6474");

        dp_20 = DisplayUtil.dp2px(context,20);
        dp_10 = DisplayUtil.dp2px(context,10);
        dp_6 = DisplayUtil.dp2px(context,6);
        dp_3 = DisplayUtil.dp2px(context,3);
        dp_2 = DisplayUtil.dp2px(context,2);

        bluePaint = new Paint();
        bluePaint.setColor(blue);
        bluePaint.setTextSize(DisplayUtil.sp2px(getResources(),13));
        bluePaint.setAntiAlias(true);

        greyPaint = new Paint();
        greyPaint.setColor(Color.parseColor("#D7D7D7"));
        greyPaint.setAntiAlias(true);

        normalPaint = new Paint();
        normalPaint.setColor(Color.parseColor("#A2B5F6"));
        normalPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(blue);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(dp_2);
        circlePaint.setAntiAlias(true);

        circlePaint2 = new Paint();
        circlePaint2.setColor(Color.parseColor("#ffffff"));
        circlePaint2.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        // Colours are reapplied on each draw because init resets both paints to blue.
        if (status == 1) {
            bluePaint.setColor(blue);
            circlePaint.setColor(blue);
        } else {
            bluePaint.setColor(red);
            circlePaint.setColor(red);
        }
        float start = 0,end = 0,dMax = 0;
        // With both bounds set, dMax is min + max, e.g. width 200, min 4 and max 6 give dMax 10,
        // start 80 and end 120. With only min, dMax is 2 * min and the segment runs from the
        // middle to the right edge; with only max it runs from the left edge to the middle.
        if (min != 0 && max != 0) {
            dMax = min + max;
            start = w*min/dMax;
            end = w*max/dMax;
        }else if (min != 0){
            dMax = min*2;
            start = w*min/dMax;
            end = w;
        }else if (max != 0){
            dMax = max*2;
            start = 0;
            end = w*max/dMax;
        }

        // Marker position on the same scale: continuing the example, value 5 gives 200 * 5 / 10 =
        // 100.
        float vValue = (w*value)/dMax;

        //设置标题
        if (!StringUtils.isEmpty(topText)){
            float topTextW = bluePaint.measureText(topText);
            // Centres the text on vValue, shifted left by dp_6 like the marker, then clamps it so
            // it stays within 0 to w.
            float topStart = (vValue-topTextW/2) - dp_6;
            //开始坐标
            if (topStart <= 0){
                //文字超过左边界
                topStart = 0;
            }else if (topStart + topTextW>= w){
                //文字超过右边界
                topStart = w-topTextW;
            }
            // Top text baseline sits at 10dp; the bar spans 20dp to 26dp, the marker centre is at
            // 23dp and the bottom text baseline at 50dp.
            canvas.drawText(topText, topStart, dp_10, bluePaint);
        }
        //灰色背景
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.right = w;
        rectF.top =  dp_20;
        rectF.bottom = dp_20 + dp_6;
        canvas.drawRoundRect(rectF, dp_3, dp_3, greyPaint);
        //颜色分级
        RectF rectF2 = new RectF();
        rectF2.left = start;
        rectF2.right = end;
        rectF2.top =  dp_20;
        rectF2.bottom = dp_20 + dp_6;
        canvas.drawRoundRect(rectF2, dp_3, dp_3, normalPaint);
        //画点背景
        float startCircle = vValue - dp_6;
        if (startCircle > w - dp_6)startCircle = w - dp_6;
        if (startCircle < dp_6)startCircle = dp_6;
        // The white filled disc is drawn first so the ring drawn next sits over a solid background
        // instead of over the bar.
        canvas.drawCircle(startCircle, dp_20 + dp_3, dp_6, circlePaint2);
        //画点
        canvas.drawCircle(startCircle, dp_20 + dp_3, dp_6, circlePaint);
        //设置底部文字
        if (!StringUtils.isEmpty(bottomText)){
            float bottomTextW = bluePaint.measureText(bottomText);
            float bottomStart = (vValue-bottomTextW/2) - dp_6;
            //开始坐标
            if (bottomStart <= 0){
                //文字超过左边界
                bottomStart = 0;
            }else if (bottomStart + bottomTextW>= w){
                //文字超过右边界
                bottomStart = w-bottomTextW;
            }
            canvas.drawText(bottomText, bottomStart,  dp_10 + dp_20 + dp_20, bluePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    /**
     * Goes through the overridden invalidate, so paints and sizes are rebuilt too.
     */
    public void refresh() {
        invalidate();
    }
}
