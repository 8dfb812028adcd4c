package com.lorlaro.health.common.views;

import android.content.Context;

import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ChooseDelTimesEvent;

/**
 * How often a question must be answered right before it leaves the error book. Position i means
 * i + 1 times (StringUtils.dealSelectedDelTimes). A choice is posted on the bus as
 * ChooseDelTimesEvent(position).
 */
public class SelectDelErrorTimesWindow extends BottomOptionWindow {

    private static final String[] TIMES = {"答对1次后移出错题本", "答对2次后移出错题本", "答对3次后移出错题本"};

    public SelectDelErrorTimesWindow(Context context, int selectIndex) {
        super(context, "消除条件", TIMES, selectIndex);
    }

    @Override
    protected void onOptionSelected(int position) {
        BusProvider.getBusInstance().post(new ChooseDelTimesEvent(position));
    }
}
