/*
 * Dialog that shows a download percentage on a NumberProgressBar and calls an optional
 * OnDoneListener when progress reaches its maximum. initView looks the bar up in rootView by hand.
 * initEvent then needs that bar to register this fragment as its listener.
 */
package com.lorlaro.health.common.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;

public class DialogProgressFragment extends BaseFragment implements OnProgressBarListener {


    NumberProgressBar npb_download_progress;


    private OnDoneListener mOnDoneListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {

        npb_download_progress.setOnProgressBarListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_progress;
    }


    @Override
    public void initData() {

    }


    @Override
    public void initView() {

        npb_download_progress = (NumberProgressBar) rootView.findViewById(R.id.npb_download_progress);


    }

    @Override
    public void onProgressChange(int current, int max) {
        // Widens to long so the multiplication by 100 in the long overload cannot overflow int.
        onProgressChange((long) current, (long) max);
    }

    public void onProgressChange(long current, long max) {

        // Computes an integer percentage rounded down, e.g. current 30 and max 120 give 3000 / 120
        // = 25. max must be non-zero, since long division by zero throws ArithmeticException.
        npb_download_progress.setProgress((int) (current * 100 / max));
        // Fires on every call where current is at or past max, not just once.
        if (current >= max && mOnDoneListener != null) {
            mOnDoneListener.onDone();
        }

    }


    public void setOnDoneListener(OnDoneListener onDoneListener) {
        mOnDoneListener = onDoneListener;
    }

    public interface OnDoneListener {
        void onDone();
    }
}
