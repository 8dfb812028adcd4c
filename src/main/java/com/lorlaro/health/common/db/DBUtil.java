/*
 * Opens the app's SQLite databases through xUtils DbUtils, one init method per database, each
 * pairing a fixed name and version with a set of bean classes. Each init method creates the handle
 * with an upgrade listener that rebuilds each bean's table through updateDbByCls. It then calls
 * createTableIfNotExist for the same classes so missing tables get created. The IM handle is
 * created once, cached in a static field, and has its tables created on a background thread; the
 * other methods call DbUtils.create on every invocation.
 */
package com.lorlaro.health.common.db;

import android.content.Context;
import android.database.Cursor;

import com.lorlaro.health.modules.archive.beans.ActivityLocalBean;
import com.lorlaro.health.modules.archive.beans.ArticleLocalBean;
import com.lorlaro.health.modules.archive.beans.GrowUpTimeBean;
import com.lorlaro.health.modules.archive.beans.StudentGrowUpBean;
import com.lorlaro.health.modules.archive.db.ZoneCommentDBBean;
import com.lorlaro.health.modules.archive.db.ZoneDBBean;
import com.lorlaro.health.modules.archive.db.ZoneMsgBean;
import com.lorlaro.health.modules.archive.db.ZoneSupportDBBean;
import com.lorlaro.health.modules.archive.db.ZoneUpdateTimeBean;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughTypeBean;
import com.lorlaro.health.modules.breakThrough.bean.GameBean;
import com.lorlaro.health.modules.eBook.bean.EBookReadingRecordBean;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.main.beans.AppreciationRedBean;
import com.lorlaro.health.modules.main.beans.DesktopRedBean;
import com.lorlaro.health.modules.main.beans.SplashAdBean;
import com.lorlaro.health.modules.myLibrary.bean.GetDelGoldBean;
import com.lorlaro.utils.MyLogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 数据库的表操作
 *
 */
public class DBUtil {

	/**
	 * Each database pairs a file name with a version; raising a version makes the matching upgrade
	 * listener rebuild that database's tables on devices holding an older version.
	 */
	public static final String COMMON_DB = "common_db";
	public static final int COMMON_DB_VERSION = 6;
	public static final String IM_DB = "IM_DB";
	public static int DB_VERSION = 1208;
	public static final String AD_DB = "ad_db";
	public static final int AD_DB_VERSION = 1;
	public static final String NEWS_DB = "news_db";
	public static final int NEWS_DB_VERSION = 1;
	public static final String DESKTOPRED_DB = "desktop_red_db";
	public static final int DESKTOPRED_DB_VERSION = 5;
	public static final String ARCHIVERS_DB = "archivers_db";
	public static final int ARCHIVERS_DB_VERSION = 1;

	/**
	 * Shared IM handle, filled on the first initIM_DB call and returned to every later caller.
	 */
	private static DbUtils imDb;

	/**
	 * 档案数据库初始化
	 *
	 * @param context
	 * @return
	 */
	public static DbUtils initArchiversDb(Context context) {
		/**
		 * StudentGrowUpBean
		 * GrowUpTimeBean
		 */
		DbUtils dbUtils = DbUtils.create(context, ARCHIVERS_DB, ARCHIVERS_DB_VERSION, new DbUtils.DbUpgradeListener() {
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				// Each rebuild catches its own DbException, so a failing table does not stop the
				// next one from being rebuilt.
				updateDbByCls(db, StudentGrowUpBean.class);
				updateDbByCls(db, GrowUpTimeBean.class);
			}
		});

		try {
			// Creates any table still missing, such as on a first install or when a rebuild
			// skipped a table that did not exist; failures are only printed and the handle is
			// returned anyway.
			dbUtils.createTableIfNotExist(StudentGrowUpBean.class);
			dbUtils.createTableIfNotExist(GrowUpTimeBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return dbUtils;
	}




	/**
	 * 新闻数据库初始化
	 *
	 * @param context
	 * @return
	 */
	public static DbUtils init_NEWS_DB(final Context context) {
		DbUtils newDb = DbUtils.create(context, NEWS_DB, NEWS_DB_VERSION, new DbUtils.DbUpgradeListener() {
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				updateDbByCls(db, ActivityLocalBean.class);
				updateDbByCls(db, ArticleLocalBean.class);
			}
		});

		try {
			//创建table
			newDb.createTableIfNotExist(ActivityLocalBean.class);
			newDb.createTableIfNotExist(ArticleLocalBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return newDb;
	}

	/**
	 * Same pattern as the other init methods, covering the GetDelGoldBean and
	 * EBookReadingRecordBean tables.
	 */
	public static DbUtils init_COMMON_DB(final Context context) {
		DbUtils newDb = DbUtils.create(context, COMMON_DB, COMMON_DB_VERSION, new DbUtils.DbUpgradeListener() {
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				updateDbByCls(db, GetDelGoldBean.class);
				updateDbByCls(db, EBookReadingRecordBean.class);
			}
		});

		try {
			newDb.createTableIfNotExist(GetDelGoldBean.class);
			newDb.createTableIfNotExist(EBookReadingRecordBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return newDb;
	}

	/**
	 * 广告数据库初始化
	 *
	 * @param context
	 * @return
	 */
	public static DbUtils init_AD_DB(final Context context) {
		DbUtils newDb = DbUtils.create(context, AD_DB, AD_DB_VERSION, new DbUtils.DbUpgradeListener() {
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				updateDbByCls(db, SplashAdBean.class);
			}
		});

		try {
			newDb.createTableIfNotExist(SplashAdBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return newDb;
	}

	/**
	 * 桌面红点数据库初始化
	 *
	 * @param context
	 * @return
	 */
	public static DbUtils initHave_DESKTOPRED_DB(final Context context) {
		DbUtils newDb = DbUtils.create(context, DESKTOPRED_DB, DESKTOPRED_DB_VERSION, new DbUtils.DbUpgradeListener() {
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				updateDbByCls(db, DesktopRedBean.class);
				updateDbByCls(db, AppreciationRedBean.class);
			}
		});

		try {
			newDb.createTableIfNotExist(DesktopRedBean.class);
			newDb.createTableIfNotExist(AppreciationRedBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return newDb;
	}

	/**
	 * IM数据库初始化
	 *
	 * @param context
	 * @return
	 */
	public static synchronized DbUtils initIM_DB(Context context) {
		// The check and create happen under the class lock, so concurrent first calls share one
		// handle instead of each opening their own.
		if (imDb == null) {
			// Among the databases opened here, only this handle has transactions enabled.
			imDb = DbUtils.create(context, IM_DB, DB_VERSION, new DbUtils.DbUpgradeListener() {
				@Override
				public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
					updateDbByCls(db, LoginInfo.class);

					updateDbByCls(db, GameBean.class);

					updateDbByCls(db, BreakThroughTypeBean.class);

					updateDbByCls(db, ZoneDBBean.class);
					updateDbByCls(db, ZoneCommentDBBean.class);
					updateDbByCls(db, ZoneSupportDBBean.class);
					updateDbByCls(db, ZoneMsgBean.class);
					updateDbByCls(db, ZoneUpdateTimeBean.class);
				}
			}).configAllowTransaction(true);

			// initIM_DB returns without waiting for this thread, so the tables may still be in
			// creation when a caller first uses the handle.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						imDb.createTableIfNotExist(LoginInfo.class);
						imDb.createTableIfNotExist(GameBean.class);
						imDb.createTableIfNotExist(BreakThroughTypeBean.class);

						imDb.createTableIfNotExist(ZoneDBBean.class);
						imDb.createTableIfNotExist(ZoneCommentDBBean.class);
						imDb.createTableIfNotExist(ZoneSupportDBBean.class);
						imDb.createTableIfNotExist(ZoneMsgBean.class);
						imDb.createTableIfNotExist(ZoneUpdateTimeBean.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		return imDb;
	}



	/**
	 * 更新本地数据库
	 *
	 * @param newDB
	 * @param cls
	 * @param columns
	 */
	private static void updateDb(DbUtils newDB, Class<?> cls, String columns) {
		updateDb(newDB, cls, columns, false);
	}

	/**
	 * 更新表
	 */
	private static void updateDbByCls(DbUtils newDB, Class<?> cls) {
		updateDbByCls(newDB, cls, false);
	}

	/**
	 * 更新本地数据库
	 *
	 * @param newDB
	 * @param cls
	 * @param columns
	 */
	private static void updateDb(DbUtils newDB, Class<?> cls,
			String columns, boolean isReset) {
		// The caller supplies the comma-separated column list, used both as the INSERT target and
		// the SELECT source, so every listed column must exist in the old and the new table.
		try {
			//1.备份并删除原表
			// ALTER TABLE table_name RENAME TO new_table_name;
			String tableName = TableUtils.getTableName(cls);
			newDB.execNonQuery("ALTER TABLE " + tableName + " RENAME TO temp_"
					+ tableName);
			//2.创建新表
			newDB.createTableIfNotExist(cls);
			//3.恢复数据
			// INSERT INTO table_name(column_name, column_name) SELECT column_name, column_name FROM temp_table_name;
			newDB.execNonQuery("INSERT INTO  " + tableName + " (" + columns
					+ ")" + " SELECT " + columns + " FROM temp_" + tableName);
			//4.删除备份的表
			// DROP TABLE IF EXISTS temp_table_name
			newDB.execNonQuery("DROP TABLE IF EXISTS temp_" + tableName);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新表
	 */
	private static void updateDbByCls(DbUtils newDB, Class<?> cls,
			boolean isReset) {

		// The backup name is the table name with a temp_ prefix, for example table abc becomes
		// temp_abc; a table already holding that name would make the rename fail.
		String tableName = TableUtils.getTableName(cls);
		boolean renamed = false;
		try {
			//先获取列名
			// Column names are read from the old table, so every one of them must still exist in
			// the new class's table or the INSERT fails. If the table does not exist yet, this
			// throws and the rebuild is skipped. The init method's createTableIfNotExist then
			// creates the table.
			Cursor cursor = newDB.execQuery("select * from " + tableName);
			// A cursor over an empty table still reports its column names, so empty tables are
			// rebuilt too.
			String[] columnNames = cursor.getColumnNames();
			cursor.close();
			StringBuilder columns = new StringBuilder();
			for (String columnName : columnNames){
				columns.append(columnName);
				columns.append(",");
			}
			// Turns id,name, into id,name; SQLite tables always have at least one column, so a
			// trailing comma is always there to remove.
			columns.deleteCharAt(columns.lastIndexOf(","));

			MyLogUtil.e("DBUtil", "updateDbByCls: \n" +columns);

			//1.备份并删除原表
			// ALTER TABLE table_name RENAME TO new_table_name;
			newDB.execNonQuery("ALTER TABLE " + tableName + " RENAME TO temp_"
					+ tableName);
			renamed = true;
			//2.创建新表
			newDB.createTableIfNotExist(cls);
			//3.恢复数据
			// INSERT INTO table_name(column_name, column_name) SELECT column_name, column_name FROM temp_table_name;
			newDB.execNonQuery("INSERT INTO  " + tableName + " (" + columns
					+ ")" + " SELECT " + columns + " FROM temp_" + tableName);
			//4.删除备份的表
			// DROP TABLE IF EXISTS temp_table_name
			newDB.execNonQuery("DROP TABLE IF EXISTS temp_" + tableName);
		} catch (DbException e) {
			// A failure at any step prints the trace. If it happens after the rename, the new
			// table is dropped and temp_<table> is renamed back, keeping the old rows.
			e.printStackTrace();
			if (renamed) {
				try {
					// The new table is dropped first because SQLite will not rename temp_ onto a
					// name that is already taken.
					newDB.execNonQuery("DROP TABLE IF EXISTS " + tableName);
					newDB.execNonQuery("ALTER TABLE temp_" + tableName + " RENAME TO "
							+ tableName);
				} catch (DbException e1) {
					// If the restore also fails, the trace is printed and nothing further is
					// tried.
					e1.printStackTrace();
				}
			}
		}
	}

}
