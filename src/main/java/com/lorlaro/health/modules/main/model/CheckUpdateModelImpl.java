/*
 * Checks for an update by sending a GET, through BaseModel's get helper, to whatever URL the
 * caller passes. The outcome goes to the supplied TransactionListener.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;

public class CheckUpdateModelImpl extends BaseModel implements ICheckUpdateModel {
    @Override
    public void checkUpdate(String url, TransactionListener listener) {
        get(url, listener);
    }
}
