/*
 * Shows one growth-record entry fetched by id: the author, a category label, the text, the time,
 * either a video cover or an image grid, and the entry's likes and comments. initData reads the
 * "bundle" extra and asks GetGrowUpDetailPresenterImpl for the entry. getGrowUpDetailCallBack
 * stores it in mZoneBean and fills the views and the mSupportList and mCommentList lists. Like,
 * reply, delete and send taps each fill a reused request object and call a presenter. The matching
 * callback edits the in-memory list, mirrors the change into imDb through ZoneDbUtil, and posts a
 * Refresh event. hideInput, set in initData, is read by initView and initEvent, so both must run
 * after initData.
 */
package com.lorlaro.health.modules.archive.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.views.ChatEditText;
import com.lorlaro.health.common.views.CommentsView;
import com.lorlaro.health.common.views.CustomErrorToast;
import com.lorlaro.health.common.views.LikesView;
import com.lorlaro.health.common.views.MultiImageView;
import com.lorlaro.health.event.HideInputEvent;
import com.lorlaro.health.modules.archive.baseview.AddCommentView;
import com.lorlaro.health.modules.archive.baseview.DelCommentView;
import com.lorlaro.health.modules.archive.baseview.GetGrowUpDetailView;
import com.lorlaro.health.modules.archive.baseview.SupportArchivesView;
import com.lorlaro.health.modules.archive.beans.CommentsBean;
import com.lorlaro.health.modules.archive.beans.ZoneBean;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;
import com.lorlaro.health.modules.archive.db.ZoneDbUtil;
import com.lorlaro.health.modules.archive.event.RefreshCommentEvent;
import com.lorlaro.health.modules.archive.event.RefreshSupportEvent;
import com.lorlaro.health.modules.archive.presenter.AddCommentPresenterImpl;
import com.lorlaro.health.modules.archive.presenter.DelCommentPresenterImpl;
import com.lorlaro.health.modules.archive.presenter.GetGrowUpDetailPresenterImpl;
import com.lorlaro.health.modules.archive.presenter.SupportArchivesPresenterImpl;
import com.lorlaro.health.modules.archive.vo.AddCommentRequest;
import com.lorlaro.health.modules.archive.vo.AddCommentResponse;
import com.lorlaro.health.modules.archive.vo.DelCommentRequest;
import com.lorlaro.health.modules.archive.vo.DelCommentResponse;
import com.lorlaro.health.modules.archive.vo.GetGrowUpDetailRequest;
import com.lorlaro.health.modules.archive.vo.GrowUpDetailResponse;
import com.lorlaro.health.modules.archive.vo.SupportArchivesRequest;
import com.lorlaro.health.modules.archive.vo.SupportArchivesResponse;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the four presenter view interfaces, so each presenter built with this activity
 * reports back here through the matching CallBack or CallBackError method.
 */
public class GrowUpDetailActivity extends StuBaseActivity implements GetGrowUpDetailView, SupportArchivesView, AddCommentView, DelCommentView {

    /**
     * Butter Knife fills these view fields from the layout set in initContentView, so they are
     * null before binding runs.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_grow_up_content)
    TextView tv_grow_up_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.multiImageView)
    MultiImageView multiImageView;
    @BindView(R.id.iv_unapprove)
    ImageView iv_unapprove;
    @BindView(R.id.fl_video)
    FrameLayout fl_video;
    @BindView(R.id.image_video)
    ImageView image_video;
    @BindView(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;


    @BindView(R.id.likeImageView)
    LikesView likeImageView;
    @BindView(R.id.commentImageView)
    CommentsView commentImageView;


    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.image_support)
    ImageView image_support;
    @BindView(R.id.tv_good)
    TextView tv_good;


    @BindView(R.id.image_jiantou)
    ImageView image_jiantou;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;

    @BindView(R.id.ll_comment_num)
    LinearLayout ll_comment_num;

    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.et_content)
    ChatEditText et_content;
    @BindView(R.id.ib_send)
    ImageView ib_send;

    @BindView(R.id.al_main)
    AppBarLayout al_main;

    @BindView(R.id.scoll_grow_up)
    ScrollView scoll_grow_up;

    @BindView(R.id.tv_comment)
    TextView tv_comment;

    /**
     * Detail presenter and its request; the request gets only evaluation_id before each call.
     */
    private GetGrowUpDetailPresenterImpl mPresenter;
    private GetGrowUpDetailRequest mRequest;

    /**
     * Comment mode for the next send: 2 comments on the entry itself, 3 replies to replayComment.
     * clearInput resets it to 2.
     */
    int send_type = 2;
    /**
     * Constant passed as the first argument of every RefreshCommentEvent and RefreshSupportEvent
     * this screen posts.
     */
    private int type = 4;

    /**
     * Comment being replied to, set on tapping someone else's comment. Its id becomes to_id when
     * send_type is 3. clearInput does not reset it, but it is read only while send_type is 3.
     */
    private CommentsBean replayComment;

    /**
     * Set only by a successful detail callback. The like click and both the like and comment
     * callbacks read it, so it must be loaded first.
     */
    private ZoneBean mZoneBean;

    private SupportArchivesPresenterImpl supportArchivesPresenter;
    private SupportArchivesRequest supportRequest;

    private AddCommentPresenterImpl addCommentPresenter;
    private AddCommentRequest addCommentRequest;
    private DelCommentPresenterImpl delCommentPresenter;
    private DelCommentRequest delCommentRequest;

    /**
     * After a successful load these are never null: an entry with no likes or comments gets a
     * fresh empty list, so the callbacks can add to it.
     */
    private List<ZoneSupportBean> mSupportList;
    private List<CommentsBean> mCommentList;


    /**
     * Set only when the entry has images and no .mp4 video, so grid taps open a preview only in
     * that case.
     */
    private List<String> mImageList;

    /**
     * Entry id from the "id" key of the "bundle" extra. It is sent with the detail, like and
     * comment requests and stamped on locally built beans.
     */
    private int evaluation_id;


    /**
     * Local database opened in initData; ZoneDbUtil writes added and removed likes and comments
     * into it.
     */
    private DbUtils imDb;

    /**
     * Id of the comment whose delete request is in flight; delCommentCallBack removes the list
     * entry with this id.
     */
    private String delCommentId;

    /**
     * True when the caller passed "hideInput": the input bar is hidden and initEvent sets no click
     * or touch handlers on the comment, like, image, comment-list and send views.
     */
    private boolean hideInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With fitsSystemWindows off, the header spans the status bar, so on API 18+ its container
        // is sized to 45dp plus the status bar height. The toolbar inside stays at 45dp.
        mToolbar.setFitsSystemWindows(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            rel_tool_bar.getLayoutParams().height = DisplayUtil.dp2px(this, 45) + DisplayUtil.getStatusHeight(this);
            mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this, 45);
        }
    }

    @Override
    protected void initEvent() {
        // Any drag on the content hides the keyboard and clears the draft. Returning false lets
        // the ScrollView still handle the move and scroll.
        scoll_grow_up.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideInputLayout();
                }
                return false;
            }
        });
        if (!hideInput) {
            ll_comment_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the comment count starts a plain comment (type 2). It passes the
                    // row's screen y so the page can scroll that row above the input bar once the
                    // keyboard opens.
                    send_type = 2;
                    int[] location = new int[2];
                    ll_comment_num.getLocationOnScreen(location);
                    commentClick(location[1]);
                    et_content.setText("");
                    et_content.setHint("回复：");
                }
            });

            ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picks the request state from the current like flag: an entry with is_support
                    // 1 sends state 2, anything else sends state 1. supportArchivesCallBack flips
                    // the flag after a success.
                    showProgress(getString(R.string.wait_moment));
                    supportRequest.evaluation_id = evaluation_id;
                    if (mZoneBean.getIs_support() == 1) {
                        supportRequest.state = 2;
                    } else {
                        supportRequest.state = 1;
                    }
                    supportArchivesPresenter.getStudentArchivesScore(supportRequest);
                }
            });
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The grid index is passed as the starting position of the preview.
                    if (mImageList != null && mImageList.size() > 0) {
                        gotoPop(mImageList, position);
                    }
                }
            });
            commentImageView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                @Override
                public void onNameClick(CommentsBean bean, int position) {

                }

                @Override
                public void onItemClick(int position, CommentsBean bean, TextView view) {
                    // Replies go only to comments written by someone else; tapping a comment whose
                    // m_student_id equals the logged-in uid does nothing.
                    if (!bean.getM_student_id().equals(getLoginInfo().uid)) {
                        send_type = 3;
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        replayComment = bean;
                        commentClick(location[1]);
                        et_content.setText("");
                        et_content.setHint("回复" + bean.getUser_name() + "：");
                    }

                }

                @Override
                public void onItemDelClick(CommentsBean bean) {
                    // Closes any open draft and remembers the id, because the delete callback
                    // finds the comment to remove by this id. Both ids are parsed to int for the
                    // request.
                    hideInputLayout();
                    delCommentId = bean.getId();
                    showProgress(getString(R.string.wait_moment));
                    delCommentRequest.comment_id = StringUtils.parseInt(bean.getId());
                    delCommentRequest.evaluation_id = StringUtils.parseInt(bean.getEvaluation_id());
                    delCommentPresenter.delComment(delCommentRequest);
                }

                @Override
                public void onAllTextClick(String str) {

                }
            });

            // Sending happens on ACTION_DOWN of a touch listener. Returning true for every event
            // consumes the touch, so the view never turns it into a click.
            ib_send.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        String content = et_content.getText().toString();
                        // Empty text shows a toast and sends nothing.
                        if (StringUtils.isEmpty(content)) {
                            CustomErrorToast.getToast(GrowUpDetailActivity.this, "请输入内容").show();
                            return true;
                        }
                        addCommentRequest.content = content;
                        addCommentRequest.evaluation_id = evaluation_id;
                        addCommentRequest.type = send_type;
                        // to_id is filled only for replies; replayComment was set by the comment
                        // tap that switched send_type to 3.
                        if (send_type == 3) {
                            addCommentRequest.to_id = StringUtils.parseInt(replayComment.getId());
                        }
                        addCommentPresenter.addComment(addCommentRequest);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_detail);
    }

    @Override
    public void initPresenter() {
        // Each presenter gets this activity as its view, and each request object is created once
        // here and reused for every call of that kind.
        mRequest = new GetGrowUpDetailRequest();
        mPresenter = new GetGrowUpDetailPresenterImpl(this);
        supportArchivesPresenter = new SupportArchivesPresenterImpl(this);
        supportRequest = new SupportArchivesRequest();

        addCommentPresenter = new AddCommentPresenterImpl(this);
        addCommentRequest = new AddCommentRequest();
        delCommentPresenter = new DelCommentPresenterImpl(this);
        delCommentRequest = new DelCommentRequest();
    }

    /**
     * Otto delivers HideInputEvent to this method whenever such an event is posted on a bus this
     * activity is registered with.
     */
    @Subscribe
    public void subscribeHideInputEvent(HideInputEvent event) {
        hideInputLayout();
    }

    /**
     * Hides the keyboard, then resets the draft text, hint and send_type.
     */
    private void hideInputLayout() {
        hideSoftInput();
        clearInput();
    }

    @Override
    protected void initData() {
        super.initData();
        imDb = DBUtil.initIM_DB(GrowUpDetailActivity.this);
        // A missing "bundle" extra would make the next line fail. If "id" is absent, getInt yields
        // 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        evaluation_id = bundle.getInt("id");
        hideInput = bundle.getBoolean("hideInput", false);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        sp = getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, Context.MODE_PRIVATE);
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);
        // The progress shown here is hidden by whichever of getGrowUpDetailCallBack or
        // getGrowUpDetailCallBackError runs.
        showProgress(getString(R.string.waiting_moment));
        mRequest.evaluation_id = evaluation_id;
        mPresenter.getGorwUpDetail(mRequest);
    }

    @Override
    protected void initView() {
        super.initView();
        // Only a visible input bar gets the placeholder hint and the keyboard-height listener.
        if (hideInput) {
            ll_input.setVisibility(View.GONE);
        } else {
            et_content.setHint("说点什么吧");
            resetInputLocation();
        }

    }

    /**
     * The scroll is delayed 300 ms so it measures the input bar after the keyboard has opened and
     * the margin listener has moved the bar up. The message carries the tapped row's screen y.
     */
    private void commentClick(int location) {
        showSoftInput();
        Message message = new Message();
        message.what = Scroll_List_By_Commit;
        message.obj = location;
        viewHandle.sendMessageDelayed(message, 300);
    }

    // Scrolls the content so the tapped item sits just above the input bar
    Handler viewHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The offset moves the content by the row's distance below the bar top plus a gap
            // (17dp or 25dp). Example at density 3 with Scroll_List_By_Commit: bar top 1200, row
            // 1500, gap 75px gives smoothScrollBy(0, -(1200 - 1500 - 75)) = 375, so the row ends
            // at 1125, 75px above the bar.
            if (msg.what == Scroll_List) {
                int loca = (int) msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);
                scoll_grow_up.smoothScrollBy(0, -(location[1] - loca - DisplayUtil.dp2px(GrowUpDetailActivity.this, 17)));
            } else if (msg.what == Scroll_List_By_Commit) {
                int loca = (int) msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);
                scoll_grow_up.smoothScrollBy(0, -(location[1] - loca - DisplayUtil.dp2px(GrowUpDetailActivity.this, 25)));
            }
        }
    };
    /**
     * Message what codes for viewHandle. They are assigned at construction, before any message can
     * arrive.
     */
    private int Scroll_List = 1;
    private int Scroll_List_By_Commit = 2;

    /**
     * SharedPreferences file name and the key under which showSoftInput records that the keyboard
     * was opened.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";

    private InputMethodManager inputMethodManager;
    private SharedPreferences sp;
    private boolean inputMethodIsShowed;

    /**
     * Offset captured when the visible frame extends below the reported screen height. It is
     * subtracted from later keyboard heights.
     */
    int lastHeigh = 0;

    /**
     * Runs on every global layout of the window. The bottom margin of ll_input is set to the space
     * the keyboard takes, so the bar rides on top of it. The cast needs ll_input to sit in a
     * LinearLayout.
     */
    private void resetInputLocation() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取自身的可见性矩形的底部取差值
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // Example: reported height 1920, visible bottom 2000 gives diff -80, stored as
                // lastHeigh with margin 0. Later the keyboard raises the visible bottom to 1100:
                // diff 820, margin 820 - (-80) = 900, the full distance from 2000 to 1100.
                int diff = DisplayUtil.getHeightInPx(GrowUpDetailActivity.this) - r.bottom;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_input.getLayoutParams();
                if (diff < 0) {
                    lastHeigh = diff;
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 0, 0, diff - lastHeigh);
                }
                ll_input.requestLayout();
            }
        });
    }

    private void showSoftInput() {
        // Focus is requested first, and the keyboard is shown in a post so the call runs on a
        // later UI loop pass, after the focus change has been applied.
        et_content.requestFocus();
        et_content.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(et_content, 0);
                inputMethodIsShowed = true;
                // Only true is ever written to this key here.
                sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();
            }
        });

    }

    private void hideSoftInput() {
        // Uses the edit box's window token; the call does nothing visible if the keyboard is
        // already closed.
        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }


    @Override
    public void getGrowUpDetailCallBackError() {
        hideProgress();
        showErrorToast("加载失败");
    }

    @Override
    public void getGrowUpDetailCallBack(final GrowUpDetailResponse response) {
        hideProgress();
        // Code 0 means success; any other code only shows the server message and leaves the views
        // as laid out.
        if (response.code == 0) {
            mZoneBean = response.data;
            tv_name.setText(response.data.getUser_name());

            StringBuffer sb = new StringBuffer();
            // Type "1" or "2" selects one of two category prefixes; other values leave the label
            // empty.
            if (!StringUtils.isEmpty(response.data.getType())) {
                if (response.data.getType().equals("1")) {
                    sb.append("艺术欣赏-");
                } else if (response.data.getType().equals("2")) {
                    sb.append("艺术特长-");
                }
            }
            // Sub type "1" or "2" picks a colored badge style for the label. Sub type "3" hides
            // the label, though its text is still set below.
            if (!StringUtils.isEmpty(response.data.getSub_type())) {
                if (response.data.getSub_type().equals("1")) {
                    tv_type.setBackgroundResource(R.drawable.gj_bord_3_music_bg);
                    tv_type.setTextColor(Color.parseColor("#B359FF"));
                } else if (response.data.getSub_type().equals("2")) {
                    tv_type.setBackgroundResource(R.drawable.gj_bord_3_paint_bg);
                    tv_type.setTextColor(Color.parseColor("#FF6022"));
                } else if (response.data.getSub_type().equals("3")) {
                    tv_type.setVisibility(View.GONE);
                }
            }
            tv_type.setText(sb.toString());
            if (StringUtils.isEmpty(response.data.getContents())) {
                tv_grow_up_content.setVisibility(View.GONE);
            } else {
                tv_grow_up_content.setVisibility(View.VISIBLE);
                tv_grow_up_content.setText(response.data.getContents());
            }
            if (!StringUtils.isEmpty(response.data.getCreate_time())) {
                // create_time is in seconds and is multiplied to milliseconds before formatting,
                // e.g. "1500000000" becomes 1500000000000.
                tv_time.setText(CommonUtils.parseDateTime6(StringUtils.parseLong(response.data.getCreate_time()) * 1000));
            }


            fl_video.setVisibility(View.GONE);
            // Only a video whose URL ends in .mp4, in any letter case, gets the cover view. In
            // that branch getImg() must not be null, since its first comma-separated entry is the
            // cover. Otherwise the image grid is used if there are images.
            if (!StringUtils.isEmpty(response.data.getVideo()) && response.data.getVideo().toLowerCase().endsWith(".mp4")) {
                fl_video.setVisibility(View.VISIBLE);
                String[] imgs = response.data.getImg().split(",");
                final List<String> imageList = new ArrayList<>();
                for (String img : imgs) {
                    imageList.add(img);
                }
                // The cover URL is the first image plus the resize suffix from
                // getOSSImagePath(400, 800).
                String url = imageList.get(0) + CommonUtils.getOSSImagePath(400, 800);
                Glide.with(GrowUpDetailActivity.this).load(url) //加载图片地址
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_loading_new)//图片加载中.
                        .error(R.mipmap.image_load_failure_new)//图片加载失败.
                        .into(image_video);
                // State "3" shows the unapproved marker and disables the cover, so the video
                // cannot be opened.
                if (mZoneBean.getState().equals("3")) {
                    iv_unapprove.setVisibility(View.VISIBLE);
                    image_video.setEnabled(false);
                } else {
                    iv_unapprove.setVisibility(View.GONE);
                    image_video.setEnabled(true);
                }
                image_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GrowUpDetailActivity.this, VideoActivity.class);
                        // The player gets the whole comma-joined image string, not just the cover.
                        intent.putExtra("image_url", mZoneBean.getImg());
                        intent.putExtra("video_url", mZoneBean.getVideo());
                        startActivity(intent);
                    }
                });
            } else if (!StringUtils.isEmpty(response.data.getImg())) {
                String[] imgs = response.data.getImg().split(",");
                final List<String> imageList = new ArrayList<>();
                for (String img : imgs) {
                    imageList.add(img);
                }


                List<String> unappIndex = null;
                // Indexes listed in unapprove_index are passed alongside the images. The grid gets
                // null when there are none.
                if (!StringUtils.isEmpty(response.data.getUnapprove_index())) {
                    String[] noIndexs = response.data.getUnapprove_index().split(",");
                    unappIndex = new ArrayList<>();
                    for (String img : noIndexs) {
                        unappIndex.add(img);
                    }
                }
                mImageList = imageList;
                multiImageView.setList(imageList, unappIndex);
                multiImageView.setVisibility(View.VISIBLE);
            }

            // Every like and comment view starts hidden, and each is shown below only if its list
            // is non-empty. This gives the same result showOrHideLayout computes after later
            // changes.
            ll_comment.setVisibility(View.GONE);
            image_jiantou.setVisibility(View.GONE);
            likeImageView.setVisibility(View.GONE);
            commentImageView.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            // The divider appears only when the entry has both likes and comments.
            if (response.data.getComment() == null || response.data.getComment().size() <= 0 || response.data.getSupport() == null || response.data.getSupport().size() <= 0) {
                line1.setVisibility(View.GONE);
            } else {
                line1.setVisibility(View.VISIBLE);
            }
            if (mZoneBean.getIs_support() == 0) {
                image_support.setBackgroundResource(R.mipmap.image_un_like);
            } else {
                image_support.setBackgroundResource(R.mipmap.image_is_like);
            }
            tv_good.setText("");
            if (response.data.getSupport() != null && response.data.getSupport().size() > 0) {
                mSupportList = response.data.getSupport();
                ll_comment.setVisibility(View.VISIBLE);
                image_jiantou.setVisibility(View.VISIBLE);
                likeImageView.setVisibility(View.VISIBLE);
                likeImageView.setList(mSupportList);
                // Counts show as empty text, not "0", when a list is empty.
                tv_good.setText("" + mSupportList.size());
            } else {
                mSupportList = new ArrayList<>();
            }
            likeImageView.setListener(new LikesView.onItemClickListener() {
                @Override
                public void onItemClick(int position, ZoneSupportBean bean) {

                }
            });
            likeImageView.notifyDataSetChanged();
            tv_comment.setText("");
            if (response.data.getComment() != null && response.data.getComment().size() > 0) {
                mCommentList = response.data.getComment();
                ll_comment.setVisibility(View.VISIBLE);
                image_jiantou.setVisibility(View.VISIBLE);
                commentImageView.setVisibility(View.VISIBLE);
                commentImageView.setList(mCommentList);
                tv_comment.setText("" + mCommentList.size());
            } else {
                mCommentList = new ArrayList<>();
            }
            commentImageView.notifyDataSetChanged();

        } else {
            showErrorToast(response.msg);
        }
    }


    /**
     * The list is copied into an ArrayList because Bundle.putStringArrayList requires that type.
     * The preview receives it under "sheetList" in the "bundle" extra, with the tapped position.
     */
    private void gotoPop(List<String> sheetList, int position) {
        Intent intent = new Intent(this, ExamPreviewPopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("sheetList", new ArrayList<>(sheetList));
        bundle.putInt("position", position);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }


    /**
     * A failed delete only hides the progress; the list and views keep the comment.
     */
    @Override
    public void delCommentCallBackError() {
        hideProgress();
    }

    @Override
    public void delCommentCallBack(DelCommentResponse response) {
        hideProgress();
        if (response != null) {
            if (response.code == 0) {
                // Removes the first comment with the pending id. The break is needed because
                // removing while a for-each loop continues would throw
                // ConcurrentModificationException. If no id matches, nothing is removed but the
                // views are still refreshed.
                for (CommentsBean bean : mCommentList) {
                    if (bean.getId().equals(delCommentId)) {
                        mCommentList.remove(bean);
                        //本地删除
                        ZoneDbUtil.delCommentBean(bean, imDb);
                        //通知列表刷新
                        sendEvent(new RefreshCommentEvent(type, 2, mZoneBean.getId(), bean));
                        break;
                    }
                }

                commentImageView.setList(mCommentList);
                commentImageView.notifyDataSetChanged();
                if (mCommentList != null && mCommentList.size() > 0) {
                    tv_comment.setText("" + mCommentList.size());
                } else {
                    tv_comment.setText("");
                }
                showOrHideLayout();
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void addCommentCallBackError() {

    }

    /**
     * A successful add builds the new comment locally from the sent request and login info instead
     * of reloading the entry. The server response supplies only the id.
     */
    @Override
    public void addCommentCallBack(AddCommentResponse response) {
        if (response != null) {
            if (response.code == 0) {
                CommentsBean bean = new CommentsBean();
                bean.setId("" + response.getData().getId());
                bean.setEvaluation_id(String.valueOf(evaluation_id));
                bean.setM_student_id("" + mLoginInfo.uid);
                bean.setContext(addCommentRequest.content);
                bean.setType("" + addCommentRequest.type);
                bean.setUser_name(mLoginInfo.name);
                // For a reply, the target's name, id and student id are copied from replayComment.
                if (addCommentRequest.type == 3) {
                    bean.setTo_user_name(replayComment.getUser_name());
                    bean.setTo_id(replayComment.getId());
                    bean.setTo_m_student_id(replayComment.getM_student_id());
                }
                mCommentList.add(bean);
                // The new comment was built from the sent request above, so hideInputLayout
                // clearing the text and resetting send_type to 2 does not change it.
                hideInputLayout();
                commentImageView.setList(mCommentList);
                commentImageView.notifyDataSetChanged();
                if (mCommentList != null && mCommentList.size() > 0) {
                    tv_comment.setText("" + mCommentList.size());
                } else {
                    tv_comment.setText("");
                }
                showOrHideLayout();
                clearInput();
                ZoneDbUtil.addCommentBean(bean, imDb);
                sendEvent(new RefreshCommentEvent(type, 1, mZoneBean.getId(), bean));
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void supportArchivesCallBackError() {
        hideProgress();
    }

    /**
     * The toggle follows the current is_support flag, not the state sent. A success with flag 0
     * adds a like by the current user; any other value removes that user's like.
     */
    @Override
    public void supportArchivesCallBack(SupportArchivesResponse response) {
        hideProgress();
        if (response != null) {
            if (response.code == 0) {
                if (mZoneBean.getIs_support() == 0) {
                    mZoneBean.setIs_support(1);
                    ZoneSupportBean bean = new ZoneSupportBean();
                    bean.setM_student_id("" + mLoginInfo.uid);
                    bean.setUser_name(mLoginInfo.name);
                    // Creation time is stored in seconds, matching create_time from the server.
                    bean.setCreate_time("" + System.currentTimeMillis() / 1000);
                    bean.setEvaluation_id(String.valueOf(evaluation_id));
                    bean.setId("" + response.getData().getId());
                    mSupportList.add(bean);

                    likeImageView.setList(mSupportList);
                    //本地保存
                    ZoneDbUtil.addSupportBean(mZoneBean, bean, imDb, StringUtils.parseInt(mLoginInfo.uid));
                    //去刷新列表
                    sendEvent(new RefreshSupportEvent(type, 1, mZoneBean.getId(), bean));
                } else {
                    //取消点赞
                    mZoneBean.setIs_support(0);
                    // Removes only the first like whose m_student_id equals the logged-in uid. The
                    // break prevents ConcurrentModificationException from continuing the loop
                    // after the removal.
                    for (ZoneSupportBean bean : mSupportList) {
                        if (bean.getM_student_id().equals(mLoginInfo.uid)) {
                            mSupportList.remove(bean);
                            //删除本地
                            ZoneDbUtil.delSupportBean(mZoneBean, bean, imDb, StringUtils.parseInt(mLoginInfo.uid));
                            //刷新列表
                            sendEvent(new RefreshSupportEvent(type, 2, mZoneBean.getId(), bean));
                            break;
                        }
                    }
                }
                if (mZoneBean.getIs_support() == 0) {
                    image_support.setBackgroundResource(R.mipmap.image_un_like);
                } else {
                    image_support.setBackgroundResource(R.mipmap.image_is_like);
                }

                if (mSupportList != null && mSupportList.size() > 0) {
                    tv_good.setText("" + mSupportList.size());
                } else {
                    tv_good.setText("");
                }
                likeImageView.notifyDataSetChanged();
                showOrHideLayout();
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    /**
     * Resets the draft to the placeholder hint and plain-comment mode. replayComment keeps its
     * last value.
     */
    private void clearInput() {
        et_content.setText("");
        et_content.setHint("说点什么吧");
        this.send_type = 2;
    }

    /**
     * The container and arrow show when either list has entries, each list view shows only when
     * its own list does, and the divider needs both. For example, two likes and no comments show
     * the container, arrow and like view, and hide the comment view and divider.
     */
    private void showOrHideLayout() {
        if (mSupportList == null || mSupportList.size() <= 0) {
            if (mCommentList == null || mCommentList.size() <= 0) {
                ll_comment.setVisibility(View.GONE);
                image_jiantou.setVisibility(View.GONE);
            } else {
                ll_comment.setVisibility(View.VISIBLE);
                image_jiantou.setVisibility(View.VISIBLE);
            }
        } else {
            ll_comment.setVisibility(View.VISIBLE);
            image_jiantou.setVisibility(View.VISIBLE);
        }

        if (mSupportList != null && mSupportList.size() > 0) {
            likeImageView.setVisibility(View.VISIBLE);
        } else {
            likeImageView.setVisibility(View.GONE);
        }

        if (mCommentList != null && mCommentList.size() > 0) {
            commentImageView.setVisibility(View.VISIBLE);
        } else {
            commentImageView.setVisibility(View.GONE);
        }

        if (mSupportList != null && mSupportList.size() > 0 && mCommentList != null && mCommentList.size() > 0) {
            line1.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.GONE);
        }


    }
}
