/*
 * Shows a sheet pinned to the bottom of the screen with take-photo, choose-from-album and cancel
 * actions, and reports the first two to one listener. onCreateView reshapes the dialog window
 * before the content is built, and initView picks the labels from can_luxiang. click passes the
 * choice to the listener as which-code 1 or 2, then dismisses. can_luxiang is read only in
 * initView, so setCan_luxiang has effect only when called before the view is set up.
 */
package com.lorlaro.health.common.views;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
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

public class DialogFragmentWithPic extends BaseFragment {

    @BindView(R.id.text_take_photo)
    TextView takePhoto;
    @BindView(R.id.text_choose_photo)
    TextView choosePhoto;
    private DialogInterface.OnClickListener takePhotoClickListener;

    /**
     * Defaults to true, so an instance that never calls setCan_luxiang takes the first branch of
     * initView.
     */
    private boolean can_luxiang=true;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_rtc;
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before the dialog content is set, which is why this
        // runs here ahead of super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.AnimBottom);  // 添加动画
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Zeroing the decor view padding removes the default dialog inset, so the MATCH_PARENT
        // width below reaches both screen edges.
        window.getDecorView().setPadding(0,0,0,0);
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        wlp.gravity = Gravity.BOTTOM; //设置弹窗位置
        window.setAttributes(wlp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // In the true branch only the take-photo label is replaced; the choose-photo label keeps
        // the text from the layout.
        if (can_luxiang){
            takePhoto.setText("拍摄（照片/视频）");
        }else {
            takePhoto.setText("拍照");
            choosePhoto.setText("相册");
        }
    }

    public void setCan_luxiang(boolean can_luxiang) {
        this.can_luxiang = can_luxiang;
    }

    @OnClick({R.id.text_take_photo, R.id.text_choose_photo, R.id.text_cancel})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.text_take_photo:
                    //拍摄
                    if (takePhotoClickListener != null) {
                        // The listener gets 1 for take-photo and 2 for album, and it runs before
                        // dismiss, so it receives the dialog while it is still showing.
                        takePhotoClickListener.onClick(getDialog(), 1);
                    }
                    dismiss();
                break;
            case R.id.text_choose_photo:
                //从相册选择
                if (takePhotoClickListener != null) {
                    takePhotoClickListener.onClick(getDialog(),2);
                }
                dismiss();
                break;
            // Cancel only dismisses and never calls the listener.
            case R.id.text_cancel:
                dismiss();
                break;
        }
    }

    /**
     * With no listener set, both photo actions just dismiss the sheet.
     */
    public void setClickAudioOrVideo(DialogInterface.OnClickListener takePhotoClickListener) {
        this.takePhotoClickListener = takePhotoClickListener;
    }


}
