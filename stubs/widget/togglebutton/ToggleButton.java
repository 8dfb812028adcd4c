/* Stand-in for the app's local "widget.togglebutton" module, written for this app from its callers
 * (SettingsActivity, PublishGrawRecordActivity): an on/off switch drawn on a canvas, a rounded
 * track with a round knob. A tap flips it and tells the OnToggleChanged listener; setToggleOn and
 * setToggleOff set the state from code without telling the listener. */
package widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private static final int ON_COLOR = 0xFF4CD864;
    private static final int OFF_BORDER_COLOR = 0xFFDADBDA;
    private static final int OFF_COLOR = Color.WHITE;
    private static final int KNOB_COLOR = Color.WHITE;

    private boolean toggleOn;
    private OnToggleChanged listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final float borderWidth;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = 2 * context.getResources().getDisplayMetrics().density;
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOn = !toggleOn;
                invalidate();
                if (listener != null) {
                    listener.onToggle(toggleOn);
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2;
        track.set(left, top, left + w, top + h);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(toggleOn ? ON_COLOR : OFF_BORDER_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        if (!toggleOn) {
            track.inset(borderWidth, borderWidth);
            paint.setColor(OFF_COLOR);
            canvas.drawRoundRect(track, radius - borderWidth, radius - borderWidth, paint);
        }

        float knobRadius = radius - borderWidth;
        float cx = toggleOn ? left + w - radius : left + radius;
        paint.setColor(KNOB_COLOR);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
        if (!toggleOn) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth / 2);
            paint.setColor(OFF_BORDER_COLOR);
            canvas.drawCircle(cx, top + radius, knobRadius, paint);
        }
    }
}
