/*
 * Runs a colour-matching practice question: each option is a line-art overlay that the user tints,
 * stacked over a background picture. initData parses the answer JSON into flat option and group
 * lists plus an analysis table. initView starts a chained Glide download: the background first,
 * then every option image. setView then builds one tinted overlay per option. Otto events from the
 * adapter and the host activity select options, apply colours and submit; each handler ignores
 * events whose index is not this question's. In score mode (activity type 5) the saved answer
 * string is replayed onto the overlays and the analysis table is shown.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.MyListView;
import com.lorlaro.health.event.ChooseColorEnent;
import com.lorlaro.health.event.HideColorBanEvent;
import com.lorlaro.health.event.ShowMatchColorOptionEvent;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.practice.adapter.PaintMatchColorAdapter;
import com.lorlaro.health.modules.practice.adapter.PaintMatchColorAnalysisAdapter;
import com.lorlaro.health.modules.practice.beans.MatchAnswerColorBean;
import com.lorlaro.health.modules.practice.beans.MatchColorAnalysisBean;
import com.lorlaro.health.modules.practice.beans.MatchColorGroupBean;
import com.lorlaro.health.modules.practice.beans.MatchColorGroupOptionBean;
import com.lorlaro.health.modules.practice.beans.PaintFillColorBean;
import com.lorlaro.health.modules.practice.beans.PaintMatchColorAnswer;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.ImageUtils;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 覆盖涂色
 */

public class PaintMatchColorFragment extends BaseArtTestFragment<PaintMatchColorAnswer> implements OnClickOkListener, OnClickCancleListener {
    @BindView(R.id.option_line)
    View option_line;
    @BindView(R.id.ll_reset)
    LinearLayout ll_reset;//重选布局
    @BindView(R.id.tv_reset)
    TextView tv_reset;//重置
    @BindView(R.id.tv_match_color_score)
    TextView tv_match_color_score;//正确率
    @BindView(R.id.fl_fill)
    FrameLayout fl_fill;//填充布局

    @BindView(R.id.image_p)
    ImageView image_p;
    @BindView(R.id.image_fill)
    ImageView image_fill;//填充背景
    @BindView(R.id.list_fill)
    MyListView list_fill;//选项列表

    @BindView(R.id.list_match_color_analysis)
    MyListView list_match_color_analysis;//解析表格
    @BindView(R.id.ll_analysis_match_color)
    LinearLayout ll_analysis_match_color;//解析表格

    List<String> imageUrls;
    List<MatchColorGroupBean> groupBeanList;
    List<MatchColorGroupOptionBean> optionBeanList;
    List<PaintFillColorBean> fillColorBeanList;
    List<Bitmap> bitmaps;
    List<MatchColorAnalysisBean> analysisOptionsBeanList;
    PaintMatchColorAdapter adapter;
    PaintMatchColorAnalysisAdapter analysisAdapter;
    /**
     * Counts successful downloads in the current chain. Each count of n means bitmaps holds n
     * entries, and the next URL to fetch is imageUrls[n-1].
     */
    int downloadPosition;
    boolean isDownloading = false;
    boolean isDownloadSuccess = false;
    boolean canSubmit = true;
    private DialogFragmentWithConfirm confirmResetDialogFragment;
    /**
     * True only when the activity is of type 5. It is passed to the adapter, which uses it for
     * score display.
     */
    boolean PERFORMANCE = false;

    @Override
    public void initData() {
        super.initData();
        if (mActivity.getType() == 5) { //成绩调用
            PERFORMANCE = true;
            // In score mode the question comes from question_answer; otherwise it comes from
            // answer. mAnswer is parsed again on every call, while the lists below are built only
            // once.
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer, PaintMatchColorAnswer.class);

        } else {
            PERFORMANCE = false;
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, PaintMatchColorAnswer.class);
        }
        if (groupBeanList == null) {
            imageUrls = new ArrayList<>();
            groupBeanList = new ArrayList<>();
            optionBeanList = new ArrayList<>();
            // Numbers the options across all groups in one sequence. The same number indexes
            // imageUrls, optionBeanList, fillColorBeanList and the comma-separated upload_answer,
            // so all four must stay in the same order.
            int total = 0;//从0开始标注图片位置
            for (PaintMatchColorAnswer.OptionsBean optionsBean : mAnswer.getOptions()) {
                MatchColorGroupBean bean = new MatchColorGroupBean();
                bean.group_name = optionsBean.getText();
                List<MatchColorGroupOptionBean> optionBeanListen = new ArrayList<>();
                for (PaintMatchColorAnswer.OptionsBean.OpBean op : optionsBean.getOp()) {
                    MatchColorGroupOptionBean optionBean = new MatchColorGroupOptionBean();
                    optionBean.type = op.getType();
                    if (1 == StringUtils.parseInt(op.getType())) {
                        optionBean.color_name = "邻近色";
                    } else if (2 == StringUtils.parseInt(op.getType())) {
                        optionBean.color_name = "对比色";
                    }
                    optionBean.name = op.getName();
                    optionBean.image_index = total;
                    optionBean.image_url = op.getUrl();
                    if (mActivity.getType() == 5) {
                        // An empty upload_answer or "-1" means nothing was submitted, and every
                        // option gets color_index -1.
                        if (StringUtils.isEmpty(artPracticeBean.upload_answer) || "-1".equals(artPracticeBean.upload_answer)) {
                            optionBean.color_index = -1;
                        } else {
                            String[] result = artPracticeBean.upload_answer.split(",");
                            optionBean.color_index = StringUtils.parseInt(result[total]);
                        }
                    }
                    optionBeanListen.add(optionBean);
                    optionBeanList.add(optionBean);
                    total++;
                    imageUrls.add(op.getUrl());
                }
                bean.optionBeanList = optionBeanListen;
                groupBeanList.add(bean);
            }
        }
        if (analysisOptionsBeanList == null) {
            analysisOptionsBeanList = new ArrayList<>();
            for (int i = 0; i < mAnswer.getOptions().size(); i++) {
                MatchColorAnalysisBean colorAnalysisBean = new MatchColorAnalysisBean();
                colorAnalysisBean.isTitle = true;
                // Each group adds three rows: one title row in the group's base colour, one row of
                // adjacent colours and one row of contrast colours, each with five swatches.
                colorAnalysisBean.title = "第" + (i + 1) + "组（基准色）";
                int group_title_color = StringUtils.parseInt(mAnswer.getOptions().get(i).getColor());
                colorAnalysisBean.title_color = Color.parseColor(StringUtils.getMatchColorByIndex(group_title_color));
                analysisOptionsBeanList.add(colorAnalysisBean);
                for (int j = 0; j < 2; j++) {
                    MatchColorAnalysisBean bean = new MatchColorAnalysisBean();
                    bean.isTitle = false;
                    if (j == 0) {
                        bean.option_color_name = "邻近色";
                    }
                    if (j == 1) {
                        bean.option_color_name = "对比色";
                    }
                    ArrayList<MatchAnswerColorBean> answerColorBeans = new ArrayList<>();
                    for (int k = 0; k < 5; k++) {
                        if (j == 0) {//邻近色
                            int target_color_index = group_title_color;
                            // Steps around a 12-slot colour wheel from two places before the base
                            // to two places after it. Slot 0 is renamed 12 so indices stay in
                            // 1..12. For example, base 1 gives k=0→11, k=1→0→12, k=2→1, k=3→2,
                            // k=4→3.
                            int ancestor_color_index = (target_color_index + k - 2 + 12) % 12;
                            if (ancestor_color_index == 0) ancestor_color_index = 12;
                            MatchAnswerColorBean answerColorBean = new MatchAnswerColorBean();
                            answerColorBean.color = Color.parseColor(StringUtils.getMatchColorByIndex(ancestor_color_index));
                            answerColorBeans.add(answerColorBean);
                        }
                        if (j == 1) {//对比色

                            int target_color_index = group_title_color;
                            // Uses the same five wheel positions as the adjacent row, but each one
                            // is mapped through getDuibiseIndex before it is looked up.
                            int ancestor_color_index = (target_color_index + k - 2 + 12) % 12;
                            if (ancestor_color_index == 0) ancestor_color_index = 12;
                            int oposite = StringUtils.getDuibiseIndex(ancestor_color_index);
                            MatchAnswerColorBean answerColorBean = new MatchAnswerColorBean();
                            answerColorBean.color = Color.parseColor(StringUtils.getMatchColorByIndex(oposite));
                            answerColorBeans.add(answerColorBean);
                        }
                    }
                    bean.option_colors = answerColorBeans;
                    analysisOptionsBeanList.add(bean);
                }
            }
        }

        if (adapter == null) {
            // The adapter receives the question index and the option count, so the events it
            // raises can be matched back to this fragment.
            adapter = new PaintMatchColorAdapter(groupBeanList, getContext(), index, imageUrls.size(), PERFORMANCE);
        }
        if (analysisAdapter == null) {
            analysisAdapter = new PaintMatchColorAnalysisAdapter(analysisOptionsBeanList, getContext());
        }
        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
        }
    }

    /**
     * Downloads images one at a time. Each success appends to bitmaps and starts the next load
     * from inside the callback. bitmaps[0] is the background and bitmaps[i] is option i-1.
     */
    public void downloadBitmap(String imageUrl) {
        isDownloading = true;
        isDownloadSuccess = false;
        Glide.with(getContext()).load(imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Once the fragment is detached, the callback stops and touches no views. The
                // chain ends there, with isDownloading still true.
                if (!isAdded()) return;
                downloadPosition++;
                bitmaps.add(resource);
                // With 3 option URLs, after the background downloadPosition is 1 and url[0] loads.
                // Positions 2 and 3 load url[1] and url[2]. At 4 the test 4 < 4 fails and setView
                // runs with 4 bitmaps.
                if (imageUrls != null && downloadPosition < imageUrls.size() + 1) {
                    downloadBitmap(imageUrls.get(downloadPosition - 1));
                } else {
                    setView();
                    isDownloading = false;
                    isDownloadSuccess = true;
                    list_fill.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Any failed image stops the whole chain. image_p turns into a reload button,
                // whose click handler in initEvent restarts the download from the background.
                super.onLoadFailed(e, errorDrawable);
                if (!isAdded()) return;
                isDownloading = false;
                isDownloadSuccess = false;
                image_p.setVisibility(View.VISIBLE);
                image_p.setImageResource(R.mipmap.image_practice_reload);
                list_fill.setVisibility(View.GONE);
            }
        });
    }

    public void setView() {
        image_p.setVisibility(View.GONE);
        // The base picture goes in image_fill, and the option overlays are added above it in
        // fl_fill.
        image_fill.setImageBitmap(bitmaps.get(0));
        if (fillColorBeanList == null) {
            fillColorBeanList = new ArrayList<>();
            // Starts at 1 because bitmaps[0] is the background.
            int count = 1;
            for (String url : imageUrls) {
                PaintFillColorBean bean = new PaintFillColorBean();
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                // Each overlay stays hidden until a colour is chosen for it in
                // subscribeChooseColorEnent.
                imageView.setVisibility(View.GONE);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                bean.imageView = imageView;
                bean.bitmap = bitmaps.get(count);
                bean.imageView.setImageBitmap(bitmaps.get(count));
                bean.index = index;
                bean.option_index = count;
                bean.url = url;
                fillColorBeanList.add(bean);
                fl_fill.addView(imageView);
                count++;
            }
        } else {
            // When the overlays already exist, new ImageViews are made for them. Each one gets
            // back its saved visibility (isShow) and tint (color_int), so the choices made so far
            // are kept.
            int count = 1;
            for (PaintFillColorBean bean : fillColorBeanList) {
                bean.imageView = null;
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                bean.bitmap = bitmaps.get(count);
                imageView.setImageBitmap(bean.bitmap);
                bean.imageView = imageView;
                if (bean.isShow) {
                    bean.imageView.setVisibility(View.VISIBLE);
                } else {
                    bean.imageView.setVisibility(View.GONE);
                }
                setColor(bean.imageView, bean.color_int, bean.bitmap);
                fl_fill.addView(bean.imageView);
                count++;
            }
        }

        if (mActivity.getType() == 5) {//成绩调用
            if (!StringUtils.isEmpty(artPracticeBean.upload_answer) && !"-1".equals(artPracticeBean.upload_answer)) {
                String[] answers = artPracticeBean.upload_answer.split(",");
                // Each non "-1" entry is a colour index for the option in the same position. Its
                // overlay is shown and tinted with that index's colour.
                for (int i = 0; i < answers.length; i++) {

                    if (!"-1".equals(answers[i])) {
                        int index = StringUtils.parseInt(answers[i]);
                        String colorstr = StringUtils.getMatchColorByIndex(index);
                        PaintFillColorBean fillColorBean = fillColorBeanList.get(i);
                        fillColorBean.imageView.setVisibility(View.VISIBLE);
                        setColor(fillColorBean.imageView, Color.parseColor(colorstr), fillColorBean.bitmap);
                    }
                }
            }
        }

    }

    /**
     * Does nothing if either argument is null. On Lollipop and later the view's image tint is set,
     * and the bitmap is unused. On older versions the bitmap is wrapped in a drawable and tinted
     * through DrawableCompat.
     */
    public void setColor(ImageView imageView, int color, Bitmap bitmap) {
        if (bitmap == null || imageView == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageTintList(ColorStateList.valueOf(color));
        } else {
            Drawable drawable = ImageUtils.bitmapToDrawable(bitmap);
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, color);
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void initView() {
        super.initView();
        downloadPosition = 0;
        canSubmit = true;
        // Starts the download only when bitmaps exists and is empty, so bitmaps loaded on an
        // earlier pass are not fetched again. initData must have run first, because it creates
        // bitmaps.
        if (bitmaps != null && bitmaps.size() <= 0) {
            downloadBitmap(mAnswer.getArt_color_pic());
        }
        list_fill.setAdapter(adapter);
        list_match_color_analysis.setAdapter(analysisAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_color;
    }

    @Override
    protected String getDownloadUrl() {
        // This question type returns null from this hook and the banzou hook below. The other
        // hooks return 0 or do nothing.
        return null;
    }

    @Override
    protected void generateDownloadBean(String url) {

    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public void onClickCancle(String tag) {
        // Only the "reset" dialog this fragment opens is handled. Other tags are ignored.
        if (tag.equals("reset")) {
            confirmResetDialogFragment.dismiss();
        }
    }

    @Override
    public void onCLickOk(String tag) {
        // A reset hides every overlay and clears each isShow flag, so a later setView rebuild
        // keeps them hidden. It also sets every option's color_index to 0, clears the selection,
        // sets select to "-1" and asks the host activity to hide the colour panel.
        if (tag.equals("reset")) {
            if (fillColorBeanList != null) {
                for (PaintFillColorBean bean : fillColorBeanList) {
                    bean.imageView.setVisibility(View.GONE);
                    bean.isShow = false;
                }
            }
            for (MatchColorGroupOptionBean optionBean : optionBeanList) {
                optionBean.color_index = 0;
                optionBean.isChoose = false;
            }
            adapter.notifyDataSetChanged();
            artPracticeBean.select = "-1";
            mTActivity.hideColorBan();
        }
    }

    /**
     * The dialog is created once and reused. It cannot be cancelled, so only its two buttons close
     * it, and its "reset" tag is what both click callbacks check.
     */
    private void showResetDialog() {
        if (confirmResetDialogFragment == null) {
            confirmResetDialogFragment = new DialogFragmentWithConfirm();
            confirmResetDialogFragment.setOnClickCancleListener(this);
            confirmResetDialogFragment.setOnClickOkListener(this);
            confirmResetDialogFragment.setTag("reset");
            confirmResetDialogFragment.setCancelable(false);
        }
        confirmResetDialogFragment.setMessage("确认重置？");
        confirmResetDialogFragment.setOk("确定");
        confirmResetDialogFragment.setCancel("取消");
        DialogHelp.showSpecifiedFragmentDialog(confirmResetDialogFragment, getChildFragmentManager(), "reset");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        image_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry is ignored while a download is running or after one has finished. The
                // chain restarts from position 0 with an empty bitmap list.
                if (isDownloading || isDownloadSuccess) return;
                image_p.setImageResource(R.drawable.image_loading_new);
                isDownloading = true;
                bitmaps.clear();
                downloadPosition = 0;
                downloadBitmap(mAnswer.getArt_color_pic());
            }
        });
        ll_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the counters and flags lets a later initView start a new download.
        bitmaps.clear();
        isDownloading = false;
        isDownloadSuccess = false;
        downloadPosition = 0;
    }

    @Override
    protected void initPerformanceBySubClass() {
        option_line.setVisibility(View.VISIBLE);
        ll_analysis_match_color.setVisibility(View.VISIBLE);
        ll_reset.setVisibility(View.GONE);
        tv_right_wrong.setVisibility(View.GONE);
        // The score label is hidden when the host's collection flag is 1.
        if (mTActivity.collection == 1) {
            tv_match_color_score.setVisibility(View.GONE);
        } else {
            tv_match_color_score.setVisibility(View.VISIBLE);
        }

        // real_score takes priority over accuracy and is rounded, so "87.6" shows as 88. An answer
        // of "0" then replaces either text with the orange "unanswered" label.
        if (!StringUtils.isEmpty(artPracticeBean.real_score)) {
            float score = Float.parseFloat(artPracticeBean.real_score);
            tv_match_color_score.setText("分数:  " + Math.round(score) + "分");
        } else {
            tv_match_color_score.setText("正确率:  " + artPracticeBean.accuracy + "%");
        }

        if (artPracticeBean.answer.equals("0")) {
            tv_match_color_score.setText("未答题");
            tv_match_color_score.setTextColor(getContext().getResources().getColor(R.color.orange));
        } else {
            tv_match_color_score.setTextColor(getContext().getResources().getColor(R.color.black));
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        // Submit events reach every question, so only the one for this index is processed. It
        // locks the adapter, shows the analysis table, hides the reset control and shows the
        // returned accuracy.
        if (event.index != index) return;
        adapter.updateStatus(true);
        option_line.setVisibility(View.VISIBLE);
        tv_result.setVisibility(View.GONE);
        canSubmit = false;
        ll_analysis_match_color.setVisibility(View.VISIBLE);
        ll_reset.setVisibility(View.GONE);
        tv_right_wrong.setVisibility(View.GONE);
        tv_match_color_score.setText("正确率:  " + event.data.score + "%");
    }

    @Subscribe
    public void subscribeChooseColorEnent(ChooseColorEnent event) {
        if (event.test_index != index) return;
        // image_index indexes both optionBeanList and fillColorBeanList, which were built in the
        // same order. The colour is stored in color_int so a setView rebuild can apply it again.
        optionBeanList.get(event.image_index).color_index = event.color_index;
        PaintFillColorBean colorBean = fillColorBeanList.get(event.image_index);
        colorBean.imageView.setVisibility(View.VISIBLE);
        colorBean.isShow = true;
        colorBean.color_int = event.color;
        setColor(colorBean.imageView, event.color, colorBean.bitmap);
    }

    @Subscribe
    public void subShowMatchColorOptionEvent(ShowMatchColorOptionEvent event) {
        if (event.test_index != index) return;
        // Only one option can be selected at a time: every flag is cleared before the chosen one
        // is set.
        for (MatchColorGroupOptionBean optionBean : optionBeanList) {
            optionBean.isChoose = false;
        }
        optionBeanList.get(event.image_index).isChoose = true;
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void subHideColorBanEvent(HideColorBanEvent event) {
        if (event.test_index != index) return;
        for (MatchColorGroupOptionBean optionBean : optionBeanList) {
            optionBean.isChoose = false;
        }
        adapter.notifyDataSetChanged();
    }

}
