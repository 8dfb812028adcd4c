package com.lorlaro.health.modules.archive.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.LocationTextView;
import com.lorlaro.health.modules.archive.beans.LocationBean;

/**
 * Shows one place in a location list: an address line, an optional detail line and a check mark
 * for the selected row. The status value decides which lines are visible and whether the address
 * is highlighted. Both lines pass the search keyword on to LocationTextView.
 */
public class LocationViewHolder extends BaseViewHolder<LocationBean> {
    LocationTextView tv_address =  $(R.id.tv_address);
    LocationTextView tv_address_detail = $(R.id.tv_address_detail);
    ImageView image_check = $(R.id.image_check);
    public LocationViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
    @Override
    public void setData(LocationBean data){
        super.setData(data);
        // The default colour is reset on every bind, so a reused row does not keep the highlight
        // from a status-1 row.
        tv_address.setTextColor(Color.parseColor("#333333"));
        // Status 0 shows both lines, statuses 1 to 3 hide the detail line, and only status 1 gets
        // the highlight colour; any other value leaves visibility as it was.
        if(data.statu==0)
        {
            tv_address.setVisibility(View.VISIBLE);
            tv_address_detail.setVisibility(View.VISIBLE);
        }else if(data.statu==1)
        {
            tv_address.setVisibility(View.VISIBLE);
            tv_address_detail.setVisibility(View.GONE);
            tv_address.setTextColor(Color.parseColor("#6583FF"));

        }
        else  if(data.statu==2)
        {
            tv_address.setVisibility(View.VISIBLE);
            tv_address_detail.setVisibility(View.GONE);
        }
        else  if(data.statu==3)
        {
            tv_address.setVisibility(View.VISIBLE);
            tv_address_detail.setVisibility(View.GONE);
        }
        // Null addresses become empty strings before they reach setTextString.
        tv_address.setTextString( data.address==null?"":data.address,data.keyWord);
        tv_address_detail.setTextString( data.address_detail==null?"":data.address_detail,data.keyWord);
           if(data.is_select)
           {
               image_check.setVisibility(View.VISIBLE);
           }else {
               image_check.setVisibility(View.GONE);
           }

    }
}
