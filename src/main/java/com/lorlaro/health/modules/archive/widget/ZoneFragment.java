/*
 * Displays one tab of a feed of posts (chosen by `type`), pages it through a presenter, and
 * handles liking, commenting, replying and deleting through one presenter per action whose results
 * come back to the matching callback here. `zoneBeanList` mirrors the adapter's items. In the
 * MY_ZONE tab the adapter has a header at position 0, so an adapter position there is one more
 * than the list index, and every position-based path shifts by one. Each successful change is
 * written to the local database and posted on the event bus so fragments of the other tabs can
 * update the same post. `initData` must run before `initView` and `initEvent`, because it creates
 * the adapter, presenters and requests they use.
 */
package com.lorlaro.health.modules.archive.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.common.views.ChatEditText;
import com.lorlaro.health.common.views.CircleImageView;
import com.lorlaro.health.common.views.CustomErrorToast;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.event.ChangeRecycleTopStatusEvent;
import com.lorlaro.health.event.EndRefreshFromViewPagerEvent;
import com.lorlaro.health.event.GrewUpCommintEvent;
import com.lorlaro.health.event.GrewUpCommintReplayEvent;
import com.lorlaro.health.event.GrewUpDelCommintEvent;
import com.lorlaro.health.event.GrewUpToInformationEvent;
import com.lorlaro.health.event.HideInputEvent;
import com.lorlaro.health.event.ReadZoneMessageEvent;
import com.lorlaro.health.event.ReceiveZoneMessageEvent;
import com.lorlaro.health.event.ShowOrHideTabHost;
import com.lorlaro.health.event.StartRefreshFromViewPagerEvent;
import com.lorlaro.health.event.SupportEvent;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.archive.adapter.ZoneRecordAdapter;
import com.lorlaro.health.modules.archive.baseview.AddCommentView;
import com.lorlaro.health.modules.archive.baseview.DelArchivesView;
import com.lorlaro.health.modules.archive.baseview.DelCommentView;
import com.lorlaro.health.modules.archive.baseview.GetNewArchivesView;
import com.lorlaro.health.modules.archive.baseview.SupportArchivesView;
import com.lorlaro.health.modules.archive.beans.CommentsBean;
import com.lorlaro.health.modules.archive.beans.ZoneBean;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;
import com.lorlaro.health.modules.archive.db.ZoneDbUtil;
import com.lorlaro.health.modules.archive.db.ZoneMsgBean;
import com.lorlaro.health.modules.archive.db.ZoneUpdateTimeBean;
import com.lorlaro.health.modules.archive.event.DelZoneEvent;
import com.lorlaro.health.modules.archive.event.PublishZoneEvent;
import com.lorlaro.health.modules.archive.event.RefreshCommentEvent;
import com.lorlaro.health.modules.archive.event.RefreshCommentFromPopEvent;
import com.lorlaro.health.modules.archive.event.RefreshSupportEvent;
import com.lorlaro.health.modules.archive.event.RefreshZoneAfterDelEvent;
import com.lorlaro.health.modules.archive.holders.ZoneRecordViewHolder;
import com.lorlaro.health.modules.archive.presenter.AddCommentPresenterImpl;
import com.lorlaro.health.modules.archive.presenter.DelArchivesPresenterImpl;
import com.lorlaro.health.modules.archive.presenter.DelCommentPresenterImpl;
import com.lorlaro.health.modules.archive.presenter.GetNewStudentArchivesPresenterImpl;
import com.lorlaro.health.modules.archive.presenter.SupportArchivesPresenterImpl;
import com.lorlaro.health.modules.archive.vo.AddCommentRequest;
import com.lorlaro.health.modules.archive.vo.AddCommentResponse;
import com.lorlaro.health.modules.archive.vo.DelArchivesRequest;
import com.lorlaro.health.modules.archive.vo.DelArchivesResponse;
import com.lorlaro.health.modules.archive.vo.DelCommentRequest;
import com.lorlaro.health.modules.archive.vo.DelCommentResponse;
import com.lorlaro.health.modules.archive.vo.GetNewStudentArchivesRequest;
import com.lorlaro.health.modules.archive.vo.NewStudentArchivesResponse;
import com.lorlaro.health.modules.archive.vo.SupportArchivesRequest;
import com.lorlaro.health.modules.archive.vo.SupportArchivesResponse;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.practice.event.ChangeAccountSuccessEvent;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ZoneFragment extends StuBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, GetNewArchivesView, SupportArchivesView, AddCommentView, DelCommentView, DelArchivesView {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Tab this instance shows, one of MY_ZONE, GOOD_ZONE, HOT_ZONE or NEW_ZONE; it is read from
     * the arguments and compared against the `type` carried by bus events, so each handler acts
     * only for its own tab.
     */
    private int type;
    private ZoneRecordAdapter zoneRecordAdapter;
    private GetNewStudentArchivesRequest myRequest;
    private GetNewStudentArchivesPresenterImpl myPresenter;
    private List<String> expired_activity_ids;
    /**
     * Bottom margin given to the input bar in `showSoftInput`; while it is 0 that method hides the
     * bar instead of showing it.
     */
    private int keyborad_height = 0;
    private boolean inputMethodIsShowed;
    private boolean canLoad = false;
    /**
     * Index into `zoneBeanList`, not an adapter position, of the post being commented on; it is
     * set when the input bar opens and read again when sending and in `addCommentCallBack`.
     */
    int comment_position;
    private DbUtils imDb;
    private SupportArchivesPresenterImpl supportArchivesPresenter;
    private SupportArchivesRequest supportRequest;
    /**
     * Holds the same posts, in the same order, as the adapter's data items; every add, clear and
     * remove below is applied to both so that list indices stay aligned with adapter positions,
     * plus one in MY_ZONE.
     */
    private List<ZoneBean> zoneBeanList;
    private AddCommentRequest addCommentRequest;
    private AddCommentPresenterImpl addCommentPresenter;
    /**
     * Tab constants; `initData` copies the matching value into the request's `type` field.
     */
    public static int MY_ZONE = 1;
    public static int GOOD_ZONE = 2;
    public static int HOT_ZONE = 3;
    public static int NEW_ZONE = 4;
    private String url;

    /**
     * Kind of comment being sent: 2 for a comment on a post and 3 for a reply to a comment, in
     * which case `replayComment` supplies the target.
     */
    int send_type;
    private InputMethodManager inputMethodManager;
    //输入框内容变化
    private String inputAfterText;
    //光标开始位置
    private int cursorPos;
    private boolean resetText;
    private int m_student_id;
    private DelCommentPresenterImpl delCommentPresenter;
    private DelCommentRequest delCommentRequest;
    public CommentsBean delComment;
    public CommentsBean replayComment;
    /**
     * List index of the post whose comment is being deleted, already corrected for the MY_ZONE
     * header.
     */
    public int delCommentPosition;
    /**
     * Holds the raw adapter position from `DelZoneEvent` until the dialog's OK handler subtracts
     * the header in MY_ZONE, and from then on the list index used by `delArchivesCallBack`.
     */
    public int delZonePosition;
    private DelArchivesPresenterImpl delArchivesPresenter;
    private DelArchivesRequest delArchivesRequest;
    private DialogFragmentWithConfirm delDialog;
    private LoginInfo loginInfo;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.et_content)
    ChatEditText et_content;
    @BindView(R.id.ib_send)
    ImageView ib_send;
    private SharedPreferences sp;
    /**
     * Serves both as the preferences file name (see `initData`) and as a key name; the show flag
     * is stored under the second key inside that file.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";
    /**
     * Unread-message banner inside the MY_ZONE header; it stays null in other tabs and until the
     * header view is created, so every use checks it first.
     */
    TextView tv_new_zone_msg;
    private ZoneUpdateTimeBean zoneUpdateTimeBean;
    /**
     * Last update time loaded from the stored record for this user and tab, or 0 when no record
     * exists.
     */
    private int last_time;
    private int last_id;
    LinearLayoutManager linearLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zone;
    }

    /**
     * Passes the tab type and the initial load flag through the arguments Bundle, so they survive
     * fragment re-creation and are read back in `initData`.
     */
    public static ZoneFragment newInstance(int type, boolean canLoad) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("canLoad", canLoad);
        ZoneFragment zoneFragment = new ZoneFragment();
        zoneFragment.setArguments(bundle);
        return zoneFragment;
    }

    @Override
    public void initEvent() {
        // Reports after every scroll whether the list sits at its top: `canScrollVertically(-1)`
        // is false only at the top, which becomes `true` in the event, tagged with this tab's
        // type.
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(TAG, "direction -1: true");
                    sendEvent(new ChangeRecycleTopStatusEvent(false, type));
                } else {
                    Log.i(TAG, "direction -1: false");
                    sendEvent(new ChangeRecycleTopStatusEvent(true, type));
                }
            }
        });


        zoneRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only MY_ZONE items whose source is 1 open a detail screen; the item's id is
                // parsed to an int, and its type string is passed along with it.
                if (type == MY_ZONE) {
                    if (zoneRecordAdapter.getItem(position).getSource() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("action_id", StringUtils.parseInt(zoneRecordAdapter.getItem(position).getId()));
                        bundle.putString("action_type", zoneRecordAdapter.getItem(position).getType());
                        toActivity(ActionDetailActivity.class, bundle);
                    }

                }
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any drag across the list closes the comment bar. Returning false lets the
                // RecyclerView still receive the gesture and scroll.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    hideInputLayout();
                }
                return false;
            }
        });

        ib_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Sending happens on ACTION_DOWN. Because this listener returns true for every
                // event, the view's own click handling does not run, and the click listener set
                // below is not the one that sends.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    String string = et_content.getText().toString();
                    // Empty input shows an error toast and sends nothing; the touch is still
                    // consumed.
                    if (StringUtils.isEmpty(string)) {
                        CustomErrorToast.getToast(getActivity(), "请输入内容").show();
                        return true;
                    }
                    showProgress("请稍等");
                    // `comment_position` must already be a list index, so the bar has to have been
                    // opened by one of the comment or reply handlers before sending.
                    ZoneBean zoneBean = zoneBeanList.get(comment_position);
                    addCommentRequest.content = string;
                    addCommentRequest.evaluation_id = StringUtils.parseInt(zoneBean.getId());
                    addCommentRequest.type = send_type;

                    // Only a reply (type 3) needs the id of the comment it answers; for a plain
                    // comment the field keeps whatever value it had before.
                    if (send_type == 3) {
                        addCommentRequest.to_id = StringUtils.parseInt(replayComment.getId());
                    }

                    addCommentPresenter.addComment(addCommentRequest);
                }
                return true;
            }
        });

        ib_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * Returns true as soon as one UTF-16 unit falls outside the ranges accepted by
     * `isEmojiCharacter`. For example, any character stored as a surrogate pair has units in
     * 0xD800–0xDFFF, which no accepted range covers, so "a😀" returns true, while plain text or
     * Chinese characters return false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // The check is negated on purpose: a unit the helper rejects is what counts as an
            // emoji.
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    @Subscribe
    public void subscribeHideInputEvent(HideInputEvent event) {
        hideInputLayout();
    }

    /**
     * Closes the keyboard first, then hides the bar and clears its text and hint, so the next open
     * starts empty. It is safe to call when the bar is already hidden.
     */
    private void hideInputLayout() {
        hideSoftInput();

        // The bound views can be null when this runs from a bus event outside the view's lifetime.
        if (ll_input == null) return;
        ll_input.setVisibility(View.GONE);
        et_content.setText("");
        et_content.setHint("");
    }

    /**
     * Accepts the control characters tab, line feed and carriage return, the NUL value, and the
     * ordinary ranges 0x20–0xD7FF and 0xE000–0xFFFD; everything else, including surrogate halves,
     * is rejected.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }


    @Override
    public void initData() {
        inputMethodManager = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The preferences file is named after the height key, and the saved keyboard-shown flag is
        // read from it.
        sp = getBaseActivity().getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, Context.MODE_PRIVATE);
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);

        imDb = DBUtil.initIM_DB(getActivity());
        type = getArguments().getInt("type");
        canLoad = getArguments().getBoolean("canLoad");
        m_student_id = StringUtils.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);

        try {
            // The update record key joins user id and tab, for example uid 42 in HOT_ZONE gives
            // "42_3". A missing record is replaced by an unsaved one with time 0; on a database
            // error `last_time` keeps its default of 0.
            zoneUpdateTimeBean = imDb.findById(ZoneUpdateTimeBean.class, m_student_id + "_" + type);
            if (zoneUpdateTimeBean == null) {
                zoneUpdateTimeBean = new ZoneUpdateTimeBean();
                zoneUpdateTimeBean.setId(m_student_id + "_" + type);
                zoneUpdateTimeBean.setType("" + type);
                zoneUpdateTimeBean.setTime(0);
                last_time = 0;
            } else {
                last_time = zoneUpdateTimeBean.getTime();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        // The adapter receives the tab type as well, and every later method depends on it being
        // created here.
        zoneRecordAdapter = new ZoneRecordAdapter(mActivity, type);
        expired_activity_ids = new ArrayList<>();
        zoneBeanList = new ArrayList<>();

        myPresenter = new GetNewStudentArchivesPresenterImpl(this);
        myRequest = new GetNewStudentArchivesRequest();
        url = URLs.getNewStudentArchives;
        // Maps the tab constant onto the request's type field; any other value leaves the
        // request's default untouched.
        if (type == MY_ZONE) {
            myRequest.type = 1;
        } else if (type == GOOD_ZONE) {
            myRequest.type = 2;
        } else if (type == HOT_ZONE) {
            myRequest.type = 3;
        } else if (type == NEW_ZONE) {
            myRequest.type = 4;
        }

        supportArchivesPresenter = new SupportArchivesPresenterImpl(this);
        supportRequest = new SupportArchivesRequest();

        addCommentPresenter = new AddCommentPresenterImpl(this);
        addCommentRequest = new AddCommentRequest();

        delCommentPresenter = new DelCommentPresenterImpl(this);
        delCommentRequest = new DelCommentRequest();

        delArchivesPresenter = new DelArchivesPresenterImpl(this);
        delArchivesRequest = new DelArchivesRequest();
    }

    @Override
    public void initView() {
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(zoneRecordAdapter);
        zoneRecordAdapter.setMore(R.layout.view_more, this);
        zoneRecordAdapter.setNoMore(R.layout.view_nomore);
        if (type == MY_ZONE) {
            // Only MY_ZONE gets a header, which is the source of the one-position offset used
            // throughout this class.
            zoneRecordAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View header = LayoutInflater.from(mActivity).inflate(R.layout.my_zone_fragment_header, parent, false);
                    View fl_zone_head = header.findViewById(R.id.fl_zone_head);
                    // Forces the header block to the full screen width in pixels, whatever the
                    // layout file says.
                    fl_zone_head.getLayoutParams().width = DisplayUtil.getWidthInPx(getBaseActivity());
                    tv_new_zone_msg = (TextView) header.findViewById(R.id.tv_new_zone_msg);
                    tv_new_zone_msg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Marks every non-activity message of this user as read, not only
                                // the unread ones, and saves them in one call before opening the
                                // message screen.
                                List<ZoneMsgBean> list = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", "" + m_student_id).and("isActivity", "=", false));
                                if (list != null && list.size() > 0) {
                                    for (ZoneMsgBean zoneMsgBean : list) {
                                        zoneMsgBean.setRead(true);
                                    }
                                    imDb.saveOrUpdateAll(list);
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            tv_new_zone_msg.setVisibility(View.GONE);

                            // Hiding the banner may leave nothing on screen, so the background
                            // follows the list: white when posts exist, transparent when empty.
                            if (zoneBeanList.size() > 0) {
                                showList();
                                recyclerView.showRecycler();
                            } else {
                                showEmpty();
                            }
                            sendEvent(new ReadZoneMessageEvent());
                            toActivity(GrowUpMessageActivity.class);
                        }
                    });
                    // Fills the banner from the database as soon as the header exists, because
                    // earlier calls to `setUnReadZone` found `tv_new_zone_msg` null.
                    setUnReadZone();
                    return header;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }
        loadData();
    }

    /**
     * An opaque white background for a non-empty list; `showEmpty` switches to a fully transparent
     * one so that whatever lies behind the list shows through.
     */
    private void showList() {
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    private void loadData() {
        int stype = myRequest.stype;
    }

    /**
     * Counts this user's unread, non-activity messages and shows them as "N条新消息", for example 3
     * rows give "3条新消息". With no rows, or no header yet, the banner is left as it is.
     */
    private void setUnReadZone() {
        if (type == MY_ZONE) {
            try {
                List<ZoneMsgBean> list = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", "" + m_student_id).and("isRead", "=", false).and("isActivity", "=", false));
                if (list != null && list.size() > 0 && tv_new_zone_msg != null) {
                    tv_new_zone_msg.setText(list.size() + "条新消息");
                    tv_new_zone_msg.setVisibility(View.VISIBLE);
                    recyclerView.showRecycler();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Tells the shared callbacks whether the pending request replaces the list (true) or appends a
     * page (false).
     */
    public boolean refresh = true;

    /**
     * Paging is driven by the request's page counter: each call asks for the next page. With an
     * empty list there is nothing to page after, so the footer is stopped without a request.
     */
    @Override
    public void onLoadMore() {
        refresh = false;
        if (zoneBeanList.size() > 0) {
            // `last_id` records the id of the last loaded post. For example, if it ends with a
            // post whose id is "120", `last_id` becomes 120 while the request asks for page + 1.
            last_id = StringUtils.parseInt(zoneBeanList.get(zoneBeanList.size() - 1).getId());
            myRequest.last_time = 0;
            myRequest.page++;
            myPresenter.getStudentArchivesScore(myRequest, url);
        } else {
            zoneRecordAdapter.stopMore();
        }
    }

    /**
     * Set by the first refresh. `StartRefreshFromViewPagerEvent` uses it to decide whether to set
     * `canLoad`.
     */
    private boolean loaded = false;

    /**
     * Resets paging to page 1 with a last time of 0, and marks the result as a replacement so
     * `getArchivesCallBack` clears the list first.
     */
    @Override
    public void onRefresh() {
        loaded = true;
        refresh = true;
        last_id = 0;
        myRequest.last_time = 0;
        myRequest.page = 1;
        myPresenter.getStudentArchivesScore(myRequest, url);
    }

    /**
     * Opens the bar for a new comment on a post. A second tap, or an event from another tab,
     * closes the bar instead, so the same event toggles it.
     */
    @Subscribe
    public void subscribeGrewUpCommintEvent(GrewUpCommintEvent event) {
        if (type != event.type || ll_input.getVisibility() != View.GONE) {
            hideInputLayout();
            return;
        }
        send_type = 2;
        showSoftInput(event.y);
        if (type == MY_ZONE) {
            // Event positions are adapter positions; in MY_ZONE the header is subtracted to get
            // the list index.
            comment_position = event.position - 1;
        } else {
            comment_position = event.position;
        }
        et_content.setHint("回复：");
    }

    @Subscribe
    public void subscribeGrewUpCommintReplayEvent(GrewUpCommintReplayEvent event) {
        // Also refuses a reply to one of the user's own comments, matched by comparing the comment
        // author's id with `m_student_id` as a string, and closes the bar in that case.
        if (type != event.type || event.commentsBean.getM_student_id().equals("" + m_student_id) || ll_input.getVisibility() != View.GONE) {
            hideInputLayout();
            return;
        }

        send_type = 3;
        showSoftInput(event.y);
        if (type == MY_ZONE) {
            comment_position = event.position - 1;
        } else {
            comment_position = event.position;
        }
        replayComment = event.commentsBean;
        et_content.setHint("回复" + replayComment.getUser_name() + "：");
    }

    /**
     * Deletes a comment straight away, with no confirmation. The comment and its post's list index
     * are stored so that `delCommentCallBack` can find them when the server answers.
     */
    @Subscribe
    public void subscribeDelComment(GrewUpDelCommintEvent event) {
        if (type != event.type) {
            return;
        }
        hideInputLayout();

        showProgress("请稍等");
        delComment = event.commentsBean;
        if (type == MY_ZONE) {
            delCommentPosition = event.position - 1;
        } else {
            delCommentPosition = event.position;
        }
        delCommentRequest.comment_id = StringUtils.parseInt(delComment.getId());
        delCommentRequest.evaluation_id = StringUtils.parseInt(delComment.getEvaluation_id());
        delCommentPresenter.delComment(delCommentRequest);
    }

    /**
     * Toggles a like on a post. `isSupport` 1 means the post is already liked, so the request asks
     * to cancel with state 2; any other value asks to like with state 1.
     */
    @Subscribe
    public void subscribeSupportEvent(SupportEvent event) {
        if (type != event.type) {
            return;
        }
        showProgress("请稍等");
        int position;
        if (type == MY_ZONE) {
            position = event.position - 1;
        } else {
            position = event.position;
        }
        // The server result carries only the post id, so the local change is done later in
        // `supportArchivesCallBack` by searching the list for it.
        ZoneBean zoneBean = zoneBeanList.get(position);
        supportRequest.evaluation_id = StringUtils.parseInt(zoneBean.getId());

        if (event.isSupport == 1) {
            supportRequest.state = 2;//取消赞
        } else {
            supportRequest.state = 1;//点赞
        }

        supportArchivesPresenter.getStudentArchivesScore(supportRequest);
    }

    /**
     * The `y` passed in travels with the delayed message to the handler, which scrolls the tapped
     * content above the bar.
     */
    private void showSoftInput(final int y) {
        if (ll_input == null) return;

        // With no keyboard height known the bar stays hidden; otherwise it is shown and lifted by
        // that height.
        if (keyborad_height == 0) {
            ll_input.setVisibility(View.GONE);
        } else {
            ll_input.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) ll_input.getLayoutParams()).bottomMargin = keyborad_height;
        }

        et_content.requestFocus();
        // Posted so the keyboard request runs after focus has been taken. The scroll is then
        // delayed 300 ms so the bar's screen position is measured after the keyboard has moved the
        // layout.
        et_content.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(et_content, 0);
                inputMethodIsShowed = true;
                sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();
                Message message = new Message();
                message.what = Scroll_List_By_Commit;
                message.obj = y;
                viewHandle.sendMessageDelayed(message, 300);
            }
        });
    }

    /**
     * Uses the edit text's window token, so it works whether or not the keyboard is open.
     */
    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }

    /**
     * Handles both refresh and paging results; `refresh` decides whether the list is replaced or
     * extended.
     */
    @Override
    public void getArchivesCallBack(NewStudentArchivesResponse response) {
        // The pull-to-refresh indicator is ended for every refresh reply, before the response is
        // checked, including a null or failed one; `getArchivesCallBackError` does the same.
        if (refresh)
            sendEvent(new EndRefreshFromViewPagerEvent());

        if (response != null) {
            int code = response.code;
            if (code == 0) {
                // A refresh clears both the list and the adapter before refilling them, keeping
                // the two aligned.
                if (refresh) {
                    zoneBeanList.clear();
                    zoneRecordAdapter.clear();
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        showList();
                        zoneBeanList.addAll(response.getData().getList());
                        zoneRecordAdapter.addAll(response.getData().getList());
                    } else {
                        // An empty MY_ZONE result keeps the list visible while the unread banner
                        // is showing, so the header stays reachable.
                        if (type == MY_ZONE && tv_new_zone_msg != null && tv_new_zone_msg.getVisibility() == View.VISIBLE) {
                            showList();
                            recyclerView.showRecycler();
                        } else {
                            showEmpty();
                        }
                    }
                } else {
                    showList();
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        zoneBeanList.addAll(response.getData().getList());
                        zoneRecordAdapter.addAll(response.getData().getList());
                    } else {
                        // An empty page ends paging, and the footer shows the no-more layout set
                        // in `initView`.
                        zoneRecordAdapter.stopMore();
                    }
                }
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void getArchivesCallBackError() {
        if (refresh)
            sendEvent(new EndRefreshFromViewPagerEvent());
    }




    /**
     * Applies a confirmed like or unlike to the matching post, saves it, tells other tabs, then
     * updates the visible row in place with an animation rather than rebinding it.
     */
    @Override
    public void supportArchivesCallBack(SupportArchivesResponse response) {
        if (response != null) {
            int code = response.code;
            if (code == 0) {
                boolean flag = false;
                int index = 0;

                // `index` counts list positions until the post whose id equals the response's
                // evaluation id; the loop stops at the first match.
                for (ZoneBean zoneBean : zoneBeanList) {
                    if (zoneBean.getId().equals(response.getData().getEvaluation_id())) {

                        //对数据库进行操作
                        if (zoneBean.getIs_support() != 0) {
                            //已经
                            zoneBean.setIs_support(0);
                            // Unlike removes only this user's entry, found by user id, from the
                            // post's like list and from the database. The removed entry travels in
                            // the event so other tabs can drop the same id.
                            for (ZoneSupportBean zoneSupportBean : zoneBean.getSupport()) {
                                if (zoneSupportBean.getM_student_id().equals("" + m_student_id)) {
                                    zoneBean.getSupport().remove(zoneSupportBean);
                                    ZoneDbUtil.delSupportBean(zoneBean, zoneSupportBean, imDb, m_student_id);
                                    sendEvent(new RefreshSupportEvent(type, 2, zoneBean.getId(), zoneSupportBean));
                                    break;
                                }
                            }
                        } else {
                            //没有
                            zoneBean.setIs_support(1);
                            // Like builds the entry locally: the server's new id, this user's name
                            // and avatar, and the current time in whole seconds, for example
                            // 1700000000123 ms becomes "1700000000".
                            ZoneSupportBean zoneSupportBean = new ZoneSupportBean();
                            zoneSupportBean.setM_student_id("" + m_student_id);
                            zoneSupportBean.setUser_name(loginInfo.name);
                            zoneSupportBean.setCreate_time("" + System.currentTimeMillis() / 1000);
                            zoneSupportBean.setEvaluation_id(zoneBean.getId());
                            zoneSupportBean.setId("" + response.getData().getId());
                            zoneSupportBean.setUser_avatar(AppContext.getInstance().getLoginInfoFromDb().head_img);
                            zoneBean.getSupport().add(zoneSupportBean);
                            ZoneDbUtil.addSupportBean(zoneBean, zoneSupportBean, imDb, m_student_id);
                            sendEvent(new RefreshSupportEvent(type, 1, zoneBean.getId(), zoneSupportBean));
                        }

                        if (type == MY_ZONE) {
                            index = index + 1;
                        }

                        // Turns the list index into a child index of the RecyclerView. For
                        // example, list index 5 in MY_ZONE is adapter position 6; with first
                        // visible position 4 the row is child 2. A negative result means the row
                        // has scrolled off the top and is left for the next bind.
                        index = index - linearLayoutManager.findFirstVisibleItemPosition();
                        if (index >= 0) {
                            View view = recyclerView.getRecyclerView().getChildAt(index);
                            if (recyclerView.getRecyclerView().getChildViewHolder(view) != null) {
                                ZoneRecordViewHolder viewHolder = (ZoneRecordViewHolder) recyclerView.getRecyclerView().getChildViewHolder(view);

                                // Like label: above 3 it shows "等N个赞", from 1 to 3 it shows "N个赞",
                                // and at 0 it is empty.
                                if (zoneBean.getSupport().size() > 3) {
                                    viewHolder.tv_good.setText("等" + zoneBean.getSupport().size() + "个赞");
                                } else if (zoneBean.getSupport().size() > 0) {
                                    viewHolder.tv_good.setText(zoneBean.getSupport().size() + "个赞");
                                } else {
                                    viewHolder.tv_good.setText("");
                                }

                                if (zoneBean.getIs_support() == 0) {
                                    viewHolder.image_support.setImageResource(R.mipmap.image_un_like);

                                    // Avatar views are tagged with their user's integer id. The
                                    // loop finds this user's avatar, removes it and records its
                                    // slot in `removeIndex`. If it is not found, `flag` stays
                                    // false and `removeIndex` equals the child count.
                                    int len = viewHolder.head_image_recycle.getChildCount();
                                    int removeIndex = 0;
                                    for (int i = 0; i < len; i++) {
                                        if (((Integer) viewHolder.head_image_recycle.getChildAt(i).getTag()).intValue() == AppContext.getLoginUserId()) {
                                            viewHolder.head_image_recycle.removeViewAt(i);
                                            flag = true;
                                            break;
                                        }
                                        removeIndex++;
                                    }

                                    removeSupportAnimation(zoneBean, viewHolder, flag, removeIndex);
                                } else {
                                    viewHolder.image_support.setImageResource(R.mipmap.image_is_like);

                                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                                    // A new avatar for this user, tagged with the login id so a
                                    // later unlike can find it.
                                    RelativeLayout view2 = (RelativeLayout) layoutInflater.inflate(R.layout.item_head_image_2, viewHolder.head_image_recycle, false);
                                    view2.setTag(Integer.valueOf(AppContext.getLoginUserId()));
                                    CircleImageView imageView = view2.findViewById(R.id.head_view);

                                    Glide.with(getContext()).load(AppContext.getInstance().getLoginInfoFromDb().head_img).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).into(imageView);
                                    // An empty avatar strip gets the view at once; a full strip of
                                    // three first drops its last avatar, so at most three are
                                    // shown. In both other cases the existing avatars slide right
                                    // before the new one goes in front.
                                    if (viewHolder.head_image_recycle.getChildCount() == 0) {
                                        viewHolder.head_image_recycle.setVisibility(View.VISIBLE);
                                        viewHolder.head_image_recycle.addView(view2, 0);
                                        viewHolder.head_image_recycle.requestLayout();
                                    } else if (viewHolder.head_image_recycle.getChildCount() == 3) {
                                        viewHolder.head_image_recycle.removeViewAt(2);
                                        addSupportAnimation(viewHolder, view2);
                                    } else {
                                        addSupportAnimation(viewHolder, view2);
                                    }
                                }
                            }
                        }
                        break;
                    } else {
                        index++;
                    }
                }
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void supportArchivesCallBackError() {

    }

    /**
     * Animates a value from 0 to 13dp over 300 ms and uses it to slide the avatars after the
     * removed one one slot to the left; each slot is 13dp apart.
     */
    private void removeSupportAnimation(final ZoneBean zoneBean, final ZoneRecordViewHolder viewHolder, final boolean flag, final int removeIndex) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, DisplayUtil.dp2px(getContext(), 13.0f));
        valueAnimator.setDuration(300);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                // When slot 0 was removed, the avatar now at index i starts at its old slot i+1
                // and slides back to slot i. For example, at 3 px per dp the child at index 1
                // moves from 78 px to 39 px.
                if (removeIndex == 0) {
                    for (int i = 0; i < viewHolder.head_image_recycle.getChildCount(); i++) {
                        ((FrameLayout.LayoutParams) viewHolder.head_image_recycle.getChildAt(i).getLayoutParams()).leftMargin = DisplayUtil.dp2px(getContext(), 13.0f) * (i + 1) - currentValue;
                    }
                    viewHolder.head_image_recycle.requestLayout();
                }
                // When slot 1 was removed and two avatars remain, only the former third one
                // slides, from 26dp to 13dp; a removal from slot 2 slides nothing.
                if (removeIndex == 1 && viewHolder.head_image_recycle.getChildCount() == 2) {
                    ((FrameLayout.LayoutParams) viewHolder.head_image_recycle.getChildAt(1).getLayoutParams()).leftMargin = DisplayUtil.dp2px(getContext(), 13.0f) * 2 - currentValue;
                    viewHolder.head_image_recycle.requestLayout();
                }
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the slide is done, if the post still has at least three likes and this
                // user's avatar was removed, the freed third slot is refilled at 26dp. For
                // example, with four likes left the entry at index 1 (size minus 3) is used.
                int size = zoneBean.getSupport().size();
                if (size >= 3 && flag) {
                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    RelativeLayout view2 = (RelativeLayout) layoutInflater.inflate(R.layout.item_head_image_2, viewHolder.head_image_recycle, false);
                    CircleImageView imageView = view2.findViewById(R.id.head_view);
                    view2.setTag(StringUtils.parseInt(zoneBean.getSupport().get(size - 3).getM_student_id()));
                    ((FrameLayout.LayoutParams) view2.getLayoutParams()).leftMargin = DisplayUtil.dp2px(getContext(), 13.0f) * 2;
                    Glide.with(getContext()).load(zoneBean.getSupport().get(size - 3).getUser_avatar()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).into(imageView);
                    viewHolder.head_image_recycle.addView(view2);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Slides every current avatar one 13dp slot to the right over 300 ms, then inserts the new
     * avatar at index 0 in the freed first slot.
     */
    private void addSupportAnimation(final ZoneRecordViewHolder viewHolder, final RelativeLayout view2) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, DisplayUtil.dp2px(getContext(), 13.0f));
        valueAnimator.setDuration(300);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                // Child i moves from 13dp × i to 13dp × (i + 1); with two avatars, 0 and 13dp
                // become 13dp and 26dp.
                for (int i = 0; i < viewHolder.head_image_recycle.getChildCount(); i++) {
                    ((FrameLayout.LayoutParams) viewHolder.head_image_recycle.getChildAt(i).getLayoutParams()).leftMargin = DisplayUtil.dp2px(getContext(), 13.0f) * i + currentValue;
                }
                viewHolder.head_image_recycle.requestLayout();

            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Added only at the end, so the new avatar is not moved by the update loop while
                // it runs.
                viewHolder.head_image_recycle.addView(view2, 0);
                viewHolder.head_image_recycle.requestLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }


    /**
     * The server returns only the new comment's id, so the comment is built locally from the sent
     * text, the current user and, for a reply, the target comment stored when the bar opened.
     */
    @Override
    public void addCommentCallBack(AddCommentResponse response) {
        if (response != null) {
            int code = response.code;
            if (code == 0) {
                ZoneBean zoneBean = zoneBeanList.get(comment_position);
                CommentsBean commentsBean = new CommentsBean();
                commentsBean.setId("" + response.getData().getId());
                commentsBean.setEvaluation_id(zoneBean.getId());
                commentsBean.setM_student_id("" + m_student_id);
                if (!StringUtils.isEmpty(addCommentRequest.content)) {
                    commentsBean.setContext(addCommentRequest.content);
                }
                commentsBean.setType("" + send_type);
                commentsBean.setUser_name(loginInfo.name);
                // A reply records the target comment's author name, id and author id so the row
                // can render "reply to" text.
                if (send_type == 3) {
                    commentsBean.setTo_user_name(replayComment.getUser_name());
                    commentsBean.setTo_id(replayComment.getId());
                    commentsBean.setTo_m_student_id(replayComment.getM_student_id());
                }

                //写入数据库
                zoneBean.setComment_num("1");
                // The comment is added to the in-memory post, saved, and broadcast to the other
                // tabs before the bar is cleared; the adapter row is then redrawn at the list
                // index plus the header.
                zoneBean.getComment().add(commentsBean);
                ZoneDbUtil.addCommentBean(commentsBean, imDb);
                sendEvent(new RefreshCommentEvent(type, 1, zoneBean.getId(), commentsBean));
                hideInputLayout();

                if (type == MY_ZONE) {
                    zoneRecordAdapter.notifyItemChanged(comment_position + 1);
                } else {
                    zoneRecordAdapter.notifyItemChanged(comment_position);
                }
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void addCommentCallBackError() {

    }

    /**
     * Looks up the deleted comment by id in the stored post, removes it in memory and in the
     * database, and broadcasts it. The row is redrawn even if the comment was not found.
     */
    @Override
    public void delCommentCallBack(DelCommentResponse response) {
        if (response != null) {
            int code = response.code;
            if (code == 0) {
                ZoneBean zoneBean = zoneBeanList.get(delCommentPosition);
                for (CommentsBean commentsBean : zoneBean.getComment()) {
                    if (commentsBean.getId().equals(delComment.getId())) {
                        zoneBean.getComment().remove(commentsBean);
                        //写入数据库
                        ZoneDbUtil.delCommentBean(commentsBean, imDb);
                        sendEvent(new RefreshCommentEvent(type, 2, zoneBean.getId(), commentsBean));
                        break;
                    }
                }

                // Adds the MY_ZONE header back, because `delCommentPosition` is a list index.
                if (type == MY_ZONE) {
                    zoneRecordAdapter.notifyItemChanged(delCommentPosition + 1);
                } else {
                    zoneRecordAdapter.notifyItemChanged(delCommentPosition);
                }
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void delCommentCallBackError() {

    }

    /**
     * New messages arriving over the bus refresh the unread banner; outside MY_ZONE
     * `setUnReadZone` does nothing.
     */
    @Subscribe
    public void subscribeZoneMsgEvent(ReceiveZoneMessageEvent event) {
        setUnReadZone();
    }

    @Subscribe
    public void subscribeGrewUpToInformationEvent(GrewUpToInformationEvent event) {
        if (type != event.type) return;

    }

    /**
     * Runs after the OK handler has turned `delZonePosition` into a list index. The post is
     * removed from the database, the list and the adapter (header offset re-added), then other
     * tabs are told its id.
     */
    @Override
    public void delArchivesCallBack(DelArchivesResponse response) {
        if (response != null && response.code == 0) {
            ZoneBean zoneBean = zoneBeanList.get(delZonePosition);
            ZoneDbUtil.delZone(zoneBean.getId(), imDb);
            zoneBeanList.remove(delZonePosition);
            if (type == MY_ZONE) {
                zoneRecordAdapter.remove(delZonePosition + 1, true);
                if (zoneBeanList.size() == 0) {
                    showEmpty();
                } else {
                    showList();
                }
            } else {
                zoneRecordAdapter.remove(delZonePosition);
                if (zoneBeanList.size() == 0) {
                    showEmpty();
                } else {
                    showList();
                }
            }
            sendEvent(new RefreshZoneAfterDelEvent(type, zoneBean.getId()));
        }
    }

    @Override
    public void delArchivesError() {

    }

    /**
     * Publishing a post reloads this tab from page 1.
     */
    @Subscribe
    public void subscribePublish(PublishZoneEvent event) {
        onRefresh();
    }

    /**
     * Mirrors a like change made in another tab, found by post id; the tab that made the change
     * ignores its own event because it already updated itself. Unlike removes the entry by its
     * like id, not by user.
     */
    @Subscribe
    public void subscribeRefreshSupportEvent(RefreshSupportEvent event) {
        if (event.type != type && zoneBeanList.size() > 0) {
            boolean flag = false;
            int index = 0;
            for (ZoneBean zoneBean : zoneBeanList) {
                if (zoneBean.getId().equals(event.zone_id)) {
                    if (event.support == 1) {
                        zoneBean.setIs_support(1);
                        zoneBean.getSupport().add(event.zoneSupportBean);
                    } else if (event.support == 2) {
                        zoneBean.setIs_support(0);
                        for (ZoneSupportBean zoneSupportBean : zoneBean.getSupport()) {
                            if (zoneSupportBean.getId().equals(event.zoneSupportBean.getId())) {
                                zoneBean.getSupport().remove(zoneSupportBean);
                                break;
                            }
                        }
                    }
                    flag = true;
                    break;
                } else {
                    index++;
                }
            }
            // Only a post actually found here is redrawn, at its list index plus the header in
            // MY_ZONE.
            if (flag) {
                if (type == MY_ZONE) {
                    zoneRecordAdapter.notifyItemChanged(index + 1);
                } else {
                    zoneRecordAdapter.notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Mirrors comment adds (1) and removes (2) from other tabs by post id, the same way as likes;
     * removal matches the comment id.
     */
    @Subscribe
    public void subscribeRefreshCommentEvent(RefreshCommentEvent event) {
        if (event.type != type && zoneBeanList.size() > 0) {
            boolean flag = false;
            int index = 0;
            for (ZoneBean zoneBean : zoneBeanList) {
                if (zoneBean.getId().equals(event.zone_id)) {
                    if (event.comment_type == 1) {
                        zoneBean.getComment().add(event.commentsBean);
                    } else if (event.comment_type == 2) {
                        for (CommentsBean commentsBean : zoneBean.getComment()) {
                            if (commentsBean.getId().equals(event.commentsBean.getId())) {
                                zoneBean.getComment().remove(commentsBean);
                                break;
                            }
                        }
                    }
                    flag = true;
                    break;
                } else {
                    index++;
                }
            }
            if (flag) {
                if (type == MY_ZONE) {
                    zoneRecordAdapter.notifyItemChanged(index + 1);
                } else {
                    zoneRecordAdapter.notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Keeps the raw adapter position and asks for confirmation. The request is only made from the
     * dialog's OK button.
     */
    @Subscribe
    public void subscribeDelZoneEvent(DelZoneEvent event) {
        if (event.type != type) return;
        delZonePosition = event.position;
        showDelDialog();
    }

    @Subscribe
    public void subscribeRefreshZoneAfterDelEvent(RefreshZoneAfterDelEvent event) {
        if (type != event.type) {
            boolean flag = false;
            int index = 0;
            for (ZoneBean zoneBean : zoneBeanList) {
                if (zoneBean.getId().equals(event.zone_id)) {
                    zoneBeanList.remove(zoneBean);
                    flag = true;
                    break;
                } else {
                    index++;
                }
            }

            if (flag) {
                if (type == MY_ZONE) {
                    zoneRecordAdapter.remove(index + 1, true);
                    if (zoneBeanList.size() == 0) {
                        showEmpty();
                    } else {
                        showList();
                    }
                } else {
                    zoneRecordAdapter.remove(index);
                    if (zoneBeanList.size() == 0) {
                        showEmpty();
                    } else {
                        showList();
                    }
                }
            }
        }
    }

    private void showEmpty() {
        recyclerView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
    }

    /**
     * The dialog is built once and reused. Its OK handler reads `delZonePosition` at click time,
     * so a reused dialog acts on the latest position.
     */
    private void showDelDialog() {
        if (delDialog == null) {
            delDialog = DialogHelp.newInstance("确定删除该条记录？", "确定", "取消", new OnClickOkListener() {
                @Override
                public void onCLickOk(String content) {
                    showProgress("请稍等");
                    // Turns the adapter position into a list index. In MY_ZONE this is also what
                    // `delArchivesCallBack` expects.
                    if (type == MY_ZONE) {
                        delZonePosition = delZonePosition - 1;
                    }
                    ZoneBean zoneBean = zoneBeanList.get(delZonePosition);
                    delArchivesRequest.evaluation_id = StringUtils.parseInt(zoneBean.getId());
                    delArchivesPresenter.delArchive(delArchivesRequest);
                }
            }, new OnClickCancleListener() {
                @Override
                public void onClickCancle(String content) {
                    delDialog.dismiss();
                }
            }, "del");
        }
        // Showing a dialog needs a live activity, so nothing is shown while it is missing or
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            delDialog.show(getBaseActivity().getSupportFragmentManager(), "del");
        }
    }

    /**
     * The bar's bottom margin is the event height minus 50dp minus `chayi`; for example, 900 px −
     * 150 px (50dp at 3 px per dp) − 30 gives 720 px.
     */
    @Subscribe
    public void ShowOrHideTabHost(ShowOrHideTabHost host) {
        if (ll_input == null) return;
        if (host.show) {
            ll_input.setVisibility(View.VISIBLE);
            ((FrameLayout.LayoutParams) ll_input.getLayoutParams()).bottomMargin = host.height - DisplayUtil.dp2px(getContext(), 50.0f) - host.chayi;
        } else {
            hideInputLayout();
        }
    }

    /**
     * Every tab stores the new `stype`, but only the tab named by the event reloads.
     */
    @Subscribe
    public void StartRefreshFromViewPagerEvent(StartRefreshFromViewPagerEvent event) {
        myRequest.stype = event.stype;
        if (event.type == type) {
            Log.e("StartRefresh", "" + type);
            if (!loaded) {
                canLoad = true;
            }
            loadData();
            onRefresh();
        }
    }

    /**
     * Adds the comment to the matching post in every tab, with no type check and no adapter
     * redraw; the new comment appears on the next bind of that row.
     */
    @Subscribe
    public void subscribeRefreshCommentFromPopEvent(RefreshCommentFromPopEvent event) {
        if (zoneBeanList != null && zoneBeanList.size() > 0) {
            for (ZoneBean zoneBean : zoneBeanList) {
                if (zoneBean.getId().equals(event.zone_id)) {
                    zoneBean.getComment().add(event.commentsBean);
                    break;
                }
            }
        }
    }

    /**
     * Only the user id and login info are swapped; the loaded list, `last_time` and the unread
     * state stay as they were until the next refresh.
     */
    @Subscribe
    public void subChangeAccountEvent(ChangeAccountSuccessEvent event) {
        m_student_id = StringUtils.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        loginInfo = AppContext.getInstance().getLoginInfoFromDb();
    }

    /**
     * Both messages scroll so that content at screen y ends just above the bar, 17dp or 25dp above
     * its top. For example, with the bar at 1200, y at 1500 and 25dp as 75 px, the list scrolls by
     * −(1200 − 1500 − 75) = 375 px, moving that point up to 1125.
     */
    Handler viewHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Scroll_List) {
                int y = (int) msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);
                int endY = location[1];
                recyclerView.getmRecycler().smoothScrollBy(0, -(endY - y - DisplayUtil.dp2px(getBaseActivity(), 17.0f)));
            } else if (msg.what == Scroll_List_By_Commit) {
                int y = (int) msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);
                int endY = location[1];
                recyclerView.getmRecycler().smoothScrollBy(0, -(endY - y - DisplayUtil.dp2px(getBaseActivity(), 25.0f)));
            }
        }
    };

    /**
     * Message codes for `viewHandle`. They are read only when a message arrives, so declaring them
     * after the handler does not matter.
     */
    private int Scroll_List = 1;
    private int Scroll_List_By_Commit = 2;

    /**
     * Saves a server response to the local database off the main thread, reads the stored posts
     * back, and then replaces or extends the list on the main thread the same way
     * `getArchivesCallBack` does.
     */
    class RefreshAsy extends AsyncTask<String, String, String> {

        NewStudentArchivesResponse response;
        List<ZoneBean> localZoneBeanList;

        public RefreshAsy(NewStudentArchivesResponse response) {
            this.response = response;
        }

        @Override
        protected String doInBackground(String... strings) {
            ZoneDbUtil.saveZoneToDb(response.getData().getList(), imDb, type, m_student_id, response);
            localZoneBeanList = new ArrayList<>();
            // The result comes from the database, not from the response itself. The current list
            // is handed to the query, which runs on the background thread.
            localZoneBeanList.addAll(ZoneDbUtil.getZoneFromDb(zoneBeanList, imDb, type, m_student_id, true));
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // An empty result clears the list whatever `refresh` says. In MY_ZONE a visible unread
            // banner keeps the list shown, so the header stays reachable.
            if (localZoneBeanList.size() <= 0) {
                zoneBeanList.clear();
                zoneRecordAdapter.clear();
                if (type == MY_ZONE) {
                    if (tv_new_zone_msg != null && tv_new_zone_msg.getVisibility() == View.VISIBLE) {
                        showList();
                        recyclerView.showRecycler();
                    } else {
                        showEmpty();
                    }
                } else {
                    showEmpty();
                }
            } else {
                // A non-empty result replaces the list on refresh and is appended otherwise,
                // applied to the list and the adapter together.
                if (refresh) {
                    zoneBeanList.clear();
                    zoneRecordAdapter.clear();
                    showList();
                    zoneBeanList.addAll(localZoneBeanList);
                    zoneRecordAdapter.addAll(localZoneBeanList);
                } else {
                    showList();
                    zoneBeanList.addAll(localZoneBeanList);
                    zoneRecordAdapter.addAll(localZoneBeanList);
                }
            }
        }
    }
}
