/*
 * Shows the user's wrong-answer questions in two tabs, one ErrorFragment per subject, and lets the
 * user either pick questions for a self-test or start a clearing session that the server supplies.
 * initPresenter must create mPresenter before initView runs, because initView asks it for the
 * clearing configuration. initData restores the per-user delete-times setting from the local
 * database, and initView builds both fragments, binds the tab indicator to the pager and sends
 * that request. Selection state lives in the two fragments' adapters and moves through Otto events
 * in both directions. Both launch paths group questions with grouping and open ArtTestActivity
 * with a Bundle.
 */
package com.lorlaro.health.modules.myLibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.views.AppBarStateChangeListener;
import com.lorlaro.health.common.views.RoundTextView;
import com.lorlaro.health.common.views.SelectDelErrorTimesWindow;
import com.lorlaro.health.event.ChooseDelTimesEvent;
import com.lorlaro.health.event.ChooseErrorChooseAllEvent;
import com.lorlaro.health.event.ChooseErrorItemEvent;
import com.lorlaro.health.event.DelErrorEvent;
import com.lorlaro.health.event.ErrorBarStatusEvent;
import com.lorlaro.health.modules.myLibrary.presenter.ClearErrorPresenterImpl;
import com.lorlaro.health.modules.myLibrary.view.IClearErrorView;
import com.lorlaro.health.modules.myLibrary.vo.response.GetClearErrorResponse;
import com.lorlaro.health.modules.myLibrary.vo.response.GetErrorQuestionResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.DelTimesBean;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.Toast;
import com.lorlaro.utils.MyLogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import magicindicator.ColorFlipPagerTitleView;
import magicindicator.MagicIndicator;
import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class LibraryActivity extends BaseActivity implements IClearErrorView {

    /**
     * Tab titles for the indicator adapter. Their order must match the fragment order in
     * setupViewPager, because clicking a title calls setCurrentItem with that title's index.
     */
    private static final String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private BaseViewPagerFragmentAdapter mAdapter;

    /**
     * Kept as fields so the handlers can read the selection from both adapters at once. They are
     * created in setupViewPager and are null before initView runs, so the item and start handlers
     * depend on it having run.
     */
    ErrorFragment musicErrorFragment, paintErrorFragment;
    private static final String POSITION = "position";

    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.tab_layout)
    MagicIndicator mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.statusbar)
    FrameLayout statusbar;
    @BindView(R.id.rl_choose_all)
    RelativeLayout rl_choose_all;
    @BindView(R.id.image_choose)
    ImageView image_choose;
    @BindView(R.id.tv_chose_state)
    TextView tv_chose_state;
    @BindView(R.id.tv_del)
    TextView tv_del;

    @BindView(R.id.tv_del_error_num)
    TextView tv_del_error_num;

    @BindView(R.id.tv_error_num)
    TextView tv_error_num;

    @BindView(R.id.tv_start_del_error)
    TextView tv_start_del_error;

    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;

    @BindView(R.id.ll_start_error)
    RoundTextView ll_start_error;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    boolean isChoose = false;

    /**
     * True when every question in both tabs is selected. It decides whether the choose-all toggle
     * selects or clears, and subChooseErrorItemEvent also sets it so the toggle stays in step with
     * single-item taps.
     */
    boolean isChooseAll = false;

    private SelectDelErrorTimesWindow mDatePop;
    /**
     * Option index in the delete-times popup. It is restored from DelTimesBean in initData and
     * passed into each new popup so the popup opens on the saved option.
     */
    public int selectIndex = 0;
    /**
     * Delete count derived from selectIndex through StringUtils.dealSelectedDelTimes. It is stored
     * per user, defaults to 1 and is passed to the clearing session as delTime.
     */
    public int delTime = 1;

    /**
     * A new popup is built on every call so it always opens on the current selectIndex.
     */
    private void showPopDate() {
        mDatePop = new SelectDelErrorTimesWindow(this, selectIndex);
        mDatePop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private ClearErrorPresenterImpl mPresenter;
    private DbUtils commonDb;
    /**
     * Filled by getClearErrorConfCallback; done_num is later forwarded as "done" when a clearing
     * session is launched.
     */
    private String del_reward;
    private int error_question_total;
    private int task_num;
    private String done_num;

    /**
     * Handles a choice from the delete-times popup: it updates selectIndex, derives delTime and
     * upserts the DelTimesBean keyed by the login user id as a string, so the choice survives
     * restarts. On a database error the trace is printed, but the in-memory values keep the new
     * choice.
     */
    @Subscribe
    public void dateChangeEvent(ChooseDelTimesEvent event) {
        this.selectIndex = event.index;
        delTime = StringUtils.dealSelectedDelTimes(selectIndex);

        try {
            // The existing row is read first so that its other columns are kept; a null result
            // means this is the user's first save.
            DelTimesBean delTimesBean = commonDb.findById(DelTimesBean.class, AppContext.getLoginUserId() + "");
            if (delTimesBean == null) {
                delTimesBean = new DelTimesBean();
            }
            delTimesBean.setId(AppContext.getLoginUserId() + "");
            delTimesBean.setDelTime(delTime);
            delTimesBean.setSelectIndex(selectIndex);
            selectIndex = delTimesBean.getSelectIndex();
            commonDb.saveOrUpdate(delTimesBean);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Recomputes the choose-all state after one item toggles by collecting every question with
     * error_choosed == 1 across both tabs. A full selection puts the toggle in its cancel state
     * and an empty selection resets it; a partial selection leaves isChooseAll and the toggle
     * unchanged. Example: with 3 music and 2 painting questions, 5 chosen sets isChooseAll true,
     * while 2 chosen changes only the start button color. When both lists are empty, 0 equals 0,
     * so the first branch is taken.
     */
    @Subscribe
    public void subChooseErrorItemEvent(ChooseErrorItemEvent event) {


        ArrayList<ArtPracticeBean> errorQuestionList = new ArrayList<>();

        int size = musicErrorFragment.getAdapter().getAllData().size() + paintErrorFragment
                .getAdapter().getAllData().size();

        for (ArtPracticeBean artPracticeBean : musicErrorFragment.getAdapter().getAllData()) {
            if (artPracticeBean.error_choosed == 1) {
                errorQuestionList.add(artPracticeBean);
            }
        }

        for (ArtPracticeBean artPracticeBean : paintErrorFragment.getAdapter().getAllData()) {
            if (artPracticeBean.error_choosed == 1) {
                errorQuestionList.add(artPracticeBean);
            }
        }


        // The start button gets one color when anything is chosen and another when nothing is.
        if (errorQuestionList.size() > 0) {
            setStartTextColor("#4A66E7");
        } else {
            setStartTextColor("#E3E3E3");
        }

        if (errorQuestionList.size() == size) {
            isChooseAll = true;
            tv_chose_state.setText("取消");
            image_choose.setImageResource(R.mipmap.img_cuoti_select);
        } else if (errorQuestionList.size() == 0) {
            isChooseAll = false;
            tv_chose_state.setText("全选");
            image_choose.setImageResource(R.mipmap.img_cuoti_not_select);
        }

    }

    /**
     * Applies the same parsed color to the start button's text and to its 1 dp border, so the two
     * always change together.
     */
    private void setStartTextColor(String s) {
        ll_start_error.setTextColor(Color.parseColor(s));
        ll_start_error.setBoradColor(Color.parseColor(s), DisplayUtil.dp2px(this, 1));

    }

    @Override
    protected void initEvent() {


        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopDate();

            }
        });


        // Starts a clearing session built from the server's list. The progress indicator shown
        // here stays up until getErrorQuestionListCallback or getErrorQuestionListError hides it.
        tv_start_del_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                mPresenter.getErrorClearQuesList();
            }
        });

        // Each app-bar state change is broadcast as an ErrorBarStatusEvent so subscribers can
        // react to it; the log calls only record which state was reached.
        al_main.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                sendEvent(new ErrorBarStatusEvent(state));

                if (state == State.EXPANDED) {
                    Log.wtf("onStateChanged", "展开状态");
                } else if (state == State.COLLAPSED) {

                    Log.wtf("onStateChanged", "折叠状态");
                } else {
                    Log.wtf("onStateChanged", "中间状态");
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Choose-all toggle. It flips isChooseAll and broadcasts ChooseErrorChooseAllEvent with 1
        // to select everything or 2 to clear everything, leaving the fragments to update their
        // items. The start button color is set here directly.
        ll_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChooseAll) {
                    isChooseAll = false;
                    tv_chose_state.setText("全选");

                    image_choose.setImageResource(R.mipmap.img_cuoti_not_select);
                    sendEvent(new ChooseErrorChooseAllEvent(2));
                    setStartTextColor("#E3E3E3");
                } else {
                    isChooseAll = true;
                    tv_chose_state.setText("取消");

                    image_choose.setImageResource(R.mipmap.img_cuoti_select);
                    sendEvent(new ChooseErrorChooseAllEvent(1));
                    setStartTextColor("#4A66E7");
                }


            }
        });

        // Starts a self-test from the chosen questions. ClickUtil.isNotFastClick filters rapid
        // repeat taps, so a quick double tap does not open the test twice.
        ll_start_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isNotFastClick()) {

                    Bundle mBundle = new Bundle();
                    LoadPracticesResponse.Data questions = new LoadPracticesResponse.Data();
                    ArrayList<ArtPracticeBean> errorQuestionList = new ArrayList<>();

                    for (ArtPracticeBean artPracticeBean : musicErrorFragment.getAdapter()
                            .getAllData()) {
                        if (artPracticeBean.error_choosed == 1) {
                            // Chosen beans are marked with practice_type 1 in place, so the same
                            // objects in the adapters carry this value afterwards too.
                            artPracticeBean.practice_type = 1;
                            errorQuestionList.add(artPracticeBean);
                        }
                    }

                    for (ArtPracticeBean artPracticeBean : paintErrorFragment.getAdapter()
                            .getAllData()) {
                        if (artPracticeBean.error_choosed == 1) {
                            artPracticeBean.practice_type = 1;
                            errorQuestionList.add(artPracticeBean);
                        }
                    }

                    if (errorQuestionList.size() > 0) {
                        questions.questions = grouping(errorQuestionList);

                        // type 2 with selfExam 1 marks this launch apart from the type 9 clearing
                        // launch in getErrorQuestionListCallback.
                        mBundle.putInt("type", 2);
                        mBundle.putParcelable("questions", questions);
                        mBundle.putInt("selfExam", 1);
                        MyLogUtil.e(TAG, "错题试题：\n" + questions);
                        toActivity(ArtTestActivity.class, mBundle);
                    } else {
                        // With nothing chosen, only a toast is shown and no activity starts.
                        Toast.makeText(LibraryActivity.this, "请选择题目", 0).show();

                    }
                }
            }
        });
    }

    /**
     * 数据结构转换：按 stype 和 question_type 分组
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> grouping(
            ArrayList<ArtPracticeBean> rows) {
        // Builds a two-level map from stype to question_type to questions. LinkedHashMap keeps
        // keys in first-seen order, and each list keeps input order. Example: rows r0(stype 1,
        // type 3), r1(2, 3), r2(1, 5), r3(1, 3) give {1: {3: [r0, r3], 5: [r2]}, 2: {3: [r1]}}. An
        // empty input returns an empty map.
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> resultMap = new LinkedHashMap<>();
        int length = rows.size();

        for (int i = 0; i < length; i++) {
            ArtPracticeBean current = rows.get(i);
            if (resultMap.containsKey(current.stype)) {
                //已存在此stype
                if (resultMap.get(current.stype).containsKey(current.question_type)) {
                    //已存在此题型，直接添加到此题型对应的集合中
                    resultMap.get(current.stype).get(current.question_type).add(current);
                } else {
                    //不存在此题型，实例化一个新集合，并添加到stype对应的HashMap中
                    ArrayList<ArtPracticeBean> temp = new ArrayList<>();
                    temp.add(current);
                    resultMap.get(current.stype).put(current.question_type, temp);
                }
            } else {
                //不存在此stype，新建
                LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> temp = new LinkedHashMap<>();
                ArrayList<ArtPracticeBean> list = new ArrayList<>();
                list.add(current);
                temp.put(current.question_type, list);
                resultMap.put(current.stype, temp);
            }
        }
        return resultMap;
    }

    @Override
    protected void initData() {
        super.initData();

        // Opens the common database before the delete-times row is read; dateChangeEvent also
        // relies on commonDb being set here.
        commonDb = DBUtil.init_COMMON_DB(this);

        try {
            // On first use a row with delTime 1 and selectIndex 0 is created and saved, so later
            // reads find it. If the database throws, the field defaults of 1 and 0 remain.
            DelTimesBean delTimesBean = commonDb.findById(DelTimesBean.class, AppContext.getLoginUserId() + "");
            if (delTimesBean == null) {
                delTimesBean = new DelTimesBean();
                delTimesBean.setId(AppContext.getLoginUserId() + "");
                delTimesBean.setDelTime(1);
                delTimesBean.setSelectIndex(0);

            }
            delTime = delTimesBean.getDelTime();
            selectIndex = delTimesBean.getSelectIndex();
            commonDb.saveOrUpdate(delTimesBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // From API 18 the status bar spacer is sized to the real status bar height; on older
        // versions it is hidden.
        if (Build.VERSION.SDK_INT >= 18) {
            statusbar.getLayoutParams().height = DisplayUtil.getStatusHeight(this);
        } else {
            statusbar.setVisibility(View.GONE);
        }

        // The fragments and the pager adapter must exist before the indicator is bound to the
        // pager.
        setupViewPager(mViewPager);

        initMagicIndicator();

        mPresenter.getErrorClearConf();
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count comes from mDataList, so adding a tab requires a matching
                // fragment in setupViewPager.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getApplicationContext(), R.color
                        .theme_blue));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        // Links the indicator to the pager so that page scrolls move the selected title and the
        // line.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_library);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ClearErrorPresenterImpl(this);
    }

    private void setupViewPager(ViewPager mViewPager) {
        // The two fragments are added in this order and so occupy pager positions 0 and 1,
        // matching the order of CHANNELS.
        musicErrorFragment = ErrorFragment.newInstance(1);
        paintErrorFragment = ErrorFragment.newInstance(2);

        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());

        mAdapter.addFragment(musicErrorFragment, getString(R.string.music));
        mAdapter.addFragment(paintErrorFragment, getString(R.string.painting));

        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void setFunctionsForFragment(BaseArtTestFragment fragment, int position) {


    }

    public void updateButtonState() {
        if (isChoose) {
            isChooseAll = false;
            tv_chose_state.setText("选择全部");
            image_choose.setBackgroundResource(R.mipmap.image_error_choosed);

        }
    }

    /**
     * After questions are deleted, the configuration is requested again so the counters show the
     * new totals.
     */
    @Subscribe
    public void subscribeDelError(DelErrorEvent event) {
        //重新请求清除错题配置

        mPresenter.getErrorClearConf();
    }

    @Override
    public void getClearErrorConfCallback(GetClearErrorResponse response) {
        // On code 0 the counters show the strings exactly as received, while the total and num are
        // also parsed to ints with StringUtils.parseInt. Any other code shows the server's
        // message.
        if (response.code == 0) {
            del_reward = response.data.reward;
            error_question_total = StringUtils.parseInt(response.data.error_question_total);
            task_num = StringUtils.parseInt(response.data.num);
            done_num = response.data.done;
            tv_del_error_num.setText(response.data.done);
            tv_error_num.setText(response.data.error_question_total);

        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getClearErrorConfError() {

    }

    /**
     * Hides the progress started by the start-clearing click. A non-empty list is grouped and
     * opens ArtTestActivity as type 9, together with the done count and delTime. A null or empty
     * list, or a non-zero code, shows a toast instead.
     */
    @Override
    public void getErrorQuestionListCallback(GetErrorQuestionResponse getErrorQuestionResponse) {
        hideProgress();
        if (getErrorQuestionResponse.code == 0) {

            if (getErrorQuestionResponse.data != null && getErrorQuestionResponse.data.size() != 0) {

                Bundle bundle = new Bundle();

                LoadPracticesResponse.Data questions = new LoadPracticesResponse.Data();
                //数据转换
                questions.questions = grouping(getErrorQuestionResponse.data);
                bundle.putInt("type", 9);
                bundle.putParcelable("questions", questions);
                bundle.putString("done", done_num);
                bundle.putInt("delTime", delTime);
                toActivity(ArtTestActivity.class, bundle);
            } else {
                showToast("没有题目可以解析");

            }
        } else {
            showToast(getErrorQuestionResponse.msg);

        }
    }

    @Override
    public void getErrorQuestionListError() {
        // Only the progress is hidden; no message is shown on this failure path.
        hideProgress();
    }
}
