/*
 * Hosts a two-page ViewPager for a student's records: page 0 is a StudentGrowUpDetailActivity
 * fragment and page 1 is an AcademicRecordsDetailActivity fragment, built from Intent extras read
 * in initData. A MagicIndicator tab strip is bound to the pager so that tab taps and swipes stay
 * in step. The filter icon, shown only while page 0 is selected, asks GetLabelPresenterImpl for
 * labels. This activity receives the result through the IGetLabelView callbacks and then opens
 * FliterRecordActivity. mLabelPresenter is created in initPresenter and must exist before the
 * filter icon is tapped.
 */
package com.lorlaro.health.modules.archive.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.modules.archive.baseview.IGetLabelView;
import com.lorlaro.health.modules.archive.beans.LabelBeanNew;
import com.lorlaro.health.modules.archive.presenter.GetLabelPresenterImpl;
import com.lorlaro.health.modules.archive.vo.GrowAllLabelResponse;
import com.lorlaro.health.modules.archive.vo.GrowLabelRequest;
import com.lorlaro.health.modules.archive.vo.GrowLabelResponse;
import com.lorlaro.health.modules.archive.vo.StudentArchivesScoreResponse;
import com.lorlaro.health.utils.AndroidBug5497Workaround;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.ColorFlipPagerTitleView;
import magicindicator.MagicIndicator;
import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class AcademicViewPagerActivity extends StuBaseActivity implements IGetLabelView {

    private BaseViewPagerFragmentAdapter mAdapter;
    private GetLabelPresenterImpl mLabelPresenter;

    /**
     * Tab titles, in the same order as the fragments added in setupViewPager, so tab index i
     * selects page i.
     */
    private static final String[] CHANNELS = new String[]{"成长档案", "得分明细"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);


    /**
     * Bundle key used to save and restore the selected page across recreation.
     */
    private static final String POSITION = "position";
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.tab_layout)
    MagicIndicator mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.iv_fliter)
    ImageView iv_fliter;
    @BindView(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;

    private int mStudentId;
    private int mSchoolId;

    /**
     * Label groups from the last successful label response; passed on to FliterRecordActivity.
     */
    List<List<LabelBeanNew>> mLabelList;

    ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> detailBeanArrayList;
    String mMytotal, mSemetotal;
    String gradeS;
    int mStype, mGrade;
    String mSTime, mETime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Makes the toolbar container 45 dp plus the status bar height, so the 45 dp toolbar
            // sits below the status bar; this relies on fitsSystemWindows having been turned off.
            rel_tool_bar.getLayoutParams().height = DisplayUtil.dp2px(this, 45) + DisplayUtil.getStatusHeight(this);
            mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this, 45);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        isNeedHide = false;
        // The cast needs the extra to be an ArrayList; if "data" is missing, this stays null and
        // is handed to the score fragment as is.
        detailBeanArrayList = (ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean>) getIntent().getSerializableExtra("data");
        mMytotal = getIntent().getStringExtra("mMytotal");
        mSemetotal = getIntent().getStringExtra("mSemetotal");
        gradeS = getIntent().getStringExtra("gradeS");
        // Missing int extras default to 0, while missing string extras stay null.
        mStype = getIntent().getIntExtra("mStype", 0);
        mGrade = getIntent().getIntExtra("mGrade", 0);
        mSTime = getIntent().getStringExtra("mSTime");
        mETime = getIntent().getStringExtra("mETime");
        // The ids come from the logged-in user's info, not from the Intent.
        mStudentId = StringUtils.parseInt(mLoginInfo.student_id);
        mSchoolId = StringUtils.parseInt(mLoginInfo.school_id);
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundResource(0);
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setupViewPager(mViewPager);
        // Must run after setupViewPager, because ViewPagerHelper.bind attaches the indicator to
        // mViewPager.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mChannelsList.get(index));
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#505050"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the bound helper then moves the
                        // indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With MODE_EXACTLY the line is drawn at the fixed 20 dp width set below, not at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                //设置指示器的宽度
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));

                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getApplicationContext(), R.color.theme_blue));
                return indicator;
            }

        });
        mTablayout.setNavigator(commonNavigator);

        // Forwards pager scroll and selection events to the indicator so the line follows swipes.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    /**
     * Set when the filter icon is tapped.
     */
    private String nextType;

    @Override
    protected void initEvent() {
        iv_fliter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextType = "fliter";
                showProgress(getResources().getString(R.string.wait_moment));
                // The period is the two times joined by a dash; for example, "2019" and "2020"
                // give "2019-2020", and null extras give "null-null". The reply arrives in
                // getLabelCallBack or getLabelError, and both hide the progress dialog.
                mLabelPresenter.getLable(new GrowLabelRequest(mStudentId, mSchoolId, mGrade, mSTime + "-" + mETime));
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Filtering applies only to the first page (the growth fragment), so the icon is
                // hidden on the score page.
                if (position == 0) {
                    iv_fliter.setVisibility(View.VISIBLE);
                } else {
                    iv_fliter.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_academic_view_pager);
        // Runs the workaround on the content view right after it is inflated.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    public void initPresenter() {
        mLabelPresenter = new GetLabelPresenterImpl(this);
    }

    private void setupViewPager(ViewPager viewPager) {

        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // Fragment order sets page order and must match CHANNELS.
        mAdapter.addFragment(StudentGrowUpDetailActivity.newInstance(mStype, mGrade, mSTime, mETime), "成长档案");
        mAdapter.addFragment(AcademicRecordsDetailActivity.newInstance(mMytotal, mSemetotal, gradeS, detailBeanArrayList), "得分明细");

        viewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved index defaults to 0 if the key is absent.
        mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void getLabelCallBack(GrowLabelResponse growLabelResponse) {
        hideProgress();
        // A code of 0 with an empty or null data list only dismisses the progress dialog; it
        // neither navigates nor shows a message.
        if (growLabelResponse.code == 0) {
            if (growLabelResponse.data != null && growLabelResponse.data.size() > 0) {
                mLabelList = growLabelResponse.data;
                gotoNextActivity();
            }
        } else {
            Toast.makeText(this, growLabelResponse.msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoNextActivity() {
        Bundle bundle = new Bundle();
        // The cast needs the list from the response to be Serializable at runtime, or it throws
        // ClassCastException.
        bundle.putSerializable("data", (Serializable) mLabelList);
        bundle.putInt("stu_id", mStudentId);
        bundle.putInt("sch_id", mSchoolId);
        // String.valueOf turns a null time into the text "null" rather than failing.
        bundle.putString("sDefaultYear", String.valueOf(mSTime));
        bundle.putString("eDefaultYear", String.valueOf(mETime));
        bundle.putInt("stype", mStype);
        toActivity(FliterRecordActivity.class, bundle);
    }

    @Override
    public void getLabelError() {
        hideProgress();
        // The error message is fixed here; the response's own message is shown only for nonzero
        // codes.
        Toast.makeText(this, "获取配置失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAllLabelCallBack(GrowAllLabelResponse growAllLabelResponse) {

    }

}
