/*
 * Stores and reads HomePageBean records through the SnappyDB template inherited from BaseDB.
 * Constructing an instance opens the store from an Android Context and can throw
 * SnappydbException. Of the interface methods, only insert and query pass the bean to that
 * template. GetHomePageDataModelImpl builds a fresh instance for each call and sets the bean's key
 * before using it.
 */
package com.lorlaro.health.modules.main.db;

import android.content.Context;

import com.lorlaro.health.base.BaseDB;
import com.lorlaro.health.base.IBaseDB;
import com.lorlaro.health.modules.main.beans.HomePageBean;
import com.snappydb.SnappydbException;

import java.util.List;

public class HomePageDataDBImpl extends BaseDB implements IBaseDB<HomePageBean> {
    public HomePageDataDBImpl(Context context) throws SnappydbException {
        super(context);
    }


    @Override
    public void insert(HomePageBean entity) throws SnappydbException {
        // Hands the whole bean to the template, which is why callers set bean.key beforehand.
        template.insert(entity);
    }

    @Override
    public void update(HomePageBean entity) throws SnappydbException {

    }

    @Override
    public void delete(HomePageBean entity) throws SnappydbException {

    }

    @Override
    public HomePageBean query(HomePageBean entity) throws SnappydbException {
        // Passes the bean as the lookup and HomePageBean.class as the type to read back. Callers
        // fill bean.key from the MD5 of its url, so a load finds what an insert with the same url
        // stored.
        return template.query(entity, HomePageBean.class);
    }

    @Override
    public List<HomePageBean> queryListByCondition(HomePageBean entity) throws SnappydbException {
        return null;
    }

    @Override
    public void insertArray(String key, List<HomePageBean> entities) throws SnappydbException {

    }

    @Override
    public void close() throws SnappydbException {

    }
}
