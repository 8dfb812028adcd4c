/*
 * Plain container of view references for an answer-sheet row: one grid and three labels.
 */
package com.lorlaro.health.modules.practice.holder;

import android.widget.TextView;

import com.lorlaro.health.common.views.MyGridView;

public class ScantronListViewHolder {
    public MyGridView gv_scantron;
    public TextView tv_no_item, tv_scanstron_title, tv_music_tip;
}
