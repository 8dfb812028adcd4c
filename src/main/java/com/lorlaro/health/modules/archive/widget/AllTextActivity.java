/*
 * Shows a block of text passed in the "content" intent extra on a screen with one TextView.
 * initData reads the extra and initView puts it into the view; the lifecycle overrides only call
 * through to the base class.
 */
package com.lorlaro.health.modules.archive.widget;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;

public class AllTextActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;

    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Null when the extra is absent; the TextView then shows nothing.
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_content.setText(content);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_all_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initPresenter() {

    }
}
