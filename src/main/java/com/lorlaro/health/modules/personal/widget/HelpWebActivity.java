/*
 * Screen with two tabs, help and feedback, that shows one of two fragments in fl_content and
 * restyles the tab headers to match. initData builds the fragment list, with help at index 0 and
 * feedback at 1, before initView uses it. initView swaps in any fragments the fragment manager
 * restored, then shows the help fragment. Tab clicks go through changeFragment, which restyles the
 * headers and calls switchContent. currentFragment is the state these methods share: the fragment
 * now shown.
 */
package com.lorlaro.health.modules.personal.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.base.StuBaseFragment;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpWebActivity extends StuBaseActivity {

    private static final String[] CHANNELS = new String[]{"帮助", "反馈"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);

    /**
     * Index 0 is HelpWebFragment and index 1 is FeedbackFragment; changeFragment and initView rely
     * on that order.
     */
    private ArrayList<StuBaseFragment> fragments;
    private StuBaseFragment currentFragment;

    @BindView(R.id.al_main)
    AppBarLayout al_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The null check keeps an existing list if initData runs again.
        if (null == fragments) {
            fragments = new ArrayList<>();
            fragments.add(new HelpWebFragment());
            fragments.add(new FeedbackFragment());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        switch2Help();

        // After the activity is recreated, the fragment manager already holds the old fragments;
        // putting them into the list makes the transaction below show or hide those instead of
        // adding a second copy.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof HelpWebFragment) {
                fragments.set(0, (StuBaseFragment) restored);
            } else if (restored instanceof FeedbackFragment) {
                fragments.set(1, (StuBaseFragment) restored);
            }
        }
        // The screen always opens on the help tab, even if feedback was shown before recreation.
        currentFragment = fragments.get(0);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A restored feedback fragment is hidden so that only help is visible.
        if (fragments.get(1).isAdded()) {
            transaction.hide(fragments.get(1));
        }
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(R.id.fl_content, currentFragment);
        }
        transaction.commit();
    }

    @Override
    protected void initEvent() {
        ll_feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragment(1);
            }
        });
        ll_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragment(0);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_help_web);
    }

    @BindView(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;

    @BindView(R.id.ll_help)
    LinearLayout ll_help;

    @BindView(R.id.tv_help)
    TextView tv_help;

    @BindView(R.id.v_help)
    View v_help;

    public void switch2Help() {
        tv_feed.setTextColor(Color.parseColor("#505050"));
        // ANDing with the inverted flag clears bold and keeps the paint's other flags.
        tv_feed.setPaintFlags(tv_feed.getPaintFlags() & (~Paint.FAKE_BOLD_TEXT_FLAG));
        tv_feed.getPaint().setAntiAlias(true);//抗锯齿
        v_feed.setVisibility(View.INVISIBLE);

        tv_help.setTextColor(Color.BLACK);
        // setFlags replaces every paint flag with bold alone, so anti-aliasing is set again on the
        // next line.
        tv_help.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG); //加粗
        tv_help.getPaint().setAntiAlias(true);//抗锯齿
        v_help.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.ll_feed)
    LinearLayout ll_feed;

    @BindView(R.id.tv_feed)
    TextView tv_feed;
    @BindView(R.id.v_feed)
    View v_feed;


    public void switch2Feed() {
        tv_help.setTextColor(Color.parseColor("#505050"));
        tv_help.setPaintFlags(tv_help.getPaintFlags() & (~Paint.FAKE_BOLD_TEXT_FLAG));
        tv_help.getPaint().setAntiAlias(true);//抗锯齿
        v_help.setVisibility(View.INVISIBLE);

        tv_feed.setTextColor(Color.BLACK);
        tv_feed.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG); //加粗
        tv_feed.getPaint().setAntiAlias(true);//抗锯齿
        v_feed.setVisibility(View.VISIBLE);
    }

    /**
     * 切换页面
     *
     * @param index
     */
    public void changeFragment(int index) {
        // Any index other than 0 or 1 is ignored.
        switch (index) {
            case 1:
                switch2Feed();
                switchContent(currentFragment, fragments.get(1));
                break;
            case 0:
                switch2Help();

                switchContent(currentFragment, fragments.get(0));
                break;
        }
    }


    public void switchContent(StuBaseFragment from, StuBaseFragment to) {
        // Picking the tab already shown does nothing; the check compares with currentFragment, not
        // with from.
        if (currentFragment != to) {
            currentFragment = to;
            if (!to.isAdded()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentManager.beginTransaction().remove(to).commitAllowingStateLoss();
                // commitAllowingStateLoss lets the switch commit even after the activity state has
                // been saved, and that change may then be lost on restore.
                fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void initPresenter() {
    }

}
