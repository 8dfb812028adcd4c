package com.lorlaro.health;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.modules.guide.widget.GuideActivity;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.beans.SplashAdBean;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.utils.StringUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

/**
 * 应用启动界面
 *
 * The launcher. It shows the start view for a moment and then opens, in this order: the guide on
 * the first start, the splash ad when a cached ad is due, otherwise the main screen when a user is
 * logged in or the login screen.
 */
public class AppStart extends BaseActivity {

    /**
     * Key in BaseApplication.getPreferences(). True, or absent, until the guide has been opened once.
     */
    private static final String IS_FIRST_START = "isfirststart";
    /**
     * The one entry this start puts into BaseApplication.loginMap.
     */
    public static final int LOGIN_MAP_KEY = 0;
    /**
     * 1 marks a login still to be made on the login screen, 2 a session resumed from the stored
     * login, which UdpService logs in again after a timeout.
     */
    public static final int LOGIN_FRESH = 1;
    private static final int LOGIN_RESUMED = 2;

    /**
     * How long the start view stays before the next screen opens, in ms.
     */
    private static final long START_DELAY = 1000;

    @BindView(R.id.app_start_view)
    View app_start_view;

    //登录状态
    private boolean loginSuccess;

    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            redirectTo();
        }
    };

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.app_start);
    }

    @Override
    protected void initData() {
        // Loads mLoginInfo from the database.
        super.initData();
        // A stored login with login_state 1 is the current session. getLoginInfoFromDb falls back
        // to the account that logged out last (login_state 2), which does not count as logged in.
        loginSuccess = mLoginInfo != null && mLoginInfo.login_state == 1;
        BaseApplication.loginMap.clear();
        if (loginSuccess) {
            BaseApplication.isLogOut = false;
            BaseApplication.loginMap.put(LOGIN_MAP_KEY, LOGIN_RESUMED);
        } else {
            BaseApplication.loginMap.put(LOGIN_MAP_KEY, LOGIN_FRESH);
        }
    }

    @Override
    protected void initEvent() {
        app_start_view.postDelayed(startRunnable, START_DELAY);
    }

    @Override
    protected void onDestroy() {
        if (app_start_view != null) {
            app_start_view.removeCallbacks(startRunnable);
        }
        super.onDestroy();
    }

    /**
     * The guide gets the login state as the top-level extra "loginSuccess"; the splash screen gets
     * it inside the "bundle" extra. Both then route on it as below.
     */
    private void redirectTo() {
        SharedPreferences preferences = BaseApplication.getPreferences();
        if (preferences.getBoolean(IS_FIRST_START, true)) {
            preferences.edit().putBoolean(IS_FIRST_START, false).commit();
            // Read by RevisionMainActivity.onResume, which then offers the device check once.
            AppContext.getInstance().isFirst = true;
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("loginSuccess", loginSuccess);
            startActivity(intent);
        } else if (hasSplashAd()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("loginSuccess", loginSuccess);
            toActivity(SplashActivity.class, bundle);
        } else if (loginSuccess) {
            toActivity(RevisionMainActivity.class);
        } else {
            toActivity(LoginActivity.class);
        }
        finish();
    }

    /**
     * Same rules as GuideActivity.loadMainActivity: the stored ad needs an image1 whose file is
     * already under APP_SPLASH; with show_type 1 that is enough, otherwise the current time must
     * lie inside [start_time, end_time] (seconds).
     */
    private boolean hasSplashAd() {
        SplashAdBean adBean = null;
        try {
            adBean = DBUtil.init_AD_DB(this).findFirst(SplashAdBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (adBean == null || StringUtils.isEmpty(adBean.image1)) {
            return false;
        }
        String imageName = adBean.image1.substring(adBean.image1.lastIndexOf("/") + 1);
        if (!new File(GJConstant.APP_SPLASH + imageName).exists()) {
            return false;
        }
        if (adBean.show_type == 1) {
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis <= adBean.end_time * 1000L && currentTimeMillis >= adBean.start_time * 1000L;
    }
}
