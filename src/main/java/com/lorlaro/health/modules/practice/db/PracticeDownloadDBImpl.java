/*
 * Gives DownloadBean records a SnappyDB-backed store through the IBaseDB interface, passing insert
 * and single-record query to the template inherited from BaseDB. Construction hands the Context to
 * BaseDB and can already throw SnappydbException, so callers must handle that before making any
 * call.
 */
package com.lorlaro.health.modules.practice.db;

import android.content.Context;

import com.lorlaro.health.base.BaseDB;
import com.lorlaro.health.base.IBaseDB;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.snappydb.SnappydbException;

import java.util.List;

public class PracticeDownloadDBImpl extends BaseDB implements IBaseDB<DownloadBean> {
    /**
     * A SnappydbException from BaseDB setup propagates out of here, and no instance is created.
     */
    public PracticeDownloadDBImpl(Context context) throws SnappydbException {
        super(context);
    }

    @Override
    public void insert(DownloadBean downloadBean) throws SnappydbException {
        template.insert(downloadBean);
    }

    @Override
    public void insertArray(String s, List<DownloadBean> list) throws SnappydbException {

    }

    @Override
    public DownloadBean query(DownloadBean downloadBean) throws SnappydbException {
        // The lookup is driven by the bean passed in; the class argument fixes the result type as
        // DownloadBean.
        return template.query(downloadBean, DownloadBean.class);
    }

    @Override
    public List<DownloadBean> queryListByCondition(DownloadBean downloadBean) throws SnappydbException {
        return null;
    }

    @Override
    public void update(DownloadBean downloadBean) throws SnappydbException {

    }

    @Override
    public void delete(DownloadBean downloadBean) throws SnappydbException {

    }

    @Override
    public void close() throws SnappydbException {

    }
}
