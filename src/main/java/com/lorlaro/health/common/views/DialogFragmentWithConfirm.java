/*
 * Shows a confirm dialog with a title, a message and two text-view buttons. Callers set the text,
 * tag and listeners before display, and initView copies any non-empty values into the bound views.
 * Window setup runs before inflation: no title bar, space_30 padding on each side, and a width
 * that depends on the screen width in dp. A tap on either button reaches click, which dismisses
 * the dialog and passes the stored tag to the matching listener, if one is set.
 */
package com.lorlaro.health.common.views;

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

public class DialogFragmentWithConfirm extends BaseFragment {

    @BindView(R.id.tv_left)
    protected TextView tv_left;
    @BindView(R.id.tv_right)
    protected TextView tv_right;
    @BindView(R.id.tv_message)
    protected TextView tv_message;
    @BindView(R.id.text_title)
    protected TextView text_title;

    /**
     * Values held until initView reads them; a null or empty value keeps the layout's default
     * text.
     */
    private String title, message, tag, ok, cancel;

    /**
     * Optional listeners; a null one means its button only dismisses the dialog.
     */
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_confirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestWindowFeature must come before the dialog's content is set, so this setup
        // precedes super.onCreateView.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;


        Window window = getDialog().getWindow();
        // space_30 is applied as left and right padding in whole pixels, with none at the top or
        // bottom.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed width on wide screens, full width otherwise
        DisplayUtil displayUtil  = new DisplayUtil(getContext());
        // The threshold is 800dp and the width is 540dp, converted to pixels.
        if(displayUtil.getWidthInDp(getContext()) >= 800 ){
            lp.width = DisplayUtil.dp2px(getContext(), 540);
        }else{
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // Height wraps content, and setAttributes pushes the new size to the window.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {

        // TextUtils.isEmpty treats null and "" alike, so values never set leave the layout text
        // unchanged.
        if (!TextUtils.isEmpty(message))
            tv_message.setText(message);

        if (!StringUtils.isEmpty(ok))
            tv_right.setText(ok);

        if (!StringUtils.isEmpty(cancel))
            tv_left.setText(cancel);

        if (!StringUtils.isEmpty(title))
            text_title.setText(title);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * Cancel dismisses before notifying. OK notifies first and dismisses only if the dialog is
     * still visible, avoiding a second dismiss when the listener already closed it.
     */
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                if (onClickCancleListener != null)
                    onClickCancleListener.onClickCancle(tag);
                break;
            case R.id.tv_right:
                if (onClickOkListener != null)
                    onClickOkListener.onCLickOk(tag);

                if(isVisible()){
                    dismiss();
                }
                break;
        }
    }

    /**
     * Setters only store values; anything set after initView has run is not shown.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The tag is passed unchanged to whichever listener fires, letting one listener serve several
     * dialogs.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
