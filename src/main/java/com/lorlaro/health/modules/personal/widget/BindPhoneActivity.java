/*
 * Collects a phone number and a verification code, checks them locally, and passes them to
 * BindPhonePresenterImpl in two steps. The code button sends a step-0 request, and the complete
 * button sends a step-1 bind request. The presenter answers through the IBindPhoneView callbacks.
 * A successful send starts the button countdown, and a successful bind updates the cached login
 * info and posts a BindPhoneEvent. The presenter and both request objects are built in
 * initPresenter and reused, so each click overwrites their fields instead of making new ones.
 */
package com.lorlaro.health.modules.personal.widget;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.views.CountDownButton;
import com.lorlaro.health.event.BindPhoneEvent;
import com.lorlaro.health.modules.personal.presenter.BindPhonePresenterImpl;
import com.lorlaro.health.modules.personal.view.IBindPhoneView;
import com.lorlaro.health.modules.personal.vo.request.BindPhoneRequest;
import com.lorlaro.health.modules.personal.vo.request.MobileSendMessageRequest;
import com.lorlaro.health.modules.personal.vo.response.SendYZMResponse;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

public class BindPhoneActivity extends StuBaseActivity implements IBindPhoneView {
    @BindView(2131296395)
    AppBarLayout       al_main;
    @BindView(R.id.btn_getyzm)
    CountDownButton    btn_getyzm;
    @BindView(R.id.tv_complete)
    TextView           tv_complete;
    @BindView(R.id.et_tel_number)
    EditText           et_tel_number;
    @BindView(R.id.et_yzm)
    EditText           et_yzm;
    /**
     * Created in initPresenter and changed in place on every code request. The click handler
     * assumes it already exists.
     */
    MobileSendMessageRequest request;
    BindPhoneRequest         bindPhoneRequest;
    String                   url_yzm;
    String                   url_bind_phone;
    BindPhonePresenterImpl   presenter;

    @Override
    protected void initData() {
        super.initData();
        // Both endpoints read the same system property key and share its default, so overriding
        // that property redirects both requests.
        url_yzm = System.getProperty("health.bindphone.url", "http://api.example/api2/bindPhone");
        url_bind_phone = System.getProperty("health.bindphone.url", "http://api.example/api2/bindPhone");
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tv_complete.setBackgroundResource(R.drawable.bg_grey_angle_25);
        tv_complete.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        btn_getyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String tel_number = et_tel_number.getText().toString();
                if (StringUtils.isEmpty(tel_number)) {
                    showToast("请输入手机号");
                    return;
                }
                // Only the character count is tested here, so any 11 characters pass this check.
                if (tel_number.length() != 11) {
                    showToast(R.string.tel_error);
                    return;
                }
                // Step 0 marks the code request, and the same object is resent with a new phone on
                // every tap.
                request.phone = tel_number;
                request.step = 0;
                presenter.sendYZM(url_yzm, request);
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String tel_number = et_tel_number.getText().toString();
                String yzm = et_yzm.getText().toString();
                if (StringUtils.isEmpty(tel_number)) {
                    showToast("请输入手机号");
                    return;
                }
                if (tel_number.length() != 11) {
                    showToast(R.string.tel_error);
                    return;
                }
                if (StringUtils.isEmpty(yzm)) {
                    showToast("请输入验证码");
                    return;
                }
                // Exactly four characters are required. For example, a three-character entry is
                // rejected here even though the watcher has already enabled the button.
                if (yzm.length() != 4) {
                    showToast(R.string.yzm_lenght_error);
                    return;
                }
                bindPhoneRequest.code = yzm;
                bindPhoneRequest.phone = tel_number;
                bindPhoneRequest.step = 1;
                presenter.bindPhone(url_bind_phone, bindPhoneRequest);
            }
        });
        et_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text at all enables the button. The length and the phone number are checked
                // only when it is tapped.
                if (s.length() > 0) {
                    tv_complete.setBackgroundResource(R.drawable.selector_btn_test_miss_answer);
                    tv_complete.setEnabled(true);
                } else {
                    tv_complete.setBackgroundResource(R.drawable.bg_grey_angle_25);
                    tv_complete.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void initPresenter() {
        presenter = new BindPhonePresenterImpl(this);
        request = new MobileSendMessageRequest();
        bindPhoneRequest = new BindPhoneRequest();
    }

    @Override
    public void sendYZMCallBack(SendYZMResponse response) {
        // The countdown starts only after the presenter reports success, so a failed send does not
        // start it.
        btn_getyzm.startCountdown();
    }

    @Override
    public void bindPhoneCallBack() {
        // This must run before mobile is overwritten on the next line. An empty value or "0" both
        // count as no phone bound yet.
        boolean first_bind = StringUtils.isEmpty(mLoginInfo.mobile) || mLoginInfo.mobile.equals("0");
        mLoginInfo.mobile = et_tel_number.getText().toString();
        sendEvent(new BindPhoneEvent(et_tel_number.getText().toString()));
        // When an existing number is replaced, the screen stays open. Only a first bind closes it.
        if (!first_bind) {
            return;
        }
        // The 700 ms delay keeps the screen visible briefly before finish().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 700);
    }

    @Override
    public void sendYZMCallBackError() {

    }

    @Override
    public void bindPhoneCallBackError() {

    }
}
