/*
 * Collects the second step of registration (name, password twice, grade and sex) and sends it as a
 * RegistRequest through the presenter. initEvent wires listeners that write the shared fields
 * selectGrade, sex and isHidden, and the done button reads those fields together with tel from the
 * fragment arguments. initData must run before done is tapped, because it creates the presenter
 * and reads tel. On a zero response code, either doneCallback waits half a second, stores tel as
 * the saved account, clears the saved password and opens LoginActivity; any other code shows a
 * failure message.
 */
package com.lorlaro.health.modules.login.widget;

import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.views.CustomeEditText;
import com.lorlaro.health.common.views.MyRadioGroup;
import com.lorlaro.health.modules.login.presenter.DetailPresenterImpl;
import com.lorlaro.health.modules.login.presenter.IDetailPresenter;
import com.lorlaro.health.modules.login.view.IDetailView;
import com.lorlaro.health.modules.login.vo.request.RegistRequest;
import com.lorlaro.health.modules.login.vo.response.PRegistResponse;
import com.lorlaro.health.modules.login.vo.response.RegistResponse;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as the presenter's view, which reports back through the two doneCallback overloads, and
 * registers itself as the clear callback on all three input fields.
 */
public class DetailFragment extends StuBaseFragment implements IDetailView, CustomeEditText.OnClearCallback {

    @BindView(R.id.et_password)
    CustomeEditText et_password;

    @BindView(R.id.et_confirm_password)
    CustomeEditText et_confirm_password;

    @BindView(R.id.et_name)
    CustomeEditText et_name;

    @BindView(R.id.tv_done)
    TextView tv_done;

    @BindView(R.id.rg_grade_selector)
    MyRadioGroup rg_grade_selector;
    @BindView(R.id.tv_pass_visiable)
    TextView tv_pass_visiable;
    @BindView(R.id.layout_grade)
    ViewGroup layout_grade;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.tv_name_left)
    TextView tv_name_left;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;

    /**
     * Created in initData and null until then, so the done listener depends on initData having run
     * first.
     */
    private IDetailPresenter iDetailPresenter;
    /**
     * True while the password field masks its text; flipped on each tap of tv_pass_visiable.
     */
    private boolean isHidden = true;
    /**
     * -1 means no grade is chosen; the done handler refuses to submit until dealSelectedGrade
     * stores a mapped value.
     */
    private int selectGrade = -1;
    /**
     * Read from the fragment arguments in initData; tel goes into the request and is later saved
     * as the account.
     */
    private String tel;
    private String code;
    private int sex = 0; //0 女生， 1 男生

    @Override
    public void initEvent() {
        et_password.setOnClearCallback(this);
        et_confirm_password.setOnClearCallback(this);
        et_name.setOnClearCallback(this);

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString();
                // Both fields are hashed before the checks, so the equality test below compares
                // hashes and the request carries hashes rather than the typed text.
                String pass = MD5.getMD5Code(et_password.getText().toString());
                String confirm_pass = MD5.getMD5Code(et_confirm_password.getText().toString());

                if (StringUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(pass)) {
                    showToast("请填写密码");
                    return;
                }
                // Length is measured on the trimmed raw text, not on the hash: " 12345 " trims to
                // 5 characters and is rejected, while "123456" passes.
                if (et_password.getText().toString().trim().length() < 6) {
                    showToast("请输入6位或以上密码");
                    return;
                }
                if (StringUtils.isEmpty(et_confirm_password.getText().toString())) {
                    showToast("请确认密码");
                    return;
                }
                if (selectGrade == -1) {
                    showToast("请选择年级");
                    return;
                }
                // Checked last, so a missing name, a short password or an unselected grade reports
                // its own message before a mismatch does.
                if (!pass.equals(confirm_pass)) {
                    showToast("两次输入的密码不一致");
                    return;
                }

                if (!StringUtils.isEmpty(name)
                        && !StringUtils.isEmpty(pass)
                        && !StringUtils.isEmpty(confirm_pass)
                        && pass.equals(confirm_pass)) {
                    if (selectGrade == -1) {
                        showToast("请选择年级");
                    } else {
                        // The progress dialog stays up until a doneCallback hides it with a
                        // success or failure message.
                        showProgress(getResources().getString(R.string.waiting_moment));
                        // The semester is computed from the current month at tap time, not stored.
                        iDetailPresenter.done(new RegistRequest(sex, tel, name, pass, confirm_pass, selectGrade, getSemester()));
                    }
                }
            }
        });
        rg_grade_selector.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Turns the checked button into the grade code kept in selectGrade.
                dealSelectedGrade(checkedId);
            }
        });
        tv_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHidden) {
                    //设置EditText文本为可见的
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //设置EditText文本为隐藏的
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Flipped after the transformation is applied, so isHidden again describes what
                // the field now shows.
                isHidden = !isHidden;
                et_password.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = et_password.getText();
                // Selection works only on Spannable text; the check leaves any other text
                // untouched.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                // Ids other than the two listed buttons leave sex unchanged; if nothing is ever
                // checked it stays at the default 0.
                switch (checkedId) {
                    case R.id.rb_female:
                        sex = 0;
                        break;
                    case R.id.rb_male:
                        sex = 1;
                        break;
                }
            }
        });
    }

    /**
     * Does nothing when a field is cleared.
     */
    @Override
    public void onClear() {

    }

    //1为上学期（8月至次年1月），2为下学期
    private int getSemester() {
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        // Calendar.MONTH counts from zero, so adding 1 makes January 1. March gives 3, which is
        // neither >= 8 nor < 2, so the result is 2; January gives 1 < 2, so the result is 1.
        int month = calendar.get(Calendar.MONTH)+1;

        return month >= 8 || month <2 ? 1 : 2;
    }

    /**
     * Button order does not follow code order: rb_grade_1 to rb_grade_6 give 4 to 9, rb_grade_7 to
     * rb_grade_9 give 1 to 3, and rb_grade_10 to rb_grade_15 keep their own number. An unlisted id
     * leaves selectGrade as it was.
     */
    private void dealSelectedGrade(int checkedId) {
        switch (checkedId) {
            case R.id.rb_grade_1:
                selectGrade = 4;
                break;
            case R.id.rb_grade_2:
                selectGrade = 5;
                break;
            case R.id.rb_grade_3:
                selectGrade = 6;
                break;
            case R.id.rb_grade_4:
                selectGrade = 7;
                break;
            case R.id.rb_grade_5:
                selectGrade = 8;
                break;
            case R.id.rb_grade_6:
                selectGrade = 9;
                break;
            case R.id.rb_grade_7:
                selectGrade = 1;
                break;
            case R.id.rb_grade_8:
                selectGrade = 2;
                break;
            case R.id.rb_grade_9:
                selectGrade = 3;
                break;
            case R.id.rb_grade_10:
                selectGrade = 10;
                break;
            case R.id.rb_grade_11:
                selectGrade = 11;
                break;
            case R.id.rb_grade_12:
                selectGrade = 12;
                break;
            case R.id.rb_grade_13:
                selectGrade = 13;
                break;
            case R.id.rb_grade_14:
                selectGrade = 14;
                break;
            case R.id.rb_grade_15:
                selectGrade = 15;
                break;
        }
    }

    @Override
    public void initData() {
        iDetailPresenter = new DetailPresenterImpl(this);
        // getArguments() must return a bundle here or this line throws; a missing key yields null.
        tel = getArguments().getString("tel");
        code = getArguments().getString("code");
    }

    @Override
    public void initView() {
        tv_name_left.setText("姓名");

        et_name.setHint("例：张三");
    }

    @Override
    public void doneCallback(RegistResponse response) {
        // Zero is the only success code; anything else ends the progress with a failure message
        // and no navigation.
        if (response.code == 0) {
            hideProgressSuccess("注册成功");
            // Navigation waits 500 ms after the success message; the Handler posts to the looper
            // of the thread that calls this method.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment can be detached during the delay, and the preference writes and
                    // navigation below need its activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // Clears the saved password and records tel as the account before
                    // LoginActivity opens.
                    SharedPreferencesUtils.setParam(getActivity(), "password", "");
                    SharedPreferencesUtils.setParam(getActivity(), "account", tel);
                    toActivity(LoginActivity.class);
                }
            }, 500);
        } else {
            hideProgressFailure("注册失败");
        }
    }

    @Override
    public void doneCallback(PRegistResponse response) {
        // Same success flow as the RegistResponse overload, for the other response type.
        if (response.code == 0) {
            hideProgressSuccess("注册成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferencesUtils.setParam(getActivity(),"account",tel);
                    SharedPreferencesUtils.setParam(getActivity(), "password", "");

                    toActivity(LoginActivity.class);
                }
            }, 500);
        } else {
            hideProgressFailure("注册失败");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }
}
