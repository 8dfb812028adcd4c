/*
 * Shows a dialog fragment whose root layout, as a whole, is one tap target. Each tap is passed to
 * an optional OnTutorialClickListener, and nothing happens if no listener is set. onCreateView
 * configures the dialog window (transparent, untitled, screen-wide, full height) before the base
 * class inflates the layout. The listener is read at click time, so it can be set or replaced at
 * any point before a tap.
 */
package com.lorlaro.health.modules.practice.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.StuBaseFragment;

public class TutorialFragment extends StuBaseFragment {
    @BindView(R.id.fl_main)
    FrameLayout fl_main;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        fl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so a tap with none set is ignored.
                if (onTutorialClickListener != null) {
                    onTutorialClickListener.onTutorialClick();
                }
            }
        });
    }

    /**
     * Shows the dialog without title and background, at screen width and full height.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent, which removes the dialog's default framed
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Window features must be requested before content is added, which is why this comes
        // before super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Clearing the decor padding lets the width set below reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = BaseApplication.screenWidth;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tutorial;
    }

    private OnTutorialClickListener onTutorialClickListener;

    /**
     * 设置点击回调
     *
     * @param onTutorialClickListener 点击回调
     */
    public void setOnTutorialClickListener(OnTutorialClickListener onTutorialClickListener) {
        this.onTutorialClickListener = onTutorialClickListener;
    }

    public interface OnTutorialClickListener {
        void onTutorialClick();
    }
}
