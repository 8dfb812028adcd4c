/*
 * Shows the app's about screen: initContentView sets the layout, initView fills in the version
 * label with a "v" prefix, and initEvent wires the share button to ShareUtil with a fixed title
 * and subtitle plus a QR-code image address and a download address.
 */
package com.lorlaro.health.modules.personal.widget

import android.widget.ImageButton
import android.widget.TextView
import com.lorlaro.health.R
import com.lorlaro.health.base.StuBaseActivity
import com.lorlaro.health.utils.ShareUtil
import com.lorlaro.health.utils.TDevice

class AboutActivity : StuBaseActivity() {


    override fun initEvent() {
        findViewById<ImageButton>(R.id.share_btn)!!.setOnClickListener {
            // Both addresses can be overridden through JVM system properties, and the built-in
            // default is used whenever a property is unset.
            ShareUtil.shareImageAndUrlInAbout(this,"最实用的中小学艺术学习平台","学生版",
                    System.getProperty("health.about.qrcode.url", "http://test.mobile.app.example/static/images/download/download_code.png"),
                    System.getProperty("health.about.download.url", "http://mobile.app.example/download"))
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initPresenter() {
    }

    override fun initContentView() {
        setContentView(R.layout.activity_about)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_version)!!.text = "当前版本号：v"+ TDevice.getVersionName()
    }
}
