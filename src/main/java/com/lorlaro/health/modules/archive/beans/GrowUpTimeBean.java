package com.lorlaro.health.modules.archive.beans;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Table of the archives database for growth-record update times. Only its table is created and
 * rebuilt (DBUtil); no code reads or writes rows yet, so it holds only its key.
 */
public class GrowUpTimeBean {
    public GrowUpTimeBean() {
    }

    @Id
    public String id;
}
