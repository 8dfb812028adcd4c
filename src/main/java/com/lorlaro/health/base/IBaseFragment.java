/*
 * Setup hooks a fragment implements for its data, click events, views and layout resource id.
 */
package com.lorlaro.health.base;

/**
 * fragment基类
 */

public interface IBaseFragment {

    void initData();

    /*设置点击事件*/
    void initEvent();

    void initView();

    /**获取布局*/
    int getLayoutId();

}
