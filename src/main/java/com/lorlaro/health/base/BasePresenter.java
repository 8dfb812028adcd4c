/*
 * Base presenter that stores its view and then builds its model from the constructor.
 */
package com.lorlaro.health.base;

/**
 * @描述: Presenter基类
 */
public abstract class BasePresenter<V extends IBaseView> {

    protected final String TAG = getClass().getSimpleName();
    public V mView;

    /**
     * initModel runs inside this constructor, after mView is set but before the subclass's field
     * initializers and constructor body. It can therefore use mView but not the subclass's own
     * fields.
     */
    public BasePresenter(V view) {
        initView(view);
        initModel();
    }

    public void initView(V view) {
        mView = view;
    }

    public abstract void initModel();
}
