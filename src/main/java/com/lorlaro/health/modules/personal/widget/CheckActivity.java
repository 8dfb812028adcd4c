/*
 * Hosts a device check screen. It colors the app bar, places a CheckTrumpetFragment in the
 * fl_content container, and closes when the toolbar's back icon is tapped. The trumpet fragment
 * later swaps itself for CheckMicrophoneFragment in the same container, so this activity only
 * supplies the host.
 */
package com.lorlaro.health.modules.personal.widget;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.views.MyToolBar;
import com.google.android.material.appbar.AppBarLayout;

public class CheckActivity extends StuBaseActivity {

    @BindView(2131296395)
    AppBarLayout al_main;

    @Override
    protected void initEvent() {
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_check);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        // Uses replace rather than add, so the container holds one check fragment at a time.
        fragmentManager.beginTransaction().replace(R.id.fl_content,new CheckTrumpetFragment()).commit();
    }

    @Override
    public void initPresenter() {

    }
}
