/*
 * Gets home page data in two ways. From the network, a GET to the index URL reports to a
 * TransactionListener. From a local SnappyDB store, records are keyed by the MD5 of the bean's
 * url. Each of the three database methods computes that key, opens a new HomePageDataDBImpl from
 * the request's context, runs one operation, then reports back through the caller's Handler. A
 * load sends what 4 with the found bean or null, and an insert or update sends an empty message 0.
 */
package com.lorlaro.health.modules.main.model;

import android.os.Handler;
import android.os.Message;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.main.beans.HomePageBean;
import com.lorlaro.health.modules.main.db.HomePageDataDBImpl;
import com.lorlaro.health.modules.main.vo.request.HomePageBeanRequest;
import com.lorlaro.health.utils.MD5;
import com.snappydb.SnappydbException;

public class GetHomePageDataModelImpl extends BaseModel implements IGetHomePageDataModel {
    /**
     * Replaced with a new store instance on every database call, so it holds only the most
     * recently opened one.
     */
    private HomePageDataDBImpl homePageDataDBImpl;

    @Override
    public void getHomePageData(TransactionListener listener) {
        get(URLs.artStudentIndex, listener);
    }

    @Override
    public void loadHomePageFromDB(HomePageBeanRequest request, Handler handler) {
        // Stays null unless the query returns a bean, so a failed load reaches the handler as obj
        // null.
        HomePageBean homePageBean = null;
        try {
            // Derives the key from the url in the same way as insert and update, so the same url
            // always maps to the same record. This changes the caller's bean in place.
            request.homePageBean.key = MD5.getMD5Code(request.homePageBean.url);
            homePageDataDBImpl = new HomePageDataDBImpl(request.context);
            homePageBean = homePageDataDBImpl.query(request.homePageBean);
        } catch (SnappydbException e) {
            // A store error is only logged; control falls through to the normal message below, and
            // the handler still receives what 4 with a null obj.
            e.printStackTrace();
        } catch (Throwable e) {
            // report an empty result before letting the failure propagate
            Message message = handler.obtainMessage();
            // what 4 is the same code used on the normal path, so the handler cannot tell an
            // unchecked failure from a miss.
            message.what = 4;
            message.obj = null;
            handler.sendMessage(message);
            // Rethrowing a Throwable compiles without a throws clause because SnappydbException is
            // already caught, leaving only unchecked exceptions here.
            throw e;
        }
        // Reached both on success and after a logged SnappydbException.
        Message message = handler.obtainMessage();
        message.what = 4;
        message.obj = homePageBean;
        handler.sendMessage(message);
    }

    @Override
    public void insertHomePageIntoDB(HomePageBeanRequest request, Handler handler) {
        try {
            // Same url-to-MD5 key as loadHomePageFromDB, so a later load with this url finds the
            // record.
            request.homePageBean.key = MD5.getMD5Code(request.homePageBean.url);
            homePageDataDBImpl = new HomePageDataDBImpl(request.context);
            homePageDataDBImpl.insert(request.homePageBean);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }finally {
            // In finally, so the handler gets message 0 after success, after a logged store error
            // and even when an unchecked exception then propagates.
            handler.sendEmptyMessage(0);
        }
    }


    @Override
    public void updateHomePageBean(HomePageBeanRequest request, final Handler handler) {
        try {
            // Recomputes the key so the update targets the record stored for this url.
            request.homePageBean.key = MD5.getMD5Code(request.homePageBean.url);
            homePageDataDBImpl = new HomePageDataDBImpl(request.context);
            homePageDataDBImpl.update(request.homePageBean);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }finally {
            // Sends message 0 whatever the outcome, just as insertHomePageIntoDB does.
            handler.sendEmptyMessage(0);
        }
    }
}
