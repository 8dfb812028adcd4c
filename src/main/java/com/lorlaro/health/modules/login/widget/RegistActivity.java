/*
 * Hosts YzmFragment and then DetailFragment in the frag_content container for registration,
 * password recovery or reset. The flag from the intent's "bundle" extra picks the toolbar title,
 * and that same bundle becomes YzmFragment's arguments. next swaps in DetailFragment. Both back
 * paths check fragmentType: when it is empty the activity finishes; otherwise fragmentType is
 * reset and YzmFragment is put back.
 */
package com.lorlaro.health.modules.login.widget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.base.BaseFragmentActivity;
import com.lorlaro.health.common.constants.YzmType;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.login.view.ISwitchFragmentView;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

//注册，找回密码界面
public class RegistActivity extends BaseFragmentActivity implements ISwitchFragmentView, MyToolBar.OnBackNavigationIconClickListener {

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Kept so the back handlers can reinstate the same instance instead of creating a new one.
     */
    private YzmFragment mYzmFragment;
    /**
     * Set through setFragmentType by other code; a non-empty value makes back return to
     * mYzmFragment instead of closing.
     */
    public String fragmentType;

    private int flag; //0 默认值 1 注册 2 找回密码  3：重置登录密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initEvent() {
        mToolbar.setOnBackNavigationIconClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            // A missing bundle or key leaves flag at 0, which initView titles like registration.
            flag = bundle.getInt("flag", 0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only flag is refreshed here; the title and the first fragment are set up in initView.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            flag = bundle.getInt("flag", 0);
        }
    }

    @Override
    protected void setFunctionsForFragment(BaseArtTestFragment iBaseFragment, int position) {


    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_regist);
    }

    @Override
    protected void initView() {
        // mToolbar is an inherited field; initEvent registers the back listener on the toolbar
        // assigned here.
        this.mToolbar = (MyToolBar) this.findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Flag values outside the listed cases leave the title text as the layout set it.
        switch (flag) {
            case YzmType.REGIST:
            case 0:
                toolbar_title.setText(getResources().getString(R.string.regist));
                break;
            case YzmType.FIND:
                toolbar_title.setText(getResources().getString(R.string.find));
                break;
            case YzmType.MODIFY:
                toolbar_title.setText(getResources().getString(R.string.reset));
                break;
        }

        mYzmFragment = new YzmFragment();
        // The same bundle is passed on, so YzmFragment sees the flag too; it is null when the
        // intent has no such extra.
        mYzmFragment.setArguments(getIntent().getBundleExtra("bundle"));
        fragmentManager.beginTransaction().replace(R.id.frag_content,mYzmFragment).commit();
    }

    @Override
    public void next() {
        // The transaction is not added to the back stack, so returning from DetailFragment is
        // handled by the back methods below.
        fragmentManager.beginTransaction().replace(R.id.frag_content, new DetailFragment()).commit();
    }

    @Override
    public void onBackNavigationIconClick() {
        // Empty type closes the activity; otherwise the type is cleared and the kept YzmFragment
        // replaces the current fragment.
        if (StringUtils.isEmpty(fragmentType)) {
            finish();
        } else {
            fragmentType = "";
            fragmentManager.beginTransaction().replace(R.id.frag_content, mYzmFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Same logic as the toolbar back icon; super is not called, so the default back handling
        // never runs.
        if (StringUtils.isEmpty(fragmentType)) {
            finish();
        } else {
            fragmentType = "";
            fragmentManager.beginTransaction().replace(R.id.frag_content, mYzmFragment).commit();
        }
    }

    public String getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(String fragmentType) {
        this.fragmentType = fragmentType;
    }
}
