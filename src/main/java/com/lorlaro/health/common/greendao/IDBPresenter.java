package com.lorlaro.health.common.greendao;

/**
 * Presenter contract for binding a view and then releasing it.
 */
public interface IDBPresenter<V extends IDBView> {
    void attachView(V v);
    void detachView();
}
