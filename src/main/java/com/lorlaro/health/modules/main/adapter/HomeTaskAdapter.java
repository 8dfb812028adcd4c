/*
 * Shows task rows, each with a title and a done/required progress counter. A tap on a row's go
 * button becomes a HomeTaskEvent carrying that task's key, posted on the shared bus from
 * BusProvider. The adapter keeps the caller's list by reference and reuses rows through
 * convertView.
 */
package com.lorlaro.health.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.HomeTaskEvent;
import com.lorlaro.health.modules.main.beans.HomeTaskBean;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class HomeTaskAdapter extends BaseAdapter {
    private List<HomeTaskBean.TaskInfo> list ;

    private LayoutInflater layoutInflater;
    private Context mContext;

    public HomeTaskAdapter(List<HomeTaskBean.TaskInfo> list, Context mContext) {
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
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
        // Ids are positions, so they are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_child_task_info, null);
        }

        TextView tvContent = ViewHodler.get(convertView, R.id.tv_item_task_title);
        TextView tvWatch = ViewHodler.get(convertView, R.id.tv_item_goto);

        final HomeTaskBean.TaskInfo bean = list.get(position);

        // Progress is capped at the condition. With done 5 and condition 3 the text is
        // "title(3/3)", while done 2 gives "title(2/3)". Done equal to the condition takes the
        // else branch, which shows the same numbers.
        if (bean.done > bean.condition) {
            tvContent.setText(bean.title + "(" + bean.condition + "/" + bean.condition + ")");
        } else {
            tvContent.setText(bean.title + "(" + bean.done + "/" + bean.condition + ")");
        }
        // A new listener is set on every bind, replacing the one from a recycled row, so the
        // posted key always belongs to the bean at this position.
        tvWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转任务相应内容
                BusProvider.getBusInstance().post(new HomeTaskEvent(bean.key));

            }
        });


        return convertView;
    }
}
