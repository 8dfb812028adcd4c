/*
 * Stand-in for the xUtils 2 DbUtils ORM, written for this app from its callers (DBUtil, AppContext,
 * ZoneDbUtil, UdpService and the screens that keep local records). It keeps the app's plain beans in
 * SQLite (android.database.sqlite): one table per bean class, named by TableUtils and created on
 * demand from the class's fields. Every field of a simple type (text, number, boolean, date, bytes)
 * that is neither static nor transient is a column named after the field; the @Id field, or else a
 * field named "id" or "_id", is the primary key, auto-incremented when it is an int or long. Values
 * always go into the SQL as bound parameters.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {

    /**
     * Called by create when the stored database version differs from the requested one.
     */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    /** One instance per database file, so every caller shares one connection. */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();
    private static final Map<Class<?>, EntityTable> TABLES = new ConcurrentHashMap<>();

    private final SQLiteDatabase database;
    /** Tables known to exist; cleared by execNonQuery, whose SQL may rename or drop tables. */
    private final Set<String> knownTables = Collections.synchronizedSet(new HashSet<String>());
    private volatile boolean allowTransaction;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (or creates) the database dbName in the app's database folder. When its stored version
     * differs from dbVersion, an existing database is handed to the listener first; then the new
     * version is stored. A new database (version 0) has nothing to upgrade.
     */
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion,
                                              DbUpgradeListener dbUpgradeListener) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = appContext.getDatabasePath(dbName).getAbsolutePath();
        DbUtils dbUtils = INSTANCES.get(path);
        if (dbUtils == null) {
            SQLiteDatabase database = appContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            dbUtils = new DbUtils(database);
            INSTANCES.put(path, dbUtils);
        }
        int oldVersion = dbUtils.database.getVersion();
        if (oldVersion != dbVersion) {
            // With no listener this stub keeps the old tables and only stores the new version,
            // whereas xUtils 2 drops every table of an existing database when the version changes.
            if (oldVersion != 0 && dbUpgradeListener != null) {
                dbUpgradeListener.onUpgrade(dbUtils, oldVersion, dbVersion);
            }
            dbUtils.database.setVersion(dbVersion);
        }
        return dbUtils;
    }

    /** With true, every write of this instance runs in one transaction per call. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        EntityTable table = table(entityType);
        try {
            database.execSQL(table.createSql);
            knownTables.add(table.name);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Inserts the bean, or replaces the row with the same id. A bean with an auto-increment id of
     * 0 (or null) is inserted as a new row and gets the generated id.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        EntityTable table = table(entity.getClass());
        boolean transaction = beginTransaction();
        try {
            ensureTable(table);
            saveOrUpdateRow(table, entity);
            setTransactionSuccessful(transaction);
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        } finally {
            endTransaction(transaction);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        boolean transaction = beginTransaction();
        try {
            for (Object entity : entities) {
                if (entity == null) {
                    continue;
                }
                EntityTable table = table(entity.getClass());
                ensureTable(table);
                saveOrUpdateRow(table, entity);
            }
            setTransactionSuccessful(transaction);
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        } finally {
            endTransaction(transaction);
        }
    }

    /** Deletes the row with the bean's id. */
    public void delete(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        deleteAll(Collections.singletonList(entity));
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        EntityTable table = table(entityType);
        // A null whereBuilder fails here in this stub, whereas xUtils 2 takes it as no condition
        // and deletes every row of the table.
        SqlInfo where = whereBuilder.toSqlInfo();
        String sql = "DELETE FROM " + quote(table.name)
                + (where.getSql().length() > 0 ? " WHERE " + where.getSql() : "");
        boolean transaction = beginTransaction();
        try {
            ensureTable(table);
            executeUpdateDelete(sql, where.getBindArgs());
            setTransactionSuccessful(transaction);
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            endTransaction(transaction);
        }
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        EntityTable table = table(entityType);
        if (idValue == null) {
            throw new DbException("id value is null: " + entityType.getName());
        }
        boolean transaction = beginTransaction();
        try {
            ensureTable(table);
            executeUpdateDelete("DELETE FROM " + quote(table.name) + " WHERE " + quote(table.id.getName()) + " = ?",
                    new Object[]{idValue});
            setTransactionSuccessful(transaction);
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            endTransaction(transaction);
        }
    }

    /** Deletes the row of each bean by its id. */
    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        boolean transaction = beginTransaction();
        try {
            for (Object entity : entities) {
                if (entity == null) {
                    continue;
                }
                EntityTable table = table(entity.getClass());
                Object idValue = table.id.get(entity);
                if (idValue == null) {
                    throw new DbException("id value is null: " + entity.getClass().getName());
                }
                ensureTable(table);
                executeUpdateDelete("DELETE FROM " + quote(table.name) + " WHERE " + quote(table.id.getName()) + " = ?",
                        new Object[]{idValue});
            }
            setTransactionSuccessful(transaction);
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        } finally {
            endTransaction(transaction);
        }
    }

    /** Deletes every row of the class's table. */
    public void deleteAll(Class<?> entityType) throws DbException {
        EntityTable table = table(entityType);
        boolean transaction = beginTransaction();
        try {
            ensureTable(table);
            executeUpdateDelete("DELETE FROM " + quote(table.name), new Object[0]);
            setTransactionSuccessful(transaction);
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            endTransaction(transaction);
        }
    }

    /** The bean whose id equals idValue, or null when there is none. */
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        EntityTable table = table(entityType);
        if (idValue == null) {
            return null;
        }
        List<T> found = query(entityType, "SELECT * FROM " + quote(table.name) + " WHERE "
                + quote(table.id.getName()) + " = ? LIMIT 1", new Object[]{idValue});
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first stored bean of the class, or null when the table is empty. */
    public <T> T findFirst(Class<T> entityType) throws DbException {
        EntityTable table = table(entityType);
        List<T> found = query(entityType, "SELECT * FROM " + quote(table.name) + " LIMIT 1", new Object[0]);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * When the table does not exist yet, this stub creates it and returns an empty list, whereas
     * xUtils 2 returns null, so callers that test for null see a different result.
     */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        EntityTable table = table(entityType);
        return query(entityType, "SELECT * FROM " + quote(table.name), new Object[0]);
    }

    /**
     * As with findAll(Class), a missing table is created here and gives an empty list, where
     * xUtils 2 returns null.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        SqlInfo sqlInfo = selector.toSqlInfo();
        return query((Class<T>) selector.getEntityType(), sqlInfo.getSql(), sqlInfo.getBindArgs());
    }

    public void execNonQuery(String sql) throws DbException {
        execNonQuery(new SqlInfo(sql));
    }

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        knownTables.clear();
        SQLiteStatement statement = null;
        try {
            statement = database.compileStatement(sqlInfo.getSql());
            bindAll(statement, sqlInfo.getBindArgs());
            statement.execute();
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    /** Runs a raw query; the caller closes the cursor. A bad statement or table throws. */
    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    // ---------------------------------------------------------------------------------------------

    private <T> List<T> query(Class<T> entityType, String sql, Object[] bindArgs) throws DbException {
        EntityTable table = table(entityType);
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            ensureTable(table);
            String[] args = new String[bindArgs.length];
            for (int i = 0; i < bindArgs.length; i++) {
                // Query arguments bind as text; SQLite's column affinity compares them as numbers
                // against numeric columns.
                Object value = toColumnValue(bindArgs[i]);
                args[i] = value == null ? null : String.valueOf(value);
            }
            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                result.add(table.read(entityType, cursor));
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void saveOrUpdateRow(EntityTable table, Object entity) throws IllegalAccessException {
        Object idValue = table.id.get(entity);
        boolean newRow = table.autoIncrement && (idValue == null || ((Number) idValue).longValue() == 0);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> values = new ArrayList<>();
        for (Field field : table.columns) {
            if (newRow && field == table.id) {
                continue;
            }
            if (values.size() > 0) {
                names.append(", ");
                marks.append(", ");
            }
            // Columns are always named after the field in this stub; xUtils 2's @Column can give a
            // column another name, which this stub's annotation has no element for.
            names.append(quote(field.getName()));
            marks.append('?');
            Object value = toColumnValue(field.get(entity));
            if (value == null) {
                value = table.defaults.get(field);
            }
            values.add(value);
        }
        String sql = "INSERT OR REPLACE INTO " + quote(table.name) + " (" + names + ") VALUES (" + marks + ")";
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bindAll(statement, values.toArray());
            long rowId = statement.executeInsert();
            if (newRow && rowId != -1) {
                Class<?> type = table.id.getType();
                if (type == int.class || type == Integer.class) {
                    table.id.set(entity, (int) rowId);
                } else {
                    table.id.set(entity, rowId);
                }
            }
        } finally {
            statement.close();
        }
    }

    private void executeUpdateDelete(String sql, Object[] bindArgs) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bindAll(statement, bindArgs);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private void ensureTable(EntityTable table) {
        if (!knownTables.contains(table.name)) {
            database.execSQL(table.createSql);
            knownTables.add(table.name);
        }
    }

    private boolean beginTransaction() {
        boolean transaction = allowTransaction;
        if (transaction) {
            database.beginTransaction();
        }
        return transaction;
    }

    private void setTransactionSuccessful(boolean transaction) {
        if (transaction) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction(boolean transaction) {
        if (transaction) {
            database.endTransaction();
        }
    }

    private static EntityTable table(Class<?> entityType) throws DbException {
        EntityTable table = TABLES.get(entityType);
        if (table == null) {
            table = new EntityTable(entityType);
            TABLES.put(entityType, table);
        }
        return table;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** A Java value as SQLite stores it: Long, Double, String, byte[] or null. */
    private static Object toColumnValue(Object value) {
        if (value == null || value instanceof String || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        return value.toString();
    }

    private static void bindAll(SQLiteProgram program, Object[] bindArgs) {
        for (int i = 0; i < bindArgs.length; i++) {
            Object value = toColumnValue(bindArgs[i]);
            int index = i + 1;
            if (value == null) {
                program.bindNull(index);
            } else if (value instanceof Long) {
                program.bindLong(index, (Long) value);
            } else if (value instanceof Double) {
                program.bindDouble(index, (Double) value);
            } else if (value instanceof byte[]) {
                program.bindBlob(index, (byte[]) value);
            } else {
                program.bindString(index, (String) value);
            }
        }
    }

    /**
     * How one bean class maps onto its table.
     */
    private static final class EntityTable {
        final String name;
        final Field id;
        final boolean autoIncrement;
        /** Every column, the id first. */
        final List<Field> columns = new ArrayList<>();
        final Map<Field, String> defaults = new HashMap<>();
        final String createSql;

        EntityTable(Class<?> entityType) throws DbException {
            name = TableUtils.getTableName(entityType);
            Map<String, Field> byName = new LinkedHashMap<>();
            Field annotatedId = null;
            for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || sqlType(field.getType()) == null || byName.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    byName.put(field.getName(), field);
                    if (annotatedId == null && field.isAnnotationPresent(Id.class)) {
                        annotatedId = field;
                    }
                    Column column = field.getAnnotation(Column.class);
                    if (column != null && column.defaultValue().length() > 0) {
                        defaults.put(field, column.defaultValue());
                    }
                }
            }
            Field idField = annotatedId;
            if (idField == null) {
                idField = byName.containsKey("id") ? byName.get("id") : byName.get("_id");
            }
            if (idField == null) {
                throw new DbException("no id field in " + entityType.getName());
            }
            id = idField;
            Class<?> idType = id.getType();
            autoIncrement = idType == int.class || idType == Integer.class
                    || idType == long.class || idType == Long.class;

            columns.add(id);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (")
                    .append(quote(id.getName())).append(' ').append(sqlType(idType))
                    .append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            for (Field field : byName.values()) {
                if (field == id) {
                    continue;
                }
                columns.add(field);
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
                String defaultValue = defaults.get(field);
                if (defaultValue != null) {
                    // A default belongs to the table definition, where SQLite takes no parameters.
                    sql.append(" DEFAULT '").append(defaultValue.replace("'", "''")).append('\'');
                }
            }
            createSql = sql.append(')').toString();
        }

        <T> T read(Class<T> entityType, Cursor cursor) throws ReflectiveOperationException {
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : columns) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0) {
                    continue;
                }
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(entity, null);
                    }
                    continue;
                }
                field.set(entity, readValue(cursor, index, type));
            }
            return entity;
        }

        private static Object readValue(Cursor cursor, int index, Class<?> type) {
            if (type == String.class) {
                return cursor.getString(index);
            } else if (type == int.class || type == Integer.class) {
                return cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                return cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                return cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                return (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                return cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                return cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                return cursor.getDouble(index);
            } else if (type == char.class || type == Character.class) {
                String text = cursor.getString(index);
                return text.isEmpty() ? (char) 0 : text.charAt(0);
            } else if (type == byte[].class) {
                return cursor.getBlob(index);
            } else if (type == java.sql.Date.class) {
                return new java.sql.Date(cursor.getLong(index));
            } else {
                return new Date(cursor.getLong(index));
            }
        }

        /** The column type for a field type, or null when such a field is not stored. */
        static String sqlType(Class<?> type) {
            if (type == String.class || type == char.class || type == Character.class) {
                return "TEXT";
            }
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                    || type == boolean.class || type == Boolean.class
                    || type == Date.class || type == java.sql.Date.class) {
                return "INTEGER";
            }
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            }
            if (type == byte[].class) {
                return "BLOB";
            }
            return null;
        }
    }
}
