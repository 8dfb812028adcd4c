/*
 * Request naming an id, an int type and a string key; the empty constructor leaves these as 0, 0
 * and null.
 */
package com.lorlaro.health.modules.personal.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class ModifyInfo extends BaseRequest {
    public int id;
    public int type;
    public String key;

    public ModifyInfo(int id, int type, String key) {
        this.id = id;
        this.type = type;
        this.key = key;
    }

    public ModifyInfo() {
    }
}
