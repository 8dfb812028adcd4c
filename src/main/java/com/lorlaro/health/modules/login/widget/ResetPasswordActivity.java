/*
 * Lets the user enter and confirm a new password, then sends it as either a reset by phone number
 * or a change for the logged-in user, chosen by the integer flag in the launching bundle. initData
 * reads flag, tel and code. initView picks the toolbar title from flag, and initEvent wires
 * validation, submission and the show/hide toggle. Presenters report back through the view
 * callbacks, each ending in a success or failure progress state and, on success, a delayed jump to
 * LoginActivity. Flag 1 uses the reset presenter with tel; flag 2 uses the modify presenter with
 * mLoginInfo, which is loaded only in that case.
 */
package com.lorlaro.health.modules.login.widget;

import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.views.CustomeEditText;
import com.lorlaro.health.modules.login.presenter.IResetPasswordPresenter;
import com.lorlaro.health.modules.login.presenter.ResetPasswordPresenterIpml;
import com.lorlaro.health.modules.login.view.IResetPasswordView;
import com.lorlaro.health.modules.login.vo.request.ResetPasswordRequest;
import com.lorlaro.health.modules.login.vo.response.ResetPasswordResponse;
import com.lorlaro.health.modules.personal.presenter.IModifyPresenter;
import com.lorlaro.health.modules.personal.presenter.ModifyPresenterImpl;
import com.lorlaro.health.modules.personal.response.ParentChangePasswordResponse;
import com.lorlaro.health.modules.personal.response.ParentResetPasswordResponse;
import com.lorlaro.health.modules.personal.view.IModifyPasswordView;
import com.lorlaro.health.modules.personal.view.IParentChangePasswordView;
import com.lorlaro.health.modules.personal.view.IParentResetPasswordView;
import com.lorlaro.health.modules.personal.vo.request.ModifyPasswordRequest;
import com.lorlaro.health.modules.personal.vo.response.ModifyPasswordResponse;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 找回密码
 */
public class ResetPasswordActivity extends StuBaseActivity implements IResetPasswordView, IModifyPasswordView, CustomeEditText.OnClearCallback, IParentChangePasswordView, IParentResetPasswordView {
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.et_password_new)
    CustomeEditText et_password_new;
    @BindView(R.id.et_password_re)
    CustomeEditText et_password_re;
    @BindView(R.id.tv_unsure)
    TextView tv_unsure;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_pass_visiable)
    TextView tv_pass_visiable;

    /**
     * 1 selects the reset path and 2 the modify path; YzmFragment passes 1 for its FIND case and 2
     * for MODIFY. Any other value matches neither branch in initView or in the submit handler.
     */
    private int flag;
    private String tel;
    private String code;
    private IResetPasswordPresenter iResetPasswordPresenter;
    private IModifyPresenter iModifyPresenter;
    /**
     * True while both fields mask their text; each tap on tv_pass_visiable swaps the
     * transformation and then flips this value.
     */
    private boolean isHidden = true;

    @Override
    public void initPresenter() {
        // Both presenters are created whatever the flag, and each receives this activity as the
        // view it reports back to.
        iResetPasswordPresenter = new ResetPasswordPresenterIpml(this);
        iModifyPresenter = new ModifyPresenterImpl(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void initData() {
        // The Intent must carry a Bundle under "bundle"; without it getBundleExtra returns null
        // and bundle.getInt throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        flag = bundle.getInt("flag");
        if (flag == 2) {
            // mLoginInfo is filled only for flag 2, since only the modify request and
            // modifyCallback read its uid and password.
            mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        }
        tel = bundle.getString("tel");
        code = bundle.getString("code");
    }

    @Override
    protected void initEvent() {
        tv_unsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pass_new = et_password_new.getText().toString();
                String pass_re = et_password_re.getText().toString();

                // Checks run in order and stop at the first failure: empty new password, empty
                // confirmation, mismatch, then the StringUtils rule. For example "abc123" and
                // "abc124" pass both emptiness checks and stop at the mismatch toast, so the rule
                // check never runs.
                if (StringUtils.isEmpty(pass_new)) {
                    showToast("密码不能为空");
                    return;
                }

                if (StringUtils.isEmpty(pass_re)) {
                    showToast("请输入确认密码");
                    return;
                }

                if (!pass_new.equals(pass_re)) {
                    showToast("两次输入的密码不一致");
                    return;
                }
                if (!StringUtils.isPasswordValid(pass_new)) {
                    showToast("密码需要符合规则");
                    return;
                }
                // Progress is shown before the branch, so a presenter callback is expected to
                // close it with hideProgressSuccess or hideProgressFailure.
                showProgress(getResources().getString(R.string.waiting_moment));
                if (flag == 1) {
                    // Both fields are known to be equal here, so the request carries the same MD5
                    // hash twice.
                    iResetPasswordPresenter.reset(new ResetPasswordRequest(tel, MD5.getMD5Code(pass_new), MD5.getMD5Code(pass_re)));
                } else if (flag == 2) {
                    iModifyPresenter.modify(new ModifyPasswordRequest(mLoginInfo.uid, MD5.getMD5Code(pass_new), MD5.getMD5Code(pass_re)));
                }
            }
        });

        tv_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HideReturnsTransformationMethod shows the characters in clear text, and
                // PasswordTransformationMethod masks them. Both fields always change together, and
                // the icon swaps with them.
                if (isHidden) {

                    // 显示为普通文本，即密码可见
                    et_password_new.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tv_pass_visiable.setBackgroundResource(R.mipmap.gj_eye_closs);
                } else {

                    // 把密码显示或者隐藏
                    et_password_new.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tv_pass_visiable.setBackgroundResource(R.mipmap.gj_eye_open);
                }
                isHidden = !isHidden;
                // 设置后，光标再回到最后
                et_password_new.postInvalidate();
                et_password_re.postInvalidate();
                // Only et_password_new gets its cursor moved to the end of its text. The selection
                // can only be set on Spannable text, hence the instanceof check.
                CharSequence charSequence = et_password_new.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
        et_password_re.setOnClearCallback(this);
        et_password_new.setOnClearCallback(this);
    }

    @Override
    public void onClear() {

    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Reads flag, so it depends on initData having run first.
        if (flag == 1) {
            toolbar_title.setText(getResources().getString(R.string.reset));
        } else if (flag == 2) {
            toolbar_title.setText(getResources().getString(R.string.modify_password));
        }
    }

    @Override
    public void resetCallback(ResetPasswordResponse response) {
        // Reset results share dealCallback with the two parent callbacks.
        dealCallback(response.code, response.msg);
    }


    /*
     * 重置密码回调
     */
    @Override
    public void modifyCallback(ModifyPasswordResponse response) {
        // On success the stored login info gets the MD5 of the new-password field as read now, not
        // as it was when the request was sent. The "password" preference is then removed with
        // commit, which writes synchronously before navigation is scheduled.
        if (response.code == 0) {
            hideProgressSuccess("密码重置成功");
            mLoginInfo.password = MD5.getMD5Code(et_password_new.getText().toString());
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            BaseApplication.getPreferences().edit().remove("password").commit();
            // LoginActivity is opened 500 ms later, after the success state has been shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toActivity(LoginActivity.class);

                }
            }, 500);

        } else {
            // An empty server message falls back to a fixed failure text.
            if (StringUtils.isEmpty(response.msg)) {
                hideProgressFailure("数据请求失败");
            } else {
                hideProgressFailure(response.msg);
            }
        }
    }

    @Override
    public void getParentChangePasswordErrorCallback(int flag) {
    }

    @Override
    public void getParentChangePasswordCallback(ParentChangePasswordResponse response) {
        dealCallback(response.code, response.msg);
    }

    /**
     * Shared result handler for reset responses and parent change/reset responses. Code 0 means
     * success; any other value is a failure shown with msg or a fallback text. On success it
     * blanks the saved "password" parameter, saves tel as "account", logs out through AppContext
     * and opens LoginActivity after 500 ms.
     */
    private void dealCallback(int code, String msg) {
        if (code == 0) {
            hideProgressSuccess("密码修改成功");
            SharedPreferencesUtils.setParam(ResetPasswordActivity.this, "password", "");
            SharedPreferencesUtils.setParam(ResetPasswordActivity.this, "account", tel);
            AppContext.getInstance().logout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toActivity(LoginActivity.class);
                }
            }, 500);
        } else {
            if (StringUtils.isEmpty(msg)) {
                hideProgressFailure("数据请求失败");
            } else {
                hideProgressFailure(msg);
            }
        }
    }

    @Override
    public void getParentResetPasswordErrorCallback(int flag) {
    }

    @Override
    public void getParentResetPasswordCallback(ParentResetPasswordResponse response) {
        dealCallback(response.code, response.msg);
    }
}
