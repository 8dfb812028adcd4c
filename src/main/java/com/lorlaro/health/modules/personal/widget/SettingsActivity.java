/*
 * Settings screen that stores the vibration and ring switches in shared preferences, sends taps to
 * other screens and runs three longer flows: local logout, account cancellation through the
 * settings presenter, and an update check that can download and install a new package.
 * initPresenter creates the request object and the two presenters that the click handlers and
 * callbacks later use. Manual logout and a successful cancellation share one teardown: stop the
 * UDP service, log out of UDP, run afterLogout, open the login screen and finish. The update
 * dialogs report back through onCLickOk and onClickCancle, keyed by the tags "upDate" and
 * "download". The fields updateInfo, dialogFragmentWithConfirm and upDateDialogFragmentWithConfirm
 * carry state between those steps.
 */
package com.lorlaro.health.modules.personal.widget;

import android.Manifest;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.Config;
import com.lorlaro.health.common.Jpush.TagAliasOperatorHelper;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.common.net.download.DownloadPresenterImpl;
import com.lorlaro.health.common.net.udpAPI.UDPProxy;
import com.lorlaro.health.common.service.UdpService;
import com.lorlaro.health.common.task.InitConfigAsync;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.DialogProgressFragment;
import com.lorlaro.health.event.StopAddPowerEvent;
import com.lorlaro.health.interfaces.IDownloadPersenter;
import com.lorlaro.health.interfaces.IDownloadView;
import com.lorlaro.health.interfaces.InitListen;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.vo.response.UpdateInfo;
import com.lorlaro.health.modules.personal.presenter.ISettingsPresenter;
import com.lorlaro.health.modules.personal.presenter.SettingsPresenterImpl;
import com.lorlaro.health.modules.personal.view.ISettingsView;
import com.lorlaro.health.modules.personal.vo.request.UnsubscribeRequest;
import com.lorlaro.health.modules.personal.vo.response.LogoutResponse;
import com.lorlaro.health.modules.personal.vo.response.UnsubscribeResponse;
import com.lorlaro.health.modules.practice.event.ChangeAccountSuccessEvent;
import com.lorlaro.health.modules.practice.widget.AccountManageActivity;
import com.lorlaro.health.utils.CheckUpdateUtil;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.health.utils.SdCardUtil;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.UIHelper;
import com.lorlaro.utils.MyLogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;

import widget.togglebutton.ToggleButton;

/**
 * Implements the settings and download view callbacks and the ok/cancel listeners of its own
 * confirm dialogs, so this one instance receives the result of every flow it starts.
 */
public class SettingsActivity extends StuBaseActivity implements View.OnClickListener,
        ISettingsView, OnClickOkListener, OnClickCancleListener, IDownloadView {

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    /**
     * Sends the cancellation request; its answer comes back through unsubscribeCallback.
     */
    private ISettingsPresenter iSettingsPresenter;
    /**
     * Created once in initPresenter and sent unchanged on each cancellation attempt.
     */
    private UnsubscribeRequest mRequest;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.iv_head)
    ImageView iv_head;

    @BindView(R.id.rl_mod_password)
    RelativeLayout rl_mod_password;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.rl_change_account)
    RelativeLayout rl_change_account;
    /**
     * Mirrors the "vibration" preference: initView sets its state from the stored value, and
     * initEvent writes each change back.
     */
    @BindView(R.id.tb_vibration)
    ToggleButton tb_vibration;
    @BindView(R.id.tb_ring)
    ToggleButton tb_ring;
    @BindView(R.id.rl_clear)
    RelativeLayout rl_clear;
    /**
     * Visible only when the login info has no student number or the value "0"; initView and
     * initPersonalView both apply this rule.
     */
    @BindView(R.id.tv_logout_account)
    TextView tv_logout_account;

    @BindView(R.id.rl_check_update)
    RelativeLayout rl_check_update;

    /**
     * Created on the first granted download and reused by later downloads; onUIProgress and
     * onFailed dismiss it.
     */
    private DialogProgressFragment mProgressDialog;
    private IDownloadPersenter mIDownloadPersenter;

    /**
     * Sends clicks to onClick and makes each toggle write its new state straight to shared
     * preferences.
     */
    @Override
    protected void initEvent() {
        rl_mod_password.setOnClickListener(this);
        rl_change_account.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        rl_check.setOnClickListener(this);
        tb_vibration.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // commit() writes synchronously, so the value is stored before the callback
                // returns.
                BaseApplication.getPreferences().edit().putBoolean("vibration", on).commit();
            }
        });
        tb_ring.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                BaseApplication.getPreferences().edit().putBoolean("ring", on).commit();
            }
        });
        rl_clear.setOnClickListener(this);
        tv_logout_account.setOnClickListener(this);
        rl_check_update.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_settings);
    }

    /**
     * onClick, onCLickOk and downloadApk dereference these fields, so this must have run before
     * any of them.
     */
    @Override
    public void initPresenter() {
        mRequest = new UnsubscribeRequest();
        iSettingsPresenter = new SettingsPresenterImpl(this);
        mIDownloadPersenter = new DownloadPresenterImpl(this);
    }

    /**
     * Restores both toggles from preferences, then fills in the account section.
     */
    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Defaults to true, so with no stored value the switch shows on; the same holds for
        // "ring".
        if (BaseApplication.getPreferences().getBoolean("vibration", true)) {
            tb_vibration.setToggleOn();
        } else {
            tb_vibration.setToggleOff();
        }
        if (BaseApplication.getPreferences().getBoolean("ring", true)) {
            tb_ring.setToggleOn();
        } else {
            tb_ring.setToggleOff();
        }
        // An empty student number or the literal "0" counts as none: student_no "0" shows the
        // cancel-account entry, while "1024" hides it.
        if (StringUtils.isEmpty(mLoginInfo.student_no) || mLoginInfo.student_no.equals("0")) {
            tv_logout_account.setVisibility(View.VISIBLE);
        } else {
            tv_logout_account.setVisibility(View.GONE);
        }
        initPersonalView();
    }

    /**
     * Acts only when ClickUtil.isNotFastClick returns true; otherwise the tap is dropped without
     * effect.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtil.isNotFastClick()) {
            switch (view.getId()) {
                case R.id.rl_mod_password:
                    toActivity(ModifyPasswordActivity.class);
                    break;
                case R.id.rl_change_account:
                    toActivity(AccountManageActivity.class);
                    break;
                case R.id.tv_logout: {
                    // On confirm, logs out locally without a server request. It sends an alias
                    // action for the current uid, records the click, stores false under
                    // "version_tip_show", runs the shared teardown and opens the login screen. The
                    // cancel lambda does nothing.
                    DialogHelp.getConfirmDialog(this, "确定退出？", (dialog1, which) -> {
                        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
                        bean.action = 3;
                        bean.alias = String.valueOf(AppContext.getInstance().getLoginInfoFromDb().uid);
                        bean.isAliasAction = true;
                        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, bean);
                        CommonUtils.getCountByUmeng(SettingsActivity.this, UMengType.CLICK_LOGOUT);
                        SharedPreferencesUtils.setParam(this, "version_tip_show", false);
                        sendEvent(new StopAddPowerEvent());
                        // Sets the application-wide logout flag and clears the shared login map
                        // before the UDP service is stopped.
                        BaseApplication.isLogOut = true;
                        BaseApplication.loginMap.clear();
                        stopService(UdpService.class);
                        UDPProxy.logout();
                        // afterLogout drops the headers and login state and finishes activities
                        // through AppManager; only after that is the login screen started and this
                        // activity finished.
                        afterLogout();
                        toActivity(LoginActivity.class);
                        SettingsActivity.this.finish();
                    }, (dialog12, which) -> {
                    }).show();
                    break;
                }
                case R.id.tv_logout_account: {
                    // Cancellation goes through the server. It shows a waiting dialog, calls
                    // setSelfChangePw(true) and sends mRequest; the outcome arrives in
                    // unsubscribeCallback.
                    DialogHelp.getConfirmDialog(this, "确定注销帐户？", (dialog1, which) -> {
                        showProgress(getResources().getString(R.string.waiting_moment));
                        // Set before the request is sent; unsubscribeCallback resets it to false
                        // when the server refuses.
                        setSelfChangePw(true);

                        iSettingsPresenter.unsubscribe(mRequest);
                    }, (dialog12, which) -> {
                    }).show();
                    break;
                }
                case R.id.rl_check:
                    toActivity(CheckActivity.class);
                    break;
                case R.id.rl_check_update:
                    checkUpdate();
                    break;
                case R.id.rl_clear:
                    toActivity(ClearMemoryActivity.class);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Local teardown shared by manual logout, logoutCallback and a successful cancellation. It
     * removes every header from OkHttpNetCenter, logs out of AppContext, drops the single-confirm
     * dialog reference and finishes the activities tracked by AppManager.
     */
    private void afterLogout() {
        OkHttpNetCenter.getInstance().removeAllHeaders();
        AppContext.getInstance().logout();
        BaseApplication.dialogFragmentWithSingleConfirm = null;
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * Code 0 means success: the teardown runs and the login screen opens. Any other code keeps the
     * user here and shows a failure toast. Both branches hide the progress dialog first.
     */
    @Override
    public void logoutCallback(LogoutResponse response) {
        if (response.code == 0) {
            hideProgress();
            afterLogout();
            toActivity(LoginActivity.class);
        } else {
            hideProgress();
            showToast("退出失败");
        }
    }

    /**
     * On code 0 this performs the same teardown as manual logout, minus the alias action, the
     * click count and the version-tip reset. On any other code it resets setSelfChangePw, hides
     * the progress dialog and shows the server's msg.
     */
    @Override
    public void unsubscribeCallback(UnsubscribeResponse response) {
        if (response.code == 0) {
            sendEvent(new StopAddPowerEvent());
            BaseApplication.isLogOut = true;
            BaseApplication.loginMap.clear();
            stopService(UdpService.class);
            UDPProxy.logout();
            afterLogout();
            toActivity(LoginActivity.class);
            SettingsActivity.this.finish();
        } else {
            setSelfChangePw(false);
            hideProgress();
            showErrorToast(response.msg);
        }
    }


    /**
     * Holds the version found by the last check; onCLickOk passes it to downloadApk once the user
     * agrees.
     */
    private UpdateInfo updateInfo;
    /**
     * Non-WIFI download prompt with tag "download"; onCLickOk creates it on first need and reuses
     * it after that.
     */
    DialogFragmentWithConfirm dialogFragmentWithConfirm;
    /**
     * Update prompt with tag "upDate"; it is created for the first new version found and reused
     * for later checks.
     */
    DialogFragmentWithConfirm upDateDialogFragmentWithConfirm;

    /**
     * Loads config.xml through InitConfigAsync first. Only on success, and only while a network is
     * connected, does it ask CheckUpdateUtil to check URLs.CHECK_UPDATE. The progress dialog shown
     * here is hidden on every path except initFailed.
     */
    private void checkUpdate() {
        showProgress("正在检测...");
        final InitConfigAsync config = new InitConfigAsync(this);
        config.setInitListener(new InitListen() {
            @Override
            public void initSuccess(Config loadedConfig) {
                MyLogUtil.d("初始化配置成功");
                config.cancel(false);
                if (NetUtils.isNetworkConnected(SettingsActivity.this)) {
                    CheckUpdateUtil checkUpdateUtil = new CheckUpdateUtil();
                    checkUpdateUtil.doCheckNetVersion(SettingsActivity.this, URLs.CHECK_UPDATE, new CheckUpdateUtil.CheckVersionCallback() {
                        @Override
                        public void noversion() {
                            hideProgress();
                            showToast("没有新版本");
                            MyLogUtil.d("没有新版本");
                        }

                        @Override
                        public void newversion(UpdateInfo info) {
                            // Stored before the dialog appears, because a later ok on "upDate" or
                            // "download" downloads from this object.
                            updateInfo = info;
                            hideProgress();
                            MyLogUtil.d("有新版本:" + info.number);
                            // Builds the dialog once, with this activity as both ok and cancel
                            // listener, and non-cancelable so the user must choose one of its two
                            // buttons.
                            if (upDateDialogFragmentWithConfirm == null) {
                                upDateDialogFragmentWithConfirm = DialogHelp.newInstance("当前版本过低哦，是否选择升级？", "升级", "以后", SettingsActivity.this, SettingsActivity.this, "upDate");
                                upDateDialogFragmentWithConfirm.setCancelable(false);
                            }
                            DialogHelp.showSpecifiedFragmentDialog(upDateDialogFragmentWithConfirm, fragmentManager, "upDate");
                        }
                    });
                } else {
                    hideProgress();
                }
            }

            @Override
            public void initFailed(String msg) {
                MyLogUtil.d("初始化配置失败");
                UIHelper.showToast(SettingsActivity.this, "初始化配置出错，请检查配置文件");
                System.exit(0);
                config.cancel(false);
            }
        });
        config.execute("config.xml");
    }


    /**
     * Forwards the results to PermissionsManager so the pending action from downloadApk gets its
     * onGranted or onDenied call.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Requests write access to external storage, then downloads updateInfo.url under a fixed file
     * name, shows progress and installs when the download is done.
     */
    private void downloadApk(final UpdateInfo updateInfo) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // Does no UI work while the activity is marked paused; onDenied checks the
                        // same flag.
                        if (isPaused) {
                            return;
                        }
                        // A null path means no SD card: nothing is downloaded and a toast says so.
                        final String filePath = SdCardUtil.getSDPath();
                        if (filePath != null) {
                            try {
                                // Creates the progress dialog once. A later download shows it
                                // again only when it is neither visible nor added, so the same
                                // fragment is not added twice.
                                if (mProgressDialog == null) {
                                    mProgressDialog = new DialogProgressFragment();
                                    mProgressDialog.setCancelable(false);
                                    DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                                } else if (!mProgressDialog.isVisible() && !mProgressDialog.isAdded()) {
                                    DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                                }
                                mIDownloadPersenter.download(updateInfo.url, "瑞儿美.apk", new UIProgressListener() {
                                    @Override
                                    public void onUIProgress(long bytesRead, long contentLength, boolean done, Object tag) {
                                        // done marks the end: the dialog closes and installProcess
                                        // receives the same file name given to download. Before
                                        // that, each call forwards the counts, for example 512000
                                        // of 2048000 bytes.
                                        if (done) {
                                            /**
                                             * 下载完成，关闭ProgressDialog
                                             */
                                            mProgressDialog.dismissAllowingStateLoss();
                                            /**
                                             * 下载完成，安装apk
                                             */
                                            installProcess("瑞儿美.apk");
                                        } else {
                                            mProgressDialog.onProgressChange(bytesRead, contentLength);
                                        }
                                    }

                                    @Override
                                    public void onFailed(Object tag) {
                                        // A failed download only closes the dialog; no message is
                                        // shown.
                                        mProgressDialog.dismissAllowingStateLoss();
                                    }
                                });
                            } catch (Exception e) {
                                // Any exception while showing the dialog or starting the download
                                // is only printed.
                                e.printStackTrace();
                            }
                        } else {
                            UIHelper.showToast(SettingsActivity.this, "SD卡不存在");
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPaused) {
                            return;
                        }
                        Toast.makeText(
                                SettingsActivity.this,
                                "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限",
                                Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Required by IDownloadView; progress and completion are handled by the listener in
     * downloadApk instead.
     */
    @Override
    public void downlaodCallback() {

    }

    /**
     * Tag "download" is the non-WIFI prompt and "upDate" the update prompt; any other tag is
     * ignored.
     */
    @Override
    public void onClickCancle(String s) {
        if (s.equals("download")) {
            dialogFragmentWithConfirm.dismiss();
        } else if (s.equals("upDate")) {
            upDateDialogFragmentWithConfirm.dismiss();
        }
    }

    /**
     * For "upDate": over WIFI the download starts at once. On any other connected type the
     * "download" prompt asks first, and its ok returns here. With no connection, a toast asks for
     * a network.
     */
    @Override
    public void onCLickOk(String s) {
        if (s.equals("download")) {
            dialogFragmentWithConfirm.dismiss();
            downloadApk(updateInfo);

        } else if (s.equals("upDate")) {
            upDateDialogFragmentWithConfirm.dismiss();
            if (NetUtils.isNetworkConnected(this)) {
                if (NetUtils.getConnectedType(this) != ConnectivityManager.TYPE_WIFI) {
                    if (dialogFragmentWithConfirm == null) {
                        dialogFragmentWithConfirm = DialogHelp.newInstance("当前网络非WIFI，是否继续下载？", "下载", "取消", this, this, "download");
                        dialogFragmentWithConfirm.setCancelable(false);
                    }
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "download");
                } else {
                    downloadApk(updateInfo);
                }
            } else {
                // Uses the app's own Toast class with a string resource, not android.widget.Toast.
                com.lorlaro.health.utils.Toast.makeText(this, R.string.hint_connect_net, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Otto delivers this after an account change; the login info is reloaded from the database and
     * the name, photo and cancel-account entry are redrawn.
     */
    @Subscribe
    public void subChangeAccountEvent(ChangeAccountSuccessEvent event) {
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        initPersonalView();
    }

    /**
     * The name wins when it is set; otherwise the account is shown. An empty account or "0" shows
     * the unbound text, so name "" with account "abc" displays "abc".
     */
    private void initPersonalView() {
        if (StringUtils.isEmpty(mLoginInfo.name)) {
            if (StringUtils.isEmpty(mLoginInfo.account) || "0".equals(mLoginInfo.account)) {
                tv_account.setText("未绑定");
            } else {
                tv_account.setText(mLoginInfo.account);
            }
        } else {
            tv_account.setText(mLoginInfo.name);
        }
        UIHelper.updatePhoto(this, iv_head);
        // Same visibility rule as in initView, applied here so an account change also updates it.
        if (StringUtils.isEmpty(mLoginInfo.student_no) || mLoginInfo.student_no.equals("0")) {
            tv_logout_account.setVisibility(View.VISIBLE);
        } else {
            tv_logout_account.setVisibility(View.GONE);
        }
    }

}
