package com.lorlaro.health.common.views;

import android.content.Context;

import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ChangeDateMonthEvent;

/**
 * Period filter of the record lists. The positions are 0 近三个月, 1 近半年, 2 近一年 and 3 全部,
 * which StringUtils.dealSelectedDateMonth turns into 3, 6, 12 and 0 months. A choice is posted on
 * the bus as ChangeDateMonthEvent(position, type); type tells the page which tab opened the
 * window.
 */
public class SelectDateMonthWindow extends BottomOptionWindow {

    private static final String[] PERIODS = {"近三个月", "近半年", "近一年", "全部"};

    /**
     * The tab that opened the window, passed on in the event. Set it before the user chooses.
     */
    public int type;

    public SelectDateMonthWindow(Context context, int selectIndex) {
        super(context, "选择时间", PERIODS, selectIndex);
    }

    @Override
    protected void onOptionSelected(int position) {
        BusProvider.getBusInstance().post(new ChangeDateMonthEvent(position, type));
    }
}
