/*
 * Shows review records in a list, where the adapter's type value sets every row's view type and
 * picks the item layout for each new holder; type is also handed to each holder.
 */
package com.lorlaro.health.modules.performance.adapter

import android.content.Context
import android.view.ViewGroup
import com.easyrecyclerview.adapter.BaseViewHolder
import com.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lorlaro.health.R
import com.lorlaro.health.modules.performance.holder.ReviewRecordViewHolder
import com.lorlaro.health.modules.performance.vo.response.ReviewListResponse

class ReviewRecordAdapter(context: Context, var type: Int) : RecyclerArrayAdapter<ReviewListResponse.DataBean>(context) {


    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Only a view type of 1 gets item_review_record; any other value, such as 0 or 2, gets
        // item_review_paint_record.
        return if (viewType == 1) {
            ReviewRecordViewHolder(parent, R.layout.item_review_record, type)
        } else {
            ReviewRecordViewHolder(parent, R.layout.item_review_paint_record, type)
        }

    }

    /**
     * Every position returns the same type, so all rows share one layout.
     */
    override fun getViewType(position: Int): Int {
        return type
    }
}
