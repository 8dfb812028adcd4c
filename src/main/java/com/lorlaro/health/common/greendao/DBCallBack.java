/*
 * Callback through which a database operation delivers its results or a failure message.
 */
package com.lorlaro.health.common.greendao;

/**
 * Describe: 数据库操作结果回调(包括失败以及成功)，用于更新View
 */
public interface DBCallBack<T> {
    void onDBSuccessful(T list);
    void onDBFaild(String msg);
}
