/*
 * Stand-in for the xUtils 2 Selector, written for this app from its callers (AppContext, ZoneDbUtil
 * and the message screens): a SELECT over one bean table with conditions, ordering and a row limit;
 * the values are bound, never written into the SQL.
 */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            whereBuilder = WhereBuilder.b(columnName, op, value);
        } else {
            whereBuilder.and(columnName, op, value);
        }
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy.add(WhereBuilder.quote(columnName) + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** Read by DbUtils to find the bean class and its table. */
    public Class<?> getEntityType() {
        return entityType;
    }

    /** The whole SELECT statement with its bound values, read by DbUtils. */
    public SqlInfo toSqlInfo() {
        StringBuilder sql = new StringBuilder("SELECT * FROM ")
                .append(WhereBuilder.quote(TableUtils.getTableName(entityType)));
        List<Object> args = new ArrayList<>();
        if (whereBuilder != null) {
            SqlInfo where = whereBuilder.toSqlInfo();
            sql.append(" WHERE ").append(where.getSql());
            Collections.addAll(args, where.getBindArgs());
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(orderBy.get(i));
            }
        }
        if (limit >= 0) {
            sql.append(" LIMIT ?");
            args.add(limit);
        }
        return new SqlInfo(sql.toString(), args.toArray());
    }
}
