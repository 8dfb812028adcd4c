package com.lorlaro.health.modules.main.beans;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Badge count of new appreciation tasks, one row per user (id is the user id).
 */
public class AppreciationRedBean {
    public AppreciationRedBean() {
    }

    @Id
    public String id;
    public int num;
}
