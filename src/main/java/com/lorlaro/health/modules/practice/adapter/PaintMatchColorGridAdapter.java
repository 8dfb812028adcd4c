/*
 * Renders the options of a colour-matching question as grid cells, in one of two modes fixed at
 * construction. When PERFORMANCE is false, each cell shows the option name and colour name as a
 * tappable label whose style follows isChoose, and a tap posts a ShowMatchColorOptionEvent on the
 * shared bus. When it is true, the cell shows the name and colour name as read-only text plus a
 * colour swatch looked up from color_index. Callers replace the data through updateList, which
 * redraws the grid.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ShowMatchColorOptionEvent;
import com.lorlaro.health.modules.practice.beans.MatchColorGroupOptionBean;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorGridAdapter extends BaseAdapter {

    private List<MatchColorGroupOptionBean> colorsBeanList;
    private Context context;
    private LayoutInflater layoutInflater;
    private int test_index;//用于区分多个填色题
    /**
     * Passed through unchanged as the size argument of every ShowMatchColorOptionEvent this
     * adapter posts.
     */
    private int size;
    /**
     * Set once in the constructor and never changed, so a single adapter stays in one display mode
     * for its whole life.
     */
    private boolean PERFORMANCE = false;

    public PaintMatchColorGridAdapter(List<MatchColorGroupOptionBean> colorsBeanList, Context context,int test_index,int size,boolean isPerformance) {
        this.colorsBeanList = colorsBeanList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.test_index = test_index;
        this.size = size;
        this.PERFORMANCE = isPerformance;
    }

    @Override
    public int getCount() {
        return colorsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return colorsBeanList.get(position);
    }

    /**
     * The list is held by reference rather than copied, so edits the caller makes to it later show
     * up after the next redraw.
     */
    public void updateList(final List<MatchColorGroupOptionBean> colorsBeanList) {
        this.colorsBeanList = colorsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each branch below
        // must set every child's visibility and content itself.
        convertView = layoutInflater.inflate(R.layout.item_paint_match_color_grid, null);

        final TextView tv_module = ViewHodler.get(convertView,R.id.tv_module);
        final View v_color = ViewHodler.get(convertView,R.id.v_color);
        final TextView tv_color = ViewHodler.get(convertView,R.id.tv_color);
        final MatchColorGroupOptionBean colorsBean =  colorsBeanList.get(position);
        // In answering mode the swatch is GONE and the name label acts as a selectable button.
        if(!PERFORMANCE){
            v_color.setVisibility(View.GONE);
            tv_module.setVisibility(View.VISIBLE);
            tv_color.setVisibility(View.VISIBLE);
            tv_module.setText(colorsBean.name);
            tv_color.setText(colorsBean.color_name);
            // The selected option gets the pressed drawable with light text; any other option gets
            // the normal drawable with the theme_blue text colour.
            if(colorsBean.isChoose){
                tv_module.setTextColor(Color.parseColor("#FFFFFF"));
                tv_module.setBackgroundResource(R.drawable.gj_practice_option_item_pressed);
            }else {
                tv_module.setTextColor(ContextCompat.getColor(context, R.color.theme_blue));
                tv_module.setBackgroundResource(R.drawable.gj_practice_option_item_normal);
            }
        }else {
            // In performance mode the name label is hidden and its text is folded into the colour
            // text, e.g. name A and colour name B show as "A（B）".
            tv_module.setVisibility(View.GONE);
            tv_color.setVisibility(View.VISIBLE);
            tv_color.setText(colorsBean.name + "（" + colorsBean.color_name + "）");

            // A color_index of -1 or 0 gets no swatch; INVISIBLE rather than GONE keeps the
            // swatch's space, so rows with and without a colour stay aligned.
            if(colorsBean.color_index != -1 && colorsBean.color_index != 0){
                v_color.setVisibility(View.VISIBLE);
                v_color.setBackgroundColor(Color.parseColor(StringUtils.getMatchColorByIndex(colorsBean.color_index)));
            }else {
                v_color.setVisibility(View.INVISIBLE);
            }
        }

        // The click listener is attached in both modes, but it only posts in answering mode; in
        // performance mode the label is GONE anyway.
        tv_module.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!PERFORMANCE){
                    // The event carries the question's test_index together with the option's
                    // image_index and current color_index, so a listener can tell which question
                    // and which option was tapped.
                    BusProvider.getBusInstance().post(new ShowMatchColorOptionEvent(test_index,colorsBean.image_index,colorsBean.color_index,size, 1));
                }
            }
        });
        return convertView;
    }

}
