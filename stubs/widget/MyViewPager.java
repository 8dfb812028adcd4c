/* Stand-in for the app's local "widget" module class MyViewPager, written for this app from its
 * callers (ExamPreviewPopActivity): a ViewPager for pages of zoomable images (PhotoViewAttacher).
 * A pinch that ends with the pointers in another order makes ViewPager's touch handling throw
 * IllegalArgumentException (pointer index out of range); this pager drops such an event
 * instead of crashing. */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
