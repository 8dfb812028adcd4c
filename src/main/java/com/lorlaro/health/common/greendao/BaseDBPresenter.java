/*
 * Base presenter that holds the attached view for subclasses until detachView clears it.
 */
package com.lorlaro.health.common.greendao;

public class BaseDBPresenter<T extends IDBView> implements IDBPresenter<T> {
    T sqlView;
    @Override
    public void attachView(T t) {
        this.sqlView=t;
    }

    @Override
    public void detachView() {
        sqlView=null;
    }

    public void checkViewAttach() {
    }

}
