/*
 * A popup that lists saved logins and switches to the one tapped. Each row shows the login's
 * account, or its mobile when the account is empty or "0". A tap builds the user id by the same
 * rule, posts a ChangeAccountEvent with that id and the stored password on the shared bus, then
 * dismisses the popup. The adapter reads the list passed to the constructor directly.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ChangeAccountEvent;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.utils.StringUtils;

import java.util.List;

public class ChoseAccountPopupWindow extends CustomPopupWindow {
    private ListView mUserListView;
    private List<LoginInfo> list;

    /**
     * list is assigned before init() because the adapter installed there reads it for its count
     * and rows.
     */
    public ChoseAccountPopupWindow(Context context, int layoutId,List<LoginInfo> list, int width, int height) {
        super(context, layoutId, width, height, false);
        this.list = list;
        init();
    }

    /**
     * Overridden with an empty body, so the superclass version of this step does not run.
     */
    @Override
    protected void setBackground() {

    }

    public void init() {
        mUserListView = (ListView) mRootView.findViewById(R.id.account_list);
        AccountAdapter adapter = new AccountAdapter();
        mUserListView.setAdapter(adapter);
        mUserListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                LoginInfo loginInfo = (LoginInfo) parent.getItemAtPosition(position);
                String pwd = loginInfo.password;
                // An account of "0" or an empty account falls back to the mobile number, matching
                // the label getView shows for the same row.
                String uid = StringUtils.isEmpty(loginInfo.account)||loginInfo.account.equals("0") ? loginInfo.mobile : loginInfo.account;
                //post ChangeAccountEvent 切换帐号事件
                BusProvider.getBusInstance().post(new ChangeAccountEvent(uid, pwd));
                dismiss();
            }
        });
    }

    private class AccountAdapter extends BaseAdapter{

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
            // Row ids are just positions; nothing here keys on a stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard holder reuse: a row layout is inflated only when no recycled view is
            // offered, and its TextView is cached in the view's tag for later reuse.
            LViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_account_pop, null);
                holder = new LViewHolder();
                holder.userAccount = (TextView) convertView.findViewById(R.id.text_account);
                convertView.setTag(holder);
            }else {
                holder = (LViewHolder) convertView.getTag();
            }
            LoginInfo loginInfo = list.get(position);

            if (!StringUtils.isEmpty(loginInfo.account)&&!loginInfo.account.equals("0")) {
                holder.userAccount.setText(loginInfo.account);
            }else {
                holder.userAccount.setText(loginInfo.mobile);
            }


            return convertView;
        }

    }

    private class LViewHolder{
        public TextView userAccount;
    }
}
