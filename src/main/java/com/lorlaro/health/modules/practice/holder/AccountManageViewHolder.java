/*
 * Binds one AccountBean to a row of the account list and picks the layout from data.type: a user
 * row (0), an add-account row (1) or a user row in delete mode (2). setData sets visibility, loads
 * the avatar and texts, and wires the delete icon to post a DelAccountEvent for any account other
 * than the logged-in one. The bean's need_show_del_animation and need_show_hide_del_animation
 * flags choose startShowDelAnimation or startHideDelAnimation, and each runs a 500 ms
 * ValueAnimator from 0 to 1.
 */
package com.lorlaro.health.modules.practice.holder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.modules.practice.beans.AccountBean;
import com.lorlaro.health.modules.practice.event.DelAccountEvent;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.StringUtils;

public class AccountManageViewHolder extends BaseViewHolder<AccountBean> {


    RelativeLayout rl_bg;
    ImageView iv_select;
    ImageView iv_head;
    TextView tv_name;
    TextView tv_account;
    ImageView iv_del;

    ImageView iv_add_account;
    TextView tv_add_account;

    /**
     * Pixel lengths are converted once in the constructor: dp_57 is filled from 37 dp, and the
     * others from 42, 15 and 5 dp.
     */
    int dp_57;
    int dp_42;
    int dp_15;
    int dp_5;
    public AccountManageViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        rl_bg=$(R.id.rl_bg);
        iv_select=$(R.id.iv_select);
        iv_head=$(R.id.iv_head);
        tv_name=$(R.id.tv_name);
        tv_account=$(R.id.tv_account);
        iv_del=$(R.id.iv_del);
        iv_add_account=$(R.id.iv_add_account);
        tv_add_account=$(R.id.tv_add_account);
        dp_57= DisplayUtil.dp2px(getContext(),37);
        dp_42= DisplayUtil.dp2px(getContext(),42);
        dp_15= DisplayUtil.dp2px(getContext(),15);
        dp_5= DisplayUtil.dp2px(getContext(),5);
    }

    @Override
    public void setData(final AccountBean data) {
        super.setData(data);
        // The check mark shows only on the row whose uid, parsed as an int, equals the logged-in
        // user id; the type 2 branch hides it again.
        if (AppContext.getLoginUserId() == StringUtils.parseInt(data.uid)) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }

        if (data.type == 0) {
            //用户列表
            iv_head.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            tv_account.setVisibility(View.VISIBLE);
            iv_add_account.setVisibility(View.GONE);
            tv_add_account.setVisibility(View.GONE);

            // Clearing the flag right after the animation starts means the next bind of this bean
            // goes straight to the GONE branch instead of replaying the hide.
            if (data.need_show_hide_del_animation) {//隐藏iv_del
                startHideDelAnimation(data);
                data.need_show_hide_del_animation = false;
            } else {
                iv_del.setVisibility(View.GONE);

            }
        } else if (data.type == 1) {
            //添加账号
            iv_add_account.setVisibility(View.VISIBLE);
            tv_add_account.setVisibility(View.VISIBLE);
            iv_head.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            tv_account.setVisibility(View.GONE);
            iv_del.setVisibility(View.GONE);
        } else if (data.type == 2) {
            //进入删除状态的用户列表
            if (data.need_show_del_animation) {
                startShowDelAnimation(data);
            } else {
                // Without the animation flag, visibility is set directly by the same rule the show
                // animator applies when it starts: INVISIBLE keeps the space for the logged-in
                // account but shows no icon, and VISIBLE is used for the others.
                if (AppContext.getLoginUserId() == StringUtils.parseInt(data.uid)) {
                    iv_del.setVisibility(View.INVISIBLE);
                } else {
                    iv_del.setVisibility(View.VISIBLE);
                }
            }
            iv_select.setVisibility(View.GONE);
            iv_add_account.setVisibility(View.GONE);
            tv_add_account.setVisibility(View.GONE);
            iv_head.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            tv_account.setVisibility(View.VISIBLE);

        }

        //头像
        ImageLoaderUtils.displayPhotoByGlide(getContext(), data.head_image, data.sex, iv_head);
        // Both texts are set on every bind, even when hidden for type 1, so a recycled row always
        // carries the current bean's values, with null shown as empty.
        tv_name.setText(data.name == null ? "" : data.name);
        tv_account.setText(data.account == null ? "" : data.account);
        // The listener is replaced on each bind, and the click checks the uid again, so a
        // DelAccountEvent is never posted for the logged-in account.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getLoginUserId() != StringUtils.parseInt(data.uid)) {
                    BusProvider.getBusInstance().post(new DelAccountEvent(data));
                }
            }
        });
    }

    /**
     * Slides rl_bg in from the left: at start it jumps to -dp_57, then each update sets
     * value*dp_57 - dp_57; for example, with dp_57 at 100 px, value 0.5 gives -50 px, and the row
     * rests at 0 when value reaches 1.
     */
    private void startShowDelAnimation(AccountBean data) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rl_bg.setTranslationX(-dp_57);
                if (AppContext.getLoginUserId() == StringUtils.parseInt(data.uid)) {
                    iv_del.setVisibility(View.INVISIBLE);
                } else {
                    iv_del.setVisibility(View.VISIBLE);
                }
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
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                rl_bg.setTranslationX(animatedValue * dp_57 - dp_57);
            }
        });

        animator.setDuration(500);
        animator.start();
    }

    /**
     * Moves the delete icon out by widening its margins: at value t the right margin is dp_15 +
     * dp_5*t and the left margin is -dp_42*t; for example, with 30, 10 and 84 px, t = 0.5 gives
     * right 35 and left -42, with the int cast truncating toward zero.
     */
    private void startHideDelAnimation(AccountBean data) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (AppContext.getLoginUserId() == StringUtils.parseInt(data.uid)) {
                    iv_del.setVisibility(View.INVISIBLE);
                } else {
                    iv_del.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the icon is hidden and its margins return to right dp_15 and left 0,
                // so a reused row does not keep the shifted margins.
                iv_del.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_del.getLayoutParams();
                layoutParams.rightMargin = dp_15;
                layoutParams.leftMargin = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_del.getLayoutParams();
                layoutParams.rightMargin = (int) (dp_15 + dp_5 * animatedValue);
                layoutParams.leftMargin = (int) (-dp_42 * animatedValue);
                // Changing LayoutParams fields alone does not relayout the view, so requestLayout
                // is needed on every frame for the new margins to show.
                iv_del.requestLayout();
            }
        });

        animator.setDuration(500);
        animator.start();
    }
}
