/* Stand-in for the EasyRecyclerView local module (com.easyrecyclerview), written for this app from
 * its callers: a BaseViewHolder whose row layout is a data-binding layout. The binding of the
 * inflated row is in the field "binding"; VM names the view model type the subclass works with. */
package com.easyrecyclerview.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindViewHolder<B extends ViewDataBinding, VM, M> extends BaseViewHolder<M> {

    public B binding;

    public BaseDataBindViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        binding = DataBindingUtil.bind(itemView);
    }
}
