/*
 * Keeps the title text and grid view references of one answer-sheet row.
 */
package com.lorlaro.health.modules.performance.holder;

import android.widget.TextView;

import com.lorlaro.health.common.views.MyGridView;

public class PracticeAnalysisViewHolder {

    public TextView tv_scanstron_title;
    public MyGridView gv_scantron;

}
