/*
 * The fragment opens MyHomeWorkActivity when its text_week_homework view is tapped; initView and
 * initData do nothing.
 */
package com.lorlaro.health.modules.myHomeWork.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.modules.myHomeWork.widget.MyHomeWorkActivity;

public class WeekHomeWorkFragment extends StuBaseFragment {

    @BindView(R.id.text_week_homework)
    TextView text_week_homework;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_week_homework;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // text_week_homework is filled by WeekHomeWorkFragment_ViewBinding, and it must be bound
        // before initEvent runs, or this line throws a NullPointerException.
        text_week_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MyHomeWorkActivity.class);
            }
        });
    }
}
