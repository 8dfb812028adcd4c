/*
 * Shows a full-screen splash with an optional stored ad image and a five-second skip countdown,
 * then opens the main or login screen according to a login flag from the launching intent.
 * initData loads the ad's cached image, and onStart starts the timer; both timer finish and the
 * skip button go through toMainActivity. Tapping an ad that has a url opens the ad detail screen
 * instead. Every cancel also nulls countDownTimer, and each use checks for null, so a cancelled
 * timer is never restarted.
 */
package com.lorlaro.health;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.beans.SplashAdBean;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.main.widget.SplashAdDetailActivity;
import com.lorlaro.health.utils.StringUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

/**
 *
 * 描述:启动页
 */

public class SplashActivity extends BaseActivity {
    @BindView(R.id.sp_bg)
    ImageView sp_bg;
    @BindView(R.id.sp_jump_btn)
    TextView sp_jump_btn;
    private DbUtils adDBUtils;
    private SplashAdBean mAdBean;
    //登录状态
    private boolean mLoginState;
    /**
     * Runs 5000 ms with a tick every 1000 ms. The label shows whole seconds by integer division,
     * so 4980 ms shows 4.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            sp_jump_btn.setText(millisUntilFinished / 1000 + "s跳过");
        }

        @Override
        public void onFinish() {
            sp_jump_btn.setVisibility(View.GONE);
            toMainActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All window setup runs before super.onCreate; requestWindowFeature is only accepted
        // before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // 隐藏导航栏，沉浸模式
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attributes);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();

        adDBUtils = DBUtil.init_AD_DB(this);
        try {
            // On a DbException the error is only printed and mAdBean stays null, which keeps the
            // default background and makes ad taps do nothing.
            mAdBean = adDBUtils.findFirst(SplashAdBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (mAdBean != null) {
            // The file name is the part of image1 after its last slash, looked up under
            // GJConstant.APP_SPLASH; "a/b/c.jpg" gives "c.jpg". With no slash, lastIndexOf gives
            // -1 and the whole string is used.
            int last = mAdBean.image1.lastIndexOf("/");
            String imageName = mAdBean.image1.substring(last + 1);
            sp_bg.setImageURI(Uri.fromFile(new File(GJConstant.APP_SPLASH + imageName)));
        }
        // The launching intent must carry a Bundle extra named "bundle". An absent "loginSuccess"
        // key inside it reads as false, which leads to the login screen.
        mLoginState = getIntent().getBundleExtra("bundle").getBoolean("loginSuccess");
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onStart() {
        // Runs each time the activity becomes visible, so the countdown restarts from five seconds
        // unless the timer has been cancelled and nulled.
        super.onStart();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    protected void initEvent() {
        sp_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdBean != null && !StringUtils.isEmpty(mAdBean.url)) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        // With the timer nulled, returning from the ad screen starts no countdown,
                        // so only the skip button moves on.
                        countDownTimer = null;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("loginSuccess", mLoginState);
                    bundle.putString("id", mAdBean.id);
                    bundle.putString("url", mAdBean.url);
                    toActivity(SplashAdDetailActivity.class, bundle);
                }
            }
        });
        sp_jump_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                toMainActivity();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_splash);
    }

    private void toMainActivity() {
        if (mLoginState) {
            toActivity(RevisionMainActivity.class);
        } else {
            toActivity(LoginActivity.class);
        }
        // Runs after either start, so the splash screen is removed and Back does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from navigating after the activity is destroyed.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
