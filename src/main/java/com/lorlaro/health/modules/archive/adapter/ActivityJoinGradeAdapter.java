/*
 * Lists the grades of an ArtActivityBean, one row per GradesBean, showing a grade label and its
 * tag names joined by arrows. The adapter binds straight from the list it was given, which is held
 * by reference rather than copied. Changes made through getList therefore appear only after the
 * owner calls notifyDataSetChanged, which this class never calls itself. A null list fails on the
 * first getCount call.
 */
package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ArtActivityBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;

import java.util.List;

public class ActivityJoinGradeAdapter extends BaseAdapter {

    public Context mContext;
    public List<ArtActivityBean.GradesBean> list;
    private LayoutInflater layoutInflater;

    public ActivityJoinGradeAdapter(Context mContext,List<ArtActivityBean.GradesBean> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public List<ArtActivityBean.GradesBean> getList(){
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across insertions or removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuse the recycled row when given one; otherwise inflate a fresh row from
        // item_activity_join_grade.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_activity_join_grade, null);
        }
        final ArtActivityBean.GradesBean bean = list.get(position);

        // Views are looked up on each bind, since no holder is cached on the row.
        TextView grade_name = (TextView) convertView.findViewById(R.id.item_grade_name);
        TextView type_name = (TextView) convertView.findViewById(R.id.item_type_name);

        // The grade arrives as a string; it is parsed to an int, and that int picks the display
        // name via CommonUtils.getGradeByIndex.
        grade_name.setText(CommonUtils.getGradeByIndex(StringUtils.parseInt(bean.getGrade())));

        StringBuilder builder = new StringBuilder();
        // Each tag name is followed by "->", so tags "A" and "B" build "A->B->"; a null getTags()
        // list would throw here.
        for (ArtActivityBean.GradesBean.TagsBean beans : bean.getTags()) {
            builder.append(beans.getTag_name()).append("->");
        }
        String tags = builder.toString();
        // With no tags the builder stays empty and the trim is skipped, leaving an empty string.
        if (!StringUtils.isEmpty(tags) && tags.length() > 0) {
            // drop the trailing "->"
            tags = tags.substring(0, tags.length() - 2);
        }
        // set even when empty, so a reused row loses the tags of the entry it showed before
        type_name.setText(tags);
        return convertView;
    }
}
