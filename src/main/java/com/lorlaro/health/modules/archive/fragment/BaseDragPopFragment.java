/*
 * Turns a downward drag on a list into pull-to-dismiss callbacks for a popup. setDragRecycleView
 * puts two listeners on the same EasyRecyclerView: a scroll listener that keeps isTop true only
 * while the list cannot scroll further up, and a touch listener that, while isTop holds, reports
 * the drag distance to the DragPopListener. On release it asks the listener to close after a fast
 * downward fling, otherwise to settle at the released distance. The touch listener consumes events
 * only during a drag, so ordinary scrolling still reaches the list, and both listeners share state
 * through the fields.
 */
package com.lorlaro.health.modules.archive.fragment;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.modules.archive.vo.DragPopListener;
import com.lorlaro.health.utils.DisplayUtil;

/**
 * 朋友圈的下拉关闭
 */

public abstract class BaseDragPopFragment extends BaseFragment {

    /**
     * Kept current by the scroll listener; starts true so a drag works before any scroll has
     * happened.
     */
    boolean isTop = true;
    boolean isDraging = false;
    /**
     * Set when a fling closes the popup; while true, releases skip dragStopPop.
     */
    boolean isClose = false;
    /**
     * Fling speed threshold in pixels, set from 150dp in setDragRecycleView.
     */
    int dp_200;

    DragPopListener dragPopListener;
    VelocityTracker mVelocityTracker = VelocityTracker.obtain();
    /**
     * Raw screen Y where the gesture started; 0 means no start is recorded yet.
     */
    float downY;

    public void setDragPopListener(DragPopListener dragPopListener){
        this.dragPopListener = dragPopListener;
    }

    @Override
    public void onDestroy() {
        // Nulling after recycle keeps a second onDestroy from recycling the same tracker twice.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDestroy();
    }



    public void setDragRecycleView(EasyRecyclerView recyclerView){
        dp_200 = DisplayUtil.dp2px(getContext(),150);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every event goes to the tracker so the velocity computed at release covers the
                // whole gesture.
                mVelocityTracker.addMovement(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(isTop){
                            float moveY = event.getRawY();
                            // With no recorded start, the first move becomes the start, so the
                            // reported distance begins at zero instead of jumping.
                            if(downY<=0){
                                downY = moveY;
                            }
                            float discation = moveY - downY;
                            // Only a downward move starts a drag; once started, later upward moves
                            // keep being reported as negative distances until release, e.g. down
                            // at 300 and move to 420 reports 120.
                            if(discation>0){
                                isDraging = true;
                            }
                            if(dragPopListener!=null&&isDraging){
                                dragPopListener.dragPop(discation);
                                Log.e("dragPopListener","downY:"+downY+"  moveY:"+moveY+"  discation:"+discation);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isDraging = false;
                        float moveY = event.getRawY();
                        float discation = moveY - downY;
                        // Cleared so the next gesture records a fresh start.
                        downY = 0;
                        if(discation>0&&isTop){
                            // Velocity in pixels per second; at density 3 the threshold is 450px,
                            // so releasing a downward drag at 600px/s calls dragFlingClose.
                            mVelocityTracker.computeCurrentVelocity(1000);
                            if(Math.abs(mVelocityTracker.getYVelocity())>dp_200){
                                isClose = true;
                                if(dragPopListener!=null){
                                    dragPopListener.dragFlingClose();
                                }
                            }
                            Log.e("dragPopListener_v","YVelocity:"+mVelocityTracker.getYVelocity());
                        }
                        if(dragPopListener!=null&&!isClose){
                            dragPopListener.dragStopPop(discation);
                            Log.e("dragPopListener_up","downY:"+downY+"  moveY:"+moveY+"  discation:"+discation);
                        }
                        break;
                }
                // Returning true consumes the event, which keeps the list from scrolling while a
                // drag is in progress.
                return isDraging;
            }
        });

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(-1) is false once the list is scrolled fully to its first
                // item.
                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(TAG,"direction -1: true");
                    isTop = false;
                } else {
                    Log.i(TAG,"direction -1: false");
                    isTop = true;
                }
            }

        });
    }


}
