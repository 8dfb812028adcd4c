/*
 * Shows a tip dialog with one confirm button and a line giving a growth value taken from app-wide
 * configuration. initData reads that value, and initView writes it along with an optional button
 * label. A button click reports the stored tag to the OK listener, then dismisses the dialog if it
 * is still visible. onCreateView makes the window transparent, untitled and animated, and sizes
 * its width by screen width.
 */
package com.lorlaro.health.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;

public class DialogFragmentWithTipForEbook extends BaseFragment {

    @BindView(R.id.tv_right)
    protected TextView tv_right;
    @BindView(R.id.tv_ebook_reward)
    protected TextView tv_ebook_reward;

    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    /**
     * This tag is passed unchanged to the OK listener so the caller can tell which dialog was
     * confirmed. It is a private field, separate from the tag the fragment is shown with.
     */
    private String tag;
    private String ok;
    private String title;

    private String ebookReward;
    private String growth;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_ebook;
    }

    @Override
    public void initData() {
        // Reads teaching_score from the growth section of the config held by AppContext. Every
        // link in that chain must already be non-null, or this throws NullPointerException.
        growth = AppContext.getInstance().getGoldPowerConfBean().data.growth.teaching_score;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        // The truncated pixel padding on both sides keeps the MATCH_PARENT width from reaching the
        // screen edges.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30),0,(int) getResources().getDimension(R.dimen.space_30),0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        // When getWidthInDp reports 800 or more, the width is 540 dp. Otherwise it is -1
        // (MATCH_PARENT), inset by space_30 on each side.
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
        // setOk must be called before the view is built for its label to show; a null or empty
        // value keeps the layout's button text.
        if (!StringUtils.isEmpty(ok))
            tv_right.setText(ok);

        // The growth value is appended to a fixed prefix, so a config value of "5" ends the line
        // with 5. An empty value leaves the layout's text.
        if (!StringUtils.isEmpty(growth)) {
            tv_ebook_reward.setText("增加成长值：" + growth);
        }
    }

    @OnClick({R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                if (onClickOkListener != null) {
                    // The listener runs before dismissal, so it can still act while the dialog is
                    // shown.
                    onClickOkListener.onCLickOk(tag);
                }
                // isVisible guards the dismiss call, so a click handled after the fragment is
                // hidden or its view detached does not dismiss again.
                if (isVisible())
                    DialogFragmentWithTipForEbook.this.dismiss();
                break;
        }
    }

     public  String getebookReward(){
        return ebookReward ;
     }

    public void setebookReward(String ebookReward){
        this.ebookReward = ebookReward;
    }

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

    /**
     * The binding class also writes this field, so a value set here is replaced when the view is
     * bound.
     */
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
