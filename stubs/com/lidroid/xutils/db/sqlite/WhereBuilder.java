/*
 * Stand-in for the xUtils 2 WhereBuilder, written for this app from its callers (ZoneDbUtil and
 * Selector): conditions "column op ?" joined with AND, each value kept for binding.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WhereBuilder {

    private static final List<String> OPERATORS = Arrays.asList(
            "=", "==", "!=", "<>", "<", ">", "<=", ">=", "LIKE", "NOT LIKE");

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        append(sql.length() == 0 ? null : "AND", columnName, op, value);
        return this;
    }

    /** The condition without the WHERE keyword, read by DbUtils and Selector. */
    public SqlInfo toSqlInfo() {
        return new SqlInfo(sql.toString(), args.toArray());
    }

    private void append(String conjunction, String columnName, String op, Object value) {
        String operator = op == null ? "" : op.trim().toUpperCase(Locale.US);
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (conjunction != null) {
            sql.append(' ').append(conjunction).append(' ');
        }
        sql.append(quote(columnName));
        if (value == null) {
            // A null value can only be tested for, never compared.
            if (operator.equals("=") || operator.equals("==")) {
                sql.append(" IS NULL");
            } else if (operator.equals("!=") || operator.equals("<>")) {
                sql.append(" IS NOT NULL");
            } else {
                throw new IllegalArgumentException("null value with operator " + op);
            }
            return;
        }
        sql.append(' ').append(operator).append(" ?");
        args.add(value);
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
