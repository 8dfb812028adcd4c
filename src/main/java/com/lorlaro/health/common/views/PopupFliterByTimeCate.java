/*
 * Popup that shows time filters as wrapping chips and reports the one the user taps. The
 * constructor builds a full-width window with a translucent backdrop but no chips. initView must
 * then be given the list, and it marks the first chip as selected in oldView. When a listener is
 * set, tapping a chip moves the highlight, passes the chip's bean to the listener and dismisses
 * the popup. startShowAnimation and startHideAnimation only slide the category panel; they neither
 * show nor dismiss the window.
 */
package com.lorlaro.health.common.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.bean.FilterTimeBean;
import com.lorlaro.health.utils.DisplayUtil;

import java.util.List;

/**
 * 选择分类
 */
public class PopupFliterByTimeCate extends PopupWindow {


    private FrameLayout fl_cate_bg;
    private FrameLayout fl_bg;

    private LayoutInflater mInflater;
    PopItemClickListener itemClickListener;

    private FlowLayout flow_layout;
    Context mContext;
    private View mContentView;

    public PopupFliterByTimeCate(Context context) {
        super(context);
        mContext=context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.pop_fliter_by_time_cate, null);
        fl_cate_bg = (FrameLayout) mContentView.findViewById(R.id.fl_cate_bg);
        fl_bg = (FrameLayout) mContentView.findViewById(R.id.fl_bg);
        flow_layout = (FlowLayout) mContentView.findViewById(R.id.flow_layout);
        setContentView(mContentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimAlpha);
        setOutsideTouchable(false);
        // An ARGB colour: black at alpha 0x70, a translucent backdrop.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#70000000")));
        setFocusable(true);
        setTouchable(true);
        initListener();
        // Passing null returns at once, so the popup stays empty until initView is called with
        // data.
        initView(null);
    }

    public void setItemClickListener(PopItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }



    public void initView(List<FilterTimeBean> timeBeans){
        if(timeBeans==null){
            return;
        }
        // One params object is shared by every chip: a 15 dp top margin and a 10 dp right margin,
        // converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        int v1 = DisplayUtil.dp2px(mContext, 15);
        int v2 = DisplayUtil.dp2px(mContext, 10);
        params.setMargins(0,v1,v2,0);
        if(flow_layout!=null){
            // Clears the chips from any earlier list, so calling initView again replaces them.
            flow_layout.removeAllViews();
        }
        int index=0;

        for(final FilterTimeBean cateBean:timeBeans){
            TextView textView=new TextView(mContext);
            textView.setTag(cateBean);
            textView.setText(cateBean.name);
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.gj_bg_radiu_4_white_by_time);
            textView.setLayoutParams(params);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing, and the highlight does not move
                    // either.
                    if(itemClickListener!=null){
                        // oldView starts as the chip from index 0; it is reset to the white style
                        // before the tapped chip turns blue.
                        oldView.setBackgroundResource(R.drawable.gj_bg_radiu_4_white_by_time);
                        oldView.setTextColor(Color.parseColor("#333333"));
                        v.setBackgroundResource(R.drawable.gj_bg_radiu_4_blue_by_time);
                        TextView textView=(TextView)v;
                        textView.setTextColor(Color.parseColor("#4179FF"));
                        oldView=textView;
                        itemClickListener.popItemClickListener(cateBean);
                        dismiss();
                    }
                }
            });

            // Only the first chip starts selected. An empty list adds nothing and leaves oldView
            // as it was.
            if(index==0){
                oldView=textView;
                textView.setBackgroundResource(R.drawable.gj_bg_radiu_4_blue_by_time);
                textView.setTextColor(Color.parseColor("#3A61FF"));
            }
            flow_layout.addView(textView,params);
            index++;
        }
    }

    /**
     * The currently highlighted chip, shared by all the chips' click handlers.
     */
    TextView oldView;



    private void initListener() {


        fl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The empty handler makes the panel clickable, so taps on it are consumed there and do not
        // dismiss the popup.
        fl_cate_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    public void startShowAnimation(){
        int title_height = fl_cate_bg.getHeight();
        // Before the first layout the height is 0, so 100 dp is used as the slide distance
        // instead.
        if(title_height<=0){
            title_height= DisplayUtil.dp2px(mContext,100);
        }
        new ObjectAnimator();
        // Slides the panel down from one panel height above into its place over 300 ms, making it
        // visible when the slide starts.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fl_cate_bg, "translationY", new float[]{-title_height, 0});
        AnimatorSet set= new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                fl_cate_bg.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.playTogether(objectAnimator);
        set.setDuration(300);
        set.start();
    }

    public void startHideAnimation(){
        // Always slides up by 100 dp whatever the panel height, and leaves the panel visible and
        // the window open.
        int title_height = (int)DisplayUtil.dp2px(mContext,100);

        new ObjectAnimator();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fl_cate_bg, "translationY", new float[]{0,-title_height});
        AnimatorSet set= new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                fl_cate_bg.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.playTogether(objectAnimator);
        set.setDuration(300);
        set.start();
    }


    /**
     * Receives the bean of the tapped chip.
     */
    public interface PopItemClickListener{
        void popItemClickListener(FilterTimeBean cateBean);
    }

}
