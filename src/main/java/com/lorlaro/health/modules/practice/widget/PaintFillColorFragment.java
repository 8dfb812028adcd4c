/*
 * A coloring practice question screen that downloads a base picture and then one layer picture per
 * option, one after another, into `bitmaps`. Index 0 of that list is the base and index k is the
 * layer for option k-1. `setView` stacks the layers as ImageViews in `fl_fill`, hidden until a
 * color is applied as a tint. Color picks arrive as `FillColorEvent`s; grid taps send
 * `ShowMatchColorOptionEvent`. After a `SubmitEvent`, or when the activity type is 5,
 * `setRightAnswer` draws the correct colors into `analysis_fl_fill`.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.event.FillColorEvent;
import com.lorlaro.health.event.HideColorBanEvent;
import com.lorlaro.health.event.ShowMatchColorOptionEvent;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.modules.practice.adapter.PaintFillColorAdapter;
import com.lorlaro.health.modules.practice.beans.PaintFillColorAnswer;
import com.lorlaro.health.modules.practice.beans.PaintFillColorBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.ImageUtils;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaintFillColorFragment extends BaseArtTestFragment<PaintFillColorAnswer> {

    @BindView(R.id.image_fill)
    ImageView image_fill;

    @BindView(R.id.image_p)
    ImageView image_p;

    @BindView(R.id.list_fill)
    MyGridView list_fill;

    @BindView(R.id.fl_fill)
    FrameLayout fl_fill;

    @BindView(R.id.analysis_fl_fill)
    FrameLayout analysis_fl_fill;

    @BindView(R.id.analysis_image_p)
    ImageView analysis_image_p;

    @BindView(R.id.analysis_image_fill)
    ImageView analysis_image_fill;

    @BindView(R.id.tv_right)
            TextView  tv_right;

    /**
     * Option list shared with `adapter`; its chosen and checked flags are changed here and pushed
     * back with `updateList`.
     */
    List<PaintFillColorAnswer.OptionsBean> optionsBeanList;

    /**
     * One bean per option layer in `fl_fill`, in option order; it keeps `isShow` and `color` so
     * `setView` can restore them on fresh ImageViews.
     */
    List<PaintFillColorBean> fillColorBeanList;

    List<PaintFillColorBean> analysisFillColorBeanList;

    /**
     * Filled by the download chain: the base picture first, then one bitmap per option.
     */
    List<Bitmap> bitmaps;

    PaintFillColorAdapter adapter;

    /**
     * Number of finished downloads in the current chain; it also selects the next option URL.
     */
    int downloadPosition;

    boolean isDownload = false;

    boolean isDownloadSuccess= false;

    boolean canSubmit = true; //是否允许更改颜色，提交后为false

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fill_color;
    }

    @Override
    protected void generateDownloadBean(String url) {

    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    /**
     * Type 5 reads the question's answer data from `question_answer`, other types from `answer`.
     * The null checks keep the list, adapter and bitmaps across repeated calls, so choices made
     * earlier survive.
     */
    @Override
    public void initData() {
        super.initData();
        if (mActivity.getType()==5){
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer, PaintFillColorAnswer.class);
        }else {
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, PaintFillColorAnswer.class);
        }
        if(optionsBeanList == null){
            optionsBeanList = ((PaintFillColorAnswer)mAnswer).getOptions();
        }
        if(adapter == null){
            adapter = new PaintFillColorAdapter(optionsBeanList,getContext(),index);
        }
        if(bitmaps == null){
            bitmaps = new ArrayList<>();
        }
    }

    /**
     * Each success stores the bitmap and starts the next download. With 3 options, the base
     * download sets `downloadPosition` to 1 and loads option 0, and so on until it reaches 4.
     * Since 4 < 3+1 is false, `setView` runs. With no options, `setView` runs right after the
     * base. A failure stops the chain and shows the reload image.
     */
    public void downloadBitmap(String url){
        isDownload = true;
        isDownloadSuccess = false;
        Glide.with(getContext())
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        downloadPosition ++;
                        bitmaps.add(bitmap);
                        if(downloadPosition < ((PaintFillColorAnswer)mAnswer).getOptions().size() + 1){
                            downloadBitmap(((PaintFillColorAnswer)mAnswer).getOptions().get(downloadPosition -1).getUrl());
                        }else{
                            setView();
                            isDownload = false;
                            isDownloadSuccess = true;
                        }
                    }
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        isDownload = false;
                        isDownloadSuccess = false;
                        image_p.setVisibility(View.VISIBLE);
                        image_p.setImageResource(R.mipmap.image_practice_reload);
                        analysis_image_p.setImageResource(R.mipmap.image_practice_reload);

                    }
        });
    }

    /**
     * Skips the network when the bitmaps are complete and only rebuilds the views, because the new
     * layout has no layer ImageViews yet.
     */
    @Override
    public void initView() {
        super.initView();
        downloadPosition  = 0;
        canSubmit = true;
        if(bitmaps!=null&&bitmaps.size()<=0) {
            downloadBitmap(mAnswer.getArt_color_pic());
        }else if(isDownloadSuccess){
            setView();
        }
        list_fill.setAdapter(adapter);
    }

    /**
     * Clearing the bitmaps and flags makes the next `initView` start the download chain again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bitmaps.clear();
        isDownload = false;
        isDownloadSuccess = false;
        downloadPosition  = 0;
    }

    /**
     * Needs `bitmaps` to hold the base plus one bitmap per option, so it runs only at the end of
     * the download chain or after a completed one.
     */
    public void setView(){
        image_p.setVisibility(View.GONE);
        image_fill.setImageBitmap(bitmaps.get(0));
        if (mActivity.getType()==5){
            analysis_image_p.setVisibility(View.GONE);
            analysis_image_fill.setImageBitmap(bitmaps.get(0));
        }
        if(fillColorBeanList == null){
            fillColorBeanList = new ArrayList<>();
            // Starts at 1 because bitmap 0 is the base picture, not a layer.
            int j =1;
            for (PaintFillColorAnswer.OptionsBean bean:
                    ((PaintFillColorAnswer)mAnswer).getOptions()) {
                PaintFillColorBean newBean = new PaintFillColorBean();
                final ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                // Layers stay hidden until a color is chosen for them.
                imageView.setVisibility(View.GONE);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                newBean.imageView = imageView;
                newBean.bitmap = bitmaps.get(j);
                newBean.imageView.setImageBitmap(bitmaps.get(j));
                newBean.index = index;
                newBean.option_index = j;
                newBean.url = bean.getUrl();
                fillColorBeanList.add(newBean);
                fl_fill.addView(imageView);
                j++;
            }
        }else{
            // Beans already exist from a previous view, so only their ImageViews are recreated,
            // and their stored visibility and tint are applied again.
            int i = 1;
            for (PaintFillColorBean bean:
                    fillColorBeanList) {
                bean.imageView = null;
                ImageView imageView2 = new ImageView(getContext());
                imageView2.setAdjustViewBounds(true);
                imageView2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                imageView2.setAdjustViewBounds(true);
                bean.bitmap = bitmaps.get(i);
                imageView2.setImageBitmap(bean.bitmap);
                bean.imageView = imageView2;
                if(bean.isShow){
                    bean.imageView.setVisibility(View.VISIBLE);
                }else{
                    bean.imageView.setVisibility(View.GONE);
                }
                if(!StringUtils.isEmpty(bean.color)){
                    // Colors are stored without '#'. For example, "FF0000" becomes "#FF0000" for
                    // `Color.parseColor`, which throws on a malformed string.
                    setColor((ImageView) bean.imageView,Color.parseColor("#"+bean.color),bean.bitmap);
                }
                i++;
                fl_fill.addView(imageView2);

            }
        }

        if(mActivity.getType()==5){
            if(!StringUtils.isEmpty(artPracticeBean.upload_answer)&&!"-1".equals(artPracticeBean.upload_answer)){   //未做的题选项是-1
                // Position l is option l, and the value is that option's color index. For
                // "2,-1,0", option 0 gets its color 2, option 1 stays hidden and option 2 gets
                // color 0.
                String[] answers = artPracticeBean.upload_answer.split(",");
                for(int l = 0;l< answers.length;l++){
                    if(!"-1".equals(answers[l])){
                        PaintFillColorAnswer.OptionsBean optionsBean = ((PaintFillColorAnswer)mAnswer).getOptions().get(l);
                        String color = optionsBean.getColors().get(  StringUtils.parseInt(answers[l])).getRgb();
                        PaintFillColorBean paintFillColorBean = fillColorBeanList.get(l);
                        paintFillColorBean.imageView.setVisibility(View.VISIBLE); //解析页显示选中的答案
                        setColor((ImageView) paintFillColorBean.imageView,Color.parseColor("#"+color),paintFillColorBean.bitmap);
                    }
                }
            }
            setRightAnswer();
        }

    }

    /**
     * Builds the correct-answer overlay in `analysis_fl_fill`. The correct list entry j-1 is the
     * color index for option j-1, and every layer is shown. On later calls, fresh ImageViews are
     * made from the stored beans.
     */
    private void setRightAnswer() {  //解析页
        if(analysisFillColorBeanList == null){
            analysisFillColorBeanList = new ArrayList<>();
            int j =1;
            for (PaintFillColorAnswer.OptionsBean bean: ((PaintFillColorAnswer)mAnswer).getOptions()) {
                PaintFillColorBean newBean = new PaintFillColorBean();
                final ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setVisibility(View.VISIBLE);
                String color = bean.getColors().get( StringUtils.parseInt(((PaintFillColorAnswer)mAnswer).getCorrect().get(j-1))).getRgb();

                newBean.color = color;
                newBean.isShow = true;
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                newBean.imageView = imageView;
                newBean.bitmap = bitmaps.get(j);
                newBean.imageView.setImageBitmap(bitmaps.get(j));
                setColor((ImageView) newBean.imageView,Color.parseColor("#"+newBean.color),newBean.bitmap);
                analysisFillColorBeanList.add(newBean);
                analysis_fl_fill.addView(imageView);
                j++;
            }
        }else{
            int i = 1;
            for (PaintFillColorBean bean:
                    analysisFillColorBeanList) {
                bean.imageView = null;
                ImageView imageView2 = new ImageView(getContext());
                imageView2.setAdjustViewBounds(true);
                imageView2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                imageView2.setAdjustViewBounds(true);
                bean.bitmap = bitmaps.get(i);
                imageView2.setImageBitmap(bean.bitmap);
                bean.imageView = imageView2;
                if(bean.isShow){
                    bean.imageView.setVisibility(View.VISIBLE);
                }else{
                    bean.imageView.setVisibility(View.GONE);
                }
                if(!StringUtils.isEmpty(bean.color)){
                    setColor((ImageView) bean.imageView,Color.parseColor("#"+bean.color),bean.bitmap);
                }
                i++;
                analysis_fl_fill.addView(imageView2);
            }
        }
    }


    /**
     * Sets up the result display: the grid and recording area are hidden and the analysis overlay
     * is shown.
     */
    @Override
    protected void initPerformanceBySubClass() {
        list_fill.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        tv_result.setVisibility(View.VISIBLE);
        analysis_fl_fill.setVisibility(View.VISIBLE);
        if (mTActivity.collection==1){
            tv_right_wrong.setVisibility(View.GONE);
        }else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        // A score such as "87.6" is rounded to 88. Without a score, the accuracy percentage is
        // shown. An answer of "0" then overrides either text with the unanswered label in orange.
        if (!StringUtils.isEmpty(artPracticeBean.real_score)){
            float real_score =Float.parseFloat(artPracticeBean.real_score);
            tv_right_wrong.setText(  (Math.round(real_score))+"分");
        }else {
            tv_right_wrong.setText("正确率:  " + artPracticeBean.accuracy + "%");
        }
        if(artPracticeBean.answer.equals("0")){
            tv_right_wrong.setText( "未答题");
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
        }else{
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.black_text));
        }
        tv_result.setText("正确答案:");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Marks only the tapped option as chosen, then finds its first checked color, or -1 if
        // none is checked. That index is sent so the color picker can open with it preselected.
        list_fill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (PaintFillColorAnswer.OptionsBean bean: optionsBeanList) {
                    bean.setIsChoose(0);
                }
                PaintFillColorAnswer.OptionsBean optionsBean = optionsBeanList.get(i);
                optionsBean.setIsChoose(1);
                adapter.updateList(optionsBeanList);

                int option_index = -1;
                for(int k = 0;k < optionsBean.getColors().size();k++){
                    if(optionsBean.getColors().get(k).isChecked()){
                        option_index = k;
                        break;
                    }
                }
                sendEvent(new ShowMatchColorOptionEvent(index,i,option_index,optionsBeanList.size(), 2,optionsBeanList));
            }
        });
        image_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reload starts only when no chain is running and none has completed. It clears
                // any partial bitmaps so the indices start again from the base picture.
                if(!isDownload && !isDownloadSuccess){
                    image_p.setImageResource(R.drawable.image_loading_new);
                    analysis_image_p.setImageResource(R.drawable.image_loading_new);
                    isDownload = true;
                    bitmaps.clear();
                    downloadPosition  = 0;
                    downloadBitmap(((PaintFillColorAnswer)mAnswer).getArt_color_pic());
                }
            }
        });
        analysis_image_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both reload images share one handler, so the download guard applies to both.
                image_p.performClick();
            }
        });
    }

    /**
     * API 21 and above tints the ImageView directly. Older versions wrap the bitmap in a drawable
     * and tint it through `DrawableCompat`. A null bitmap or view is ignored.
     */
    public void setColor(ImageView imageView,int color, Bitmap bitmap){
        if(bitmap!=null && imageView !=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setImageTintList(ColorStateList.valueOf(color));
            } else {
                Drawable drawable = ImageUtils.bitmapToDrawable(bitmap);
                Drawable tintDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(tintDrawable, color);
                imageView.setImageDrawable(tintDrawable);
            }

        }
    }

    @Subscribe
    public void subscribeFillColor(FillColorEvent event){   //填涂颜色回调
        if(event.test_index == index){
            if(!canSubmit){ //提交后不允许更改颜色
                return;
            }
            if(!isDownloadSuccess){ //只要图片没下载成功，就不允许点击选择颜色
                return;
            }
            // Needs `fillColorBeanList`, which exists only after `setView` has run; the download
            // check above ensures this.
            PaintFillColorBean bean = fillColorBeanList.get(event.index);
            ((ImageView)bean.imageView).setVisibility(View.VISIBLE);
            bean.isShow = true;
            bean.color = event.color;
            setColor((ImageView) bean.imageView,Color.parseColor("#"+bean.color),bean.bitmap);

            // Unchecking all colors first keeps at most one checked color per option, which the
            // grid click handler relies on when it looks for the first checked one.
            for (PaintFillColorAnswer.OptionsBean.ColorsBean bean1:
                    optionsBeanList.get(event.index).getColors()) {
                bean1.setChecked(false);
            }
            optionsBeanList.get(event.index).getColors().get(event.answer_index).setChecked(true);
            adapter.updateList(optionsBeanList);
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event){
        super.subscribeSubmitEvent(event);
        if(event.index != index){
            return;
        }
        // From here on, `subscribeFillColor` ignores color picks.
        canSubmit = false;
        // Without the downloaded bitmaps, the answer overlay is not drawn.
        if(isDownloadSuccess){
            analysis_fl_fill.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE); //图片下载成功后显示正确答案
            analysis_image_fill.setImageBitmap(bitmaps.get(0));
            setRightAnswer();
        }
    }

    /**
     * Clears the chosen option in the grid when the color picker is hidden for this question.
     */
    @Subscribe
    public void subHideColorBanEvent(HideColorBanEvent event){//收到隐藏颜色框事件
        if(event.test_index == index){
            for (PaintFillColorAnswer.OptionsBean bean: optionsBeanList) {
                bean.setIsChoose(0);
            }
            adapter.updateList(optionsBeanList);
        }
    }
}
