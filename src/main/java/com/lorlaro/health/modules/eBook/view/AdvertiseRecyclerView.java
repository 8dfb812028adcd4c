/*
 * Turns horizontal drag gestures into page-turn callbacks. onScrolled adds each dx to
 * slideDistance while scrollState is dragging. When scrolling goes idle with a non-zero sum,
 * onScrollStateChanged calls goLeft for a negative sum and goRight otherwise, on the listener
 * given to setListenter, then clears the sum.
 */
package com.lorlaro.health.modules.eBook.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AdvertiseRecyclerView extends RecyclerView {

    private int scrollState = 0;
    /**
     * Net horizontal pixels dragged in the current gesture. Fling (settling) movement is not
     * added, only movement while dragging.
     */
    private float slideDistance = 0;
    private NextPageListenter mListenter;
    public AdvertiseRecyclerView(Context context) {
        super(context);
    }

    public AdvertiseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertiseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListenter( NextPageListenter listenter){
        this.mListenter =listenter;
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: // 当屏幕停止滚动时为0；
                if (slideDistance != 0 ){
                    scrollState = RecyclerView.SCROLL_STATE_IDLE;
                    if (mListenter != null ){
                        // For example, drags of dx -30 then +10 give -20, so goLeft fires.
                        if (slideDistance < 0 ){
                            mListenter.goLeft();
                        }else{
                            mListenter.goRight();
                        }
                    }
                    // Cleared even when no listener is set, so the next gesture starts from zero.
                    slideDistance = 0;
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING: // 当屏幕滚动且用户手指在屏幕上时为1；
                scrollState = RecyclerView.SCROLL_STATE_DRAGGING;
                break;
            case RecyclerView.SCROLL_STATE_SETTLING: // 由于用户的操作，屏幕产生惯性滑动时为2

                scrollState = RecyclerView.SCROLL_STATE_SETTLING;
                break;
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING ){
            slideDistance += dx;
        }
        super.onScrolled(dx, dy);
    }

    public interface NextPageListenter {
        void goLeft();
        void goRight();
    }
}
