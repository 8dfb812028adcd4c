/*
 * Binds one answer option of a choice question: a letter button plus content that is text, an
 * image, an audio clip or a video, taken from the first non-null field in that order. Check marks
 * come from the adapter's checked positions. Earlier answers come from a multi-select set if the
 * adapter has one, or else from a single previous index, styled by the collection flag. Image taps
 * and audio play toggles go to listeners set from outside, while video taps start VideoActivity
 * directly. setData reads the adapter, which only the four-argument constructor sets.
 */
package com.lorlaro.health.modules.practice.holder;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlaro.health.R;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.modules.archive.widget.VideoActivity;
import com.lorlaro.health.modules.practice.adapter.PracticeOptionAdapter;
import com.lorlaro.health.modules.practice.beans.ItemWrapper;
import com.lorlaro.health.modules.practice.beans.SingleAnswer;
import com.lorlaro.health.utils.ImageLoaderUtils;

public class PracticeOptionViewHolder extends BaseViewHolder<ItemWrapper<SingleAnswer.Item>> {

        public RadioButton rb_option;
        public LinearLayout ll_option;
        public TextView tv_item;
        public SimpleDraweeView iv_item;
        public FrameLayout rl_item;
        public RadioButton rb_music_item;
        public LinearLayout fl_item;
        public ImageView image_reload;
        public TextView text_down;
        public ProgressBar progress_music;
        public FrameLayout video_item;
        /**
         * Compared with 1 when drawing an earlier answer: 1 gives the pressed background, any
         * other value the wrong-answer background.
         */
        public int collection;
        private PracticeOptionAdapter adapter;

    public PracticeOptionViewHolder(ViewGroup viewGroup, int res) {
            super(viewGroup, res);
            init();
        }

    public PracticeOptionViewHolder(ViewGroup viewGroup, int res, PracticeOptionAdapter adapter, int collection) {
        super(viewGroup, res);
        this.adapter=adapter;
        this.collection=collection;
        init();
    }

        private void init() {
            rb_option = (RadioButton) $(R.id.rb_option);
            ll_option = (LinearLayout) $(R.id.ll_option);
            tv_item = (TextView) $(R.id.tv_item);
            iv_item = (SimpleDraweeView) $(R.id.iv_item);
            rl_item = (FrameLayout) $(R.id.rl_item);
            rb_music_item = (RadioButton) $(R.id.rb_music_item);
            fl_item = (LinearLayout) $(R.id.fl_item);
            image_reload = (ImageView) $(R.id.image_reload);
            text_down = (TextView) $(R.id.text_down);
            progress_music = (ProgressBar) $(R.id.progress_music);
            video_item= (FrameLayout) $(R.id.video_item);

        }
        @Override
        public void setData(ItemWrapper<SingleAnswer.Item> data) {
            super.setData(data);

            // 65 is the code of 'A', so position 0 is labelled A, 1 is B and 3 is D.
            rb_option.setText(String.valueOf((char)(65+getAdapterPosition())));
            // Checked only at the position the adapter records as playing, so a recycled holder
            // does not keep a stale play state.
            rb_music_item.setChecked(getAdapterPosition() == adapter.getmPlayCheckPosition());
            final SingleAnswer.Item tem=data.item;

            // Each branch hides the other three content containers, because the same holder may
            // later show an option of another kind.
            if(tem.text!=null){//文字
                rl_item.setVisibility(View.GONE);
                fl_item.setVisibility(View.GONE);
                video_item.setVisibility(View.GONE);
                tv_item.setVisibility(View.VISIBLE);
                tv_item.setText(tem.text);
                // A checked text option gets the highlight colour; any other option gets the
                // normal colour.
                if(adapter.getCheckedItems().contains(getAdapterPosition())){
                    tv_item.setTextColor(Color.parseColor("#446BEC"));
                }else{
                    tv_item.setTextColor(Color.parseColor("#343434"));
                }

            }else if(tem.image!=null){//问题的图片
                tv_item.setVisibility(View.GONE);
                rl_item.setVisibility(View.GONE);
                video_item.setVisibility(View.GONE);
                fl_item.setVisibility(View.VISIBLE);
                // The existing params object is changed in place so the letter button lines up
                // with the top of a tall image.
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rb_option.getLayoutParams();//选项按钮的布局参数
                params1.gravity = Gravity.TOP;
                iv_item.setTag("0");
                ImageLoaderUtils.displayPlaceholderImageByGlideHaveReLoad(getContext(),tem.image,iv_item,R.mipmap.image_loading_new,R.mipmap.image_practice_reload);
                // The name is unique per position, such as image2, so a shared-element transition
                // can match this image view.
                ViewCompat.setTransitionName(iv_item, "image"+getAdapterPosition());
                iv_item.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Called without a null check, so the image listener must be set before
                        // any tap; the position is read when the tap happens.
                        mOnImagePreivewListener.onImageClick(getAdapterPosition(), iv_item,tem.image);
                    }
                });


            }else if(tem.audio!=null){//选项音频
                tv_item.setVisibility(View.GONE);
                fl_item.setVisibility(View.GONE);
                video_item.setVisibility(View.GONE);
                // The play button starts hidden and disabled; only status 1 below shows and
                // enables it.
                rb_music_item.setEnabled(false);
                rl_item.setVisibility(View.VISIBLE);
                image_reload.setVisibility(View.GONE);
                rb_music_item.setVisibility(View.GONE);

                // Status 0 shows the download percent from item.progress with the reload icon, 1
                // is playable, and 2 shows the load-failure prompt with the reload icon.
                if(data.status==0){//正在下载
                    progress_music.setVisibility(View.GONE);
                    text_down.setText(data.item.progress+"%");
                    text_down.setVisibility(View.VISIBLE);
                    image_reload.setVisibility(View.VISIBLE);
                }else if(data.status==1){
                    // The bar appears only once progress is above 0; a progress of 0 keeps it
                    // hidden.
                    if(data.item.progress>0){
                        progress_music.setVisibility(View.VISIBLE);
                    }else{
                        progress_music.setVisibility(View.GONE);
                    }
                    progress_music.setProgress(data.item.progress);

                    text_down.setVisibility(View.GONE);
                    image_reload.setVisibility(View.GONE);
                    rb_music_item.setVisibility(View.VISIBLE);
                    rb_music_item.setEnabled(true);
                }else if(data.status==2){
                    progress_music.setVisibility(View.GONE);
                    text_down.setText("音频加载失败，重新加载");
                    text_down.setVisibility(View.VISIBLE);
                    image_reload.setVisibility(View.VISIBLE);
                }
                // enalbe decides whether the audio container accepts clicks at all.
                if(data.enalbe){
                    rl_item.setEnabled(true);
                }else{
                    rl_item.setEnabled(false);
                }


                // Playback is driven from the container. When status is 1, each click flips the
                // button's check state and reports the new state. In any other status a click
                // unchecks it and reports false.
                rl_item.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        int pos=getAdapterPosition();
                        if(pos<0){//NOTE 当点击重新加载时。因为刷新数据，所以有位置的情况下返回 -1
                            return;
                        }
                        if(data.status==1){
                            if(rb_music_item.isChecked()){
                                rb_music_item.setChecked(false);
                                onPlayClickListener.onPlayClick(pos,false);
                            }else{
                                rb_music_item.setChecked(true);
                                onPlayClickListener.onPlayClick(pos,true);
                            }
                        }else{
                            rb_music_item.setChecked(false);
                            onPlayClickListener.onPlayClick(pos,false);
                        }
                    }
                });
                // Keeps the radio button from toggling itself, so its state changes only through
                // the container's handler above.
                rb_music_item.setClickable(false);
            }else if(tem.video!=null){
                tv_item.setVisibility(View.GONE);
                rl_item.setVisibility(View.GONE);
                fl_item.setVisibility(View.GONE);
                video_item.setVisibility(View.VISIBLE);
                video_item.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The video URL is passed as an extra, with an empty image_url.
                        Intent intent = new Intent(getContext(), VideoActivity.class);
                        intent.putExtra("image_url", "");
                        intent.putExtra("video_url", tem.video);
                        getContext().startActivity(intent);
                    }
                });
            }

            // The scale is reset first so a recycled holder that was checked does not stay
            // enlarged; checked positions then grow to 1.1.
            rb_option.setScaleY(1f);
            rb_option.setScaleX(1f);

            if(adapter.getCheckedItems().contains(getAdapterPosition())){
                rb_option.setScaleY(1.1f);
                rb_option.setScaleX(1.1f);
            }

            // Default background and colour; the branch below then sets the checked state and
            // picks white text for checked options.
            rb_option.setBackgroundResource(R.drawable.practice_option_item_rb_selector);
                rb_option.setTextColor(Color.parseColor("#446BEC"));
            if(adapter.getCheckedItems().contains(getAdapterPosition())){//判断此position是否是已选的
                rb_option.setChecked(true);
                rb_option.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                rb_option.setChecked(false);
                rb_option.setTextColor(Color.parseColor("#446BEC"));
            }



            // A non-null multi-select set takes precedence; only when it is null is the single
            // previous index used, where -1 means none. A matching position gets white text on the
            // background chosen by collection.
            if(adapter.getMultiPrevSelected()!=null){
                if(adapter.getMultiPrevSelected().contains(getAdapterPosition())){
                    if(collection==1){
                        rb_option.setBackgroundResource(R.drawable.practice_option_item_pressed);
                    }else{
                        // Outside collection mode an earlier answer uses the wrong-answer
                        // background and, for text options, a different text colour.
                        rb_option.setBackgroundResource(R.drawable.practice_analysis_wrong);
                        if(tem.text!=null){
                            tv_item.setTextColor(Color.parseColor("#FF7300"));
                        }
                    }
                    rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
                }
            }else{
                if(adapter.getmPrevSelected()!=-1){
                    if(getAdapterPosition()==adapter.getmPrevSelected()){
                        if(collection==1){
                            rb_option.setBackgroundResource(R.drawable.practice_option_item_pressed);
                        }else{
                            rb_option.setBackgroundResource(R.drawable.practice_analysis_wrong);
                            if(tem.text!=null){
                                tv_item.setTextColor(Color.parseColor("#FF7300"));
                            }

                        }


                        rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
                    }
                }
            }
        }


    /**
     * Receives the clicked position and whether the play button is now checked.
     */
    public interface OnPlayClickListener{
        public void onPlayClick(int pos,boolean isPlay);
    }

    /**
     * Public and called without a null check from audio clicks, so it must be set before any audio
     * option is tapped.
     */
    public OnPlayClickListener onPlayClickListener;

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }


    /**
     * Receives the position, the image view whose transition name setData sets, and the image URL.
     */
    public interface OnImagePreivewListener{
        public void onImageClick(int pos, ImageView imageView, String url);
    }
    public OnImagePreivewListener mOnImagePreivewListener;
    public void setOnImagePreivewListener(OnImagePreivewListener listener) {
        this.mOnImagePreivewListener = listener;
    }
    }
