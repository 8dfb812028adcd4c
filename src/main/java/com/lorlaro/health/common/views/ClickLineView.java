/*
 * Draws a list of RedLine marks and lets the user select and move them by touch or by step
 * commands. Lines of type 1 and 2 are drawn as segments. Type 3 is drawn as a dot at its start
 * point, plus a drag icon while dragging is enabled. Each onDraw also refreshes every line's
 * padded hit box. dispatchTouchEvent feeds a GestureDetector and, on ACTION_DOWN, hit-tests the
 * touch to set the shared selectLine, selectIndex, isOnLine and isOnCircle fields; later moves,
 * taps and translateRedLine calls all act on that state. Selection changes go to
 * OnSetControllerListener, where null means nothing is selected.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lorlaro.health.R;
import com.lorlaro.health.interfaces.OnSetControllerListener;
import com.lorlaro.health.utils.DisplayUtil;

import java.util.ArrayList;

/**
 * 选择红线控制类
 */
public class ClickLineView extends View {

    //确定选中宽度大小
    float lineW = 10;
    float cLineW = 10;
    //增大选中值
    float wucha = 25;
    /**
     * Paint for lines that are not selected; its stroke width is lineW, which init sets.
     */
    private Paint yellowPaint;
    /**
     * Paint for selected segments and for every type-3 dot and drag icon, whether selected or not.
     */
    private Paint redPaint;
    /**
     * While false, dispatchTouchEvent turns away every touch and onDraw draws no drag icons.
     */
    boolean canDrag = false;
    private Context mContext;
    private GestureDetector mGesture;
    /**
     * Step in pixels that translateRedLine moves a point or segment on each call.
     */
    private int perTranslate = DisplayUtil.dp2px(mContext, 1);

    /**
     * Of these callbacks only onSingleTapConfirmed changes any state; the others just return true.
     */
    private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            Log.d("GestureDetector:", "onDown");
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.d("GestureDetector:", "onSingleTapConfirmed");
            // A tap without movement toggles the line's selection when it lands on a type-3 point
            // or on a type 1 or 2 segment. isOnCircle and isOnLine come from the hit test made on
            // ACTION_DOWN. Any other tap clears every selection and tells the listener that
            // nothing is selected.
            if (isOnCircle  && selectLine.type == 3 && !isMove   && selectIndex != null) {
                reDrawLine();
            } else if (isOnLine  && ( selectLine.type == 1 || selectLine.type == 2) && !isMove   && selectIndex != null) {
                reDrawLine();
            } else {
                resetSelect();
                if (onSetControllerListener != null) {
                    onSetControllerListener.setOnSetControllerListener(null);
                }
            }

            isMove = false;
            return true;

        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d("GestureDetector:", "onFling");
            return true;
        }

        // Tests the event's raw screen coordinates against the view's bounds as placed on screen.
        private boolean isEventWithinView(MotionEvent event, View view) {
            Rect rect = new Rect();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            rect.set(left, top, right, bottom);
            return rect.contains((int) event.getRawX(), (int) event.getRawY());
        }

    };

    /**
     * Receives the line after a tap toggles it, or null whenever the selection is cleared.
     */
    private OnSetControllerListener onSetControllerListener;

    public void setOnSetControllerListener(OnSetControllerListener onSetControllerListener) {
        this.onSetControllerListener = onSetControllerListener;
    }

    private Bitmap dragBitmap;
    /**
     * Half the width of the last drag icon drawn. judgeOnCircle uses it as the half-size of the
     * square hit area around a type-3 point. It stays 0 until onDraw has drawn an icon, and while
     * it is 0 the strict comparisons match no touch.
     */
    int bitmapW;

    public ClickLineView(Context context) {
        this(context, null);
    }

    public ClickLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * Drag limits in pixels; a move that would put a point on or past a limit is refused. init
     * sets them to 0, the screen width and 300 dp, and setMaxXP and setMaxYP can replace the
     * maxima.
     */
    int maxXP, maxYP, minXP, minYP;

    /**
     * Reached from every constructor through the three-argument one. Replaces the lineW field
     * default with 5 dp and sets up the paints, bounds, radii and an empty line list before any
     * draw.
     */
    public void init(Context mContext) {
        this.mContext = mContext;
        mGesture = new GestureDetector(getContext(), mOnGesture);

        lineW = DisplayUtil.dp2px(mContext, 5);
        cLineW = DisplayUtil.dp2px(mContext, 1);

        yellowPaint = new Paint();
        yellowPaint.setColor(Color.parseColor("#F7F543"));
        yellowPaint.setStrokeWidth(lineW);
        yellowPaint.setAntiAlias(true);

        redPaint = new Paint();
        redPaint.setColor(0xFFFF0000);
        redPaint.setStrokeWidth(lineW);
        redPaint.setAntiAlias(true);

        minXP = 0;
        minYP = 0;
        maxXP = DisplayUtil.getWidthInPx(mContext);
        maxYP = DisplayUtil.dp2px(mContext, 300);

        //箭头所在实心圆半径
        radius = DisplayUtil.dp2px(mContext, 5);
        //箭头半径
        tranRadius = DisplayUtil.dp2px(mContext, 20);
        //箭头外半径
        whiteRadius = DisplayUtil.dp2px(mContext, 21);

        redLines = new ArrayList<>();
    }

    /**
     * radius is the size of the dot drawn at each type-3 start point.
     */
    int radius, tranRadius, whiteRadius;

    public void setMaxYP(int maxYP) {
        this.maxYP = maxYP;
    }

    public void setMaxXP(int maxXP) {
        this.maxXP = maxXP;
    }

    public void setRedLines(ArrayList<RedLine> redLines) {
        // Keeps the caller's list itself, so later changes to it or to its lines show on the next
        // draw; hit boxes are refreshed only when onDraw runs.
        this.redLines = redLines;
        invalidate();
    }

    /**
     * Returns the live list, including any positions changed by dragging.
     */
    public ArrayList<RedLine> getRedLines() {
        return redLines;
    }

    ArrayList<RedLine> redLines;

    @Override
    protected void onDraw(Canvas canvas) {
        // Besides drawing, this pass rewrites each line's jStart/jStop hit box, so hit tests see
        // positions as of the last draw.
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        //开始画红线
        for (RedLine redLine : redLines) {

            //按起点和终点的大小关系，把x方向的判定范围向外扩展
            if (redLine.startX <= redLine.stopX) {
                //如果 终点比起点大
                redLine.jStartX = redLine.startX - wucha;
                // Example with wucha 25: start 100 and stop 300 give a box from 75 to 325;
                // reversed, start 300 and stop 100 give 325 and 75, so the box grows outward
                // either way.
                redLine.jStopX = redLine.stopX + wucha;
            } else {
                //如果 终点比起点小
                redLine.jStartX = redLine.startX + wucha;
                redLine.jStopX = redLine.stopX - wucha;
            }
            //按起点和终点的大小关系，把y方向的判定范围向外扩展
            if (redLine.startY <= redLine.stopY) {
                //如果 终点比起点大
                redLine.jStartY = redLine.startY - wucha;
                redLine.jStopY = redLine.stopY + wucha;
            } else {
                //如果 终点比起点小
                redLine.jStartY = redLine.startY + wucha;
                redLine.jStopY = redLine.stopY - wucha;
            }

            //先画水平线和垂直线
            if (redLine.type == 1 || redLine.type == 2) {
                if (redLine.isSelect) {
                    //画笔红色  选中时
                    canvas.drawLine(redLine.startX, redLine.startY, redLine.stopX, redLine.stopY, redPaint);
                } else {
                    //否则 画笔黄色  默认时
                    canvas.drawLine(redLine.startX, redLine.startY, redLine.stopX, redLine.stopY, yellowPaint);
                }
                //画斜线和点来标注
            } else if (redLine.type == 3) {
                // The drag icon is drawn only while dragging is enabled; the dot below is drawn in
                // every case.
                if (canDrag) {
                    //画箭头
                    if (redLine.isSelect) {
                        //画笔红色  选中时
                        dragBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.image_drag_line_red);
                    } else {
                        dragBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.image_drag_line);
                    }
                    //判断位图显示的位置
                    bitmapW = (int) (dragBitmap.getWidth() / 2f);
                    // Centres the icon on the start point by offsetting both axes by half the
                    // icon's width.
                    canvas.drawBitmap(dragBitmap, redLine.startX - bitmapW, redLine.startY - bitmapW, redPaint);
                }
                //画点
                canvas.drawCircle(redLine.startX, redLine.startY, radius, redPaint);
            }
        }
    }

    /**
     * Claims every event that reaches it; the actual handling happens in dispatchTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Reference pointer position: set on ACTION_DOWN, moved forward on each step of a segment
     * drag, and reset to 0 on ACTION_UP.
     */
    float x_down, y_down;
    boolean isOnLine = false;
    boolean isOnCircle = false;
    boolean isMove = false;
    /**
     * Pointer travel in pixels, on either axis, beyond which an ACTION_MOVE counts as a drag.
     */
    float minScrollerDistance = 0.5f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With dragging off, the view reports it did not handle the event, so the parent can route
        // it elsewhere.
        if (!canDrag) {
            return false;
        }
        // The detector sees every event first, so it still reports taps while this method tracks
        // drags.
        mGesture.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x_down = event.getX();
                y_down = event.getY();
                isOnLine = false;
                isOnCircle = false;
                isMove = false;
                // Both tests run, and each match overwrites selectIndex and selectLine. When both
                // hit, the point found by judgeOnCircle wins. When neither hits, the previous
                // selection stays in those fields.
                isOnLine = judgeOnLine();
                isOnCircle = judgeOnCircle();

                Log.e("ACTION_DOWN", x_down + "," + y_down);
                Log.e("ACTION_DOWN", isOnLine + "," + isOnCircle);
                break;

            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from x_down. For a point drag that is the touch-down point;
                // for a segment drag it is the previous move, because that branch moves x_down
                // forward.
                float x_move = event.getX() - x_down;
                float y_move = event.getY() - y_down;
                if (Math.abs(x_move) > minScrollerDistance || Math.abs(y_move) > minScrollerDistance) {
                    // Any drag first clears every visible selection; the dragged line is still
                    // held in selectLine.
                    isMove = true;
                    //取消所有选中
                    resetSelect();
                    if (onSetControllerListener != null) {
                        onSetControllerListener.setOnSetControllerListener(null);
                    }

                    if (isOnCircle) {
                        if (selectLine.type == 3) {
                            float x_moveDrag = event.getX();
                            float y_moveDrag = event.getY();
                            // The point follows the finger directly, but only inside the open box
                            // from 0 to maxXP and maxYP; outside it, the point stays where it was.
                            if (x_moveDrag > 0 && y_moveDrag > 0 && x_moveDrag < maxXP && y_moveDrag < maxYP) {
                                selectLine.startX = x_moveDrag;
                                selectLine.startY = y_moveDrag;
                                invalidate();
                            }
                        }
                    } else if (isOnLine) {
                        float x_move2 = event.getX();
                        float y_move2 = event.getY();
                        float x_dif = x_move2 - x_down;
                        float y_dif = y_move2 - y_down;

                        // Moves the reference forward so each event applies only the step since
                        // the last one.
                        x_down = x_move2;
                        y_down = y_move2;
                        // Type 1 lines move only along x and type 2 only along y. A step is
                        // refused whole if either end would reach a bound. Example: ends at x 10
                        // and 60 with minXP 0; a step of -10 would put one end at 0, which is not
                        // above 0, so the line stays.
                        if (selectLine.type == 1) {
                            if (Math.min(selectLine.startX + x_dif, selectLine.stopX + x_dif) > minXP
                                    && Math.max(selectLine.startX + x_dif, selectLine.stopX + x_dif) < maxXP) {
                                selectLine.startX += x_dif;
                                selectLine.stopX += x_dif;
                                invalidate();
                            }
                        }

                        if (selectLine.type == 2) {
                            if (Math.min(selectLine.startY + y_dif, selectLine.stopY + y_dif) > minYP
                                    && Math.max(selectLine.startY + y_dif, selectLine.stopY + y_dif) < maxYP) {
                                selectLine.stopY += y_dif;
                                selectLine.startY += y_dif;
                                invalidate();
                            }
                        }

                    }
                } else {
                    isMove = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                x_down = 0;
                y_down = 0;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 重新画线
     */
    private void reDrawLine() {
        // Clears all other lines before toggling, so at most one line is selected afterward. The
        // listener gets selectLine even when this tap has just deselected it.
        resetWithoutSelect();
        selectLine.isSelect = !selectLine.isSelect;

        invalidate();

        if (onSetControllerListener != null) {
            onSetControllerListener.setOnSetControllerListener(selectLine);
        }
    }

    private Integer selectIndex;
    private RedLine selectLine;

    /**
     * 除开选中的 全部重置
     */
    private void resetWithoutSelect() {
        for (int i = 0; i < redLines.size(); i++) {
            // selectIndex is unboxed for each comparison, so a hit test must have set it before
            // this runs.
            if (selectIndex != i) {
                redLines.get(i).isSelect = false;
            }
        }
    }

    /**
     * 取消所有选中
     */
    public void resetSelect() {
        // Clears every line and redraws, but does not notify the listener itself.
        for (RedLine redLine : redLines) {
            //修改线的颜色
            redLine.isSelect = false;
        }
        invalidate();
    }

    /**
     * 判断是否触碰线上
     */
    public boolean judgeOnLine() {
        // Returns the first line in list order that passes both the distance test and the padded
        // box test, and stores it in selectLine and selectIndex. A miss leaves those fields
        // unchanged.
        for (int i = 0; i < redLines.size(); i++) {
            RedLine redLine = redLines.get(i);

            // The left side is compared with twice lineW times the line length. For an
            // axis-aligned line one term of getMianji is 0, so this keeps touches closer than 2 ×
            // lineW to the line. Example: ends (0,100) and (200,100), lineW 10, touch at (50,112):
            // 2400 < 4000, since the distance 12 < 20. A zero-length line gives 0 on the right and
            // never matches.
            if (getMianji(redLine) < getMianji2(redLine) &&
                    x_down >= Math.min(redLine.jStartX, redLine.jStopX) && x_down <= Math.max(redLine.jStartX, redLine.jStopX) &&
                    y_down >= Math.min(redLine.jStartY, redLine.jStopY) && y_down <= Math.max(redLine.jStartY, redLine.jStopY)) {
                selectIndex = i;
                selectLine = redLine;
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否触碰圆上
     */
    public boolean judgeOnCircle() {

        // Only type-3 lines count. The hit area is a square of side 2 × bitmapW centred on the
        // start point, edges excluded, and the first match in list order wins.
        for (int i = 0; i < redLines.size(); i++) {
            RedLine redLine = redLines.get(i);
            //判断点在矩形内
            if (redLine.type == 3) {
                if (x_down > redLine.startX - bitmapW && x_down < redLine.startX + bitmapW &&
                        y_down > redLine.startY - bitmapW && y_down < redLine.startY + bitmapW) {
                    selectIndex = i;
                    selectLine = redLine;
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 计算按下点与线构成的面积，用于判断按下点是否在线附近
     */
    float getMianji(RedLine redLine) {
        // Takes the absolute value of each cross-product term separately, then returns the
        // absolute difference of the two.
        return Math.abs(Math.abs((x_down - redLine.startX) * (redLine.startY - redLine.stopY)) -
                Math.abs((redLine.startX - redLine.stopX) * (y_down - redLine.startY)));
    }

    float getMianji2(RedLine redLine) {
        // Line length by the Pythagorean formula, times lineW, times 2.
        return (float) (lineW * Math.sqrt
                (Math.abs((redLine.stopX - redLine.startX) * (redLine.stopX - redLine.startX)) +
                        Math.abs((redLine.stopY - redLine.startY) * (redLine.stopY - redLine.startY)))) * 2;
    }

    /**
     * controller 控制 移动
     *
     * @param direct 0 左，1 上，2 右，3 下
     */
    public void translateRedLine(int direct) {
        // Acts on whatever selectLine, isOnCircle and isOnLine the last touch-down left. A point
        // moves only its start; a segment moves both ends in any of the four directions, whatever
        // its type. A step that would reach a bound is refused, not shortened. If neither flag is
        // set, nothing moves.
        if (direct == 0) {
            //左
            if (isOnCircle) {
                if ((selectLine.startX - perTranslate) > minXP) {
                    selectLine.startX = selectLine.startX - perTranslate;
                }
            } else {
                if (isOnLine) {
                    if (Math.min(selectLine.startX - perTranslate, selectLine.stopX - perTranslate) > minXP) {
                        selectLine.startX = selectLine.startX - perTranslate;
                        selectLine.stopX = selectLine.stopX - perTranslate;
                    }
                }
            }
        } else if (direct == 1) {
            //上
            if (isOnCircle) {
                if ((selectLine.startY - perTranslate) > minYP) {
                    selectLine.startY = selectLine.startY - perTranslate;
                }
            } else {
                if (isOnLine) {
                    if (Math.min(selectLine.startY - perTranslate, selectLine.stopY - perTranslate) > minYP) {
                        selectLine.stopY = selectLine.stopY - perTranslate;
                        selectLine.startY = selectLine.startY - perTranslate;
                    }
                }
            }
        } else if (direct == 2) {
            //右
            if (isOnCircle) {
                if ((selectLine.startX + perTranslate) < maxXP) {
                    selectLine.startX = selectLine.startX + perTranslate;
                }
            } else {
                if (isOnLine) {
                    if (Math.max(selectLine.startX + perTranslate, selectLine.stopX + perTranslate) < maxXP) {
                        selectLine.startX = selectLine.startX + perTranslate;
                        selectLine.stopX = selectLine.stopX + perTranslate;
                    }
                }
            }
        } else if (direct == 3) {
            //下
            if (isOnCircle) {
                if ((selectLine.startY + perTranslate) < maxYP) {
                    selectLine.startY = selectLine.startY + perTranslate;
                }
            } else {
                if (isOnLine) {
                    if (Math.max(selectLine.stopY + perTranslate, selectLine.startY + perTranslate) < maxYP) {
                        selectLine.stopY = selectLine.stopY + perTranslate;
                        selectLine.startY = selectLine.startY + perTranslate;
                    }
                }
            }
        }
        // Redraws even when the step was refused or nothing was selected.
        invalidate();
    }

    /**
     * 不在这实现
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    /**
     * 水平
     */
    static final int HORIZONTAL_SCROLL = 1;
    /**
     * 垂直
     */
    static final int VERTICAL_SCROLL = 1 << 1;
    /**
     * 手势
     */
    static final int RANDOM_SCROLL = 1 << 1 | 1;
}
