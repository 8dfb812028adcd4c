/*
 * Base activity that runs a fixed start-up sequence and supplies shared UI services to every
 * screen built on it. onCreate first lets the subclass set its layout, then registers with the
 * event bus, binds views, adds the activity to AppManager, and calls initPresenter, initData,
 * initView and initEvent in that order before adjusting the toolbar and status bar. A single
 * reusable progress dialog switches between loading, success and failure states by toggling three
 * image views, and toasts are kept in lists so they can all be cancelled on pause or when progress
 * appears. Forced-logout, password and rest-reminder prompts share one confirm dialog held
 * statically on BaseApplication, and onConfirmClick picks its action from the tag the dialog was
 * shown with. A tip popup drops down under the toolbar and is hidden by two CountDownTimers.
 */
package com.lorlaro.health.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.udpAPI.UDPProxy;
import com.lorlaro.health.common.service.UdpService;
import com.lorlaro.health.common.views.CustomErrorToast;
import com.lorlaro.health.common.views.CustomToast;
import com.lorlaro.health.common.views.DialogFragmentWithSingleConfirm;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.common.views.SelectPopupWindow1;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.CancelDownEvent;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.Rom;
import com.lorlaro.health.utils.StatusBarUtil;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.UtilsStyle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView, DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {

    /**
     * 当前界面类型
     **/
    protected int type;

    /**
     * getClass() is resolved at run time, so this holds the concrete subclass name, not
     * "BaseActivity".
     */
    protected final String TAG = this.getClass().getSimpleName();   //页面tag

    /**
     * Built lazily by the first showProgress call, reused after that, and set to null in
     * onDestroy.
     */
    protected Dialog mProgressDialog;

    /**
     * Toast工具类
     */
    protected com.lorlaro.health.utils.Toast mToast;


    /**
     * Every custom toast shown through showToast is added here so cancleToast can cancel them
     * together; the list is created in onCreate.
     */
    private List<com.lorlaro.health.utils.Toast> toastList;

    public void setSelfChangePw(boolean selfChangePw) {
        this.selfChangePw = selfChangePw;
    }

    /**
     * When true, showPwChange shows nothing.
     */
    public boolean selfChangePw = false;


    public void setPwOrAccount(String pwOrAccount) {
        this.pwOrAccount = pwOrAccount;
    }

    public String pwOrAccount;

    public int getType() {
        return type;
    }

    private List<android.widget.Toast> errorToastList;

    private SelectPopupWindow1 selectDate;

    /**
     * 通过Class跳转界面
     **/
    protected <T extends BaseActivity> void toActivity(Class<T> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    protected boolean isLoginOther = false;

    /**
     * otherLogin runs for either argument value, so passing false still logs the user out.
     */
    public void setLoginOther(boolean loginOther) {
        isLoginOther = loginOther;
        otherLogin();
    }

    protected boolean isUserPwChange = false;
    public void setPwChange(boolean pwchange){
        this.isUserPwChange = pwchange;
    }

    /**
     * Set in onResume and cleared in onPause; while paused, toasts are dropped and the delayed
     * progress dismissals are skipped.
     */
    public boolean isResume = false;
    public boolean isPaused = false;

    public LoginInfo mLoginInfo;   //当前登录用户相关信息

    /**
     * 通过Class跳转界面
     **/
    protected <T extends BaseActivity> void toActivityForResult(Class<T> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 通过Class跳转界面
     **/
    protected <T extends BaseActivity> void toActivityForResult(Class<T> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        // The bundle is nested under the "bundle" extra, so the target screen has to read it with
        // getBundleExtra("bundle") rather than from the top-level extras.
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
    }

    protected void startService(Class cls) {
        Intent intent = new Intent(this, cls);
        startService(intent);
    }

    protected void startService(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("bundle", bundle);
        startService(intent);
    }

    protected void stopService(Class cls) {
        Intent intent = new Intent(this, cls);
        stopService(intent);
    }

    protected ActionBar mActionBar;

    /**
     * 带Bundle通过Class跳转界面
     **/
    protected <T extends BaseActivity> void toActivity(Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
    /**
     * Created while the activity is constructed, so its delayed runnables (progress dismissal,
     * popup retry) run on that same thread.
     */
    private Handler dialogHandle = new Handler();

    /**
     * When true, the progress dialog hides the navigation bar and restores the immersive flags
     * each time the system shows the bars again.
     */
    public boolean needHideNAVIGATION = false;
    /**
     * Cleared when the user cancels the progress dialog, so the next failure callback shows no
     * toast; hideProgressFailure then sets it back to true.
     */
    public boolean showErrorToast = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: ButterKnife.bind and the findViewById in initView both need the layout
        // that the subclass sets here.
        initContentView();
        StatusBarUtil.setFontBlack(this,true);

        BusProvider.getBusInstance().register(this);

        ButterKnife.bind(this);

        // 添加Activity
        AppManager.getAppManager().addActivity(this);

        // Assigned before the subclass hooks run, because the confirm-dialog helpers pass it to
        // DialogHelp.
        fragmentManager = getSupportFragmentManager();

        // Created before initPresenter and the other hooks, so code in those hooks can already
        // call showToast and have the toast tracked.
        toastList = new ArrayList<>();
        errorToastList = new ArrayList<>();

        initPresenter();
        initData();
        initView();
        initEvent();

        // mToolbar is only set by initView, so this branch depends on the layout containing
        // R.id.toolbar.
        if (mToolbar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mToolbar.setFitsSystemWindows(true);
        } else if (mToolbar != null) {
            mToolbar.setFitsSystemWindows(false);
        }

        setStatusBarFullTransparent();
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && mToolbar != null) {
            if(Rom.isSamsung()){
                // On Samsung devices the toolbar is made 50 dp plus the status bar height tall,
                // because the content is laid out under the transparent status bar.
                mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this, 50) + DisplayUtil.getStatusHeight(this);
            }
        }
        // Read after initView has called setSupportActionBar, so it is the toolbar when one was
        // found and otherwise whatever the theme supplies, possibly null.
        mActionBar = getSupportActionBar();
        if (hasActionBar()) {
            initActionBar(mActionBar);
        }

        UtilsStyle.statusBarLightMode(this);
    }


    /**
     * 透明状态栏 5.0及以上
     */
    protected void setStatusBarFullTransparent() {
        // From Lollipop on, the layout extends under the status bar and the bar is painted fully
        // transparent; KitKat can only fall back to the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 状态栏设置为全透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //初始化Dialog
    private void initDialogEvent() {
        //监听进度条dialog
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Runs when the user backs out of a cancelable dialog: it mutes the next error
                // toast, drops this activity's queued network requests, calls the subclass hook
                // and broadcasts CancelDownEvent. showProgress attaches the listener again on
                // every call.
                showErrorToast = false;
                //取消网络请求
                OkHttpNetCenter.getInstance().clearRequestQueue(BaseActivity.this);
                onProgressDismiss();
                BusProvider.getBusInstance().post(new CancelDownEvent());
            }
        });
    }

    /**
     * 从数据库读取当前登录用户信息
     */
    protected void initData(){
        // Reads the login record on every onCreate; a subclass that overrides this without calling
        // super leaves mLoginInfo null until getLoginInfo loads it lazily.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
    }


    public LoginInfo getLoginInfo(){
        // Cached after the first database read; getNetLoginInfo below skips the cache and reads
        // the database on every call.
        if(mLoginInfo == null){
            mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        }
        return mLoginInfo;
    }

    public LoginInfo getNetLoginInfo(){
        return AppContext.getInstance().getLoginInfoFromDb();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item acts like the back key, and the item is still passed on to
        // super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        isPaused = false;
    }

    PopupWindow tipsPop;
    FrameLayout popViewContent;
    private TranslateAnimation mAnimationIn;
    private TranslateAnimation mAnimationOut;

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        isPaused = true;
        // The tip popup is closed and its auto-hide timer stopped so that neither fires while the
        // activity is not visible.
        if(tipsPop != null && tipsPop.isShowing()){
            tipsPop.dismiss();
            if(timer != null){
                timer.cancel();
            }
        }

        cancleToast();
    }

    /**
     * Cancels every tracked toast of both kinds and empties both lists.
     */
    private void cancleToast(){
        if(toastList != null && toastList.size() > 0){
            for(com.lorlaro.health.utils.Toast toast:toastList){
                toast.cancel();
            }
            toastList.clear();
        }
        if(errorToastList != null && errorToastList.size() > 0){
            for(android.widget.Toast toast:errorToastList){
                toast.cancel();
            }
            errorToastList.clear();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued requests and the bus and AppManager registrations before super.onDestroy,
        // and dismisses a visible dialog so its window does not outlive the activity.
        OkHttpNetCenter.getInstance().clearRequestQueue(this);

        AppManager.getAppManager().removeActivity(this);
        // 注销事件
        BusProvider.getBusInstance().unregister(this);

        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        super.onDestroy();

        mLoginInfo = null;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * 设置actionBar
     */
    protected void initActionBar(ActionBar actionBar) {
        if (actionBar == null) {
            return;
        }
        // The title, logo and up arrow are hidden only when hasBackButton is false; otherwise the
        // action bar is left as the theme set it.
        if (!hasBackButton()) {
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    public void setActionBarTitle(int resTitle) {
        // A resource id of 0 means no title, and the call does nothing.
        if (resTitle != 0) {
            String title = getString(resTitle);
            setActionBarTitle(title);
        }
    }

    public void setActionBarTitle(String title) {
        // An empty or null title falls back to the app name.
        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        if (hasActionBar() && mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    protected int getActionBarTitle() {
        return R.string.app_name;
    }

    /**
     * Override points: by default the action bar is set up and no back button is shown.
     */
    protected boolean hasActionBar() {
        return true;
    }

    protected boolean hasBackButton() {
        return false;
    }

    /**
     * 顶部导航条
     */
    public MyToolBar mToolbar;

    /**
     * 初始化View
     */
    protected void initView() {
        // Layouts without R.id.toolbar leave mToolbar null, and every toolbar-dependent step in
        // onCreate is then skipped.
        mToolbar = (MyToolBar) findViewById(com.lorlaro.health.R.id.toolbar);
        if (mToolbar != null) {
            //ToolBar背景变为白色
            mToolbar.setBackgroundColor(Color.WHITE);
            //在写标题栏等代码前面，调用对Toolbar初始化的代码，即 setSupportActionBar(mToolBar)
            setSupportActionBar(mToolbar);
        }
    }


    @Override
    public void showProgress(boolean cancelable, String message) {
        // A finishing activity gets no dialog.
        if(isFinishing()){
            return;
        }
        // Pending toasts are cleared so they do not show over the dialog.
        cancleToast();

        // cancelable is applied only when the dialog is first built; later calls with a different
        // value keep the first setting.
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this, R.style.Custom_Progress);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setContentView(R.layout.layout_progress_chicken);
            mProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

            // 设置Dialog
            WindowManager.LayoutParams lp = mProgressDialog.getWindow().getAttributes();
            // Dims the screen behind the dialog only lightly (0.0 is no dim, 1.0 is fully dark).
            lp.dimAmount = 0.2f;
            mProgressDialog.getWindow().setAttributes(lp);
        }


        // The views are looked up again on each call, so the success and failure methods always
        // work on the views of the current dialog.
        initDialogEvent();
    imagetViewAnimation = (ImageView) mProgressDialog.findViewById(R.id.animation);
    imagetViewSuccess = (ImageView)  mProgressDialog.findViewById(R.id.image_success);
    imagetViewFailure = (ImageView) mProgressDialog.findViewById(R.id.image_failure);
    text_message = (TextView) mProgressDialog.findViewById(R.id.text_message);

        // With no message the dialog shows the default text "请稍等".
        if(!StringUtils.isEmpty(message)){
            text_message.setText(message);
        }else{
            text_message.setText("请稍等");
        }
        // Resets to the loading state, because an earlier success or failure call may have left
        // another icon visible.
        imagetViewAnimation.setVisibility(View.VISIBLE);
        imagetViewSuccess .setVisibility(View.GONE);
        imagetViewFailure .setVisibility(View.GONE);

        if(needHideNAVIGATION) {
            mProgressDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        mProgressDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if(needHideNAVIGATION){
                    int uiOption;
                    // KitKat and later use sticky immersive mode so the bars hide again by
                    // themselves; older versions fall back to low-profile mode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    } else {
                        uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    }
                    mProgressDialog.getWindow().getDecorView().setSystemUiVisibility(uiOption);
                }
            }
        });
        mProgressDialog.show();

    }

    private ImageView imagetViewAnimation;
    private ImageView imagetViewSuccess;
    private ImageView imagetViewFailure;
    private TextView  text_message;

    /**
     * Updates the text only while the dialog is on screen; otherwise the call is ignored.
     */
    public void setProgerssMessage(String message){
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            if(text_message != null){
                text_message.setText(message);
            }
        }
    }

    @Override
    public void showProgress(String message) {
        // The overloads default to cancelable true and an empty message, which becomes "请稍等".
        showProgress(true, message);
    }

    @Override
    public void showProgress() {
        showProgress(true);
    }

    @Override
    public void showProgress(boolean cancelable) {
        showProgress(cancelable, "");
    }

    @Override
    public void hideProgress() {
        // Closes the dialog at once, with no success or failure state shown.
        if (mProgressDialog == null) {
            return;
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void hideProgressSuccess(String message) {
        if (mProgressDialog == null) {
            return;
        }
        // Shows the success icon and text, then dismisses the dialog 500 ms later; if the activity
        // is paused at that moment the dismissal is skipped.
        if (mProgressDialog.isShowing()) {
            imagetViewAnimation.setVisibility(View.GONE);
            imagetViewSuccess .setVisibility(View.VISIBLE);
            imagetViewFailure .setVisibility(View.GONE);

            if(StringUtils.isEmpty(message)){
                text_message.setText("加载成功");
            }else{
                text_message.setText(message);
            }

            dialogHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isPaused) {
                        mProgressDialog.dismiss();
                    }
                }
            },500);

        }
    }

    public void setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    /**
     * 无进度框或进度框未显示时以错误Toast提示
     */
    @Override
    public void hideProgressFailure(String message) {
        if (mProgressDialog == null) {
            if(showErrorToast) {
                if (!StringUtils.isEmpty(message) && !"请求错误".equals(message)) {
                    showErrorToast(message);
                }
            }else{
                // The suppression set by a user cancel applies to one failure only, then resets.
                showErrorToast = true;
            }
            return;
        }
        if (mProgressDialog.isShowing()) {
            imagetViewAnimation.setVisibility(View.GONE);
            imagetViewSuccess .setVisibility(View.GONE);
            imagetViewFailure .setVisibility(View.VISIBLE);

            if(StringUtils.isEmpty(message)){
                text_message.setText("加载失败");
            }else{
                text_message.setText(message);
            }

            // Same delayed 500 ms dismissal as the success path.
            dialogHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isPaused){
                        mProgressDialog.dismiss();
                    }
                }
            },500);

        } else {
            if(showErrorToast){
                if (!StringUtils.isEmpty(message) && !"请求错误".equals(message)) {
                    showErrorToast(message);
                }
            }else{
                showErrorToast = true;
            }

        }
    }

    @Override
    public void showToast(int resId) {
        if(isPaused){
            return;
        }
        // Unlike the String overload, this one does not check whether this activity is the one on
        // top.
        mToast = com.lorlaro.health.utils.Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT);
        mToast.show();
        if(toastList != null){
            toastList.add(mToast);
        }

    }

    @Override
    public void showToast(String message) {
        if(isPaused) {
            return;
        }
        // 只在当前显示的Activity中弹出
        if (!isFinishing() && AppManager.getAppManager().currentActivity().getClass().getName().equals(this.getClass().getName())) {
            mToast = com.lorlaro.health.utils.Toast.makeText(this, message, Toast.LENGTH_SHORT);
            mToast.show();
            if(toastList != null) {
                toastList.add(mToast);
            }
        }
    }

    @Override
    public void showErrorToast(String errorMessage) {
        if(isPaused){
            return;
        }
        final android.widget.Toast toast = CustomErrorToast.getToast(this, errorMessage);
        toast.show();
        // Tracked so that onPause and showProgress can cancel it early.
        errorToastList.add(toast);
    }

    @Override
    public void showRightToast(String rightMessage){
        if(isPaused){
            return;
        }
        // These toasts are not tracked, so cancleToast does not cancel them.
        CustomToast.showRightToast(this,rightMessage);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void cancelToast() {
        // Cancels only the most recent custom toast; cancleToast is the one that clears all of
        // them.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public <T extends BaseEvent> void sendEvent(T event) {
        // Posts on the same bus this activity registers with in onCreate.
        BusProvider.getBusInstance().post(event);
    }

    /**
     * 初始化Presenter  控制层和Model交互
     */
    public abstract void initPresenter();

    /**
     * 初始化ContentView  设置Activity显示的内容
     */
    protected abstract void initContentView();

    /**
     * 初始化事件绑定
     */
    protected abstract void initEvent();

    /**
     * Empty default hook for subclasses.
     */
    protected void setFunctionsForFragment(BaseArtTestFragment baseArtTestFragment, int chapterId) {

    }

    protected static final int MODIFY_SCHOOL = 100;



    public void showHint() {
        // The session is torn down before the prompt appears, so logout happens even if the dialog
        // is never confirmed.
        otherLogin();
        // The dialog lives in a static field shared by all activities; if another prompt already
        // created it, that dialog keeps its own message, and the tag used here decides what
        // confirming does.
        if(BaseApplication.dialogFragmentWithSingleConfirm == null) {
            BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance("你的帐号在另一台移动设备登录，如非本人操作，则密码可能已泄露，请及时修改密码");
           BaseApplication.dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
            BaseApplication.dialogFragmentWithSingleConfirm.setCancelable(false);
        }

        if(!BaseApplication.dialogFragmentWithSingleConfirm.isAdded()){
            DialogHelp.showSpecifiedFragmentDialog(BaseApplication.dialogFragmentWithSingleConfirm,fragmentManager,"otherLogin");
        }
    }

    public void showPwChange(String message){
        // Does nothing while selfChangePw is true; otherwise an empty message falls back to a
        // default text.
        if(!selfChangePw) {
            selfChangePw = false;
            if (BaseApplication.dialogFragmentWithSingleConfirm == null) {
                if(StringUtils.isEmpty(message)){
                    BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance("账户出现异常请重新登录");
                }else {
                    BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(message);
                }
                BaseApplication.dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
                BaseApplication.dialogFragmentWithSingleConfirm.setCancelable(false);
            }

            if (!BaseApplication.dialogFragmentWithSingleConfirm.isAdded()) {
                DialogHelp.showSpecifiedFragmentDialog(BaseApplication.dialogFragmentWithSingleConfirm, fragmentManager, "pwchange");
            }
        }
    }

    public void showTimeCutDonw(int time){
        String message;
        // Example: time 3 gives (3 - 1) / 2 + 1 = 2.0 and time 4 gives 2.5, formatted to one
        // decimal; any time of 1 or less uses the fixed one-hour text.
        if(time > 1){
            message = "你已连续学习" + new DecimalFormat("0.0").format((time - 1) / 2f + 1) + "小时，真是太棒了\n快让眼睛休息会吧~";
        }else{
            message = "你已连续学习1小时，真是太棒了\n快让眼睛休息会吧~";
        }

        if(BaseApplication.dialogFragmentWithSingleConfirm == null) {
            BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(message);
            BaseApplication.dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
            BaseApplication.dialogFragmentWithSingleConfirm.setCancelable(false);
        }else{
            // Unlike the other prompts, an existing shared dialog gets its text replaced with this
            // message.
            BaseApplication.dialogFragmentWithSingleConfirm.updateMessage(message);
        }

        if(!BaseApplication.dialogFragmentWithSingleConfirm.isAdded()) {
            DialogHelp.showSpecifiedFragmentDialog(BaseApplication.dialogFragmentWithSingleConfirm, fragmentManager, "huyang");
        }
    }

    public void showHomeWorkEndPop (){
        // A PopupWindow cannot be anchored before the window is attached; only
        // RevisionMainActivity retries, once, after 1000 ms, and the retry does not check again.
        // Other activities drop the request.
        if(!onAttachedToWindow){
            if(this instanceof RevisionMainActivity){
                dialogHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        realShowHomeWorkPop();
                    }
                },1000);
            }
            return;
        }

        realShowHomeWorkPop();
    }

    private void realShowHomeWorkPop(){
        // Popup, views and animations are built once and then reused.
        if(tipsPop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_homework_tips, null);
            popViewContent = (FrameLayout) view.findViewById(R.id.fr_homework);

            tipsPop = new PopupWindow(this);
            tipsPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            tipsPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPop.setContentView(view);
            tipsPop.setBackgroundDrawable(null);

            // The popup slides down from 100 px above its place and overshoots a little; the exit
            // moves it 160 px up. Both take 500 ms.
            mAnimationIn = new TranslateAnimation(0.0F, 0.0F, -100.0F, 0.0F);
            mAnimationIn.setInterpolator(new OvershootInterpolator());
            mAnimationIn.setDuration(500);
            mAnimationOut = new TranslateAnimation(0.0F, 0.0F, 0.0F, -160.0F);
            mAnimationOut.setDuration(500);
            mAnimationOut.setAnimationListener(new PopOutAnimationListener());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the popup stops the 3.5 s auto-hide and starts the exit animation at
                    // once.
                    timer.cancel();
                    popViewContent.startAnimation(mAnimationOut);
                }
            });
        }

        // The enter animation starts first, then the popup is shown below mToolbar, and the timer
        // hides it 3500 ms later.
        if(!tipsPop.isShowing()) {
            //先显示动画
            popViewContent.startAnimation(mAnimationIn);
            //再显示在对应位置
            tipsPop.showAsDropDown(mToolbar);
            timer.start();
        }
    }

    /**
     * Set once the window is attached; showHomeWorkEndPop checks it before anchoring the popup.
     */
    boolean onAttachedToWindow = false;
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttachedToWindow = true;
    }

    private void otherLogin(){
        // Logout order: UDP logout, stop UdpService, log out AppContext, set the global logged-out
        // flag, then clear the headers held by OkHttpNetCenter.
        UDPProxy.logout();
        stopService(UdpService.class);
        AppContext.getInstance().logout();
        BaseApplication.isLogOut = true;
        OkHttpNetCenter.getInstance().removeAllHeaders();
    }


    @Override
    public void onConfirmClick(String tag) {
        // "otherLogin" and "pwchange" both close every activity and open the login screen;
        // "huyang" only dismisses. Nulling the static field makes the next prompt build a new
        // dialog, and unknown tags are ignored.
        switch (tag){
            case "otherLogin":
                if(BaseApplication.dialogFragmentWithSingleConfirm != null) {
                    isLoginOther = false;
                    BaseApplication.dialogFragmentWithSingleConfirm.dismissAllowingStateLoss();
                    AppManager.getAppManager().finishAllActivity();
                    BaseApplication.dialogFragmentWithSingleConfirm = null;
                    toActivity(LoginActivity.class);
                }
                break;
            case "pwchange":
                if(BaseApplication.dialogFragmentWithSingleConfirm != null) {
                    isLoginOther = false;
                    BaseApplication.dialogFragmentWithSingleConfirm.dismissAllowingStateLoss();
                    AppManager.getAppManager().finishAllActivity();
                    BaseApplication.dialogFragmentWithSingleConfirm = null;
                    toActivity(LoginActivity.class);
                }
                break;

            case "huyang":
                if(BaseApplication.dialogFragmentWithSingleConfirm != null) {
                    BaseApplication.dialogFragmentWithSingleConfirm.dismissAllowingStateLoss();
                    BaseApplication.dialogFragmentWithSingleConfirm = null;
                }
                break;
        }
    }

    /**
     * Auto-hide for the tip popup: after 3500 ms it plays the exit animation if the popup is still
     * showing. The 10 ms ticks do nothing.
     */
    CountDownTimer timer = new CountDownTimer(3500,10) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if(tipsPop.isShowing()) {
                popViewContent.startAnimation(mAnimationOut);
            }
        }
    };

    /**
     * Subclasses set this to false to keep the keyboard open when the user touches elsewhere.
     */
    public boolean isNeedHide = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each ACTION_DOWN can hide the keyboard, and the event is still dispatched normally
        // either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            if(isNeedHide) {
                CommonUtils.hideKeyboard(ev, getCurrentFocus(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs for as long as the exit animation (500 ms) and then dismisses the popup.
     */
    CountDownTimer timerAnim = new CountDownTimer(500,10) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if(tipsPop.isShowing()) {
                tipsPop.dismiss();
            }
        }
    };

    private PopOutAnimationListener mListener;
    /**
     * Dismissal is driven by timerAnim, started when the exit animation begins, rather than by
     * onAnimationEnd.
     */
    private class PopOutAnimationListener implements Animation.AnimationListener{

        @Override
        public void onAnimationStart(Animation animation) {
            timerAnim.start();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Applies to the alpha of the whole activity window.
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        lp2.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp2);
    }

    /**
     * Called only when the user cancels the progress dialog, not by hideProgress or the delayed
     * dismissals.
     */
    protected void onProgressDismiss() {
    }

    /**
     * Assigned in onCreate; it is null until then.
     */
    public FragmentManager fragmentManager;


}
