package com.lorlaro.health.modules.archive.db;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Time of the last feed update per user and feed type; the id is "<uid>_<type>".
 */
public class ZoneUpdateTimeBean {
    public ZoneUpdateTimeBean() {
    }

    @Id
    private String id;
    private String type;
    private int time;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
