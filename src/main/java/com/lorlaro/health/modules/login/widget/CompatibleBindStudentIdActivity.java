/*
 * Lets a logged-in user bind a system account number, then refreshes the stored login data and
 * closes. A click sends the typed number through IModifyInfoPresenter, and modifyCallback copies
 * the returned profile into the local LoginInfo, posts a UDPEvent, updates the saved account when
 * needed and finishes. Login results from the event bus drive a second path: initGameConf requests
 * game configuration, and getGameConfViewCallBack caches it, recalculates power and gold in
 * saveGameBean and opens RevisionMainActivity. That path reads and writes the static
 * AppContext.gameBean and AppContext.goldPowerConfBean, and it needs imDB from initView.
 */
package com.lorlaro.health.modules.login.widget;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.UDPMessage;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.service.UdpService;
import com.lorlaro.health.event.BindAccountEvent;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.LoginFailCallbackEvent;
import com.lorlaro.health.event.LoginSuccessCallbackEvent;
import com.lorlaro.health.event.UDPEvent;
import com.lorlaro.health.modules.breakThrough.bean.GameBean;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.login.presenter.CompatibleStudentNoPresenterImpl;
import com.lorlaro.health.modules.login.view.IBindStudentNoView;
import com.lorlaro.health.modules.login.vo.request.CompatibleStudentNoRequest;
import com.lorlaro.health.modules.login.vo.response.CompatibleStudentNoResponse;
import com.lorlaro.health.modules.login.vo.response.LoginResponse;
import com.lorlaro.health.modules.main.beans.GoldPowerConfBean;
import com.lorlaro.health.modules.main.presenter.GetGameConfPresenterImp;
import com.lorlaro.health.modules.main.view.IGetGameConfView;
import com.lorlaro.health.modules.main.vo.request.GetGameConfRequest;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.personal.presenter.IModifyInfoPresenter;
import com.lorlaro.health.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.lorlaro.health.modules.personal.view.IModifyInfoView;
import com.lorlaro.health.modules.personal.vo.request.ModifyInfo;
import com.lorlaro.health.modules.personal.vo.response.ModifyInfoResponse;
import com.lorlaro.health.modules.personal.widget.ModifyNameActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.TDevice;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.squareup.otto.Subscribe;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class CompatibleBindStudentIdActivity extends StuBaseActivity implements IBindStudentNoView, IGetGameConfView, IModifyInfoView {

    @BindView(R.id.al_main)
    AppBarLayout al_main;

    @BindView(R.id.tv_ensure)
    TextView tv_ensure;

    @BindView(R.id.et_modify)
    EditText et_modify;


    CompatibleStudentNoPresenterImpl presenter;
    CompatibleStudentNoRequest request;
    /**
     * Text the user typed at the last click; modifyCallback later saves it as the stored account,
     * so it has to be set before the modify request goes out.
     */
    private String mSystemNo;

    /**
     * Local database opened in initView, from which initGameConf and saveGameBean read the
     * GameBean for the current uid.
     */
    private DbUtils imDB;
    private GetGameConfPresenterImp getGameConfPresenterImp;
    private IModifyInfoPresenter iModifyInfoPresenter;

    /**
     * Registers miPushReceiver only on MIUI or EMUI devices. onDestroy uses the same check, and
     * the two must stay in step, because unregisterReceiver throws for a receiver that was never
     * registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册mipush广播
        if (TDevice.isMIUI(this) || TDevice.isEMUI(this)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("AC_REGISTER");
            intentFilter.addAction("AC_HW_REGISTER");
            // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this
            // receiver.
            ContextCompat.registerReceiver(this, miPushReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // Opened here so that it exists before any login callback can reach initGameConf or
        // saveGameBean, which both dereference it.
        imDB=DBUtil.initIM_DB(this);
        // The confirm button starts grey and disabled; the TextWatcher in initEvent enables it
        // once the field holds text.
        tv_ensure.setBackgroundResource(R.drawable.bg_grey_angle_25);
        tv_ensure.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册广播
        if (TDevice.isMIUI(this) || TDevice.isEMUI(this)) {
            // Mirrors the registration condition in onCreate.
            unregisterReceiver(miPushReceiver);
        }
    }

    @Override
    protected void initEvent() {
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time. The empty check still runs even though the
                // TextWatcher disables the button while the field is empty.
                mSystemNo = et_modify.getText().toString();
                if (StringUtils.isEmpty(mSystemNo)) {
                    showToast("请输入系统帐号");
                    return;
                }

                // Integer.parseInt throws NumberFormatException if uid is not a decimal integer.
                // The value 9 is passed as given, together with the typed number, and the result
                // comes back in modifyCallback.
                iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), 9, mSystemNo));
            }
        });
        et_modify.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even a single character, enables the button, and clearing
                // the field disables it again.
                if (s.length() > 0) {
                    tv_ensure.setBackgroundResource(R.drawable.selector_btn_test_miss_answer);
                    tv_ensure.setEnabled(true);
                } else {
                    tv_ensure.setBackgroundResource(R.drawable.bg_grey_angle_25);
                    tv_ensure.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_compatible_bind_student_id);
    }

    @Override
    public void initPresenter() {

        presenter = new CompatibleStudentNoPresenterImpl(this);
        request = new CompatibleStudentNoRequest();

        // The click handler in initEvent calls this presenter and would throw NullPointerException
        // if it were still null.
        iModifyInfoPresenter=new ModifyInfoPresenterImpl(this);
    }

    private void realLogin() {
        showProgress("正在登录，请稍等...");
        if (TDevice.isMIUI(this)) {
            initMiPush();
        } else if (TDevice.isEMUI(this)) {
            initHwPush();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("cmd", 1);
            bundle.putString("username", (String) SharedPreferencesUtils.getParam(this, "account", ""));
            bundle.putString("pwd", MD5.getMD5Code((String) SharedPreferencesUtils.getParam(this, "password", "")));
            startRightService(bundle);
        }
    }

    private void startRightService(Bundle bundle){
        startService(UdpService.class, bundle);
    }
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = this.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initMiPush() {
        if (shouldInit()) {
            // 注册push服务，注册成功后通过广播返回regId
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
    }

    private void initHwPush() {
    }

    /**
     * Treats both registration actions the same way. Once a non-empty regId arrives, it starts
     * UdpService with command 1, the saved account, the MD5 of the saved password and the regId.
     * An empty regId starts nothing.
     */
    private BroadcastReceiver miPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "AC_REGISTER"://MI推送
                case "AC_HW_REGISTER"://HW推送
                    if (!StringUtils.isEmpty(intent.getStringExtra("regId"))) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("cmd", 1);
                        bundle.putString("username", (String) SharedPreferencesUtils.getParam(CompatibleBindStudentIdActivity.this, "account", ""));
                        bundle.putString("pwd", MD5.getMD5Code((String) SharedPreferencesUtils.getParam(CompatibleBindStudentIdActivity.this, "password", "")));
                        bundle.putString("regId", intent.getStringExtra("regId"));
                        startRightService(bundle);
                    }
                    break;
            }
        }
    };


    @Override
    public void bindStudentNoCallBack(CompatibleStudentNoResponse response) {
    }

    /**
     * Ignores success events once BaseApplication.isLogOut is set, so a login result that arrives
     * after logout does not advance this screen.
     */
    @Subscribe
    public void subscribeLoginCallbackEvent(LoginSuccessCallbackEvent event) {
        if (BaseApplication.isLogOut) {
            return;
        }
        loginCallback(event.loginResponse);
    }

    /**
     * Only the instance that AppManager reports as the current activity hides its progress and
     * shows the failure message.
     */
    @Subscribe
    public void subscribeLoginCallbackEvent(LoginFailCallbackEvent event) {
        if (AppManager.getAppManager().currentActivity() instanceof CompatibleBindStudentIdActivity) {
            hideProgress();
            showToast(event.msg);
        }
    }

    /**
     * On code 0 the login data is saved first. An empty student_no then opens ModifyNameActivity
     * with flag 0; otherwise the game configuration loads, but only while this screen is in front.
     * Any other code shows the server message, or a default text when that message is empty.
     */
    public void loginCallback(LoginResponse response) {

        hideProgress();

        if (response.code == 0) {

            AppContext.getInstance().saveLoginInfo2Db(response.data);

            if (StringUtils.isEmpty(response.data.student_no)) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                toActivity(ModifyNameActivity.class,bundle);
            } else {
                if (AppManager.getAppManager().currentActivity() instanceof CompatibleBindStudentIdActivity) {
                    initGameConf();
                }
            }
        } else
            showToast(StringUtils.isEmpty(response.msg) ? "帐号或者密码错误" : response.msg);
    }

    /**
     * Restores the saved GameBean for the current uid, then asks the server for game
     * configuration. The request carries the cached update_time, or "0" when nothing is cached or
     * the gameConf store throws, so a failed local read still sends a request. The answer arrives
     * in getGameConfViewCallBack or getGameConfViewError.
     */
    private void initGameConf() {
        //初始化gameBean，根据uid从数据库中获取gameBean
        try {
            AppContext.gameBean = imDB.findById(GameBean.class, AppContext.getLoginUserId() + "");
        } catch (DbException e) {
            // A failed lookup leaves AppContext.gameBean unchanged and still goes on to the
            // configuration request.
            e.printStackTrace();
        }
        DB mySnapDB = null;
        try {
            mySnapDB = DBFactory.open(this, "gameConf");
            AppContext.goldPowerConfBean = mySnapDB.getObject("game", GoldPowerConfBean.class);
            GetGameConfRequest request = new GetGameConfRequest();
            if (AppContext.goldPowerConfBean == null) {
                request.update_time = "0";
            } else {
                request.update_time = AppContext.goldPowerConfBean.data.conf.update_time;
            }
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(request);
        } catch (SnappydbException e) {
            e.printStackTrace();
            GetGameConfRequest request = new GetGameConfRequest();
            request.update_time = "0";
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(request);
        }

        // Closes the store whenever it was opened, including when getObject threw after a
        // successful open.
        if (mySnapDB != null) {
            try {
                mySnapDB.close();
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the response has conf, it becomes the shared config before saveGameBean runs, because
     * that method reads its power settings from AppContext.goldPowerConfBean; it is then cached
     * under key game. With data but no conf, only gold and power are refreshed, and only if a
     * cached config already exists. RevisionMainActivity opens in every case, even for a null
     * bean.
     */
    @Override
    public void getGameConfViewCallBack(GoldPowerConfBean bean) {
        if (bean != null && bean.data != null && bean.data.conf != null) {
            try {
                //保存配置信息到内存和本地数据库
                AppContext.goldPowerConfBean = bean;
                saveGameBean(bean);
                DB mySnapDB = DBFactory.open(this, "gameConf");
                mySnapDB.put("game", AppContext.goldPowerConfBean);
                mySnapDB.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bean != null && bean.data != null && AppContext.goldPowerConfBean != null) {
            try {
                saveGameBean(bean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        toActivity(RevisionMainActivity.class);
    }

    @Override
    public void getGameConfViewError() {
        // Only a message is shown, and the screen stays open.
        showToast("登陆失败");
    }

    /**
     * Loads the stored GameBean for the current uid, sets gold from mine_gold_num, works out power
     * and pushes both into AppContext. A first-time user starts at init_physical. For an existing
     * user, a new day raises power to init_physical if it is lower; on the same day, power regrows
     * from the elapsed time while it is below 60.
     */
    private void saveGameBean(GoldPowerConfBean bean) throws DbException {
        AppContext.gameBean = imDB.findById(GameBean.class, AppContext.getLoginUserId() + "");
        if (AppContext.gameBean == null) {
            AppContext.gameBean = new GameBean();
            AppContext.gameBean.uid = AppContext.getLoginUserId() + "";
            //首次启动体力值即为默认体力值
            AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
            AppContext.gameBean.user_gold = StringUtils.parseInt(bean.data.mine_gold_num);

            AppContext.gameBean.last_login_time = String.valueOf(System.currentTimeMillis());
        } else {
            AppContext.gameBean.user_gold = StringUtils.parseInt(bean.data.mine_gold_num);

            long last_login_time = StringUtils.parseLong(AppContext.gameBean.last_login_time);
            // Compares the formatted day of the last login with today's; any difference counts as
            // a new day.
            if (!CommonUtils.parseDate3(last_login_time).equals(CommonUtils.parseDate3(System.currentTimeMillis()))) {
                //如果跨天，则重置为默认体力值
                if (AppContext.gameBean.user_power < AppContext.goldPowerConfBean.data.conf.power_conf.init_physical) {
                    AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
                }
            } else {
                long last_offLineTime = StringUtils.parseLong(AppContext.gameBean.last_login_time);//读取相应的值
                long currentTime = System.currentTimeMillis();
                long offLineTime = currentTime - last_offLineTime;
                if (AppContext.gameBean.user_power < 60) {
                    // Worked example: with power_conf.time 5, one point needs 300 s. Being away
                    // 900 s with 100 s of saved online_time gives 1000 s, which adds 3 points, and
                    // the remaining 100 s are dropped because online_time is reset to 0.
                    long time = offLineTime / 1000 + AppContext.gameBean.online_time;
                    AppContext.gameBean.online_time = 0;
                    // The cast applies to time before the division, so the division is integer
                    // division.
                    AppContext.gameBean.user_power = AppContext.gameBean.user_power + (int) time / (AppContext.goldPowerConfBean.data.conf.power_conf.time * 60);
                    // The cap keeps regrowth from pushing power past 60.
                    if (AppContext.gameBean.user_power > 60) {
                        AppContext.gameBean.user_power = 60;
                    }
                }
            }
            // Stamps the current time so that the next same-day regrowth counts from this login.
            AppContext.gameBean.last_login_time = String.valueOf(System.currentTimeMillis());
        }
        //更新体力值
        AppContext.getInstance().updateUserPawer(AppContext.gameBean.user_power);
        AppContext.getInstance().updateGameGold(AppContext.gameBean.user_gold);
    }

    /**
     * On success, copies the returned profile into the LoginInfo stored locally and saves it. It
     * then posts a UDPEvent and updates the saved account if needed. Finally it sends
     * BindAccountEvent and closes the screen after a short delay.
     */
    @Override
    public void modifyCallback(ModifyInfoResponse modifyInfoResponse) {
        if (modifyInfoResponse.code == 0) {
            hideProgressSuccess("绑定成功");
            // The in-memory mLoginInfo gets only the new account; the remaining fields are written
            // to the stored copy below.
            mLoginInfo.account = modifyInfoResponse.data.system_no;
            LoginInfo localLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
            localLoginInfo.student_no = modifyInfoResponse.data.student_no;
            localLoginInfo.name = modifyInfoResponse.data.name;
            localLoginInfo.room_id = String.valueOf(modifyInfoResponse.data.room_id);
            localLoginInfo.room_name = modifyInfoResponse.data.room_name;
            localLoginInfo.art_teacher_name = modifyInfoResponse.data.art_teacher_name;
            localLoginInfo.teacher_name = modifyInfoResponse.data.teacher_name;
            localLoginInfo.admin_id = modifyInfoResponse.data.admin_id;
            localLoginInfo.art_admin_id = modifyInfoResponse.data.art_admin_id;
            localLoginInfo.school_id = modifyInfoResponse.data.school_id;
            localLoginInfo.school_name = modifyInfoResponse.data.school_name;
            localLoginInfo.grade = modifyInfoResponse.data.grade;
            localLoginInfo.sex = String.valueOf(modifyInfoResponse.data.sex);
            localLoginInfo.account = modifyInfoResponse.data.system_no;
            AppContext.getInstance().updateLoginInfo(localLoginInfo);
            //修改用户UDP账号信息
            UDPMessage udpMessage = new UDPMessage();
            UDPMessage.putUdpMessage(udpMessage);
            //登陆UDP账号
            BusProvider.getBusInstance().post(new UDPEvent(udpMessage));

            /**
             * 未使用手机号登录的用户绑定后账号会变，更新本地保存的账号
             */

            String account = (String) SharedPreferencesUtils.getParam(this, "account", "");
            // The saved account is replaced only when one is saved and it fails
            // StringUtils.isChinaPhoneLegal. The replacement is the typed mSystemNo, not the
            // system_no returned by the server.
            if (!StringUtils.isEmpty(account)) {
                if (!StringUtils.isChinaPhoneLegal(account)) {
                    SharedPreferencesUtils.setParam(this, "account", mSystemNo);
                }
            }

            sendEvent(new BindAccountEvent());

            // finish runs 700 ms later on the handler of the current thread, so the success
            // message is still on screen in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 700);
        } else {
            // On failure the screen stays open and shows the server message.
            hideProgressFailure(modifyInfoResponse.msg);
        }
    }
}
