/*
 * Lists the accounts saved in the local user store and lets the user switch to one of them or
 * delete them. Tapping a saved account logs in with its stored credentials through the login
 * presenter. On success, loginCallback tears down the current session, saves the new credentials
 * and fetches the game configuration. Only that configuration's callback starts the UDP service
 * and posts a ChangeAccountSuccessEvent. The edit button toggles between a normal list, which ends
 * with an add row, and a delete list; deletion goes through an Otto event, a confirm dialog and
 * onCLickOk. On MIUI or EMUI devices a receiver for push-registration broadcasts records the regId
 * and also starts a login.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.AppStart;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.Jpush.TagAliasOperatorHelper;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.udpAPI.UDPProxy;
import com.lorlaro.health.common.service.UdpService;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.LoginConfirmDialog;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.breakThrough.bean.GameBean;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.login.presenter.DoLoginPresenterImpl;
import com.lorlaro.health.modules.login.view.IDoLoginView;
import com.lorlaro.health.modules.login.vo.request.LoginRequest;
import com.lorlaro.health.modules.login.vo.response.LoginResponse;
import com.lorlaro.health.modules.main.beans.GoldPowerConfBean;
import com.lorlaro.health.modules.main.presenter.GetGameConfPresenterImp;
import com.lorlaro.health.modules.main.view.IGetGameConfView;
import com.lorlaro.health.modules.main.vo.request.GetGameConfRequest;
import com.lorlaro.health.modules.practice.adapter.AccountManageAdapter;
import com.lorlaro.health.modules.practice.beans.AccountBean;
import com.lorlaro.health.modules.practice.event.ChangeAccountSuccessEvent;
import com.lorlaro.health.modules.practice.event.DelAccountEvent;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.TDevice;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own login view, game-configuration view and OK/cancel listener for the
 * delete dialog, so all those callbacks read and write the same account, password and list fields.
 */
public class AccountManageActivity extends StuBaseActivity implements IDoLoginView, OnClickOkListener, OnClickCancleListener, IGetGameConfView {
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;

    /**
     * Holds the rows last built by setData or by the edit toggle; onCLickOk iterates it, so it
     * relies on initView having called setData first.
     */
    List<AccountBean> accountBeanList;
    private int cur_status;//0 正常，1 删除
    AccountManageAdapter accountManageAdapter;
    /**
     * Plain password as kept in preferences and the database; it is MD5-hashed only when put into
     * a LoginRequest or the service bundle. Tapping a row overwrites both fields, so every later
     * callback works on the selected account.
     */
    private String account, password;
    private DoLoginPresenterImpl mLoginPresenter;
    /**
     * Set only by the push receiver, and only when the broadcast carries a non-empty regId; it is
     * passed on to UdpService when present.
     */
    private String mRegId;
    /**
     * Set when leaving edit mode so that setData flags each row for the hide-delete animation; an
     * account-change event resets it.
     */
    private boolean need_show_hide_del_animation = false;
    private GetGameConfPresenterImp getGameConfPresenterImp;
    private DbUtils imDB;

    /**
     * Both registration actions are handled alike: a non-empty regId extra replaces mRegId, and a
     * login with the current account and password is sent either way. Other actions are ignored.
     */
    private BroadcastReceiver miPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "AC_REGISTER":
                case "AC_HW_REGISTER":
                    if (!StringUtils.isEmpty(intent.getStringExtra("regId"))) {
                        mRegId = intent.getStringExtra("regId");
                    }
                    mLoginPresenter.login(new LoginRequest(account, MD5.getMD5Code(password)));
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both default to empty strings when nothing has been saved, and stay so until a row is
        // tapped.
        account = (String) SharedPreferencesUtils.getParam(this, "account", "");
        password = (String) SharedPreferencesUtils.getParam(this, "password", "");

        // The receiver is registered only on these systems; RECEIVER_NOT_EXPORTED limits it to
        // broadcasts from this app.
        if (TDevice.isMIUI(this) || TDevice.isEMUI(this)) { // 如果是使用小米或华为的推送
            IntentFilter ifl = new IntentFilter();
            ifl.addAction("AC_REGISTER");
            ifl.addAction("AC_HW_REGISTER");
            ContextCompat.registerReceiver(this, miPushReceiver, ifl, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void initEvent() {
        accountManageAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 1 is the trailing add row and does nothing here; type 2 rows from edit mode
                // match neither branch, so tapping them does nothing either.
                AccountBean accountBean = accountManageAdapter.getItem(position);
                if (accountBean.type == 1) {//添加

                } else if (accountBean.type == 0) {//正常
                    account = accountBean.account;
                    password = accountBean.password;
                    showProgress("正在登录");
                    realLogin();
                }
            }
        });
        // An empty listener still makes rl_bg clickable, so it consumes taps instead of letting
        // them reach the views beneath it.
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Entering edit mode rebuilds the list from the database without the add row, with
                // every row typed 2 and flagged for the delete animation. Leaving it goes through
                // setData with the hide-animation flag set.
                if (cur_status == 0) {
                    rl_bg.setVisibility(View.GONE);
                    tv_edit.setText("完成");
                    cur_status = 1;
                    accountBeanList = new ArrayList<>();
                    List<LoginInfo> infos = AppContext.getInstance().getAllUserInfoFromDb();
                    if (infos != null) {
                        int len = infos.size();
                        for (int i = 0; i < len; i++) {
                            // Index len - i - 1 walks the stored list backwards, so rows appear in
                            // reverse database order; with three entries the rows are entries 2,
                            // 1, 0.
                            LoginInfo infos_temp = infos.get(len - i - 1);
                            AccountBean accountBean = new AccountBean();
                            accountBean.uid = infos_temp.uid;
                            accountBean.account = infos_temp.account;
                            accountBean.password = infos_temp.password;
                            accountBean.name = infos_temp.name;
                            accountBean.head_image = infos_temp.head_img;
                            accountBean.sex = infos_temp.sex;
                            accountBean.type = 2;
                            accountBean.need_show_del_animation = true;
                            accountBeanList.add(accountBean);
                        }
                    }
                    accountManageAdapter.clear();
                    accountManageAdapter.addAll(accountBeanList);
                } else {
                    cur_status = 0;
                    tv_edit.setText("编辑");
                    need_show_hide_del_animation = true;
                    setData();
                }
            }
        });
    }

    DialogFragmentWithConfirm dialogFragmentWithConfirm;
    /**
     * Keeps the event for onCLickOk and shows a confirm dialog tagged "del". The dialog is created
     * once and reused, with this activity as both its OK and its cancel listener.
     */
    @Subscribe
    public void subDelEvnet(DelAccountEvent event) {
        this.event = event;
        if (dialogFragmentWithConfirm == null) {
            dialogFragmentWithConfirm = DialogHelp.newInstance("是否确定删除该帐号？", "确定", "取消", AccountManageActivity.this, AccountManageActivity.this, "del");
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "del");
    }

    private void realLogin() {
        mLoginPresenter.login(new LoginRequest(account, MD5.getMD5Code(password)));
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter created here is attached in initView and given listeners in initEvent, so
        // this must run before both.
        imDB = DBUtil.initIM_DB(AccountManageActivity.this);
        accountManageAdapter = new AccountManageAdapter(this);
    }

    /**
     * Rebuilds the normal list in reverse database order and always appends one add row of type 1,
     * so an empty store still shows that row.
     */
    private void setData() {
        accountBeanList = new ArrayList<>();
        List<LoginInfo> infos = AppContext.getInstance().getAllUserInfoFromDb();
        if (infos != null) {
            int len = infos.size();
            for (int i = 0; i < len; i++) {
                LoginInfo infos_temp = infos.get(len - i - 1);
                AccountBean accountBean = new AccountBean();
                accountBean.uid = infos_temp.uid;
                accountBean.account = infos_temp.account;
                accountBean.password = infos_temp.password;
                accountBean.name = infos_temp.name;
                accountBean.head_image = infos_temp.head_img;
                accountBean.sex = infos_temp.sex;
                if (need_show_hide_del_animation) {
                    accountBean.need_show_hide_del_animation = true;
                }
                accountBeanList.add(accountBean);
            }
        }
        AccountBean accountBean = new AccountBean();
        accountBean.type = 1;
        accountBeanList.add(accountBean);
        // rl_bg is shown only when the rows would be taller than the screen. If 65dp is 195px and
        // 50dp is 150px, with a 72px status bar on a 1920px screen, 9 rows give 1755 + 222 = 1977
        // > 1920, so rl_bg shows; 8 rows give 1782 and it is hidden.
        if (DisplayUtil.dp2px(this, 65) * accountBeanList.size() + DisplayUtil.dp2px(this, 50) + DisplayUtil.getStatusHeight(this) > DisplayUtil.getHeightInPx(this))
            rl_bg.setVisibility(View.VISIBLE);
        else
            rl_bg.setVisibility(View.GONE);
        // Clearing first makes addAll replace the adapter's rows instead of appending to them.
        accountManageAdapter.clear();
        accountManageAdapter.addAll(accountBeanList);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_account_manage);
    }

    @Override
    public void initPresenter() {
        mLoginPresenter = new DoLoginPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(accountManageAdapter);

        setData();
    }

    @Subscribe
    public void subAccountChangeEvent(ChangeAccountSuccessEvent event) {
        need_show_hide_del_animation = false;
        if (!event.dont_change) {//切换账号 重新构建列表
            setData();
        }
    }

    @Override
    public void loginCallback(LoginResponse response) {
        if (response.code == 0) {
            BaseApplication.loginMap.clear();
            // the switch is a fresh login: the block below completes it and marks it as made
            BaseApplication.loginMap.put(AppStart.LOGIN_MAP_KEY, AppStart.LOGIN_FRESH);
            // The old session is torn down (UDP service, UDP proxy, HTTP headers, app context)
            // before the new credentials are written to preferences.
            stopService(UdpService.class);

            UDPProxy.logout();
            OkHttpNetCenter.getInstance().removeAllHeaders();
            AppContext.getInstance().logout();
            BaseApplication.dialogFragmentWithSingleConfirm = null;
            SharedPreferencesUtils.setParam(this, "account", account);
            SharedPreferencesUtils.setParam(this, "password", password);
            BaseApplication.isLogOut = false;
            // The old login info must be read before saveLoginInfo2Db below replaces it.
            // version_tip_show is reset to false when there is no old info, when the old info
            // lacks a popup field, or when the response carries a different non-empty
            // popup_content or popup_url.
            LoginInfo oldInfo = AppContext.getInstance().getLoginInfoFromDb();
            if (oldInfo == null) {//原始登陆信息为空 更新版本提示一次
                SharedPreferencesUtils.setParam(this, "version_tip_show", false);
            } else if (oldInfo.popup_content == null || oldInfo.popup_url == null) {//原始信息不完全 更新版本提示一次
                SharedPreferencesUtils.setParam(this, "version_tip_show", false);
            } else {
                if (response != null && response.data != null) {
                    if (!StringUtils.isEmpty(response.data.popup_content)) {
                        if (!oldInfo.popup_content.equals(response.data.popup_content)) {//更新版本内容提示
                            SharedPreferencesUtils.setParam(this, "version_tip_show", false);
                        }
                    }
                    if (!StringUtils.isEmpty(response.data.popup_url)) {
                        if (!oldInfo.popup_url.equals(response.data.popup_url)) {//更新下载地址重新提示一次
                            SharedPreferencesUtils.setParam(this, "version_tip_show", false);
                        }
                    }
                }

            }

            // loginMap was just cleared and given one entry, so this reads that entry. Only when
            // it is 1 are system_id and loginSuccess applied, and the entry is then set to 2.
            if (BaseApplication.loginMap.values().toArray(new Integer[0]).length > 0 && BaseApplication.loginMap.values().toArray(new Integer[0])[0] == 1) {
                SharedPreferencesUtils.setParam(this, "system_id", response.data.account);
                AppContext.getInstance().loginSuccess(response.data);
                BaseApplication.loginMap.put(BaseApplication.loginMap.keySet().iterator().next(), 2);
            }

            // The credentials are also written to the application's default preferences.
            BaseApplication.getPreferences().edit().putString("username", account)
                    .putString("password", password).commit();//通知用
            TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();

            // The push alias is the uid as a string, so uid 1024 gives "1024".
            bean.action = 2;
            bean.alias = String.valueOf(response.data.uid);
            bean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(this.getApplicationContext(), 1, bean);
            AppContext.getInstance().saveLoginInfo2Db(response.data);
            // The flow continues to initGameConf only when this activity is the current one; that
            // path leads to the service start and the success event.
            if (AppManager.getAppManager().currentActivity() instanceof AccountManageActivity) {
                initGameConf();
            }
        } else {
            // On a failed login, a first loginMap value of 1 clears the map. The progress is then
            // hidden and the server message shown, or "帐号或者密码错误" when the message is empty.
            if (BaseApplication.loginMap.values().toArray(new Integer[0]).length > 0) {
                int value = BaseApplication.loginMap.values().toArray(new Integer[0])[0];
                if (value == 1) {//清空登录标识
                    BaseApplication.loginMap.clear();
                } else if (value == 2) {

                }
            }
            hideProgress();
            showLoginDialog(StringUtils.isEmpty(response.msg) ? "帐号或者密码错误" : response.msg);
        }
    }

    @Override
    public void loginErrorCallback(int error) {
        hideProgress();
    }

    /**
     * Loads the user's GameBean from imDB by the user id as a string, then reads the cached
     * configuration from the snappydb store "gameConf" into AppContext. The request is sent with
     * update_time "0" whether or not a cache was found, and also when the store fails to open or
     * read.
     */
    private void initGameConf() {
        try {
            int user_id = AppContext.getLoginUserId();
            AppContext.gameBean = imDB.findById(GameBean.class, user_id + "");
        } catch (DbException e) {
            e.printStackTrace();
        }
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(this, "gameConf");
            AppContext.goldPowerConfBean = snappydb.getObject("game", GoldPowerConfBean.class);
            GetGameConfRequest getGameConfRequest = new GetGameConfRequest();
            if (AppContext.goldPowerConfBean == null) {
                getGameConfRequest.update_time = "0";
            } else {
                getGameConfRequest.update_time = "0";
            }
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(getGameConfRequest);
        } catch (SnappydbException e) {
            e.printStackTrace();
            GetGameConfRequest getGameConfRequest = new GetGameConfRequest();
            getGameConfRequest.update_time = "0";
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(getGameConfRequest);
        }
        // The store is closed only if it was opened; a failed close is only logged.
        if (snappydb != null) {
            try {
                snappydb.close();
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    private void startRightService(Bundle bundle) {
        startService(UdpService.class, bundle);
    }

    /**
     * The dialog is skipped while the activity is finishing, so no window is added to an activity
     * that is going away.
     */
    public void showLoginDialog(String msg) {
        LoginConfirmDialog.Builder builder = new LoginConfirmDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (!isFinishing())
            builder.create().show();
    }

    @Override
    public void onClickCancle(String tag) {
        if (dialogFragmentWithConfirm != null)
            dialogFragmentWithConfirm.dismiss();
    }

    /**
     * Latest delete request from subDelEvnet; it stays set after the dialog closes.
     */
    DelAccountEvent event;
    @Override
    public void onCLickOk(String tag) {
        for (AccountBean accountBean : accountBeanList) {
            accountBean.need_show_del_animation = false;
        }
        if (event != null) {
            accountManageAdapter.remove(event.data);
            AppContext.getInstance().delAccount(event.data.uid);
        }
    }

    @Override
    public void getGameConfViewCallBack(GoldPowerConfBean goldPowerConfBean) {

        if (goldPowerConfBean == null || goldPowerConfBean.data == null || goldPowerConfBean.data.conf == null) {

            Bundle bundle = new Bundle();
            bundle.putInt("cmd", 1);
            bundle.putString("username", account);
            bundle.putString("pwd", MD5.getMD5Code(password));
            if (!StringUtils.isEmpty(mRegId)) {
                bundle.putString("regId", mRegId);
            }
            startRightService(bundle);
            hideProgressSuccess("登录成功");
            sendEvent(new ChangeAccountSuccessEvent(true));
            accountManageAdapter.notifyDataSetChanged();
            return;
        }
        try {
            AppContext.goldPowerConfBean = goldPowerConfBean;
            Bundle bundle = new Bundle();
            bundle.putInt("cmd", 1);
            bundle.putString("username", account);
            bundle.putString("pwd", MD5.getMD5Code(password));
            if (!StringUtils.isEmpty(mRegId)) {
                bundle.putString("regId", mRegId);
            }
            startRightService(bundle);
            hideProgressSuccess("登录成功");
            sendEvent(new ChangeAccountSuccessEvent(true));
            accountManageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            showLoginDialog("登录失败");
        }

    }

    @Override
    public void getGameConfViewError() {

        hideProgress();
    }
}
