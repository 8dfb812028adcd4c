/*
 * Turns each ExamBean in the list into one row view showing its title, a summary line, two images
 * and the last-score text. getView reuses convertView when one is given and otherwise inflates a
 * new row. It then fills every child view from the bean at that position. The summary line is
 * built by joining labels from getPaperString, getGradeString and getSemeString, then adding the
 * question count and total score. The list it reads is the reference stored in beanList by the
 * constructor, so later changes to that list show up on the next getView.
 */
package com.lorlaro.health.modules.simulation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseListAdapter;
import com.lorlaro.health.modules.simulation.beans.ExamBean;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class ExamInfoAdapter extends BaseListAdapter<ExamBean> {

    /**
     * Stores the given list reference itself, not a copy, and getView reads rows from it by
     * position.
     */
    public ExamInfoAdapter(List<ExamBean> beanList, Context context) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = convertView;
        if (inflate == null) {
            inflate = layoutInflater.inflate(R.layout.item_revision_exam, null);
        }
        // Children are looked up on every call, for new and reused rows alike. Each view below is
        // therefore set in every branch, so a recycled row never keeps text or images from an
        // earlier bean.
        TextView tv_title = ViewHodler.get(inflate, R.id.tv_item_revision_exam_title);
        TextView tv_num = ViewHodler.get(inflate, R.id.tv_item_revision_exam_des);
        TextView tv_last_score = ViewHodler.get(inflate, R.id.tv_item_revision_exam_last_score);
        ImageView iv = ViewHodler.get(inflate, R.id.iv);
        ImageView iv_tag = ViewHodler.get(inflate, R.id.iv_tag);

        ExamBean bean = beanList.get(position);
        tv_title.setText(bean.getName());
        StringBuilder builder = new StringBuilder();
        // The edition label comes first and is added only when paper_range is non-empty; any
        // unknown code still adds "通用".
        if (!StringUtils.isEmpty(bean.getPaper_range())) {
            builder.append(getPaperString(bean.getPaper_range()));
        }
        // The summary text is only filled when grade is non-empty, and cleared otherwise.
        if (!StringUtils.isEmpty(bean.getGrade())) {
            String s = getGradeString(bean.getGrade());
            builder.append(s);
            // When the grade code maps to nothing, the semester label is left out. For example,
            // paper_range "2", grade "1", semester "1", 20 questions and 100 points give
            // "人教版七年级上学期  20题 (共100分)". With grade "0" instead, the line is "人教版通用  20题 (共100分)".
            if (s.equals("通用")) {
                tv_num.setText(builder.toString() + "  " + bean.getQuestion_total() + "题 (共" + bean.getScore_total() + "分)");
            } else {
                if (!StringUtils.isEmpty(bean.getSemester())) {
                    builder.append(getSemeString(bean.getSemester()));
                }
                tv_num.setText(builder.toString() + "  " + bean.getQuestion_total() + "题 (共" + bean.getScore_total() + "分)");
            }
        } else {
            tv_num.setText("");
        }

        // stype 1, 2 and 3 pick the music, painting and combined images. Any other value clears
        // the background.
        switch (bean.stype) {
            case 1:
                iv.setBackgroundResource(R.mipmap.image_record_music_new);
                iv_tag.setBackgroundResource(R.mipmap.image_tag_music_gj);
                break;
            case 2:
                iv.setBackgroundResource(R.mipmap.image_record_paint_new);
                iv_tag.setBackgroundResource(R.mipmap.image_tag_paint_gj);
                break;
            case 3:
                iv.setBackgroundResource(R.mipmap.image_record_all_new);
                iv_tag.setBackgroundResource(R.mipmap.image_tag_all_gj);
                break;
            default:
                // A resource id of 0 removes any background left on a reused row.
                iv.setBackgroundResource(0);
                iv_tag.setBackgroundResource(0);
                break;
        }
        // An empty recent_score is shown as "未练习" rather than as a score of zero.
        if (!StringUtils.isEmpty(bean.getRecent_score())) {
            tv_last_score.setText("上次得分: " + bean.getRecent_score() + "分");
        } else {
            tv_last_score.setText("未练习");
        }
        return inflate;
    }

    /**
     * Maps the codes "1" to "6", "8" and "9" to edition labels. "7" and any other value fall
     * through to "通用".
     */
    private String getPaperString(String paper_range) {
        String str = null;
        switch (paper_range) {
            case "1":
                str = "苏少版";
                break;
            case "2":
                str = "人教版";
                break;
            case "3":
                str = "人音版";
                break;
            case "4":
                str = "人美版";
                break;
            case "5":
                str = "岭南版";
                break;
            case "6":
                str = "湘艺版";
                break;
            case "8":
                str = "鲁教版";
                break;
            case "9":
                str = "湘美版";
                break;
            default:
                str = "通用";
                break;
        }
        return str;
    }

    /**
     * The codes are not in school order: "1" to "3" map to years seven to nine, "4" to "9" to
     * years one to six, "10" to "12" to 高一 to 高三, and "13" to "17" to 专一 to 专五. Anything else
     * gives "通用".
     */
    private String getGradeString(String grade) {
        String str = "";
        switch (grade) {
            case "1":
                str = "七年级";
                break;
            case "2":
                str = "八年级";
                break;
            case "3":
                str = "九年级";
                break;
            case "4":
                str = "一年级";
                break;
            case "5":
                str = "二年级";
                break;
            case "6":
                str = "三年级";
                break;
            case "7":
                str = "四年级";
                break;
            case "8":
                str = "五年级";
                break;
            case "9":
                str = "六年级";
                break;
            case "10":
                str = "高一";
                break;
            case "11":
                str = "高二";
                break;
            case "12":
                str = "高三";
                break;
            case "13":
                str = "专一";
                break;
            case "14":
                str = "专二";
                break;
            case "15":
                str = "专三";
                break;
            case "16":
                str = "专四";
                break;
            case "17":
                str = "专五";
                break;
            default:
                str = "通用";
                break;
        }
        return str;
    }

    /**
     * Only "1" and "2" have labels, and any other value gives "通用".
     */
    private String getSemeString(String s) {
        String str = "";
        switch (s) {
            case "1":
                str = "上学期";
                break;
            case "2":
                str = "下学期";
                break;
            default:
                str = "通用";
                break;
        }
        return str;
    }

}
