/*
 * Fills a grid with one cell per friend entry from the game level list response, each cell showing
 * the friend's name and a round avatar. The name is set directly, while the avatar is delegated to
 * ImageLoaderUtils with the context, the head image value and the sex value. The adapter reads the
 * list it was given, so the list must stay non-null and indexable for as long as the grid is
 * shown.
 */
package com.lorlaro.health.modules.breakThrough.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CircleImageView;
import com.lorlaro.health.modules.breakThrough.vo.response.GetGameLevelListResponse;
import com.lorlaro.health.utils.ImageLoaderUtils;

import java.util.List;

public class BreakThroughFriendGridAdapter extends BaseAdapter {
    private Context context;
    private List<GetGameLevelListResponse.DataBean.LevelListBean.FriendDataBean> friendBeanList;
    private LayoutInflater inflater;

    public BreakThroughFriendGridAdapter(Context context,List<GetGameLevelListResponse.DataBean.LevelListBean.FriendDataBean> friendBeanList) {
        this.context = context;
        this.friendBeanList = friendBeanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null friend list throws here.
        return friendBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell and ignores convertView, so every cell gets its own
        // CircleImageView and text view.
        convertView = inflater.inflate(R.layout.layout_item_friend_head,parent,false);
        CircleImageView circleImageView = (CircleImageView) convertView.findViewById(R.id.image_friend);
        TextView text_name = (TextView) convertView.findViewById(R.id.text_name);
        text_name.setText(friendBeanList.get(position).getName());
        // The image load is handed to ImageLoaderUtils along with the sex value, and the cell is
        // returned right after the call.
        ImageLoaderUtils.displayFriendHeaderByGlide(context, friendBeanList.get(position).getHead_img(), friendBeanList.get(position).getSex(), circleImageView);
        return convertView;
    }
}
