/*
 * Collects a phone number and a four-character code, asks the presenter first to send a code and
 * then to check it, and routes the user onward by the flag in the fragment arguments. onClick
 * validates input and starts either request. getYzmCallback starts the TimeButton countdown on
 * success, and timeEnd resets the button. checkYzmCallback builds a bundle with tel and the
 * entered code, then, by flag, replaces this fragment with DetailFragment or opens
 * ResetPasswordActivity with flag 1 or 2.
 */
package com.lorlaro.health.modules.login.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.constants.YzmType;
import com.lorlaro.health.common.views.CustomeEditText;
import com.lorlaro.health.common.views.TimeButton;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.login.presenter.ILoginPresenter;
import com.lorlaro.health.modules.login.presenter.LoginPresenterImpl;
import com.lorlaro.health.modules.login.view.ILoginView;
import com.lorlaro.health.modules.login.vo.request.CheckYzmRequest;
import com.lorlaro.health.modules.login.vo.request.GetYzmRequest;
import com.lorlaro.health.modules.login.vo.response.CheckYzmResponse;
import com.lorlaro.health.modules.login.vo.response.GetYzmResponse;
import com.lorlaro.health.utils.StringUtils;

public class YzmFragment extends StuBaseFragment implements View.OnClickListener, ILoginView, TimeButton.TimeCallback, CustomeEditText.OnClearCallback {
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.btn_getyzm)
    TimeButton btn_getyzm;
    @BindView(R.id.et_tel_number)
    CustomeEditText et_tel_number;
    @BindView(R.id.et_yzm)
    EditText et_yzm;
    /**
     * Starts as the "tel" argument but is replaced with the phone field's text on each click; that
     * value goes into the bundle built in checkYzmCallback.
     */
    private String tel;
    private ILoginPresenter iLoginPresenter;
    private int flag;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yzm;
    }

    @Override
    public void initData() {
        iLoginPresenter = new LoginPresenterImpl(this);
        // getArguments must not be null; the fragment reads "flag" and "tel" from it.
        flag = getArguments().getInt("flag");
        tel = getArguments().getString("tel");
    }

    @Override
    public void initView() {
        // The texts are set before initText so the button's first label uses them.
        btn_getyzm.setClickbefore("获取验证码");
        btn_getyzm.setTimebefore("剩余");
        btn_getyzm.setTimeafter("s");
        btn_getyzm.initText();
        if (flag == YzmType.REGIST) {
            tv_tag.setText("注册新用户");
        } else if (flag == YzmType.MODIFY) {
            tv_tag.setText("修改密码");
            // In modify mode the number comes from the stored login info, and the field cannot
            // take focus, so the user cannot type another number.
            et_tel_number.setFocusable(false);
            LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
            et_tel_number.setText(loginInfo.mobile);
        } else if (flag == YzmType.FIND) {
            tv_tag.setText("找回密码");
        }
    }

    @Override
    public void initEvent() {
        tv_next.setOnClickListener(this);
        btn_getyzm.setOnClickListener(this);
        btn_getyzm.setTimeCallback(this);
        et_tel_number.setOnClearCallback(this);
        et_yzm.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void timeGo(long l) {
    }

    @Override
    public void timeStart() {
    }

    @Override
    public void timeEnd() {
        // Runs when the countdown ends: stops the timer, restores the initial label and switches
        // back from the colour used while counting.
        btn_getyzm.clearTimer();
        btn_getyzm.initText();
        btn_getyzm.setTextColor(Color.parseColor("#446BEB"));
    }

    @Override
    public void getYzmCallback(GetYzmResponse response) {

        // A null response and a non-zero code both end in a toast; only code 0 starts the
        // countdown.
        if (response == null) {
            showToast("获取验证码失败");
            return;
        }



        if (response.code == 0) {
            btn_getyzm.initTimer();
            btn_getyzm.setTextColor(Color.parseColor("#A6A6A6"));
        } else {
            // The catch falls back to the fixed toast if reading msg or showing it throws.
            try {
                if (StringUtils.isEmpty(response.msg)) {
                    showToast("获取验证码失败");
                } else {
                    showToast(response.msg);
                }
            } catch (Exception e) {
                showToast("获取验证码失败");
            }
        }
    }

    @Override
    public void checkYzmCallback(final CheckYzmResponse response) {
        // The bundle carries tel and the code as typed at callback time.
        Bundle bundle = new Bundle();
        bundle.putString("tel", tel);
        bundle.putString("code", et_yzm.getText().toString());
        if (response.code == 0) {
            switch (flag) {
                case YzmType.REGIST:
                    ((RegistActivity) getActivity()).setFragmentType("detail");
                    DetailFragment mFragment = new DetailFragment();
                    mFragment.setArguments(bundle);
                    mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frag_content, mFragment)
                            .commitAllowingStateLoss();
                    break;
                case YzmType.MODIFY:
                    // These flags match ResetPasswordActivity: 2 sends a modify request for the
                    // logged-in user, and 1 a reset by phone number.
                    bundle.putInt("flag", 2);
                    toActivity(ResetPasswordActivity.class, bundle);
                    break;
                case YzmType.FIND:
                    bundle.putInt("flag", 1);
                    // Overwrites tel with the phone field's current text.
                    bundle.putString("tel", et_tel_number.getText().toString());
                    toActivity(ResetPasswordActivity.class, bundle);
                    break;
            }
        } else {
            showToast(getResources().getString(R.string.yzm_error));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards the destroy event to the TimeButton after the fragment's own teardown.
        btn_getyzm.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // tel is refreshed on every click, whichever view was tapped.
        tel = et_tel_number.getText().toString();
        String yzm = et_yzm.getText().toString();
        switch (id) {
            case R.id.btn_getyzm:
                if (StringUtils.isEmpty(tel)) {
                    showToast(R.string.tel_none);
                    return;
                }
                // Only the length is checked: "12345" fails with tel_error, while any 11-character
                // text passes on to the request.
                if (tel.length() != 11) {
                    showToast(R.string.tel_error);
                    return;
                }
                iLoginPresenter.getYzm(new GetYzmRequest(tel, flag));
                break;
            case R.id.tv_next:
                if (StringUtils.isEmpty(tel)) {
                    showToast(R.string.tel_none);
                    return;
                }
                if (tel.length() != 11) {
                    showToast(R.string.tel_error);
                    return;
                }
                if (StringUtils.isEmpty(yzm)) {
                    showToast("请把信息填写完整");
                    return;
                }

                // The code must be exactly 4 characters; "123" and "12345" both show
                // yzm_lenght_error.
                if (yzm.length() != 4) {
                    showToast(R.string.yzm_lenght_error);
                    return;
                }
                iLoginPresenter.check(new CheckYzmRequest(tel, yzm, flag));
                break;
        }
    }

    @Override
    public void onClear() {
    }
}
