/*
 * Binds AccountBean items to a RecyclerArrayAdapter list, where every row uses the
 * item_account_manage layout through AccountManageViewHolder.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.AccountBean;
import com.lorlaro.health.modules.practice.holder.AccountManageViewHolder;

public class AccountManageAdapter extends RecyclerArrayAdapter<AccountBean> {

    //构造方法
    public AccountManageAdapter(Context context) {
        super(context);
    }

    /**
     * Each row gets a new holder with the same layout, whatever viewType is passed, so the list
     * has a single row type.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountManageViewHolder(parent, R.layout.item_account_manage);
    }

}
