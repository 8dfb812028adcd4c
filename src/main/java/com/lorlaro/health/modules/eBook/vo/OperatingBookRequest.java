/*
 * Request that names a textbook_id and an operation type. Both values are public fields and are
 * also exposed through plain getters and setters.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseRequest;

public class OperatingBookRequest extends BaseRequest {
    public int textbook_id;
    public int type;

    public int getTextbook_id() {
        return textbook_id;
    }

    public void setTextbook_id(int textbook_id) {
        this.textbook_id = textbook_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
