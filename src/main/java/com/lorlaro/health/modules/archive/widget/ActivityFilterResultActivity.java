/*
 * Shows filtered activity results by hosting one fragment built from search criteria passed in the
 * launching intent. initData reads type, stage, level and keyword from the intent's "bundle"
 * extra. initView then adds the fragment to the content container, using those values. onCreate
 * resizes the toolbar and its container for the status bar.
 */
package com.lorlaro.health.modules.archive.widget;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.utils.DisplayUtil;

public class ActivityFilterResultActivity extends StuBaseActivity implements View.OnClickListener{
    @BindView(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;

    private int stype;
    private int stage;// 类型 未开始 进行中 已结束


    private String level;//级别
    private String keyword;//关键字搜搜

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_activity_filter_result);
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a Bundle under "bundle". Missing keys fall back to 0 for stype and
        // stage, null for level, and "" for keyword.
        stype = getIntent().getBundleExtra("bundle").getInt("stype",0);
        stage = getIntent().getBundleExtra("bundle").getInt("stage",0);
        level = getIntent().getBundleExtra("bundle").getString("level");
        keyword = getIntent().getBundleExtra("bundle").getString("keyword","");

    }

    @Override
    protected void initView() {
        super.initView();

        // The fragment is added only when the container is empty. After a recreation the fragment
        // manager has already restored the earlier fragment, and a second one would be stacked on
        // top of it.
        if (fragmentManager.findFragmentById(R.id.fl_content) == null) {
            ZoneActivityFragment zoneActivityFragment = ZoneActivityFragment.newInstance(true,stype,stage,level,keyword);
            fragmentManager.beginTransaction().add(R.id.fl_content,
                    zoneActivityFragment).commit();
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
        // On older API levels, neither height is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            // The container reserves room for the status bar above a 45dp toolbar. For example, if
            // dp2px gives 90 and the status height is 48, the container becomes 138px and the
            // toolbar 90px.
            rel_tool_bar.getLayoutParams().height = DisplayUtil.dp2px(this,45) + DisplayUtil.getStatusHeight(this);
            mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this,45);
        }
    }
}
