/*
 * Application subclass that holds the logged-in user's record and game state for the whole app.
 * The data comes from an xUtils SQLite database opened in onCreate, and the gold and power config
 * comes from a SnappyDB store. The login_state column marks each stored account: 1 is the current
 * user, 2 is the user who last logged out, and 0 is every other account. The static loginInfo and
 * gameBean caches are filled lazily from the database. Gold and power changes update gameBean in
 * memory, save it, and post bus events so listeners can refresh.
 */
package com.lorlaro.health;

import android.database.sqlite.SQLiteException;
import android.os.Build;

import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.BaseRequestHeader;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ChangeGoldEvent;
import com.lorlaro.health.event.ChangePawerEvent;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;
import com.lorlaro.health.modules.breakThrough.bean.GameBean;
import com.lorlaro.health.modules.login.beans.BookCateBean;
import com.lorlaro.health.modules.login.beans.LaiyuanBean;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.main.beans.GoldPowerConfBean;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.MyLogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppContext extends BaseApplication {

	public boolean isFirst = false;
	private static AppContext instance;
	/**
	 * Static so that static helpers such as getLoginUserId and isBounded can read it. It stays
	 * null until loginSuccess, saveLoginInfo2Db or getLoginInfoFromDb sets it.
	 */
	private static volatile LoginInfo loginInfo;
	public static volatile GoldPowerConfBean goldPowerConfBean;
	/**
	 * The gold and power methods below do nothing while this is null, and getGameBean is what
	 * loads it.
	 */
	public static volatile GameBean gameBean;
	private DbUtils imDb;
	public static List<ZoneSupportBean> support;
	private List<BookCateBean> paper_range_list;
	private  List<LaiyuanBean> expert_package_list;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance and the static login helpers dereference instance, so it must be set here
		// before they run.
		instance = this;
		imDb = DBUtil.initIM_DB(this);
		initDirs();//录音、音乐和视频目录
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		MyLogUtil.e("AppContext", "onTerminate: \nAppContext销毁");
	}
	private void initDirs(){
		File record = new File(GJConstant.APP_RECORD);
		if(!record.exists())record.mkdirs();
		File music = new File(GJConstant.APP_MUSIC);
		if(!music.exists())music.mkdirs();

		File video = new File(GJConstant.APP_VIDEO);
		if(!video.exists())video.mkdirs();

	}

	public List<BookCateBean> getPaper_range_list() {
		if (paper_range_list == null) {
			paper_range_list = new ArrayList<>();
		}
		return paper_range_list;
	}

	public void setPaper_range_list(List<BookCateBean> paper_range_list) {
		this.paper_range_list = paper_range_list;
	}

	public List<LaiyuanBean> getExpert_package_list() {
		if (expert_package_list == null) {
			expert_package_list = new ArrayList<>();
		}
		return expert_package_list;
	}

	public void setExpert_package_list(List<LaiyuanBean> expert_package_list) {
		this.expert_package_list = expert_package_list;
	}

	public static AppContext getInstance() {
		return instance;
	}

	public AppContext(){

	}

	public GameBean getGameBean() {
		if(gameBean==null){
			try {
				// The game row is looked up by the numeric user id turned into a string. On a
				// DbException gameBean stays null, so the next call tries again.
				gameBean = imDb.findById(GameBean.class, "" + getLoginUserId());
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return gameBean;
	}

	public GoldPowerConfBean getGoldPowerConfBean() {
		DB snappyDB = null;
		if(goldPowerConfBean==null){
			try {
				// Opens the gameConf store only long enough to read the object under key game,
				// then closes it. A failed read leaves the field null, so a later call retries.
				snappyDB = DBFactory.open(this,"gameConf");
				goldPowerConfBean = snappyDB.getObject("game",GoldPowerConfBean.class);
			} catch (SnappydbException e) {
				e.printStackTrace();
			}
			if(snappyDB != null){
				try {
					snappyDB.close();
				} catch (SnappydbException e) {
					e.printStackTrace();
				}
			}

		}
		return goldPowerConfBean;
	}

	public void loginSuccess(LoginInfo newLoginInfo) {
		LoginInfo oldLoginInfo = null;
		newLoginInfo.login_state = 1;
		// The new login is cached before the transaction starts, so the cache holds it even if the
		// database writes fail.
		loginInfo = newLoginInfo;
		try {
			imDb.getDatabase().beginTransaction();
			// Only the first row found with state 1 is demoted to 0. The new row is then saved
			// inside the same transaction.
			List<LoginInfo> lis = imDb.findAll(Selector.from(LoginInfo.class)
					.where("login_state", "=", "1"));
			if(lis.size()>0){
				oldLoginInfo = lis.get(0);
			}
			if(oldLoginInfo !=null){
				oldLoginInfo.login_state = 0;
				imDb.saveOrUpdate(oldLoginInfo);
			}
			imDb.saveOrUpdate(newLoginInfo);
			// Without this call, endTransaction in the finally block rolls back both updates.
			imDb.getDatabase().setTransactionSuccessful();
		} catch (DbException e) {
			e.printStackTrace();
			MyLogUtil.d("SQLiteException", e.getMessage());
		} finally{
			try { imDb.getDatabase().endTransaction();
			} catch (SQLiteException e) { MyLogUtil.d("SQLiteException", e.getMessage()); }
		}
	}

	public void saveLoginInfo2Db(LoginInfo saveLoginInfo) {
		// Rebuilds the request auth header from the saved account and the MD5 of the saved
		// password. Unlike loginSuccess, this method does not demote other rows that already have
		// state 1.
		BaseRequestHeader.createAuth((String) SharedPreferencesUtils.getParam(AppContext.this, "account", ""),
				MD5.getMD5Code((String) SharedPreferencesUtils.getParam(AppContext.this, "password", "")));
		try {
			saveLoginInfo.login_state = 1;
			imDb.saveOrUpdate(saveLoginInfo);
			loginInfo = saveLoginInfo;
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public LoginInfo getLoginInfoFromDb(){
		if(loginInfo==null) {
			List<LoginInfo> loginInfos;
			try {
				loginInfos = imDb.findAll(Selector.from(LoginInfo.class)
						.where("login_state", "=", "1"));
				if(loginInfos!=null && loginInfos.size()>0){
					loginInfo = loginInfos.get(0);
				}else{
					// When no row has state 1, falls back to the first row with state 2, the
					// account left by logout.
					loginInfos = imDb.findAll(Selector.from(LoginInfo.class)
							.where("login_state", "=", "2"));
					if(loginInfos!=null&&loginInfos.size()>0){
						loginInfo = loginInfos.get(0);
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return loginInfo;
	}

	public List<LoginInfo> getAllUserInfoFromDb(){
		List<LoginInfo> loginInfos = null;
		try {
			loginInfos = imDb.findAll(Selector.from(LoginInfo.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return loginInfos;
	}

	/**
	 * 内存不足 清理内存
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	public static boolean isMethodsCompat(int VersionCode) {
		// For example, on API level 28, isMethodsCompat(21) returns true and isMethodsCompat(29)
		// returns false.
		if (android.os.Build.VERSION.SDK_INT >= VersionCode) {
			return true;
		}
		return false;
	}

	public static int getLoginUserId(){
		if(loginInfo == null){
			// Callers need a stored login with state 1 or 2. Without one, loginInfo stays null
			// when the next line reads uid.
			instance.getLoginInfoFromDb();
		}

		return StringUtils.parseInt(loginInfo.uid);
	}

	public void updateLoginInfo(LoginInfo loginInfo) {
		try {
			imDb.saveOrUpdate(loginInfo);
		} catch (DbException e) {
			e.printStackTrace();

		}
	}
	public void logout() {
		isLogOut = true;
		if (loginInfo != null) {
			// The cached object is marked 2 as well, so it matches the database row and stays
			// cached.
			loginInfo.login_state = 2;
			try {
				// One statement sets the leaving user to 2 and every other row to 0. For example,
				// with uids 5 and 7 and uid 5 logging out, row 5 becomes 2 and row 7 becomes 0.
				String update = "update " + TableUtils.getTableName(LoginInfo.class) +
						" set login_state = (case  when uid = ? then 2 " +
						" when uid <> ? then 0 " +
						" end)";
				imDb.execNonQuery(new SqlInfo(update, loginInfo.uid, loginInfo.uid));
			} catch (DbException e) {
				e.printStackTrace();

			}
		}
	}

	public void updateGameGold(int userGold) {
		if(gameBean!=null){
			gameBean.setUser_gold(userGold);
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangeGoldEvent());
		}
	}
	//只改变数据库数据,不发事件
	public void actionUpdateGameGold(int userGold) {
		if(gameBean!=null){
			gameBean.setUser_gold(userGold);
			saveGameDb();
		}
	}
	public void addGameGold(int i) {
		if(gameBean!=null){
			gameBean.user_gold = gameBean.user_gold + i;
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangeGoldEvent());
		}
	}
	public void removeGameGold(int i) {
		if(gameBean!=null){
			// Gold is not clamped, so removing 30 from 20 stores -10.
			gameBean.user_gold = gameBean.user_gold - i;
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangeGoldEvent());
		}
	}

	public void updateUserPawer(int userPawer) {
		if(gameBean!=null){
			gameBean.setUser_power(userPawer);
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangePawerEvent());
		}
	}

	public void addUserPawer(int i) {
		if(gameBean!=null){
			gameBean.user_power = gameBean.user_power +i;
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangePawerEvent());
		}
	}

	public void removeUserPawer(int i) {
		if(gameBean!=null){
			gameBean.user_power = gameBean.user_power -i;
			// Power is clamped at zero, so removing 30 from 20 stores 0.
			if(gameBean.user_power<0){
				gameBean.user_power = 0;
			}
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangePawerEvent());
		}
	}

	private void saveGameDb(){
		try {
			imDb.saveOrUpdate(gameBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isBounded(){
		if(loginInfo == null){
			instance.getLoginInfoFromDb();
		}
		// The user counts as bound unless one of school_id, room_id or student_no is the string
		// "0". A null field therefore counts as bound.
		return !"0".equals(loginInfo.school_id)&&!"0".equals(loginInfo.room_id)&&!"0".equals(loginInfo.student_no);
	}

	public void delAccount(String uid) {
		try {
			// Deletes only the login row and leaves game rows and the static caches unchanged.
			imDb.deleteById(LoginInfo.class,uid);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
