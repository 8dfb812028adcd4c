/*
 * Lets the user change their password. The screen has fields for the old, new and repeated
 * password, two eye icons that switch between plain and masked display, and a confirm button.
 * onClick validates locally, including comparing the old password with the one saved in shared
 * preferences, then sends MD5 hashes of all three through the presenter. On success modifyCallback
 * saves the new password locally, logs out and opens LoginActivity after 500 ms; on failure it
 * shows the server message so the user can retry.
 */
package com.lorlaro.health.modules.personal.widget;

import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.personal.presenter.IModifyPresenter;
import com.lorlaro.health.modules.personal.presenter.ModifyPresenterImpl;
import com.lorlaro.health.modules.personal.view.IModifyPasswordView;
import com.lorlaro.health.modules.personal.vo.request.ModifyPasswordRequest;
import com.lorlaro.health.modules.personal.vo.response.ModifyPasswordResponse;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 修改密码
 */

public class ModifyPasswordActivity extends StuBaseActivity implements View.OnClickListener, IModifyPasswordView {
    /**
     * These view fields are filled by ModifyPasswordActivity_ViewBinding and cleared by its
     * unbind.
     */
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.et_password_old)
    EditText et_password_old;
    @BindView(R.id.et_password_new)
    EditText et_password_new;
    @BindView(R.id.et_password_re)
    EditText et_password_re;
    @BindView(R.id.tv_unsure)
    TextView tv_unsure;
    @BindView(R.id.tv_old_pass_visiable)
    ImageView tv_old_pass_visiable;
    @BindView(R.id.tv_pass_visiable)
    ImageView tv_pass_visiable;
    /**
     * Created in initPresenter and given this activity, which implements IModifyPasswordView and
     * receives modifyCallback.
     */
    private IModifyPresenter iModifyPresenter;
    /**
     * Display state of the old-password field, toggled by tv_old_pass_visiable; true means masked.
     */
    private boolean isHidden = true;
    /**
     * Shared display state of the new and repeat fields, toggled by tv_pass_visiable; both fields
     * always switch together.
     */
    private boolean isHidden_old = true;

    @Override
    protected void initEvent() {
        // The confirm button goes to this activity's onClick, which switches on the view id.
        tv_unsure.setOnClickListener(this);
        tv_old_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When masked, shows plain text with the gj_eye_closs icon; otherwise masks again
                // with the password_visiable icon, then flips the state.
                if (isHidden) {
                    tv_old_pass_visiable.setImageResource(R.mipmap.gj_eye_closs);
                    //设置EditText文本为可见的
                    et_password_old.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    tv_old_pass_visiable.setImageResource(R.mipmap.password_visiable);
                    //设置EditText文本为隐藏的
                    et_password_old.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                // Requests a redraw so the new transformation shows.
                et_password_old.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = et_password_old.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

        tv_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHidden_old) {
                    tv_pass_visiable.setImageResource(R.mipmap.gj_eye_closs);
                    //设置EditText文本为可见的
                    et_password_new.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    tv_pass_visiable.setImageResource(R.mipmap.password_visiable);
                    //设置EditText文本为隐藏的
                    et_password_new.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden_old = !isHidden_old;
                et_password_new.postInvalidate();
                et_password_re.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = et_password_new.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_password);
    }

    @Override
    public void initPresenter() {
        iModifyPresenter = new ModifyPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
    }

    /**
     * 监听事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unsure:
                //获取输入的内容
                String passwordOld = et_password_old.getText().toString();
                String passwordNew = et_password_new.getText().toString();
                String passwordRe = et_password_re.getText().toString();
                // Checks stop at the first failure, in this order: old password empty; old
                // password differs from the value saved under "password" in shared preferences
                // (default ""); new password empty; new password shorter than 6 characters (for
                // example "abc12" has 5 and is rejected); repeat empty; new and repeat differ.
                if (StringUtils.isEmpty(passwordOld)) {
                    showToast("请输入旧密码");
                    return;
                } else if (!passwordOld.equals(SharedPreferencesUtils.getParam(ModifyPasswordActivity.this,
                        "password", ""))) {
                    showToast("旧密码错误，请重新输入");
                    return;
                } else if (StringUtils.isEmpty(passwordNew)) {
                    showToast("请输入新密码");
                    return;
                } else if (passwordNew.length() < 6) {
                    showToast("请输入6位或以上新密码");
                    return;
                } else if (StringUtils.isEmpty(passwordRe)) {
                    showToast("请输入确认密码");
                    return;
                } else if (!passwordNew.equals(passwordRe)){
                    showToast("两次输入的密码不一致");
                    return;
                }
                // Set to true before the request and reset to false in modifyCallback on failure,
                // so it stays true only after a change succeeds.
                setSelfChangePw(true);
                showProgress(getResources().getString(R.string.waiting_moment));
                // Sends the uid followed by MD5 hashes in the order new, repeat, old.
                iModifyPresenter.modify(new ModifyPasswordRequest(mLoginInfo.uid,
                        MD5.getMD5Code(passwordNew), MD5.getMD5Code(passwordRe),
                        MD5.getMD5Code(passwordOld)));
                break;
        }
    }

    /**
     * 接收服务器回调信息
     *
     * @param response
     */
    @Override
    public void modifyCallback(ModifyPasswordResponse response) {
        if (response.code == 0) {
            hideProgressSuccess("密码修改成功");
            // Saves the new plain password under the same "password" key that onClick compares
            // against, so the old-password check matches on the next change.
            SharedPreferencesUtils.setParam(ModifyPasswordActivity.this, "password",
                    et_password_new.getText().toString());
            AppContext.getInstance().logout();
            // After logout, LoginActivity opens 500 ms later through a Handler bound to the
            // current thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toActivity(LoginActivity.class);
                }
            }, 500);
        } else {
            // Resets the flag and hides the progress with the server's message, leaving the form
            // filled for another try.
            setSelfChangePw(false);
            hideProgressFailure(response.msg);
        }
    }
}
