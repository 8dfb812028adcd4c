/*
 * Shows a dialog with a message, an optional hint and a single confirm button, and reports the
 * confirm tap with the fragment's tag. newInstance packs up to three strings into the arguments,
 * and initData reads them back. initView then copies each non-empty string onto its TextView and
 * otherwise leaves the layout's text. Confirm does not dismiss the dialog, so the listener decides
 * what happens next.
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

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.utils.DisplayUtil;

public class DialogFragmentWithSingleConfirm extends BaseFragment{

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_hint)
    TextView tv_hint;


    /**
     * These are filled from the arguments by initData and stay null for any string newInstance did
     * not get.
     */
    private String message,hint,confirm;
    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    @Override
    public int getLayoutId(){
        return R.layout.fragment_dialog_fragment_with_single_confirm;
    }


    /**
     * The strings are positional: params[0] is the message, params[1] the hint and params[2] the
     * confirm label, and any extra ones are ignored. At least one is required, because params[0]
     * is read unconditionally and an empty call throws ArrayIndexOutOfBoundsException. For
     * example, newInstance("Saved") stores only "message".
     */
    public static DialogFragmentWithSingleConfirm newInstance(String... params) {
        Bundle args = new Bundle();
        args.putString("message", params[0]);
        if (params.length > 1) {
            args.putString("hint", params[1]);
        }
        if (params.length > 2) {
            args.putString("confirm", params[2]);
        }
        DialogFragmentWithSingleConfirm fragmentWithSingleConfirm = new DialogFragmentWithSingleConfirm();
        fragmentWithSingleConfirm.setArguments(args);
        return fragmentWithSingleConfirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Writing windowAnimations directly on the attributes object takes effect because
        // setAttributes(wlp) later applies that same object.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        // getDimension returns pixels as a float and the cast truncates it, so 45.9 becomes 45.
        // The left and right padding keep the MATCH_PARENT case from touching the screen edges.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30),0,(int) getResources().getDimension(R.dimen.space_30),0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        // When getWidthInDp reports 800 or more, the width is fixed at 540 dp. Otherwise the width
        // is -1 (MATCH_PARENT) and the height is -2 (WRAP_CONTENT), so a narrow phone gets full
        // width minus the padding.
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
        // Tapping confirm only reports to the listener and does not dismiss, so the caller must
        // close the dialog. With no listener set, the tap does nothing.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSingleConfirmClickListener != null) {
                    // getTag returns the tag the fragment was shown with, which lets one listener
                    // tell several dialogs apart.
                    onSingleConfirmClickListener.onConfirmClick(getTag());
                }
            }
        });
    }

    @Override
    public void initData() {
        // This needs an instance built by newInstance, because getArguments returns null when no
        // arguments were set.
        message = getArguments().getString("message");
        hint = getArguments().getString("hint");
        confirm = getArguments().getString("confirm");
    }

    @Override
    public void initView() {
        // A null or empty value leaves the layout's default text in place.
        if(!TextUtils.isEmpty(message)){
            tv_message.setText(message);
        }
        if(!TextUtils.isEmpty(hint)){
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
    }

    /**
     * Replaces the message after the dialog is shown. Call it only once the view is bound, since
     * tv_message is null before that.
     */
    public void updateMessage(String message){
        tv_message.setText(message);
    }

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    /**
     * The callback for the confirm tap, which receives the fragment's tag.
     */
    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }
}
