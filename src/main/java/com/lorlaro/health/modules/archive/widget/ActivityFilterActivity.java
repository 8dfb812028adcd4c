/*
 * Lets the user pick filter values for activities and opens a result screen with them. Tapping an
 * option stores its code, highlights it and resets the other options in the same group: kind
 * (music 1, art 2), stage (in progress 1, ended 2) and level ("1" to "4"). Tapping search reads
 * the keyword and passes stype, stage, level and keyword in a bundle to
 * ActivityFilterResultActivity. Options never chosen are sent as their defaults: 0 for the ints
 * and null for level.
 */
package com.lorlaro.health.modules.archive.widget;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.utils.DisplayUtil;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Handles all of its own clicks in onClick; initEvent registers it on every option and on the
 * search button.
 */
public class ActivityFilterActivity extends StuBaseActivity implements View.OnClickListener {

    @BindView(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.text_music)
    TextView text_music;//音乐
    @BindView(R.id.text_paint)
    TextView text_paint;//美术
    @BindView(R.id.text_going)
    TextView text_going;//进行中
    @BindView(R.id.text_end)
    TextView text_end;//已结束
    @BindView(R.id.text_sheng)
    TextView text_sheng;//省
    @BindView(R.id.text_shi)
    TextView text_shi;//市
    @BindView(R.id.text_ban)
    TextView text_ban;//班
    @BindView(R.id.text_qu)
    TextView text_qu;//区
    @BindView(R.id.tv_grow_up_filter)
    TextView tv_grow_up_filter;//搜索
    @BindView(R.id.ed_key)
    EditText ed_key;// 关键字
    /**
     * 0 means no kind chosen; the kind options set it to 1 or 2.
     */
    private int stype;//类型
    /**
     * 0 until the in-progress or ended option is tapped.
     */
    private int stage;//状态
    /**
     * Kept as a string code; null until a level option is tapped.
     */
    private String level;//等级

    /**
     * Read from ed_key only when search is tapped, so typing alone changes nothing.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container grows by the status bar height while the toolbar stays at 45dp, on API 18
        // and above.
        mToolbar.setFitsSystemWindows(false);
        if (Build.VERSION.SDK_INT >= 18) {
            rel_tool_bar.getLayoutParams().height = DisplayUtil.dp2px(this, 45) + DisplayUtil.getStatusHeight(this);
            mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this, 45);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_activity_filter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initEvent() {
        // Only the views registered here reach onClick, and no option clears a choice once it has
        // been made.
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        text_going.setOnClickListener(this);
        text_end.setOnClickListener(this);
        text_sheng.setOnClickListener(this);
        text_shi.setOnClickListener(this);
        text_ban.setOnClickListener(this);
        text_qu.setOnClickListener(this);
        tv_grow_up_filter.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onClick(View v) {
        // After any option tap, exactly one option in that group is blue; tapping the same option
        // again just reapplies the same state.
        switch (v.getId()) {
            case R.id.tv_grow_up_filter:
                // The search button builds the bundle from whatever was last chosen in each group.
                Bundle bundle = new Bundle();
                bundle.putInt("stype", stype);
                bundle.putInt("stage", stage);
                bundle.putString("level", level);
                keyword = ed_key.getText().toString();
                bundle.putString("keyword", keyword);
                toActivity(ActivityFilterResultActivity.class, bundle);
                break;
            case R.id.text_music:
                stype = 1;
                setBlue(text_music);
                setWhite(text_paint);
                break;
            case R.id.text_paint:
                stype = 2;
                setBlue(text_paint);
                setWhite(text_music);
                break;
            // Level codes: text_sheng gives "1", text_shi "2", text_ban "3" and text_qu "4", and
            // each tap whitens the other three.
            case R.id.text_sheng:
                level = "1";
                setBlue(text_sheng);
                setWhite(text_shi);
                setWhite(text_ban);
                setWhite(text_qu);
                break;
            case R.id.text_shi:
                level = "2";
                setBlue(text_shi);
                setWhite(text_sheng);
                setWhite(text_ban);
                setWhite(text_qu);
                break;
            case R.id.text_ban:
                level = "3";
                setBlue(text_ban);
                setWhite(text_shi);
                setWhite(text_sheng);
                setWhite(text_qu);
                break;
            case R.id.text_qu:
                level = "4";
                setBlue(text_qu);
                setWhite(text_shi);
                setWhite(text_sheng);
                setWhite(text_ban);
                break;


            case R.id.text_going:
                stage = 1;
                setBlue(text_going);
                setWhite(text_end);
                break;
            case R.id.text_end:
                stage = 2;
                setBlue(text_end);
                setWhite(text_going);
                break;

        }
    }

    public void setBlue(TextView textView) {
        // Padding is set after the background because setBackgroundResource can apply the
        // drawable's own padding; 8dp top and bottom gives both states the same height.
        textView.setBackgroundResource(R.drawable.border_item_checked);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    public void setWhite(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_no_checked);
        // The unselected style uses the unchecked border drawable with blue text and the same 8dp
        // vertical padding as setBlue.
        textView.setTextColor(Color.parseColor("#446BEC"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * 设置TagView 的边距
     * view
     * poisition 偏差位置 position<=4 的文本框宽度固定75dp
     */
    public void setTagViewPadding(TextView textView, int poisition) {
        // Positions above 4 are left untouched, so position 5, for example, keeps whatever width
        // its layout gives it.
        if (poisition <= 4) {
            textView.getLayoutParams().width = DisplayUtil.dp2px(this, 75);
        }
    }


}
