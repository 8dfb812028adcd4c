/*
 * Contract for home page data. The network fetch reports to a TransactionListener. The three
 * local-store operations take a HomePageBeanRequest and report back through an Android Handler.
 */
package com.lorlaro.health.modules.main.model;

import android.os.Handler;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.vo.request.HomePageBeanRequest;

public interface IGetHomePageDataModel {
    void getHomePageData(TransactionListener listener);
    /**
     * The Handler passed to these three methods receives the completion message.
     */
    void loadHomePageFromDB(HomePageBeanRequest request,Handler mHandler);
    void insertHomePageIntoDB(HomePageBeanRequest request,Handler mHandler);
    void updateHomePageBean(HomePageBeanRequest request, Handler mHandler);
}
