package com.lorlaro.health.modules.performance.holder

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.easyrecyclerview.adapter.BaseViewHolder
import com.lorlaro.health.R
import com.lorlaro.health.modules.performance.vo.response.ReviewListResponse

class ReviewRecordViewHolder(parent: ViewGroup, res: Int, type: Int) : BaseViewHolder<ReviewListResponse.DataBean>(parent, res) {

    var tv_item_review_grade: TextView = `$`(R.id.tv_item_review_grade)
    var tv_item_review_num: TextView = `$`(R.id.tv_item_review_num)
    var tv_item_review_date: TextView = `$`(R.id.tv_item_review_date)
    var dp_item_review_rate: ProgressBar = `$`(R.id.dp_item_review_rate)
    var tv_item_review_unit_percent: TextView = `$`(R.id.tv_item_review_unit_percent)

    override fun setData(data: ReviewListResponse.DataBean?) {
        super.setData(data)
        tv_item_review_grade.text = data?.name
        tv_item_review_num.text = "总题量: "+data?.actual_question_num+"题"
        tv_item_review_date.text = data?.create_time
        tv_item_review_unit_percent.text = "${data?.avg_accuracy}%"
        dp_item_review_rate.progress = data!!.avg_accuracy
    }
}
