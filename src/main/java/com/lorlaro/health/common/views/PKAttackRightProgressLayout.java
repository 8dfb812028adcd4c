/*
 * Shows an attack value as a progress bar, with a caption in a TextView that is supplied from
 * outside. setPeakValue sets both the caption scale and the bar maximum, and setAttackTextView
 * supplies the caption view. Both must be called before setAttackAdd, which clamps the value to
 * the maximum and rewrites the caption. Once the bar reaches its maximum it stays full.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;

/**
 * pk 攻击进度条，右边
 */
public class PKAttackRightProgressLayout extends RelativeLayout{

    /**
     * Bar from the inflated layout; its progress is the only stored copy of the current attack
     * value.
     */
    ProgressBar progress;
    private TextView attackTextView;
    private String defStr=" :攻击值";
    /**
     * Caption scale. setPeakValue keeps it equal to maxPg, so the caption number equals the bar
     * progress.
     */
    private int PeakValue=400;
  /**
   * Stays 0 until setPeakValue runs, and every caption calculation divides by it.
   */
  private int maxPg;  //规定的最大值
    public void setPeakValue(int peakValue) {
        PeakValue = peakValue;
        maxPg=peakValue;
        progress.setMax(maxPg);
    }

    public PKAttackRightProgressLayout(Context context) {
        this(context, null);
    }

    public PKAttackRightProgressLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public PKAttackRightProgressLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Inflation runs here so that progress exists before any setter is called.
        initView();
    }

    public void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pk_right_attack_progress, this);
        progress = (ProgressBar) view.findViewById(R.id.progress);
    }

    /**
     * 设置执行攻击进度条的值
     * @param attackvalue
     */
    public void setAttackAdd(int attackvalue){

        // A repeated value returns early and leaves the caption as it is.
        if(attackvalue==progress.getProgress()){
            return;
        }
        if(progress.getProgress()==0){
            progress.setProgress(attackvalue);
            // Example: with peak 400, progress 250 gives 250*400/400 = 250, shown as "250 :攻击值".
            int v=progress.getProgress()*PeakValue/maxPg;
            attackTextView.setText(v+defStr);
            return;
        }
        // A full bar (progress equal to maxPg) skips this branch and stays unchanged: at 400 of
        // 400, a call with 100 is ignored.
        if(progress.getProgress()<maxPg){
            if(attackvalue>maxPg){
                progress.setProgress(maxPg);
            }else {
                progress.setProgress(attackvalue);
            }
            int v=progress.getProgress()*PeakValue/maxPg;
            attackTextView.setText(v+defStr);
        }
    }

    /**
     * 进度条闪烁动画
     */
    private void endingAnim() {

        // Fades between full and 80% opacity. At 200 ms with two repeats it runs three times, 600
        // ms in all, before onAnimationEnd restores the bar drawable and rewrites the caption.
        AlphaAnimation alphaAnimation=new AlphaAnimation(1,0.8f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setRepeatCount(2);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                progress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress_pk_attack_right));
                progress.clearAnimation();

                int v=progress.getProgress()*PeakValue/maxPg;
                attackTextView.setText(v+defStr);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        progress.startAnimation(alphaAnimation);
    }

    public void setAttackTextView(TextView attackTextView) {
        this.attackTextView = attackTextView;
    }

    public int getProgress(){
        return progress.getProgress();
    }

}
