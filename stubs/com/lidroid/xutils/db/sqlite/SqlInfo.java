/*
 * Stand-in for the xUtils 2 SqlInfo, written for this app from its callers (AppContext.logout): a SQL
 * statement with its "?" placeholders and the values bound to them.
 */
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {

    private final String sql;
    private final Object[] bindArgs;

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs == null ? new Object[0] : bindArgs;
    }

    /** Read by DbUtils, Selector and WhereBuilder. */
    public String getSql() {
        return sql;
    }

    /** Read by DbUtils, Selector and WhereBuilder. */
    public Object[] getBindArgs() {
        return bindArgs;
    }
}
