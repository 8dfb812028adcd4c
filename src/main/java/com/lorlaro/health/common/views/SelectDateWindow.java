package com.lorlaro.health.common.views;

import android.content.Context;

import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ChangeDateEvent;

/**
 * Date filter of the homework and appreciation lists. The positions are 0 今日, 1 近7日,
 * 2 近30日 and 3 全部时间, the same order the pages turn into time_type 1, 2, 3 and 0. A choice is
 * posted on the bus as ChangeDateEvent(position, type); type tells the page which tab opened the
 * window.
 */
public class SelectDateWindow extends BottomOptionWindow {

    private static final String[] DATES = {"今日", "近7日", "近30日", "全部时间"};

    /**
     * The tab that opened the window, passed on in the event. Set it before the user chooses.
     */
    public int type;

    public SelectDateWindow(Context context, int selectIndex) {
        super(context, "选择时间", DATES, selectIndex);
    }

    @Override
    protected void onOptionSelected(int position) {
        BusProvider.getBusInstance().post(new ChangeDateEvent(position, type));
    }
}
