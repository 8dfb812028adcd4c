/*
 * Shows a confirm dialog with a message and left and right buttons. The texts, tag and listeners
 * are set through setters before the dialog is shown. initView copies any non-empty text into the
 * views. The right button calls the OK listener with the tag and then dismisses. The left button
 * dismisses and then calls the cancel listener. A message passed through newInstance is used only
 * when setMessage stored nothing.
 */
package com.lorlaro.health.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;

public class DialogFragmentPainoMasterWithPauseConfirm extends BaseFragment {

    @BindView(R.id.tv_left)
    protected
    TextView tv_left;
    @BindView(R.id.tv_right)
    protected
    TextView tv_right;
    @BindView(R.id.ll_right)
    protected
    LinearLayout ll_right;
    @BindView(R.id.tv_message)
    protected
    TextView tv_message;
    @BindView(R.id.text_title)
    protected
    TextView text_title;

    private String message;

    private String right_message;
    private String left_message;
    /**
     * Passed back to both listeners to identify this dialog; null if setTag was never called.
     */
    private String tag;
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;
    private Handler handler=new Handler();

    /**
     * At least one value is required, since message[0] is read without a length check. A second
     * value goes under "power", and any further values are ignored.
     */
    public static DialogFragmentPainoMasterWithPauseConfirm newInstance(String... message) {
        Bundle args = new Bundle();
        args.putString("message",message[0]);
        if(message.length>1)
            args.putString("power",message[1]);
        DialogFragmentPainoMasterWithPauseConfirm fragment = new DialogFragmentPainoMasterWithPauseConfirm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window win = this.getDialog().getWindow();
        // The space_131 side insets narrow the MATCH_PARENT window on both sides.
        win.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_131), 0, (int) getResources().getDimension(R.dimen.space_131), 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_paino_master_with_pause_confirm;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // The "message" argument is used only when setMessage stored nothing earlier.
        Bundle args = getArguments();
        if (message == null && args != null) {
            message = args.getString("message");
        }
        needHideToast=false;
    }

    @Override
    public void initView() {
        // Null or empty values keep the text defined in the layout.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(right_message)) {
            tv_right.setText(right_message);
        }
        if (!TextUtils.isEmpty(left_message)) {
            tv_left.setText(left_message);
        }

    }

    /**
     * The right button calls its listener before dismissing, and dismiss runs only if the fragment
     * is still visible after the listener returns. The left button dismisses first and then calls
     * its listener. Both callbacks are skipped when no listener is set.
     */
    @OnClick({R.id.tv_left, R.id.ll_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_right://对话框右边的按钮
                if (onClickOkListener != null) {
                    onClickOkListener.onCLickOk(tag);
                }
                if(isVisible())
                    dismiss();
                break;
            case R.id.tv_left://对话框左边的按钮，都是取消
                dismiss();
                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }
                break;
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRightText(String message) {
        this.right_message = message;
    }

    public void setLeftText(String message) {
        this.left_message = message;
    }

    /**
     * Stored for the click callbacks only; it has no effect on how the fragment is added or found.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }


    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
      this.onClickCancleListener=onClickCancleListener;
    }
}
