/*
 * Shows a three-page AppIntro guide and then sends the user on. init loads the first stored
 * splash-ad record and the login flag from the intent, builds one slide per intro layout, and
 * registers this activity for the left swipe on the last page. Skip, Done and that swipe all call
 * loadMainActivity. It opens SplashActivity when a cached ad image exists and is due, and
 * otherwise falls back to toNextActivity, which picks the main or login screen by the login flag.
 * Every route finishes this activity.
 */
package com.lorlaro.health.modules.guide.widget;

import android.content.Intent;
import android.os.Bundle;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.lorlaro.health.R;
import com.lorlaro.health.SplashActivity;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.beans.SplashAdBean;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.utils.StringUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

/**
 * 引导页
 */

public class GuideActivity extends AppIntro implements LastPageSwipeLeftCallback {

    private DbUtils adDBUtils;
    private SplashAdBean mAdBean;
    boolean loginSuccess = false;
    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A DbException leaves mAdBean null, which loadMainActivity treats the same as having no
        // ad.
        adDBUtils = DBUtil.init_AD_DB(this);
        try {
            mAdBean = adDBUtils.findFirst(SplashAdBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Defaults to false when the extra is absent. It is handed to each slide so that a tap on
        // the last slide routes the same way.
        loginSuccess = getIntent().getBooleanExtra("loginSuccess",false);
        addSlide(SampleSlide.newInstance(R.layout.intro,loginSuccess));
        addSlide(SampleSlide.newInstance(R.layout.intro2,loginSuccess));
        addSlide(SampleSlide.newInstance(R.layout.intro3,loginSuccess));
        setLastPageSwipeLeftCallback(this);
    }

    @Override
    public void onSkipPressed() {
        loadMainActivity();
    }

    @Override
    public void onDonePressed() {
        loadMainActivity();
    }

    @Override
    public void onSlideChanged() {
    }

    @Override
    public void onNextPressed() {
    }

    private void loadMainActivity() {
        if (mAdBean == null || StringUtils.isEmpty(mAdBean.image1)) {
            toNextActivity();
        } else {
            // Only the part after the last slash names the cached file, so "a/b/c.png" gives
            // "c.png". A value with no slash gives lastIndexOf -1, so the whole string is used.
            int i = mAdBean.image1.lastIndexOf("/");
            String imageName = mAdBean.image1.substring(i + 1);
            File imageFile = new File(GJConstant.APP_SPLASH + imageName);
            Bundle bundle = new Bundle();
            bundle.putBoolean("loginSuccess",loginSuccess);
            // Show type 1 shows the ad whenever its file is cached. Any other type also needs the
            // current time to fall inside the ad window.
            if (mAdBean.show_type == 1) {
                if (imageFile.exists()) {
                    toActivity(SplashActivity.class,bundle);
                    finish();
                } else {
                    toNextActivity();
                }
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                if (imageFile.exists()) {
                    // start_time and end_time are in seconds, so they are scaled to milliseconds.
                    // With start 100 and end 200, the ad shows from 100000 to 200000 ms inclusive.
                    if (currentTimeMillis <= mAdBean.end_time*1000L && currentTimeMillis >= mAdBean.start_time*1000L) {
                        toActivity(SplashActivity.class,bundle);
                        finish();
                    } else {
                        toNextActivity();
                    }
                } else {
                    toNextActivity();
                }
            }
        }
    }

    private void toNextActivity() {
        // Both branches finish the guide so that Back cannot return to it.
        if (loginSuccess){
            toActivity(RevisionMainActivity.class);
            finish();
        }else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
    @Override
    public void swipeLeftCallback() {
        loadMainActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
