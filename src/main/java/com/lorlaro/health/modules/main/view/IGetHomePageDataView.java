/*
 * Callbacks for home page data from two sources: a network response, or a NetWorkException on
 * failure, plus notices that the page was stored into the database and a bean loaded back from it.
 */
package com.lorlaro.health.modules.main.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.modules.main.beans.HomePageBean;
import com.lorlaro.health.modules.main.vo.response.GetHomePageDataResponse;

public interface IGetHomePageDataView extends IBaseView {
    void getHomePageDataCallback(GetHomePageDataResponse response);

    void getHomePageDataError(NetWorkException e);

    void insertHomePageIntoDBCallback();

    void loadHomePageFromDBCallback(HomePageBean homePageBean);
}
