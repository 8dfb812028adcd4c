/*
 * Draws one note of numbered musical notation: a digit, an optional '#' to its left, and up to two
 * dots above or below it. XML attributes or setTones choose the digit and its marks. onMeasure
 * sizes the view and stores the text origin in textCenterX and textCenterY, which onDraw reads, so
 * drawing depends on an earlier measure. The setters only change fields, so the caller must
 * request layout and redraw. text must be non-null by the first measure.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lorlaro.health.R;

public class PainoKeyView extends View{


    int tones;//频率
    String text;//音符
    /**
     * Pixel size from getDimension; the default 15 is also taken as pixels.
     */
    float textSize;//音符文字大小

    int textColor;//颜色
    Paint textPaint;//文字画笔
    Paint jingPaint;//#画笔
    Paint criclePaint;//点画笔

    Paint.FontMetrics fontMetrics;

    /**
     * Dot radius in pixels (default 2). The view height and the baseline are also multiples of it.
     */
    float radiu;//点半径

    /**
     * Left edge of the digit, set in onMeasure; the '#' and the dots are placed relative to it.
     */
    float textCenterX;
    float textCenterY;

    boolean hasJing=false;
    boolean hasTopDian=false;
    /**
     * No attribute feeds this flag; only setTones sets it, for note 72.
     */
    boolean hasTopDian2=false;
    boolean hasBottomDian1=false;
    boolean hasBottomDian2=false;

    public PainoKeyView(Context context) {
        this(context,null);
    }

    public PainoKeyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PainoKeyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by position in the PainoKeyView styleable, so these indices must
        // match its declaration order: 6 color, 5 radius, 7 size, 4 text, 2 sharp, 3 top dot, 0
        // and 1 bottom dots.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PainoKeyView, defStyle, 0);
        textColor=a.getColor(6,Color.BLACK);
        radiu=a.getDimension(5,2);
        textSize=a.getDimension(7,15);
        // Null when the attribute is absent, until setText or setTones assigns it.
        text=a.getString(4);
        hasJing=a.getBoolean(2, false);
        hasTopDian=a.getBoolean(3, false);
        hasBottomDian1=a.getBoolean(0, false);
        hasBottomDian2=a.getBoolean(1, false);
        a.recycle();
        init();
    }

    public void init(){
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);

        jingPaint=new Paint();
        jingPaint.setColor(textColor);
        jingPaint.setTextSize(textSize);
        jingPaint.setAntiAlias(true);

        criclePaint=new Paint();
        criclePaint.setColor(textColor);
        criclePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect=new Rect();
        String jinStr="#";
        jingPaint.getTextBounds(jinStr,0,jinStr.length(),rect);
        if(hasJing) {
            // The sign ends one radius left of the digit, and its baseline is raised by half its
            // height. Example: a '#' 8 wide and 12 high, with textCenterX 18, radius 2 and
            // baseline 36, is drawn at x 8, y 30.
            canvas.drawText(jinStr, textCenterX-rect.width()-radiu, textCenterY-rect.height()/2f, jingPaint);
        }
        Rect rect1=new Rect();
        // rect1.left plus half the bounds width gives the digit's visual centre x, which every dot
        // uses.
        textPaint.getTextBounds(text, 0, text.length(), rect1);
        canvas.drawText(text,textCenterX,textCenterY,textPaint);

        fontMetrics=textPaint.getFontMetrics();
        // FontMetrics top and bottom are offsets from the baseline (top is negative), so these are
        // the font's top and bottom lines in view coordinates.
        float top=textCenterY+fontMetrics.top;
        float bottom=textCenterY+fontMetrics.bottom;
        if(hasBottomDian1) {
            // The dot is centred one radius below the bottom line, so its upper edge touches that
            // line.
            canvas.drawCircle(textCenterX+rect1.width()/2f+rect1.left, bottom+radiu, radiu,criclePaint);
        }
        if(hasBottomDian2) {
            // Centred four radii below the bottom line, which leaves a one-radius gap under the
            // first dot.
            canvas.drawCircle(textCenterX+rect1.width()/2f+rect1.left, bottom+radiu*4, radiu,criclePaint);
        }

        if(hasTopDian) {
            canvas.drawCircle(textCenterX+rect1.width()/2f+rect1.left, top, radiu,criclePaint);
        }
        if(hasTopDian2) {
            // Four radii above the first top dot, leaving a two-radius gap between them.
            canvas.drawCircle(textCenterX+rect1.width()/2f+rect1.left, top-4*radiu, radiu,criclePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode=MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode=MeasureSpec.getMode(heightMeasureSpec);

        int widthSize=MeasureSpec.getSize(widthMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);

        int width;
        if(hasJing){
            // The cast applies before doubling: a text width of 10.5 and a '#' width of 8.2 give
            // (int)18.7 = 18, so the width is 36 and the digit starts at 18, leaving the left half
            // for the sign.
            width=(int)(textPaint.measureText(text)+jingPaint.measureText("#"))*2;
            textCenterX= width/2f;
        }else{
            width=(int)textPaint.measureText(text);
            textCenterX= 0;
        }


        Rect rect1=new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect1);
        // Leaves eight radii above the digit and four below: text height 20 and radius 2 give a
        // height of 44 with the baseline at 36.
        int height=(int)(rect1.height()+radiu*12);
        textCenterY= rect1.height()+radiu*8;//居中的中心点。
        int resultWith=0,resultHeight=0;
        // EXACTLY uses the parent's size. AT_MOST and UNSPECIFIED both take the content size,
        // without capping it at the spec size.
        switch (widthSpecMode){
            case MeasureSpec.EXACTLY:
                resultWith=widthSize;
                break;
            case MeasureSpec.AT_MOST:
                resultWith=width;
                break;
            case MeasureSpec.UNSPECIFIED:
                resultWith=width;
                break;

        }
        switch (heightSpecMode){
            case MeasureSpec.EXACTLY:
                resultHeight=heightSize;
                break;
            case MeasureSpec.AT_MOST:
                resultHeight=height;
                break;
            case MeasureSpec.UNSPECIFIED:
                resultHeight=height;
                break;

        }
        setMeasuredDimension(resultWith, resultHeight);
    }

    /**
     * setHasJing also changes the width that onMeasure computes, so it needs a new layout to show
     * correctly.
     */
    public void setHasJing(boolean hasJing) {
        this.hasJing = hasJing;
    }

    public void setHasTopDian(boolean hasTopDian) {
        this.hasTopDian = hasTopDian;
    }

    public void setHasBottomDian1(boolean hasBottomDian1) {
        this.hasBottomDian1 = hasBottomDian1;
    }

    public void setHasBottomDian2(boolean hasBottomDian2) {
        this.hasBottomDian2 = hasBottomDian2;
    }
    public void setText(String text){
        this.text=text;
    }
    public String getText(){
        return text;
    }
    /**
     * Maps note numbers 36–72, 12 per octave. 36–47 get one dot below, 48–59 get none, 60–71 get
     * one dot above, and 72 gets two above. Sharp numbers set hasJing. Each call first clears
     * all mark flags, including those from earlier calls or attributes. Numbers outside the
     * range show "0".
     */
    public void setTones(int tones){
        this.tones=tones;
        text="0";
        hasJing=false;
        hasTopDian=false;
        hasTopDian2=false;
        hasBottomDian1=false;
        hasBottomDian2=false;
        // Every octave follows the same 12-step pattern. Offsets 0, 2, 4, 5, 7, 9 and 11 are the
        // digits 1 to 7, and offsets 1, 3, 6, 8 and 10 repeat the digit below with '#'. Example:
        // 70 is offset 10 in the octave starting at 60, giving "6" with a sharp and one dot above.
        // hasBottomDian2 is never set here.
        switch (tones) {
            case 36://  low 1
                text="1";
                hasBottomDian1=true;
                break;
            case 37://  low  1 jing
                text="1";
                hasJing=true;
                hasBottomDian1=true;
                break;
            case 38:  // low   2
                text="2";
                hasBottomDian1=true;
                break;
            case 39: // low  2 jing
                text="2";
                hasJing=true;
                hasBottomDian1=true;

                break;
            case 40: // low 3
                text="3";
                hasBottomDian1=true;
                break;
            case 41: // low 4
                text="4";
                hasBottomDian1=true;
                break;
            case 42: // low  4  jing
                text="4";
                hasJing=true;
                hasBottomDian1=true;

                break;
            case 43: // low  5
                text="5";
                hasBottomDian1=true;
                break;
            case 44: // low  5 jing
                text="5";
                hasJing=true;
                hasBottomDian1=true;
                break;
            case 45: //low  6
                text="6";
                hasBottomDian1=true;
                break;
            case 46: // low  6 jing
                text="6";
                hasJing=true;
                hasBottomDian1=true;
                break;
            case 47: // low  7
                text="7";
                hasBottomDian1=true;
                break;
            case 48: // middle 1
                text="1";
                break;
            case 49: // middle 1 jing
                text="1";
                hasJing=true;
                break;
            case 50: // middle 2
                text="2";
                break;
            case 51: // middle  2 jing
                text="2";
                hasJing=true;
                break;
            case 52: // middle  3
                text="3";
                break;
            case 53: // middle  4
                text="4";
                break;
            case 54: // middle  4 jing
                text="4";
                hasJing=true;
                break;
            case 55: //middle  5
                text="5";
                break;
            case 56: //middle  5 jing
                text="5";
                hasJing=true;
                break;
            case 57: // middle  6
                text="6";
                break;
            case 58: // middle  6 jing
                text="6";
                hasJing=true;
                break;
            case 59: // middle  7
                text="7";
                break;
            case 60: // top  1
                text="1";
                hasTopDian=true;
                break;
            case 61: // top  1 jing
                text="1";
                hasJing=true;
                hasTopDian=true;
                break;
            case 62: // top  2
                text="2";
                hasTopDian=true;
                break;
            case 63: // top  2 jing
                text="2";
                hasJing=true;
                hasTopDian=true;

                break;
            case 64:  // top  3
                text="3";
                hasTopDian=true;
                break;
            case 65: // top  4
                text="4";
                hasTopDian=true;
                break;
            case 66: // top  4 jing
                text="4";
                hasJing=true;
                hasTopDian=true;
                break;
            case 67:// top  5
                text="5";
                hasTopDian=true;
                break;
            case 68: // top  5 jing
                text="5";
                hasJing=true;
                hasTopDian=true;
                break;
            case 69: // top  6
                text="6";
                hasTopDian=true;
                break;
            case 70: // top  6 jing
                text="6";
                hasJing=true;
                hasTopDian=true;
                break;
            case 71: //top  7
                text="7";
                hasTopDian=true;
                break;
            case 72: //top  1, two dots
                text="1";
                hasTopDian=true;
                hasTopDian2=true;
                break;
        }

    }

}
