package com.lorlaro.health.modules.breakThrough.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Table of the IM database for the break-through game types. Only its table is created and
 * rebuilt (DBUtil); no code reads or writes rows yet.
 */
public class BreakThroughTypeBean {
    public BreakThroughTypeBean() {
    }

    @Id
    public String id;
}
