/*
 * Declares a presenter that fetches home-page data remotely and loads, inserts or updates a stored
 * copy described by a HomePageBeanRequest.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.modules.main.vo.request.HomePageBeanRequest;

public interface IGetHomePageDataPresenter {

    void getHomePageData();

    void loadHomePageFromDB(HomePageBeanRequest vo);

    void insertHomePageIntoDB(HomePageBeanRequest vo);

    void updateHomePageBean(HomePageBeanRequest vo);
}
