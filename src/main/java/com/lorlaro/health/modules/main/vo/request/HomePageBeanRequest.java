/*
 * Groups a context, a HomePageBean and a URL, and also writes the URL into the bean itself, so a
 * null bean makes the constructor throw.
 */
package com.lorlaro.health.modules.main.vo.request;

import android.content.Context;

import com.lorlaro.health.modules.main.beans.HomePageBean;

public class HomePageBeanRequest {
    public HomePageBean homePageBean;
    public Context context;
    public String url;
    public HomePageBeanRequest(Context context, HomePageBean homePageBean, String url) {
        this.homePageBean = homePageBean;
        this.context = context;
        this.url = url;
        homePageBean.url = url;
    }
}
