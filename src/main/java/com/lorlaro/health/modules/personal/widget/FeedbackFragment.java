/*
 * Feedback form that caps typed text at MAX_TEXT_LENGTH characters, shows a live count, and
 * submits the text through a presenter. initData must run before the submit button is pressed,
 * because the click handler reads mLoginInfo and iFeedbackPresenter. The presenter reports back
 * through submitFeedbackCallback, which only shows a toast.
 */
package com.lorlaro.health.modules.personal.widget;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.personal.presenter.FeedbackPresenterImpl;
import com.lorlaro.health.modules.personal.presenter.IFeedbackPresenter;
import com.lorlaro.health.modules.personal.view.IFeedbackView;
import com.lorlaro.health.modules.personal.vo.request.FeedbackRequest;
import com.lorlaro.health.modules.personal.vo.response.FeedbackResponse;
import com.lorlaro.health.utils.SimpleTextWatcher;
import com.lorlaro.health.utils.TDevice;
import com.lorlaro.utils.MyLogUtil;

public class FeedbackFragment extends StuBaseFragment implements IFeedbackView {

    @BindView(R.id.et_content)
    EditText et_content; //反馈内容
    @BindView(R.id.tv_count)
    TextView tv_count; //输入数量
    @BindView(R.id.tv_done)
    TextView tv_done; //提交
    @BindView(R.id.tv_version)
    TextView tv_version; //版本信息


    private LoginInfo mLoginInfo;

    /**
     * Limit counted in Editable length, which is UTF-16 chars.
     */
    private static final int MAX_TEXT_LENGTH = 100;

    private IFeedbackPresenter iFeedbackPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    public void initView() {
        // The version line reads the app version from TDevice each time the view is set up.
        tv_version.setText("设备：Android系统     \n版本：v" +TDevice.getVersionName() );
    }

    @Override
    public void initData() {
        // The stored login supplies the uid sent with each feedback request.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        iFeedbackPresenter = new FeedbackPresenterImpl(this);

    }



    @Override
    public void initEvent() {
        et_content.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLogUtil.e(TAG, "onTextChanged: \n" + "s:" + s + "start:" + start + "before:" + before + "count:" + count);
                Editable editable = et_content.getText();
                String newtext = editable.toString();
                // Example: 90 chars typed, 30 pasted gives 120, so the text is cut to the first
                // 100 and a cursor at 120 is clamped to 100.
                if (editable.length() > MAX_TEXT_LENGTH) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    newtext = str.substring(0, MAX_TEXT_LENGTH);
                    // setText fires this watcher again; on that pass the length is 100, so it
                    // takes the else branch and does not truncate twice.
                    et_content.setText(newtext);
                    // Fetched again because setText replaces the text the old editable held.
                    editable = et_content.getText();

                    //新字符串的长度
                    int newlen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newlen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    tv_count.setText(MAX_TEXT_LENGTH + "/" + MAX_TEXT_LENGTH);
                    showToast("已经达到可输入字数上限");
                } else {
                    // Under the limit the counter uses s, the text reported by this callback.
                    tv_count.setText(s.length() + "/" + MAX_TEXT_LENGTH);
                }
            }
        });
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; text made only of spaces is still sent.
                if (et_content.getText().toString().length() != 0) {
                    // uid is parsed with Integer.parseInt, so it must be a decimal integer string
                    // or this throws NumberFormatException.
                    iFeedbackPresenter.submitFeedback(new FeedbackRequest
                            (2, et_content.getText().toString(), Integer.parseInt(mLoginInfo.uid), TDevice.getSDK(), TDevice.getVersionName()));

                } else {
                    showToast("请填写反馈内容");
                }

            }
        });

    }

    @Override
    public void submitFeedbackCallback(FeedbackResponse feedbackResponse) {
        // Any response counts as success here; its fields are not read.
        showToast("提交成功");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
