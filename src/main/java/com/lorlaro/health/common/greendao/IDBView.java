package com.lorlaro.health.common.greendao;

/**
 * View contract for showing a loading indicator with a message and hiding it.
 */
public interface IDBView {
    void showLoding(String msg);
    void hideLoding();
}
