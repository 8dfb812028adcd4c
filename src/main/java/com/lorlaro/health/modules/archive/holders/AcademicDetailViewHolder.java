/*
 * Builds one card for a scored category: the header shows the category name and its own score, and
 * each child category gets its own inflated row with a score label and a progress bar. A child row
 * that has children of its own also gets nested sub-rows and a toggle that opens or closes them.
 * The open or closed state is read from and written to each child bean's show flag, so a rebind
 * restores whatever the user last chose. Every call to setData clears and rebuilds all child rows
 * from the bean tree.
 */
package com.lorlaro.health.modules.archive.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.AlignTextView;
import com.lorlaro.health.modules.archive.vo.StudentArchivesScoreResponse;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;

public class AcademicDetailViewHolder extends BaseViewHolder<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> {
    /**
     * These field initializers run right after super(parent, res) returns, so each $ lookup runs
     * once per holder and not on every bind.
     */
    TextView tv_fa_name = $(R.id.tv_fa_name);
    TextView text_sum_socre = $(R.id.text_sum_socre);
    TextView text_my_score = $(R.id.text_my_score);

    LinearLayout ll_root = $(R.id.ll_root);

    public AcademicDetailViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(final StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean data) {
        super.setData(data);

        text_my_score.setText(data.getMy_score() + "分");
        text_sum_socre.setText("/" + data.getFull_score() + "分");

        tv_fa_name.setText(data.getCat_name());

        // Holders are reused for other items and every bind appends rows, so old rows must be
        // dropped first or they would pile up under the new ones.
        ll_root.removeAllViews();

        for (final StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean childrenBean : data.getChildren()) {

            // The row is inflated with a null parent, so the layout params on the root of the XML
            // are not applied; addView at the end of the loop gives it default ones.
            View child = LayoutInflater.from(getContext()).inflate(R.layout.item_academic_progress, null);
            AlignTextView tvName = (AlignTextView) child.findViewById(R.id.tv_name);
            final FrameLayout fl_open = (FrameLayout) child.findViewById(R.id.fl_open);
            LinearLayout llTwo = (LinearLayout) child.findViewById(R.id.ll_two);
            final LinearLayout ll_animation = (LinearLayout) child.findViewById(R.id.ll_animation);
            TextView tvScore = (TextView) child.findViewById(R.id.tv_score);
            ProgressBar progressBar = (ProgressBar) child.findViewById(R.id.progress);

            // Names longer than four characters go in as plain text, and shorter ones go through
            // the aligned setter, so they are laid out by AlignTextView.
            if (childrenBean.getCat_name() != null && childrenBean.getCat_name().length() > 4) {
                tvName.setText(childrenBean.getCat_name() + ":");
            } else {
                tvName.setAlingText(childrenBean.getCat_name() + ":");
            }


            // An empty score shows the not-scored label; otherwise, for my score "7" and full
            // score "10", the label reads "7分/10分" and the bar fills 7 of 10.
            if (StringUtils.isEmpty(childrenBean.getMy_score())) {
                tvScore.setText("未打分");
            } else {
                tvScore.setText(childrenBean.getMy_score() + "分/" + childrenBean.getFull_score() + "分");
            }

            progressBar.setMax(StringUtils.parseInt(childrenBean.getFull_score()));
            progressBar.setProgress(StringUtils.parseInt(childrenBean.getMy_score()));


            // The state comes from the bean, not the view, so a reused holder does not carry over
            // another item's open state; 180 degrees turns the arrow for the open panel.
            if (childrenBean.isShow()) {

                ll_animation.setVisibility(View.VISIBLE);

                fl_open.setRotation(180);


            } else {
                ll_animation.setVisibility(View.GONE);
                fl_open.setRotation(360);

            }

            // Only rows with children get sub-rows; llTwo belongs to the freshly inflated row, so
            // it starts empty each time.
            if (childrenBean.getChildren() != null && childrenBean.getChildren().size() > 0) {
                fl_open.setEnabled(true);
                fl_open.setVisibility(View.VISIBLE);

                for (StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean bean : childrenBean.getChildren()) {

                    View item = LayoutInflater.from(getContext()).inflate(R.layout.item_academic_two_progress, null);
                    AlignTextView tvNameTwo = (AlignTextView) item.findViewById(R.id.tv_name_two);
                    ProgressBar progressBarTwo = (ProgressBar) item.findViewById(R.id.progress_two);
                    TextView tvScoreTwo = (TextView) item.findViewById(R.id.tv_score_two);

                    if (bean.getCat_name() != null && bean.getCat_name().length() > 4) {
                        tvNameTwo.setText(bean.getCat_name() + ":");
                    } else {
                        tvNameTwo.setAlingText(bean.getCat_name() + ":");
                    }

                    if (StringUtils.isEmpty(bean.getMy_score())) {
                        tvScoreTwo.setText("未打分");
                    } else {
                        // Sub-rows show the bare numbers with no unit, for example "7/10".
                        tvScoreTwo.setText(bean.getMy_score() + "/" + bean.getFull_score());
                    }

                    progressBarTwo.setMax(StringUtils.parseInt(bean.getFull_score()));
                    progressBarTwo.setProgress(StringUtils.parseInt(bean.getMy_score()));

                    llTwo.addView(item);

                }

            } else {
                fl_open.setEnabled(false);
                // INVISIBLE rather than GONE keeps the toggle's space, so rows with and without
                // children keep the same layout width.
                fl_open.setVisibility(View.INVISIBLE);

            }


            // The listener captures this row's bean and views, and it flips the bean's flag before
            // animating, so the next bind draws the same state without animation.
            fl_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (childrenBean.isShow()) {
                        childrenBean.setShow(false);
                        CommonUtils.animateNoExpanding(ll_animation);
                        CommonUtils.rotateDownImageAnimation(fl_open);

                    } else {
                        ll_animation.setVisibility(View.VISIBLE);
                        childrenBean.setShow(true);
                        CommonUtils.animateExpanding(ll_animation);
                        CommonUtils.rotateUpImageAnimation(fl_open);

                    }
                }
            });


            ll_root.addView(child);


        }


    }
}
