/*
 * Contract for checking updates: a URL and a TransactionListener that receives the result.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.common.net.TransactionListener;

public interface ICheckUpdateModel {
    void checkUpdate(String url, TransactionListener listener);
}
