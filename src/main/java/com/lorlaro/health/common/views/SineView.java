/*
 * Draws three stacked colour bands across the lower part of the view, one pixel column at a time.
 * Each band edge follows a sine wave while isRun is set and stays flat otherwise. The nested
 * thread class advances the phase angle in a loop for as long as isRun stays true, and onDraw
 * reads that same flag and angle without any locking.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/***
 * 正弦曲线
 */
public class SineView extends View
{

    private boolean isRun = false;

    /**
     * Phase offset in degrees, added to x before the sine is taken; the thread loop keeps it
     * within 0..359.
     */
    private int angle = 0;

    Paint paint1 = new Paint();
    Paint paint2 = new Paint();
    Paint paint3 = new Paint();

    public SineView(Context context)
    {
        super(context);
    }

    public SineView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SineView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public SineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        this.setBackgroundColor(Color.TRANSPARENT);
        int height = getHeight();
        int width = getWidth();
        //画笔
        paint1.setColor(Color.rgb(205, 243, 246));
        paint2.setAlpha(200);
        paint2.setColor(Color.rgb(150, 206, 231));
        paint3.setAlpha(150);
        paint3.setColor(Color.rgb(89, 186, 231));
        // Each pixel column gets three 1-px-wide segments, stacked from height / 1.5 down to the
        // bottom edge.
        for (int x = 0; x < width; x++)
        {

            double y1 = 0;
            double y2 = 20;
            double y3 = 50;
            // The sine argument is x + angle in degrees, converted to radians; the amplitudes are
            // 1, 10 and 20 px around rest offsets 0, 20 and 50. At x = 90 and angle = 0 the sine
            // is 1, so y1 = 1, y2 = 30 and y3 = 70.
            if (isRun)
            {
                y1 = Math.sin(((x + angle) * Math.PI / 180f));
                y2 = Math.sin(((x + angle) * Math.PI / 180f)) * 10 + 20;
                y3 = Math.sin(((x + angle) * Math.PI / 180f)) * 20 + 50;
            }

            canvas.drawLine(x, (int) (height / 1.5 + y1), x + 1, (int) (height / 1.5 + y2), paint1);//画图过程及对应函数表达式

            canvas.drawLine(x, (int) (height / 1.5 + y2), x + 1, (int) (height / 1.5 + y3), paint2);//画图过程及对应函数表达式

            canvas.drawLine(x, (int) (height / 1.5 + y3), x + 1, height, paint3);//画图过程及对应函数表达式
        }

    }


    class drawThread extends Thread
    {
        @Override
        public void start()
        {
            // The flag is raised before run() begins, so the loop does not exit at once.
            isRun = true;
            new Thread(this).start();
        }

        @Override
        public void run()
        {
            while (isRun)
            {
                angle++;
                if (angle == 360)
                {
                    angle = 0;
                }


                try
                {
                    Thread.sleep(1);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

        }
    }

}
