/*
 * Collects feedback text from the user and sends it through the presenter. initPresenter creates
 * the presenter that the done button later calls, and initView shows the device and client
 * version. initEvent attaches a text watcher that caps the input at MAX_TEXT_LENGTH characters
 * while keeping a live count, and adds the submit handler. On success the presenter calls
 * submitFeedbackCallback, which confirms the submission and closes the screen.
 */
package com.lorlaro.health.modules.personal.widget

import android.annotation.SuppressLint
import android.text.Selection
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorlaro.health.R
import com.lorlaro.health.base.StuBaseActivity
import com.lorlaro.health.modules.personal.presenter.FeedbackPresenterImpl
import com.lorlaro.health.modules.personal.presenter.IFeedbackPresenter
import com.lorlaro.health.modules.personal.view.IFeedbackView
import com.lorlaro.health.modules.personal.vo.request.FeedbackRequest
import com.lorlaro.health.modules.personal.vo.response.FeedbackResponse
import com.lorlaro.health.utils.SimpleTextWatcher
import com.lorlaro.health.utils.TDevice
import com.lorlaro.utils.MyLogUtil
import com.google.android.material.appbar.AppBarLayout

class FeedbackActivity : StuBaseActivity(),IFeedbackView {
    private var iFeedbackPresenter: IFeedbackPresenter? = null

    override fun initEvent() {
        findViewById<EditText>(R.id.et_content)!!.addTextChangedListener(object : SimpleTextWatcher() {
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                MyLogUtil.e(TAG, ("""
                        onTextChanged: 
                        s:$s""" + "start:$start" + "before:$before" + "count:$count" + "\n                        ").trimIndent())
                val editable = findViewById<EditText>(R.id.et_content)!!.text
                val length = editable.length;
                // Input past the cap is cut back to its first 100 characters, for example after a
                // paste brings the text to 120. The cursor end is read first so it can be restored
                // once the text is replaced.
                if (length > MAX_TEXT_LENGTH) {
                    val selectEndIndex = Selection.getSelectionEnd(editable)
                    val str = editable.toString()
                            //截取新字符串
                    val newStr = str.substring(0, MAX_TEXT_LENGTH)
                    // setText fires this watcher again, this time with 100 characters. That call
                    // takes the else branch and is not truncated, so the re-entry stops after one
                    // level.
                    findViewById<EditText>(R.id.et_content)!!.setText(newStr)
                    val editableNew = findViewById<EditText>(R.id.et_content)!!.text
                    val newLen = editableNew.length
                    // keep the cursor inside the truncated text
                    if (selectEndIndex > newLen) {
                        // For example, a cursor end at 120 is clamped to 100, while one at 30
                        // stays at 30.
                        Selection.setSelection(editableNew, newLen)
                    } else {
                        Selection.setSelection(editableNew, selectEndIndex)
                    }
                    findViewById<TextView>(R.id.tv_count)!!.text = "$MAX_TEXT_LENGTH/$MAX_TEXT_LENGTH"
                    showToast("已经达到可输入字数上限")
                } else {
                    findViewById<TextView>(R.id.tv_count)!!.text = "${s.length}/$MAX_TEXT_LENGTH"
                }
            }
        })
        findViewById<TextView>(R.id.tv_done)!!.setOnClickListener {
            // Empty content is rejected with a toast and never reaches the presenter.
            if (findViewById<EditText>(R.id.et_content)!!.text.toString().isNotEmpty()) {
                // The request carries the text, the logged-in uid converted to Int, and the SDK
                // and version values read from TDevice.
                iFeedbackPresenter!!.submitFeedback(FeedbackRequest(2, findViewById<EditText>(R.id.et_content)!!.text.toString(),
                        mLoginInfo.uid.toInt(),TDevice.getSDK(),TDevice.getVersionName()))
            } else {
                showToast("请填写反馈内容")
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initPresenter() {
        // The done-button handler dereferences this field with !!, so it must be assigned before a
        // tap can reach that handler.
        iFeedbackPresenter = FeedbackPresenterImpl(this)
    }

    override fun initContentView() {
        setContentView(R.layout.activity_feedback)
    }

    override fun initView() {
        super.initView()
        findViewById<AppBarLayout>(R.id.al_main)!!.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground))
        findViewById<TextView>(R.id.tv_version)!!.text = """
            设备：Android系统     
            客户端版本：v${TDevice.getVersionName()}
            """.trimIndent()
    }

    companion object{
        private const val MAX_TEXT_LENGTH = 100

    }

    override fun submitFeedbackCallback(feedbackResponse: FeedbackResponse) {
        showToast("提交成功")
        finish()
    }
}
