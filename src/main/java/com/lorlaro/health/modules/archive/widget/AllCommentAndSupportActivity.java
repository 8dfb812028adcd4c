/*
 * Shows a bottom pop panel with two swipeable tabs, comments and likes, for one zone entry, and
 * lets the user post a comment or a reply to an existing comment. initData pulls the comment list,
 * zone and indexes from the launching intent and the like list from AppContext; initView builds
 * the pager, the tab strip and the slide-up animation; initEvent wires the send button, the text
 * watcher and a layout listener that detects the soft keyboard and lifts the input bar above it. A
 * send goes through AddCommentPresenterImpl, whose result arrives in addCommentCallBack, which
 * posts a RefreshCommentFromPopEvent and raises the count on the first tab. Reply mode is entered
 * from an Otto ReplayCommentFromPopEvent and left after a successful post or when the keyboard
 * closes on an empty box. The pager fragments report drags through DragPopListener, which moves
 * the panel's top margin, and the background, close icon, fling and back key all close through the
 * same slide-down animation.
 */
package com.lorlaro.health.modules.archive.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.modules.archive.baseview.AddCommentView;
import com.lorlaro.health.modules.archive.beans.CommentAndSupportBean;
import com.lorlaro.health.modules.archive.beans.CommentsBean;
import com.lorlaro.health.modules.archive.beans.ZoneBean;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;
import com.lorlaro.health.modules.archive.event.RefreshCommentFromPopEvent;
import com.lorlaro.health.modules.archive.event.ReplayCommentFromPopEvent;
import com.lorlaro.health.modules.archive.fragment.CommentInPopFragment;
import com.lorlaro.health.modules.archive.fragment.SupportInPopFragment;
import com.lorlaro.health.modules.archive.presenter.AddCommentPresenterImpl;
import com.lorlaro.health.modules.archive.vo.AddCommentRequest;
import com.lorlaro.health.modules.archive.vo.AddCommentResponse;
import com.lorlaro.health.modules.archive.vo.DragPopListener;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import magicindicator.MagicIndicator;
import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 显示所有评论和点赞
 */

public class AllCommentAndSupportActivity extends StuBaseActivity implements AddCommentView, DragPopListener {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab data: index 0 holds the comment count and index 1 the like count, matching the order in
     * which setupViewPager adds the fragments.
     */
    private List<CommentAndSupportBean> mChannelsList;
    @BindView(R.id.fl_bg)
    FrameLayout fl_bg;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_pop)
    RelativeLayout rl_pop;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.bottom_line)
    View bottom_line;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.ed_content)
    EditText ed_content;
    private InputMethodManager inputMethodManager;
    private SharedPreferences sp;
    /**
     * Last known keyboard state, read from shared preferences at start and written back when a
     * reply opens the keyboard.
     */
    private boolean inputMethodIsShowed;
    private List<CommentsBean> commentList;
    private List<ZoneSupportBean> supportList;
    private int position;
    private ZoneBean zone;
    private int zone_type;
    private TextView commentNumText;
    private BaseViewPagerFragmentAdapter mAdapter;
    /**
     * Count shown on the first tab; starts at the size of the passed-in list and grows by one per
     * successful post.
     */
    private int comment_size;
    private AddCommentPresenterImpl addCommentPresenter;
    private AddCommentRequest addCommentRequest;
    private String uesr_name;
    /**
     * Value from DisplayUtil.getDpi, used as a bottom-of-screen coordinate when placing the input
     * bar above the keyboard.
     */
    int screen;
    private int m_student_id;
    private CommonNavigator commonNavigator;
    private CommentInPopFragment commentInPopFragment;
    private SupportInPopFragment supportInPopFragment;
    /**
     * Screen height in pixels; the pop panel slides between this translation and zero.
     */
    private int hight;
    /**
     * Resting top margin of the pop panel, 120dp in pixels; drags may not move the panel above it.
     */
    private int dp_120;
    /**
     * Base that drag distances are added to; reset to dp_120 when a drag ends.
     */
    private int cur_top_margin;
    //回复某一条评论的某条评论的实体
    private CommentsBean replayComment;

    /**
     * Used as the shared preferences file name; the next constant is the key stored inside that
     * file.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";
    /**
     * Class looked up by reflection in the layout listener to find the platform's status bar
     * height resource.
     */
    private static final String ANDROID_INTERNAL_R_DIMEN = "com.android.internal.R$dimen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both start equal so the first drag begins from the resting position.
        dp_120 = cur_top_margin = DisplayUtil.dp2px(AllCommentAndSupportActivity.this, 120);
        hight = DisplayUtil.getHeightInPx(AllCommentAndSupportActivity.this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        sp = getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, Context.MODE_PRIVATE);
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);
        addCommentPresenter = new AddCommentPresenterImpl(this);
        addCommentRequest = new AddCommentRequest();
        screen = DisplayUtil.getDpi(this);
        mChannelsList = new ArrayList<>();
        // These extras are required: "comment" must be a non-null list because its size is read
        // below, and "position" and "zone_type" are unboxed to int, so a missing one throws.
        commentList = (List<CommentsBean>) getIntent().getSerializableExtra("comment");
        // Likes come from the static AppContext.support, not the intent, so it has to be filled
        // before this screen opens.
        supportList = AppContext.support;
        comment_size = commentList.size();
        mChannelsList.add(new CommentAndSupportBean(R.mipmap.image_is_comment, comment_size + ""));
        mChannelsList.add(new CommentAndSupportBean(R.mipmap.image_un_like, supportList.size() + ""));
        zone = (ZoneBean) getIntent().getSerializableExtra("zone");
        position = (int) getIntent().getSerializableExtra("position");
        zone_type = (int) getIntent().getSerializableExtra("zone_type");
        // Current user's name and id are copied into the local comment built after a successful
        // post.
        uesr_name = AppContext.getInstance().getLoginInfoFromDb().name;
        m_student_id = AppContext.getLoginUserId();
    }

    @Override
    protected void initView() {
        super.initView();
        // The pager is set up first so the indicator built next binds to a pager that already
        // holds its two fragments.
        setupViewPager(viewpager);
        initMagicIndicator();

        //底部弹出的动画
        ObjectAnimator objectAnimator = new ObjectAnimator();
        // Slides rl_pop up from a full screen height below its laid-out place to that place over
        // 500ms; the panel is made visible when the animation starts.
        objectAnimator = objectAnimator.ofFloat(rl_pop, "translationY", hight, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                rl_pop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.playTogether(objectAnimator);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    protected void initEvent() {
        // Tapping fl_bg or the close icon runs the same animated exit as the back key.
        fl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //点击发送
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // canClick stays false until the text watcher sees text; the isEmpty check repeats
                // that test on the text present at the moment of the tap.
                if (canClick) {
                    String content = ed_content.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        Toast.makeText(AllCommentAndSupportActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showProgress("请稍等");
                    // The request object is reused for every send: type 2 posts a new comment on
                    // the zone, type 3 a reply whose to_id is the id of replayComment, set by
                    // subReplayCommentFromPopEvent.
                    addCommentRequest.content = content;
                    addCommentRequest.evaluation_id = StringUtils.parseInt(zone.getId());
                    addCommentRequest.type = send_type;
                    if(send_type == 3){
                        //回复评论
                        addCommentRequest.to_id = StringUtils.parseInt(replayComment.getId());
                    }
                    addCommentPresenter.addComment(addCommentRequest);
                }
            }
        });
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Greys out and disables send when the box is empty, blue and enabled otherwise;
                // this also runs on the setText("") after a successful post.
                if (StringUtils.isEmpty(charSequence.toString())) {
                    canClick = false;
                    tv_send.setTextColor(Color.parseColor("#C3C3C3"));
                    tv_send.setBackgroundResource(R.drawable.gj_bg_18_grey);
                } else {
                    canClick = true;
                    tv_send.setTextColor(Color.parseColor("#ffffff"));
                    tv_send.setBackgroundResource(R.drawable.gj_bg_18_blue);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        final Context context = getApplicationContext();
        final FrameLayout parentLayout = (FrameLayout) findViewById(R.id.fl_bg);
        final View myLayout = getWindow().getDecorView();
        //监听布局变化，判断输入法的展开和关闭
        if (parentLayout != null && myLayout != null) {//避免上面的控件为空而找不到问题
            // Runs on every layout pass of fl_bg but only acts when the keyboard's open state
            // changes.
            parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private int statusBarHeight;

                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    // 获取视窗的大小，大小除去了被系统占用的状态栏和虚拟导航栏之后
                    parentLayout.getWindowVisibleDisplayFrame(rect);
                    //计算出可视屏幕的高度，不含输入法高度
                    int displayHight = rect.bottom - rect.top;
                    //获取根视图的高度
                    int hight = myLayout.getRootView().getHeight();
                    //计算出键盘的高度
                    int keyboardHight = hight - displayHight;
                    if (keyboardHight > 100) {
                        statusBarHeight = 0;
                    }
                    // Reads the platform's status_bar_height resource id by reflection and
                    // converts it to pixels; on any failure the exception is printed and the
                    // previous value, zero at first, is kept.
                    try {
                        Class<?> clazz = Class.forName(ANDROID_INTERNAL_R_DIMEN);
                        Object object = clazz.newInstance();
                        int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                        statusBarHeight = context.getResources().getDimensionPixelSize(height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Keyboard height without the status bar, used below to set the input bar's
                    // bottom margin.
                    keyboardHight = keyboardHight - statusBarHeight;
                    //判断软键盘是否展开的阈值
                    int one = (int) Math.rint(DisplayUtil.dp2px(AllCommentAndSupportActivity.this, 100));
                    boolean isOpen = false;
                    // Example: a 2000px root with a 1200px visible frame leaves 800px, above the
                    // 100dp threshold, so the keyboard counts as open.
                    int old_hight = parentLayout.getRootView().getHeight() - rect.height();
                    if (old_hight > one) {
                        isOpen = true;
                    }
                    //状态不一样，改变params
                    if (isOpen == wasOpened) {
                        return;
                    }
                    wasOpened = isOpen;
                    if (isOpen) {
                        //设置底部边距
                        int[] point2 = new int[2];
                        bottom_line.getLocationOnScreen(point2);
                        int margin = screen - point2[1];
                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rl_bottom.getLayoutParams();
                        params1.bottomMargin = keyboardHight - margin;
                        rl_bottom.requestLayout();
                    } else {
                        // If the keyboard closes with nothing typed, reply mode is dropped and the
                        // next send is a new comment; with text left in the box the reply target
                        // stays.
                        if(StringUtils.isEmpty(ed_content.getText().toString())){
                            ed_content.setHint("我想说点什么");
                            send_type = 2;
                        }
                        // The bar returns to the bottom whenever the keyboard closes, whatever the
                        // text.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_bottom.getLayoutParams();
                        params.bottomMargin = 0;
                        rl_bottom.requestLayout();
                    }
                }
            });
        }
    }

    /**
     * Type of the next send: 2 for a new comment, 3 for a reply to replayComment.
     */
    int send_type = 2;

    /**
     * Replaces the default back handling with a 300ms slide-down of rl_pop; finish and the fade
     * transition run only when the slide ends, and the background, close icon and fling paths all
     * come here.
     */
    @Override
    public void onBackPressed() {

        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator = objectAnimator.ofFloat(rl_pop, "translationY", 0, hight);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finish();
                //设置透明动画
                overridePendingTransition(R.anim.fade_in_from_transparent,
                        R.anim.fade_out_from_transparent);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    boolean wasOpened = false;
    boolean canClick = false;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_all_comment_and_support);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Puts the input bar back at the bottom and hides the keyboard so the layout is not left
        // lifted when the screen comes back.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_bottom.getLayoutParams();
        params.bottomMargin = 0;
        rl_bottom.requestLayout();
        hideSoftInput();
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(ed_content.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Fragment order sets the page index, 0 for comments and 1 for likes, matching mChannelsList;
     * both fragments report drags to this activity.
     */
    private void setupViewPager(ViewPager viewpager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        commentInPopFragment = CommentInPopFragment.newInstance(2, 1, commentList);
        supportInPopFragment = SupportInPopFragment.newInstance(3, 0);
        mAdapter.addFragment(commentInPopFragment, "comment");
        mAdapter.addFragment(supportInPopFragment, "like");
        viewpager.setAdapter(mAdapter);
        commentInPopFragment.setDragPopListener(this);
        supportInPopFragment.setDragPopListener(this);
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Title count follows mChannelsList, which initData fills with two entries.
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(AllCommentAndSupportActivity.this);
                simplePagerTitleView.setContentView(R.layout.item_baike_home3);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches page; ViewPagerHelper.bind below keeps the
                        // selected title in step with swipes.
                        viewpager.setCurrentItem(index);
                    }
                });
                final ImageView titleImg = simplePagerTitleView.findViewById(R.id.iv_type);
                final View divider = simplePagerTitleView.findViewById(R.id.view);
                titleImg.setImageResource(mChannelsList.get(index).res);
                final TextView titleText = (TextView) simplePagerTitleView.findViewById(R.id.tv_name);
                titleText.setText(mChannelsList.get(index).num);
                // The first title's TextView is kept so addCommentCallBack can update the comment
                // count in place.
                if (index == 0) {
                    commentNumText = titleText;
                }
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // A selected title gets blue text, a visible divider and the filled icon;
                        // onDeselected reverts to grey text, a hidden divider and the outline
                        // icon.
                        divider.setVisibility(View.VISIBLE);
                        titleText.setTextColor(Color.parseColor("#5882C1"));
                        if (index == 0) {
                            titleImg.setImageResource(R.mipmap.image_is_comment);
                        } else {
                            titleImg.setImageResource(R.mipmap.image_is_like);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        divider.setVisibility(View.GONE);
                        titleText.setTextColor(Color.parseColor("#777777"));
                        if (index == 0) {
                            titleImg.setImageResource(R.mipmap.image_un_comment);
                        } else {
                            titleImg.setImageResource(R.mipmap.image_un_like);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No moving indicator is drawn; the divider inside each title marks the selected
                // tab.
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);
    }


    //回复一个评论
    @Subscribe
    public void subReplayCommentFromPopEvent(ReplayCommentFromPopEvent event) {
        //判断是否和上一次点的是同一个评论
        if(replayComment!=null && !replayComment.getM_student_id().equals(event.commentsBean.getM_student_id())){
            // The draft is cleared only when the new target comment's m_student_id differs from
            // the previous target's; replying again to the same student keeps the typed text.
            ed_content.setText("");
        }
        replayComment = event.commentsBean;
        // Focus is taken before showSoftInput so the keyboard opens for ed_content.
        ed_content.setFocusable(true);
        ed_content.setFocusableInTouchMode(true);
        ed_content.requestFocus();
        ed_content.findFocus();
        replayComment = event.commentsBean;
        ed_content.setHint("回复" + event.commentsBean.getUser_name()+":");
        // Reply mode holds until a successful post or until the keyboard closes on an empty box.
        send_type = 3;
        inputMethodManager.showSoftInput(ed_content, 0);
        inputMethodIsShowed = true;
        sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, inputMethodIsShowed).apply();
    }

    @Override
    public void addCommentCallBack(AddCommentResponse response) {
        // A null response is ignored; a non-zero code shows the server message and keeps the text
        // and reply mode so the user can retry.
        if (response != null) {
            if (response.code == 0) {
                ed_content.setHint("我想说点什么");
                ed_content.setText("");
                send_type = 2;
                // Builds a local copy of the posted comment from the request plus the
                // server-assigned id so listeners can show it without reloading; reply fields are
                // filled only for type 3.
                CommentsBean commentsBean = new CommentsBean();
                commentsBean.setId(response.getData().getId() + "");
                commentsBean.setEvaluation_id(zone.getId());
                commentsBean.setM_student_id(m_student_id + "");
                if (!StringUtils.isEmpty(addCommentRequest.content))
                    commentsBean.setContext(addCommentRequest.content);
                commentsBean.setType(addCommentRequest.type + "");
                commentsBean.setUser_name(uesr_name);
                if(addCommentRequest.type == 3){
                    commentsBean.setTo_user_name(replayComment.getUser_name());
                    commentsBean.setTo_id(replayComment.getId());
                    commentsBean.setTo_m_student_id(replayComment.getM_student_id());
                }
                // zone_type and the zone id let receivers find which entry to update.
                sendEvent(new RefreshCommentFromPopEvent(zone_type, zone.getId(), commentsBean));
                addCommentRequest.type = 2;
                // Example: a tab showing 5 shows 6 after one successful post.
                comment_size++;
                commentNumText.setText(String.valueOf(comment_size));
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void addCommentCallBackError() {

    }


    //处理手势拖动
    @Override
    public void dragPop(float distance) {
        // Example: if dp_120 is 360px, distance 200 gives top 560 and the panel moves down;
        // distance -50 gives 310, below the rest margin, so nothing changes and the panel cannot
        // be dragged higher than its rest position.
        float top = cur_top_margin + distance;
        if (top >= dp_120) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rl_pop.getLayoutParams();
            params.topMargin = (int) (cur_top_margin + distance);
            rl_pop.requestLayout();
        }
    }

    @Override
    public void dragStopPop(float distance) {
        // Animates from wherever the drag left topMargin back to dp_120 over 300ms, writing the
        // margin and requesting layout on each frame.
        cur_top_margin = dp_120;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rl_pop.getLayoutParams();
        ValueAnimator animator = new ValueAnimator();
        animator = animator.ofInt(params.topMargin, dp_120);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (int) valueAnimator.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rl_pop.getLayoutParams();
                params.topMargin = currentValue;
                rl_pop.requestLayout();
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void dragFlingClose() {
        // A fling closes through the animated exit rather than finishing at once.
        onBackPressed();
    }
}
