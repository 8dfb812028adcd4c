/*
 * Binds one row of the advice list. Rows with status 0 show a result line and advice text, plus a
 * category header, project name and divider depending on item_status. Rows with status 1 show only
 * the advice block and divider. project_name is public because HealthExaminationAdviseFragment
 * reads its screen position to align the list on a project.
 */
package com.lorlaro.health.modules.health.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.health.bean.HealthExaminationAdviseBean;
import com.lorlaro.health.utils.StringUtils;

public class HealthExaminationAdaviseHolder extends BaseViewHolder<HealthExaminationAdviseBean> {
    LinearLayout ll_advise;
    public LinearLayout ll_health_error;
    TextView tv_examition_result;
    TextView tv_advise;
    TextView tv_cate_name;
    LinearLayout ll_cate_name;
    public TextView project_name;
    TextView tv_advice;
    View line;

    public HealthExaminationAdaviseHolder(ViewGroup parent, int type) {
        super(parent, type);
    }

    {
        line = $(R.id.line);
        ll_advise = (LinearLayout) $(R.id.ll_advise);
        ll_health_error = (LinearLayout) $(R.id.ll_health_error);
        tv_examition_result = (TextView) $(R.id.tv_examition_result);
        tv_advise = (TextView) $(R.id.tv_advise);
        tv_cate_name = (TextView) $(R.id.tv_cate_name);
        ll_cate_name = (LinearLayout) $(R.id.ll_cate_name);
        project_name = (TextView) $(R.id.project_name);
        tv_advice = (TextView) $(R.id.tv_advice);
    }

    @Override
    public void setData(HealthExaminationAdviseBean data) {
        super.setData(data);
        // Holders are reused between rows, so every block is hidden first and each status branch
        // turns on only its own parts; a status other than 0 or 1 leaves them all hidden.
        line.setVisibility(View.GONE);
        ll_advise.setVisibility(View.GONE);
        ll_health_error.setVisibility(View.GONE);
        ll_cate_name.setVisibility(View.GONE);
        // Background is reset on each bind for the same reuse reason.
        ll_health_error.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ForegroundColorSpan colorSpan =new ForegroundColorSpan(Color.parseColor("#000000"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        if (data.status == 0) {
            ll_advise.setVisibility(View.GONE);
            ll_health_error.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            String unit = "";
            // A null unit or init_result becomes an empty string, so the text can be built without
            // further null checks.
            unit = data.unit==null?"":data.unit;
            String value="";
            value =data.init_result==null?"":data.init_result;
            stringBuilder.append("检查结果：");
            // With both a value and a result, the text is the label, then value, unit and the
            // result in brackets; e.g. 5.6, mmol/L and high give label + 5.6mmol/L(high). With
            // only a result, the result is appended alone. With no result, a fixed placeholder is
            // used even if a value exists.
            if(!StringUtils.isEmpty(data.result)){
                if (!StringUtils.isEmpty(value)) {
                    stringBuilder.append(value);
                    stringBuilder.append(unit);

                    stringBuilder.append("(");
                    stringBuilder.append(data.result);
                    stringBuilder.append(")");
                } else {
                    stringBuilder.append(data.result);
                }
            }else {
                stringBuilder.append("暂无");
            }

            SpannableString spannableString =new SpannableString(stringBuilder.toString());
            // Bold and black cover characters 0 to 4, the start of the label appended above.
            spannableString.setSpan(styleSpan,0,4,spannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan,0,4,spannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            // line_status sets the divider first, but item_status 1, 2 or 3 overrides it: 1 shows
            // the header, divider and project name, 2 hides the header and divider, and 3 hides
            // all three.
            if (data.line_status == 1) {
                line.setVisibility(View.VISIBLE);
            } else if (data.line_status == 0) {
                line.setVisibility(View.GONE);
            }
            if (data.item_status == 1) {
                ll_cate_name.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                project_name.setVisibility(View.VISIBLE);
            } else if (data.item_status == 2) {
                ll_cate_name.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                project_name.setVisibility(View.VISIBLE);
            } else if (data.item_status == 3) {
                ll_cate_name.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                project_name.setVisibility(View.GONE);
            }
            tv_examition_result.setText(spannableString);
            tv_cate_name.setText(data.cate_name == null ? "" : data.cate_name);
            project_name.setText(data.project_name == null ? "" : data.project_name);
            // An empty or null advice shows a fixed placeholder instead.
            if (!StringUtils.isEmpty(data.advice)) {
                tv_advice.setText(data.advice);
            } else {
                tv_advice.setText("暂无建议");
            }
        } else if (data.status == 1) {
            ll_health_error.setVisibility(View.GONE);
            ll_advise.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

}
