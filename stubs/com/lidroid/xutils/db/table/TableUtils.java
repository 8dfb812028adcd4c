/*
 * Stand-in for the xUtils 2 TableUtils, written for this app from its callers (DBUtil, AppContext):
 * the name of the table that DbUtils keeps a bean class in.
 */
package com.lidroid.xutils.db.table;

public class TableUtils {

    private TableUtils() {
    }

    /** The class's full name with dots turned into underscores, e.g. "com_example_UserBean". */
    public static String getTableName(Class<?> entityType) {
        return entityType.getName().replace('.', '_');
    }
}
