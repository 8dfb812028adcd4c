/*
 * Runs the login screen. It restores the last saved account and password, checks the input, and
 * sends a login request with an MD5-hashed password through the login presenter. A successful
 * answer is recorded in app-wide state, the preferences and the local database, and binds a JPush
 * alias. The game configuration is then requested; whether that request succeeds, fails or returns
 * no config, the UDP service is started with the credentials and the main screen opens. Presenter
 * callbacks and Otto subscriptions drive these steps, and they share the name and password fields
 * that doLogin captures. At startup the screen also loads the app config and checks the version,
 * which can lead to the storage-permission request and the APK download; on MIUI or EMUI a
 * push-registration receiver sends the login again.
 */
package com.lorlaro.health.modules.login.widget;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.common.Config;
import com.lorlaro.health.common.Jpush.TagAliasOperatorHelper;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.constants.YzmType;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.common.net.download.DownloadPresenterImpl;
import com.lorlaro.health.common.service.UdpService;
import com.lorlaro.health.common.task.InitConfigAsync;
import com.lorlaro.health.common.views.ChoseAccountPopupWindow;
import com.lorlaro.health.common.views.CustomeEditText;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.DialogProgressFragment;
import com.lorlaro.health.common.views.LoginConfirmDialog;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.databinding.ActivityLoginBinding;
import com.lorlaro.health.event.ChangeAccountEvent;
import com.lorlaro.health.event.LoginFailCallbackEvent;
import com.lorlaro.health.event.LoginSuccessCallbackEvent;
import com.lorlaro.health.interfaces.IDownloadPersenter;
import com.lorlaro.health.interfaces.IDownloadView;
import com.lorlaro.health.interfaces.InitListen;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.breakThrough.bean.GameBean;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.login.presenter.DoLoginPresenterImpl;
import com.lorlaro.health.modules.login.view.CompatibleStudentAccountView;
import com.lorlaro.health.modules.login.view.IDoLoginView;
import com.lorlaro.health.modules.login.vm.LoginVm;
import com.lorlaro.health.modules.login.vo.request.LoginRequest;
import com.lorlaro.health.modules.login.vo.response.CompatibleStudentAccountResponse;
import com.lorlaro.health.modules.login.vo.response.LoginResponse;
import com.lorlaro.health.modules.main.beans.GoldPowerConfBean;
import com.lorlaro.health.modules.main.presenter.GetGameConfPresenterImp;
import com.lorlaro.health.modules.main.view.IGetGameConfView;
import com.lorlaro.health.modules.main.vo.request.GetGameConfRequest;
import com.lorlaro.health.modules.main.vo.response.UpdateInfo;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.utils.CheckUpdateUtil;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.TDevice;
import com.lorlaro.health.utils.Toast;
import com.lorlaro.utils.MyLogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.squareup.otto.Subscribe;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseBindingActivity<ActivityLoginBinding, LoginVm> implements IDoLoginView, View.OnClickListener, CustomeEditText.OnClearCallback, IGetGameConfView, CompatibleStudentAccountView, OnClickOkListener, OnClickCancleListener, IDownloadView {

    /**
     * True while the password field is masked; the eye button flips it after swapping the
     * transformation method.
     */
    private boolean isHidden = true;
    /**
     * Set from the account field by doLogin, and null until doLogin first runs; the presenter
     * call, the preference write, the UDP bundle and the push receiver all read it from here.
     */
    private String name;
    /**
     * Holds the typed password, not the hash; each step that sends it hashes it again with MD5.
     */
    private String password;

    private DoLoginPresenterImpl mLoginPresenter;
    private DbUtils imDB;

    /**
     * Filled from the "account" preference by initUAndP, with "" when nothing is saved.
     */
    private String mCurrAccount;
    /**
     * Taken from the "loginTip" entry of the launching intent's "bundle" extra in initData, and
     * shown by initView as a delayed toast when it is not empty.
     */
    private String mAutoLoginTip;

    private GetGameConfPresenterImp getGameConfPresenterImp;
    /**
     * Saved logins from AppContext, loaded in initData; with two or more entries initView shows
     * the account switcher and its click handler opens the list.
     */
    private List<LoginInfo> mUserInfoList;
    /**
     * Set by the newversion callback in checkUpdate and read by requestWESPermissions when it
     * starts the download.
     */
    private UpdateInfo updateInfo;
    /**
     * The same code goes to requestPermissions and to the AfterPermissionGranted annotation, so
     * that EasyPermissions runs requestWESPermissions again once both storage permissions are
     * granted.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSIONS = 1;
    private IDownloadPersenter mIDownloadPersenter;
    /**
     * Push registration id copied from the receiver's broadcast; it is added to the UDP service
     * bundle only when not empty.
     */
    private String mRegId;

    /**
     * Non-Wi-Fi download prompt, built on first use and reused; its buttons report the action
     * "download".
     */
    DialogFragmentWithConfirm dialogFragmentWithConfirm;
    /**
     * Version-upgrade prompt, built once in newversion and reused; its buttons report the action
     * "upDate".
     */
    DialogFragmentWithConfirm upDateDialogFragmentWithConfirm;

    /**
     * Download progress dialog, created on the first download and reused by later ones.
     */
    private DialogProgressFragment mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered only on MIUI or EMUI, and onDestroy checks the same condition
        // before unregistering; the two checks must agree, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        if (TDevice.isMIUI(this) || TDevice.isEMUI(this)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("AC_REGISTER");
            filter.addAction("AC_HW_REGISTER");
            //注册广播
            ContextCompat.registerReceiver(this, miPushReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }


    }

    @Override
    protected void initEvent() {
        // Both fields report their clear action to onClear, which empties the password, so
        // clearing either field also wipes the password.
        binding.etName.setOnClearCallback(this);
        binding.etPassword.setOnClearCallback(this);
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
        binding.tvForget.setOnClickListener(this);
        binding.tvToregist.setOnClickListener(this);
        binding.tvPassVisiable.setOnClickListener(this);
        binding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Go, Done or a hardware Enter (IME_NULL) starts a login; the listener returns
                // true for every action, so the editor's default handling never runs.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    doLogin();
                }
                return true;
            }
        });

        // 填入初始密码（与帐号相同）
        binding.tvChushi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the password with the account text, because the initial password equals
                // the account; an empty account or a phone number is rejected with a toast
                // instead.
                String account = binding.etName.getText().toString();
                if (StringUtils.isEmpty(account)) {
                    showErrorToast("请输入账号");
                    return;
                } else if (StringUtils.isTelNumber(account)) {
                    showErrorToast("手机号无法获取初始密码，请输入系统帐号");
                    return;
                }
                binding.etPassword.setText(account);
            }
        });


        binding.tvCheckAccount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Acts only when there are at least two saved accounts, the same limit initView
                // uses to show this button.
                if (mUserInfoList != null && mUserInfoList.size() > 1) {
                    // Works on a reversed copy, so the popup lists accounts in reverse database
                    // order while mUserInfoList keeps its own order.
                    List<LoginInfo> accounts = new ArrayList<>(mUserInfoList);
                    Collections.reverse(accounts);
                    // The popup is the screen width minus 64 dp; on a 1080 px screen where 64 dp
                    // is 192 px, that gives 888 px.
                    int width = DisplayUtil.getWidthInPx(LoginActivity.this) - DisplayUtil.dp2px(LoginActivity.this, 64);
                    int height = DisplayUtil.dp2px(LoginActivity.this, 120);
                    ChoseAccountPopupWindow window = new ChoseAccountPopupWindow(LoginActivity.this, R.layout.account_pop, accounts, width, height);


                    // Drops the list below the account underline, 20 px lower and not shifted
                    // sideways.
                    window.showAsDropDown(binding.vAccountLine, 0, 20);
                }
            }
        });

    }

    @Override
    public void initViewModel() {
        // The view model gets the binding itself, and the layout gets the view model through the
        // loginvm variable.
        viewModel = new LoginVm(this, binding);
        binding.setLoginvm(viewModel);
    }

    /**
     * 校验输入后登录
     */
    private void doLogin() {
        // Captures both fields into name and password; every later step of this login reads these
        // fields rather than the views.
        name = binding.etName.getText().toString();
        password = binding.etPassword.getText().toString();
        // Picks the most specific message: both empty gives the account/password hint, while
        // account "abc" with an empty password reaches the third check and asks only for the
        // password.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(password)) {
            if (StringUtils.isEmpty(name) && StringUtils.isEmpty(password)) {
                showToast("请填写帐号/密码");
                return;
            }
            if (StringUtils.isEmpty(name)) {
                showToast("请填写帐号");
                return;
            }
            if (StringUtils.isEmpty(password)) {
                showToast("请填写密码");
                return;
            }
        }
        // Credentials are saved before the network check, so an attempt made offline still updates
        // what initUAndP restores next time.
        SharedPreferencesUtils.setParam(this, "account", name);
        SharedPreferencesUtils.setParam(this, "password", password);
        if (!NetUtils.isNetworkConnected(this)) {
            showErrorToast(getResources().getString(R.string.net_error));
        } else {
            // The progress shown here is hidden by each result path: login failure, request error,
            // or the final navigation.
            showProgress("正在登录");
            realLogin();
        }

    }

    private void realLogin() {
        // Sends the account as typed together with the MD5 hash of the password; the answer comes
        // back through loginCallback or loginErrorCallback.
        mLoginPresenter.login(new LoginRequest(name, MD5.getMD5Code(password)));

    }


    /**
     * 启动UDP服务
     */
    private void startRightService(Bundle bundle) {
        // The bundle built by the game-config callbacks goes to UdpService as is.
        startService(UdpService.class, bundle);
    }

    /**
     * 是否运行在主进程中（小米推送）
     */
    private boolean shouldInit() {
        // Compares this process's pid and name with the package name, so the result is true only
        // inside the app's main process and false if no running entry matches.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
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
            // Push registration is limited to the main process by shouldInit.
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }


    }

    @Override
    protected void initData() {
        // Fills the fields first, then starts the config load and version check, then opens the IM
        // database that initGameConf later reads after a successful login.
        initUAndP();

        checkUpdate();


        imDB = DBUtil.initIM_DB(this);

        // initView uses mAutoLoginTip and mUserInfoList, so it sees them only if the base class
        // runs initData before initView.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mAutoLoginTip = bundle.getString("loginTip");
        }

        mUserInfoList = AppContext.getInstance().getAllUserInfoFromDb();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity is reused, only the fields are refilled from preferences; the login
        // tip and the saved-account list keep their earlier values.
        super.onNewIntent(intent);
        initUAndP();


    }

    private void initUAndP() {
        // An empty saved account puts focus on the account field; otherwise focus goes to the
        // password field.
        mCurrAccount = (String) SharedPreferencesUtils.getParam(this, "account", "");
        binding.etName.setText(mCurrAccount);
        binding.etPassword.setText((String) SharedPreferencesUtils.getParam(this, "password", ""));

        if (StringUtils.isEmpty(binding.etName.getText().toString())) {
            binding.etName.requestFocus();
        } else {
            binding.etPassword.requestFocus();
        }
    }

    @Override
    public void initPresenter() {
        // realLogin and the push receiver both use mLoginPresenter, so it must exist before either
        // runs.
        mIDownloadPersenter = new DownloadPresenterImpl(this);
        mLoginPresenter = new DoLoginPresenterImpl(this);
    }

    @Override
    public  int   getLayoutId(){
        return R.layout.activity_login;
    }
    @Override
    protected void initView() {
        super.initView();
        // Limits account input to ASCII letters and digits, so neither symbols nor spaces can be
        // typed.
        binding.etName.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));

        binding.toolbarTitle.setText(getResources().getString(R.string.login));
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {

            }
        });
        // Shows the version name with a "V" prefix.
        binding.textVersion.setText("版本号：V" + TDevice.getVersionName());


        if (!StringUtils.isEmpty(mAutoLoginTip)) {
            // The tip appears 800 ms after initView, on a Handler bound to the main thread's
            // looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast(mAutoLoginTip);
                }
            }, 800);


        }

        // Shows the switcher only with two or more saved accounts; one entry or a null list hides
        // it.
        if (mUserInfoList != null && mUserInfoList.size() > 1) {
            binding.tvCheckAccount.setVisibility(View.VISIBLE);
        } else {
            binding.tvCheckAccount.setVisibility(View.GONE);
        }
    }


    /**
     * 登录接口请求成功回调
     *
     * @param response
     */
    @Override
    public void loginCallback(LoginResponse response) {
        // Code 0 is success; any other code is handled as a rejected login in the else branch.
        if (response.code == 0) {
            BaseApplication.isLogOut = false;
            AppContext.getInstance().setPaper_range_list(response.data.paper_range_list);
            AppContext.getInstance().setExpert_package_list(response.data.expert_package_list);
            // Reads the stored login before saveLoginInfo2Db below replaces it, so the popup
            // comparison runs against the previous login.
            LoginInfo  dbLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
            // version_tip_show is reset to false when there is no earlier login, when its popup
            // fields are null, or when the response brings a non-empty popup_content or popup_url
            // that differs; for example, stored url "a" and new url "b" reset it, while an empty
            // new url leaves it as it was.
            if (dbLoginInfo==null){
                SharedPreferencesUtils.setParam(this, "version_tip_show", false);
            }else {
                if (dbLoginInfo.popup_content==null||dbLoginInfo.popup_url==null){
                    SharedPreferencesUtils.setParam(this, "version_tip_show", false);
                }else {
                    if(response!=null&&response.data!=null)
                    {
                        if (!StringUtils.isEmpty(response.data.popup_content)&&!dbLoginInfo.popup_content.equals(response.data.popup_content)){
                            SharedPreferencesUtils.setParam(this, "version_tip_show", false);
                        }
                        if (!StringUtils.isEmpty(response.data.popup_url)&&!dbLoginInfo.popup_url.equals(response.data.popup_url)){
                            SharedPreferencesUtils.setParam(this, "version_tip_show", false);
                        }
                    }

                }
            }
            // If the first value in loginMap is 1, the account is saved as system_id, AppContext
            // records the login, and the first key is set to 2; key and value are read from the
            // first position of keySet() and values(), which name the same entry when the map
            // holds one entry.
            if(BaseApplication.loginMap.values().toArray(new Integer[0]).length>0){
                if (BaseApplication.loginMap.values().toArray(new Integer[0])[0]==1){
                    SharedPreferencesUtils.setParam(this, "system_id", response.data.account);
                    AppContext.getInstance().loginSuccess(response.data);
                    BaseApplication.loginMap.put(BaseApplication.loginMap.keySet().iterator().next(), 2);
                }

            }


            // commit writes the username and typed password to the application preferences
            // synchronously, before the push alias is set.
            BaseApplication.getPreferences().edit().putString("username", name).putString("password", password).commit();

            // JPush 绑定别名
            TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
            bean.action = 2;
            // The JPush alias is the user's uid as text.
            bean.alias = String.valueOf(response.data.uid);
            bean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, bean);

            // Saved after the popup comparison above, so the next login compares against this
            // response.
            AppContext.getInstance().saveLoginInfo2Db(response.data);


            // The game configuration is requested only while this screen is on top; otherwise the
            // session is stored but no navigation follows.
            if (AppManager.getAppManager().currentActivity() instanceof LoginActivity) {
                initGameConf();
            }

        } else {
            // On a rejected login the map is cleared when its first value is 1, then the dialog
            // shows the server message, or the default wrong-account text when the message is
            // empty.
            if (BaseApplication.loginMap.values().toArray(new Integer[0]).length > 0){
                if (BaseApplication.loginMap.values().toArray(new Integer[0])[0]==1){
                    BaseApplication.loginMap.clear();
                }else {
                    BaseApplication.loginMap.values().toArray(new Integer[0])[0].intValue();
                }
            }
            hideProgress();
            showLoginDialog(StringUtils.isEmpty(response.msg) ? "帐号或者密码错误" : response.msg);
        }
    }

    @Override
    public void loginErrorCallback(int code) {

        // A request error is reported only while this screen is on top; otherwise the progress is
        // left alone and no toast appears.
        if (AppManager.getAppManager().currentActivity() instanceof LoginActivity) {
            hideProgress();
            showToast("请求失败");
        }

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_pass_visiable://轻触明密码
                // A masked password becomes plain text with the closed-eye icon, and plain text
                // becomes masked with the open-eye icon.
                if (isHidden) {
                    //非隐藏明文
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.tvPassVisiable.setBackgroundResource(R.mipmap.gj_eye_closs);
                } else {
                    //隐藏明文
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.tvPassVisiable.setBackgroundResource(R.mipmap.gj_eye_open);
                }
                isHidden = !isHidden;
                binding.etPassword.postInvalidate();
                // 光标移到末尾
                CharSequence text = binding.etPassword.getText();
                if (text instanceof Spannable) {
                    Selection.setSelection((Spannable) text, text.length());
                }
                break;
            case R.id.tv_forget: // 忘记密码
                // The current account text is passed as "tel" together with the FIND flag;
                // registration uses the same screen with the REGIST flag.
                bundle.putString("tel", binding.etName.getText().toString());
                bundle.putInt("flag", YzmType.FIND);
                toActivity(RegistActivity.class, bundle);
                break;
            case R.id.tv_toregist:// 现在注册
                bundle.putInt("flag", YzmType.REGIST);
                toActivity(RegistActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClear() {
        // Called for either field's clear action, as set up in initEvent.
        binding.etPassword.setText("");
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole app through AppManager rather than returning to an earlier screen.
        AppManager.getAppManager().appExit(this);
    }


    @Subscribe
    public void subscribeLoginCallbackEvent(LoginSuccessCallbackEvent successCallbackEvent) {
        // Success events are ignored after a logout; loginCallback sets isLogOut back to false on
        // the next success.
        if (BaseApplication.isLogOut) {
            return;
        }
        loginCallback(successCallbackEvent.loginResponse);
    }

    @Subscribe
    public void subscribeLoginCallbackEvent(LoginFailCallbackEvent successCallbackEvent) {
        // A failure event closes the progress and shows its message in the login dialog.
        hideProgress();
        showLoginDialog(successCallbackEvent.msg);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TDevice.isMIUI(this) || TDevice.isEMUI(this)) {
            // Same MIUI/EMUI condition as in onCreate, so only a registered receiver is
            // unregistered.
            unregisterReceiver(miPushReceiver);

        }

    }

    @Override
    public void compatibleStudentAccount(CompatibleStudentAccountResponse response) {
        // A positive code is a rejection: the progress closes and the server message appears with
        // a request to enter it again.
        if (response.code > 0) {
            hideProgress();
            showLoginDialog(response.msg + "请重新输入");
        } else {
            StringUtils.parseInt(response.getData().getStudent_id());
        }
    }

    @Override
    public void compatibleStudentAccountError() {
        // A failed compatibility request ends the progress with a failure message.
        hideProgressFailure("登录失败");
    }

    @Override
    public void downlaodCallback() {

    }

    /**
     * 初始化配置并检测是否有新版本
     */
    private void checkUpdate() {
        // Loads "config.xml" in the background task; on success the task is cancelled without
        // interrupting and, when online, the server version is checked.
        final InitConfigAsync config = new InitConfigAsync(this);
        config.setInitListener(new InitListen() {

            @Override
            public void initSuccess(Config initConfig) {
                MyLogUtil.d("初始化配置成功");
                config.cancel(false);
                if (NetUtils.isNetworkConnected(LoginActivity.this)) {
                    CheckUpdateUtil checkUpdateUtil = new CheckUpdateUtil();
                    checkUpdateUtil.doCheckNetVersion(LoginActivity.this, URLs.CHECK_UPDATE, new CheckUpdateUtil.CheckVersionCallback() {
                        @Override
                        public void noversion() {
                            hideProgress();
                            MyLogUtil.d("没有新版本");
                        }

                        @Override
                        public void newversion(UpdateInfo info) {
                            updateInfo = info;
                            hideProgress();
                            MyLogUtil.d("有新版本:" + info.number);
                            // The prompt is built once and cannot be dismissed by back or an
                            // outside tap; its buttons report "upDate" to onCLickOk and
                            // onClickCancle.
                            if (upDateDialogFragmentWithConfirm == null) {
                                upDateDialogFragmentWithConfirm = DialogHelp.newInstance("当前版本过低哦，是否选择升级？", "升级", "以后", LoginActivity.this, LoginActivity.this, "upDate");
                                upDateDialogFragmentWithConfirm.setCancelable(false);
                            }
                            DialogHelp.showSpecifiedFragmentDialog(upDateDialogFragmentWithConfirm, fragmentManager, "upDate");
                        }
                    });
                }
            }

            @Override
            public void initFailed(String message) {
                MyLogUtil.d("初始化配置失败");
                // A failed config load ends the whole process.
                System.exit(0);
                config.cancel(false);
            }
        });
        config.execute("config.xml");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // EasyPermissions invokes the method annotated with the matching request code once every
        // requested permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 请求SD卡写入权限
     */
    @AfterPermissionGranted(REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSIONS)
    private void requestWESPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // If either permission is missing, it asks with a rationale; after the grant, the
        // annotation runs this method again, which then takes the download branch.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要存储权限", REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSIONS, perms);
        } else {
            downloadApk(updateInfo);
        }
    }

    /**
     * 下载更新包
     *
     * @param info
     */
    private void downloadApk(UpdateInfo info) {
        try {
            // A new dialog is shown at once; a reused one is shown again only when it is neither
            // visible nor added, since adding the same fragment twice throws
            // IllegalStateException.
            if (mProgressDialog == null) {
                mProgressDialog = new DialogProgressFragment();
                mProgressDialog.setCancelable(false);
                DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
            } else if (!mProgressDialog.isVisible() && !mProgressDialog.isAdded()) {
                DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
            }
            // Progress events update the dialog; on completion it closes and installation starts,
            // and on failure it only closes.
            mIDownloadPersenter.download(info.url, "瑞儿美.apk", new UIProgressListener() {
                @Override
                public void onUIProgress(long currentBytes, long contentLength, boolean done, Object tag) {
                    if (done) {
                        mProgressDialog.dismissAllowingStateLoss();
                        installProcess("瑞儿美.apk");
                    } else {
                        mProgressDialog.onProgressChange(currentBytes, contentLength);
                    }
                }

                @Override
                public void onFailed(Object tag) {
                    mProgressDialog.dismissAllowingStateLoss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCLickOk(String action) {
        // "download" comes from the non-Wi-Fi prompt and goes straight to the permission check;
        // "upDate" comes from the upgrade prompt.
        if (action.equals("download")) {
            dialogFragmentWithConfirm.dismiss();
            requestWESPermissions();
        } else if (action.equals("upDate")) {
            upDateDialogFragmentWithConfirm.dismiss();
            //判断当前是否有网络，没有网络提示用户然后返回
            if (NetUtils.isNetworkConnected(this)) {
                int state = NetUtils.getConnectedType(this);
                // Any connection type other than 1 opens the non-Wi-Fi prompt, so 1 is the Wi-Fi
                // case here, and only that case goes straight to the permission check.
                if (state != 1) {
                    if (dialogFragmentWithConfirm == null) {
                        dialogFragmentWithConfirm = DialogHelp.newInstance("当前网络非WIFI，是否继续下载？", "下载", "取消", this, this, "download");
                        dialogFragmentWithConfirm.setCancelable(false);
                    }
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "download");
                    return;
                }
                requestWESPermissions();
            } else {
                // Without a network the user gets a hint and no download starts.
                Toast.makeText(this, R.string.hint_connect_net, 0).show();
            }
        }
    }

    @Override
    public void onClickCancle(String action) {
        // Cancelling only closes the prompt that reported the action; nothing else changes.
        if (action.equals("download")) {
            dialogFragmentWithConfirm.dismiss();
        } else if (action.equals("upDate")) {
            upDateDialogFragmentWithConfirm.dismiss();

        }
    }

    private void initGameConf() {
        DB snappyDB = null;
        try {
            // Loads the user's GameBean from the IM database by uid as text; on a DbException the
            // error is printed and AppContext.gameBean is not reassigned.
            int uid = AppContext.getLoginUserId();
            // 先找到id对应的用户游戏信息
            AppContext.gameBean = imDB.findById(GameBean.class, uid + "");
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            // Opens the "gameConf" store and reads any cached config under "game" into AppContext.
            snappyDB = DBFactory.open(this, "gameConf");
            //判断当前数据库是否存在以前的配置
            AppContext.goldPowerConfBean = snappyDB.getObject("game", GoldPowerConfBean.class);
            GetGameConfRequest params = new GetGameConfRequest();
            //判断数据库
            if (AppContext.goldPowerConfBean == null) {
                // update_time "0" is sent whether or not a cached config exists, and also from the
                // catch block when the store cannot be read.
                params.update_time = "0";
            } else {
                params.update_time = "0";

            }
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(params);
        } catch (SnappydbException e) {
            e.printStackTrace();
            GetGameConfRequest params = new GetGameConfRequest();
            params.update_time = "0";
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(params);

        }

        try {
            // snappyDB is non-null only if open succeeded, so a store opened but failing on
            // getObject is still closed here.
            if (snappyDB != null) {
                snappyDB.close();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getGameConfViewCallBack(GoldPowerConfBean goldPowerConfBean) {
        // Only a response with data and conf replaces the global config; in every branch the UDP
        // service then starts and the main screen opens, so a missing config does not block login.
        if (goldPowerConfBean != null && goldPowerConfBean.data != null && goldPowerConfBean.data.conf != null) {
            try {
                AppContext.goldPowerConfBean = goldPowerConfBean;


                Bundle bundle = new Bundle();
                // The service receives cmd 1, the account, and the MD5 of the password, plus regId
                // when the push receiver supplied one.
                bundle.putInt("cmd", 1);
                bundle.putString("username", name);
                bundle.putString("pwd", MD5.getMD5Code(password));
                if (!StringUtils.isEmpty(mRegId)) {
                    bundle.putString("regId", mRegId);
                }
               startRightService(bundle);
                hideProgressSuccess("登录成功");
                // The 100 ms delay lets the success state show before the main screen opens and
                // this activity finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        toActivity(RevisionMainActivity.class);
                        LoginActivity.this.finish();
                    }
                }, 100);


            } catch (Exception e) {
                e.printStackTrace();
                // An exception in the success steps shows a failure dialog instead of navigating.
                showLoginDialog("登录失败");
            }

        } else {

            Bundle bundle = new Bundle();
            bundle.putInt("cmd", 1);
            bundle.putString("username", name);
            bundle.putString("pwd", MD5.getMD5Code(password));
            if (!StringUtils.isEmpty(mRegId)) {
                bundle.putString("regId", mRegId);
            }
            startRightService(bundle);
            hideProgressSuccess("登录成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                    toActivity(RevisionMainActivity.class);
                    LoginActivity.this.finish();
                }
            }, 100);

        }


    }

    @Override
    public void getGameConfViewError() {

        // A failed config request still completes the login exactly as the no-config branch of
        // getGameConfViewCallBack does.
        Bundle bundle = new Bundle();
        bundle.putInt("cmd", 1);
        bundle.putString("username", name);
        bundle.putString("pwd", MD5.getMD5Code(password));
        if (!StringUtils.isEmpty(mRegId)) {
            bundle.putString("regId", mRegId);
        }
        startRightService(bundle);

        hideProgressSuccess("登录成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                toActivity(RevisionMainActivity.class);
                LoginActivity.this.finish();
            }
        }, 100);
    }


    @Subscribe
    public void changeAccountEvent(ChangeAccountEvent event) {
        // Fills both fields from the event without starting a login; the user still presses login.
        binding.etName.setText(event.account);
        binding.etPassword.setText(event.password);

    }

    public void showLoginDialog(String msg) {
        LoginConfirmDialog.Builder builder = new LoginConfirmDialog.Builder(this);
        builder.setMessage(msg);

        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog is not shown on a finishing activity, where its window could not be attached.
        if (!isFinishing()) {
            builder.create().show();
        }


    }


    /**
     * Saves a non-empty registration id, then sends the login again with whatever name and
     * password currently hold; this happens for every registration broadcast, including one that
     * arrives before doLogin has run.
     */
    private BroadcastReceiver miPushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "AC_REGISTER":
                case "AC_HW_REGISTER":
                    if (!StringUtils.isEmpty(intent.getStringExtra("regId"))) {
                        mRegId = intent.getStringExtra("regId");
                    }
                    mLoginPresenter.login(new LoginRequest(name, MD5.getMD5Code(password)));

                    break;
            }
        }

    };


}
