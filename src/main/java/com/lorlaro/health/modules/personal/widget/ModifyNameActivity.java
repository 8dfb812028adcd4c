/*
 * Lets the user change either their name or their student number on one screen. The mode comes
 * from an int "flag" in the launching intent's "bundle" extra. initData reads the flag and sets
 * the length limit, and initView uses the same flag for the title and hint. initEvent wires the
 * confirm button and a text watcher that caps input at that limit and keeps the "n/limit" counter
 * current. Confirm sends a ModifyInfo request through the presenter, and a successful
 * modifyCallback writes the result into the shared login info, persists it, posts an event and
 * closes the screen.
 */
package com.lorlaro.health.modules.personal.widget;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.views.CustomeEditText;
import com.lorlaro.health.event.ModifyNameEvent;
import com.lorlaro.health.event.ModifyStudentNoEvent;
import com.lorlaro.health.modules.personal.presenter.IModifyInfoPresenter;
import com.lorlaro.health.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.lorlaro.health.modules.personal.view.IModifyInfoView;
import com.lorlaro.health.modules.personal.vo.request.ModifyInfo;
import com.lorlaro.health.modules.personal.vo.response.ModifyInfoResponse;
import com.lorlaro.health.utils.SimpleTextWatcher;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 修改姓名
 */

public class ModifyNameActivity extends StuBaseActivity implements IModifyInfoView, CustomeEditText.OnClearCallback {

    /**
     * These view fields are filled by ModifyNameActivity_ViewBinding and set back to null by its
     * unbind, so they are usable only while bound.
     */
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.et_modify)
    CustomeEditText et_modify;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;
    @BindView(R.id.tv_count)
    TextView tv_count;
    //修改类型的标识
    private int flag;
    /**
     * Values of flag: 1 selects name editing and 2 selects student-number editing; any other value
     * matches no case, so confirm sends nothing and the title and hint keep the layout's defaults.
     */
    private static final int NAME = 1;
    private static final int STUDENT_NO = 2;
    /**
     * Created in initPresenter and given this activity, which implements IModifyInfoView and its
     * modifyCallback.
     */
    private IModifyInfoPresenter iModifyInfoPresenter;

    //定义输入的文本的最大长度
    private int MAX_TEXT_LENGTH = 16;

    @Override
    protected void initEvent() {
        et_modify.setOnClearCallback(this);
        tv_count.setText("0/" + MAX_TEXT_LENGTH);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_modify.getText().toString();
                // Whitespace is stripped only for this emptiness check: "  " becomes "" and is
                // rejected, while " Li " passes and is sent with its spaces.
                if (text.replaceAll("\\s","").length() == 0) {
                    showToast("输入的内容不能为空");
                    return;
                }
                // uid is held as a string and parsed here, so a non-numeric uid throws
                // NumberFormatException; the two modes differ only in the type code passed, 1 or
                // 5.
                switch (flag){
                    case NAME:
                        //姓名
                        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid),
                                1, text));
                        break;
                    case STUDENT_NO:
                        //设置学号
                        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid),
                                5, text));
                        break;
                }
            }
        });
        et_modify.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = et_modify.getText();
                int len = editable.length();
                // Runs after every edit. When the text grows past the limit, for example 20
                // characters pasted with a limit of 16, it is cut to the first 16 characters. The
                // setText call re-enters this watcher, which then takes the else branch because
                // the length now equals the limit.
                if (len > MAX_TEXT_LENGTH) {
                    //获取光标位置
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    String newStr = str.substring(0, MAX_TEXT_LENGTH);
                    et_modify.setText(newStr);
                    editable = et_modify.getText();
                    //获取新字符串的长度，如果原来输入超出的话，则直接将光标移到最后
                    int newLen = editable.length();
                    // A cursor that was past the cut, for example at 20, is clamped to the new end
                    // at 16; a cursor inside the kept text, for example at 5, stays where it was.
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置光标位置
                    Selection.setSelection(editable, selEndIndex);
                    tv_count.setText(MAX_TEXT_LENGTH + "/" + MAX_TEXT_LENGTH);
                    showToast("已经达到可输入字数上限");
                } else {
                    // s holds the same content as editable here, so the counter reads, for
                    // example, "7/16" after seven characters.
                    tv_count.setText(s.length() + "/" + MAX_TEXT_LENGTH);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a "bundle" extra. getInt returns 0 when "flag" is absent, which
        // matches neither case and keeps the limit at 16.
        flag = getIntent().getBundleExtra("bundle").getInt("flag");
        switch (flag){
            case NAME:
                //设置名称的长度
                MAX_TEXT_LENGTH = 16;
                break;
            case STUDENT_NO:
                MAX_TEXT_LENGTH = 32;
                break;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_name);
    }

    @Override
    public void initPresenter() {
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
    }

    @Override
    protected void initView() {
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Reads the flag set in initData, so initData must have run before this.
        switch (flag){
            case NAME:
                //设置名称
                toolbar_title.setText(getResources().getString(R.string.modify_name));
                et_modify.setHint(getResources().getString(R.string.name_hint));
                break;
            case STUDENT_NO:
                toolbar_title.setText(getResources().getString(R.string.bound_stu_number));
                et_modify.setHint(getResources().getString(R.string.bound_stu_number_hint));
                break;
        }
        super.initView();

    }

    @Override
    public void modifyCallback(ModifyInfoResponse response) {
        // Code 0 means success. The saved text is read from the field again, so it is whatever the
        // field holds when the response arrives.
        if(response.code == 0){
            String text = et_modify.getText().toString();
            switch (flag){
                case NAME:
                    mLoginInfo.name = text;
                    sendEvent(new ModifyNameEvent(text));
                    break;
                case STUDENT_NO:
                    mLoginInfo.student_no = text;
                    // For a student number the response also carries room, name and teacher
                    // fields, which replace those in the login info before it is persisted and
                    // broadcast in ModifyStudentNoEvent.
                    mLoginInfo.room_id = String.valueOf(response.data.room_id);
                    mLoginInfo.room_name = response.data.room_name;
                    mLoginInfo.name  = response.data.name;
                    mLoginInfo.admin_id  = response.data.admin_id;
                    mLoginInfo.teacher_name  = response.data.teacher_name;
                    mLoginInfo.art_admin_id  = response.data.art_admin_id;
                    mLoginInfo.art_teacher_name  = response.data.art_teacher_name;
                    AppContext.getInstance().updateLoginInfo(mLoginInfo);
                    sendEvent(new ModifyStudentNoEvent(text,response.data.room_id,response.data.room_name,response.data.name,response.data.teacher_name));
                    break;
            }
            // Persists the login info for either mode and closes the screen; on failure the screen
            // stays open and shows the server message.
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            finish();
        } else {
            showToast(response.msg);
        }
    }


    /**
     * Required by CustomeEditText.OnClearCallback and registered in initEvent; clearing triggers
     * no extra work here.
     */
    @Override
    public void onClear() {

    }
}
