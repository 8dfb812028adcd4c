/*
 * Shows a tip dialog listing a music teacher and an art teacher, with one confirm button. Callers
 * set the names, button label, tag and listeners through setters before the view is built.
 * initView then writes each non-empty name after a prefix and hides the line for an empty one. A
 * button click reports the tag to the OK listener and dismisses the dialog while it is visible.
 */
package com.lorlaro.health.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;

public class DialogFragmentWithTipForTeacher extends BaseFragment {

    @BindView(R.id.tv_right)
    protected TextView tv_right;
    @BindView(R.id.tv_music_teacher)
    protected TextView tv_music_teacher;
    @BindView(R.id.tv_art_teacher)
    protected TextView tv_art_teacher;

    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    /**
     * This tag is passed unchanged to the OK listener; it is separate from the tag the fragment is
     * shown with.
     */
    private String tag;
    private String ok;
    private String title;

    /**
     * The names are read only in initView, so setting them after that does not change the text.
     */
    private String musicTeacher;
    private String artTeacher;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_teacher_tip;
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        // The pixel padding is truncated from getDimension and keeps the MATCH_PARENT width inset
        // from both screen edges.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30),0,(int) getResources().getDimension(R.dimen.space_30),0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        // When getWidthInDp reports 800 or more, the width is 540 dp. Otherwise it is -1
        // (MATCH_PARENT), inset by space_30 on each side, with -2 (WRAP_CONTENT) height.
        if (displayUtil.getWidthInDp(getContext())>=800){
            wlp.width = DisplayUtil.dp2px(getContext(), 540);
        }else{
            wlp.width = -1;
        }
        wlp.height = -2;
        window.setAttributes(wlp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
        // An empty or null name hides its line with GONE, which frees the space instead of showing
        // a bare prefix. For example, setting only artTeacher leaves a single teacher line.
        if (!TextUtils.isEmpty(musicTeacher))
            tv_music_teacher.setText("音乐老师: " + musicTeacher);
        else {
            tv_music_teacher.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(artTeacher))
            tv_art_teacher.setText("美术老师: " + artTeacher);
        else {
            tv_art_teacher.setVisibility(View.GONE);
        }

        // A null or empty label keeps the layout's button text.
        if (!StringUtils.isEmpty(ok))
            tv_right.setText(ok);
    }

    @OnClick({R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                if (onClickOkListener != null) {
                    // The listener runs first, so it sees the dialog still shown before dismissal.
                    onClickOkListener.onCLickOk(tag);
                }
                // The dismiss call runs only while the fragment is added, not hidden and its view
                // is showing.
                if (isVisible())
                    DialogFragmentWithTipForTeacher.this.dismiss();
                break;
        }
    }

    public String getMusicTeacher() {
        return musicTeacher;
    }

    /**
     * Must be called before initView runs to affect the dialog; null and "" both hide the line.
     */
    public void setMusicTeacher(String musicTeacher) {
        this.musicTeacher = musicTeacher;
    }

    public String getArtTeacher() {
        return artTeacher;
    }

    public void setArtTeacher(String artTeacher) {
        this.artTeacher = artTeacher;
    }

    /**
     * The value set here is what onCLickOk receives when the button is tapped.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null before the binding runs and after unbind.
     */
    public TextView getTv_right() {
        return tv_right;
    }

    public void setTv_right(TextView tv_right) {
        this.tv_right = tv_right;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }

}
