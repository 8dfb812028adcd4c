/*
 * Base for database helpers. It keeps the context, opens a DBTemplate on it and passes on any
 * SnappydbException.
 */
package com.lorlaro.health.base;

import android.content.Context;

import com.lorlaro.health.common.db.DBTemplate;
import com.snappydb.SnappydbException;

/**
 * @描述: DB基类
 */
public abstract class BaseDB {

    protected Context mContext;
    protected DBTemplate template;

    protected BaseDB(Context context) throws SnappydbException {
        mContext=context;
        template=new DBTemplate(context);
    }
}
