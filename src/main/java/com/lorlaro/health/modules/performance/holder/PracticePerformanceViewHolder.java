/*
 * Binds one practice or exam record to a list row through data binding: the right-hand value, the
 * date, a label and two images. The type given at construction picks the fallback label for
 * records without a name.
 */
package com.lorlaro.health.modules.performance.holder;

import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseDataBindViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.databinding.ItemPerformanceBinding;
import com.lorlaro.health.modules.performance.beans.PracticePerformanceBean;
import com.lorlaro.health.modules.performance.vm.RecordViewHolderVm;
import com.lorlaro.health.utils.StringUtils;

public class PracticePerformanceViewHolder extends BaseDataBindViewHolder<ItemPerformanceBinding, RecordViewHolderVm, PracticePerformanceBean> {
    int type;
    public PracticePerformanceViewHolder(ViewGroup parent,int layoutRes,int type) {
        super(parent, layoutRes);
        this.type=type;
    }

    @Override
    public void setData(PracticePerformanceBean data) {
        super.setData(data);
        // With no score the row shows average accuracy followed by "%"; otherwise it shows the
        // parsed score, both formatted through StringUtils.
        if (data.score == null) {
            binding.tvRankingRight.setText(StringUtils.getFloatToIntString(data.avg_accuracy)+"%");
        } else {
            float score = StringUtils.parseFloat(data.score);
            binding.tvRankingRight.setText(StringUtils.getIntFromFloat(score));
        }
        binding.tvDate.setText(data.create_time);
        // An empty name falls back to a fixed label chosen by type, "self-selected practice" or
        // "self-selected exam"; any other type leaves the label as it was.
        if (StringUtils.isEmpty(data.name)) {
            if(type==ToAyalysisTypeConstants.RECORD_PRACTICE){
                binding.ctvIndex.setText("自选练习");
            }else if(type==ToAyalysisTypeConstants.RECORD_SIMULATION){
                binding.ctvIndex.setText("自选考试");
            }
        }else{
            binding.ctvIndex.setText(data.name);
        }
        // Stype 1, 2 and 3 each set a matching main image and tag image; other values leave both
        // images unchanged.
        switch (data.stype) {
            case 2:
                binding.iv.setBackgroundResource(R.mipmap.image_record_paint_new);
                binding.ivTag.setBackgroundResource(R.mipmap.image_tag_paint_gj);
                break;
            case 3:
                binding.iv.setBackgroundResource(R.mipmap.image_record_all_new);
                binding.ivTag.setBackgroundResource(R.mipmap.image_tag_all_gj);
                break;
            case 1:
                binding.iv.setBackgroundResource(R.mipmap.image_record_music_new);
                binding.ivTag.setBackgroundResource(R.mipmap.image_tag_music_gj);
                break;
        }
    }
}
