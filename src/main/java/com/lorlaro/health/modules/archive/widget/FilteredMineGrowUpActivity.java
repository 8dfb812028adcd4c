/*
 * Shows a paged list of archive records, fetched with filter values from the launching intent, and
 * lets the user like, comment on, reply to and delete records, and delete comments, all in place.
 * The activity is the view for five presenters: each user action arrives as an Otto event carrying
 * a list position, which is stored in a field and sent to a presenter, then read again in the
 * matching callback to update zoneBeanList, the adapter, the local database and other screens
 * through follow-up events. zoneBeanList and the adapter hold the same records in the same order,
 * so one position indexes both. Setup needs initPresenter before initData, which fills the request
 * and builds the adapter, and initData before initView, which attaches that adapter and creates
 * zoneBeanList.
 */
package com.lorlaro.health.modules.archive.widget;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.common.views.ChatEditText;
import com.lorlaro.health.common.views.CustomErrorToast;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.event.GrewUpCommintEvent;
import com.lorlaro.health.event.GrewUpCommintReplayEvent;
import com.lorlaro.health.event.GrewUpDelCommintEvent;
import com.lorlaro.health.event.HideInputEvent;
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
import com.lorlaro.health.modules.archive.event.DelZoneEvent;
import com.lorlaro.health.modules.archive.event.RefreshCommentEvent;
import com.lorlaro.health.modules.archive.event.RefreshSupportEvent;
import com.lorlaro.health.modules.archive.event.RefreshZoneAfterDelEvent;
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
import com.lorlaro.health.modules.archive.vo.GetActionJoinDetailRequest;
import com.lorlaro.health.modules.archive.vo.GetNewStudentArchivesRequest;
import com.lorlaro.health.modules.archive.vo.NewStudentArchivesResponse;
import com.lorlaro.health.modules.archive.vo.SupportArchivesRequest;
import com.lorlaro.health.modules.archive.vo.SupportArchivesResponse;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Every event subscriber first compares event.type with type, so events raised for lists of
 * another type are ignored here.
 */
public class FilteredMineGrowUpActivity extends StuBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, GetNewArchivesView, SupportArchivesView, AddCommentView, DelCommentView, DelArchivesView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @BindView(2131296395)
    AppBarLayout al_main;
    /**
     * 当前要评论的是第几条数据的position
     */
    int comment_position;
    /**
     * Index into zoneBeanList of the record whose like is being toggled; set in
     * subscribeSupportEvent and read back in supportArchivesCallBack.
     */
    int support_positon;
    @BindView(2131297304)
    ChatEditText et_content;
    @BindView(R.id.ib_send)
    ImageView ib_send;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;

    private AddCommentPresenterImpl addCommentPresenter;
    private AddCommentRequest addCommentRequest;

    private DelCommentPresenterImpl delCommentPresenter;
    private DelCommentRequest delCommentRequest;

    private SupportArchivesPresenterImpl supportArchivesPresenter;
    private SupportArchivesRequest supportRequest;
    private GetNewStudentArchivesPresenterImpl mPresenter;
    private GetNewStudentArchivesRequest mRequest;

    private String url;
    /**
     * True while the pending list request is a full reload and false while it is a next-page load;
     * getArchivesCallBack uses it to choose between replacing and appending.
     */
    public boolean refresh = true;

    private int m_student_id;

    private ZoneRecordAdapter zoneRecordAdapter;
    private DbUtils imDb;//数据库工具类
    private List<ZoneBean> zoneBeanList;

    /**
     * Fixed list type 5, given to the adapter and the request, compared with each incoming event's
     * type and sent with each outgoing refresh event.
     */
    private int type = 5;
    /**
     * 2 means a comment on the record itself and 3 means a reply to replayComment, which also adds
     * to_id to the request.
     */
    int send_type;//发送评论的类型

    private int sub_type;
    private int e_type;
    private int tag;
    private int type3;
    private String keyword;
    private int come_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 18 and up the bar grows by the status bar height, with the toolbar kept at
            // 45dp. For example, at density 3 with a 72px status bar, the bar is 135 + 72 = 207px
            // tall.
            rel_tool_bar.getLayoutParams().height = DisplayUtil.dp2px(this, 45) + DisplayUtil.getStatusHeight(this);
            mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this, 45);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // imDb is the database that ZoneDbUtil updates after each like, comment and deletion that
        // the server accepts.
        imDb= DBUtil.initIM_DB(this);
        m_student_id = StringUtils.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        // The launching intent must carry a bundle under "bundle". Missing int keys read as 0 and
        // a missing "ed_key" gives an empty keyword.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        sub_type = bundle.getInt("sub_type");
        e_type = bundle.getInt("e_type");
        tag = bundle.getInt("tag");
        type3 = bundle.getInt("type3");
        keyword = bundle.getString("ed_key", "");
        come_type = bundle.getInt("come_type");
        activity_id = bundle.getInt("action_id");

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        sp = getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, MODE_PRIVATE);
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);
        
        // mRequest is created in initPresenter, so that must already have run; last_id and
        // last_time of 0 ask for the first page.
        zoneRecordAdapter = new ZoneRecordAdapter(this, type);
        mRequest.last_id = 0;
        mRequest.last_time = 0;
        mRequest.type = type;
        mRequest.sub_type = sub_type;
        mRequest.e_type = e_type;
        mRequest.tag_id = tag;
        mRequest.type3 = type3;
        mRequest.keyword = keyword;

        // The join-detail request starts at page 1 and replaces mRequest in onRefresh and
        // onLoadMore when come_type is 1.
        joinDetailRequest = new GetActionJoinDetailRequest();
        joinDetailRequest.page = 1;
        joinDetailRequest.activity_id = activity_id;

        recyclerView.startRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        // come_type 1 is the participation-detail mode: it changes the title here and switches
        // loading to the paged join-detail request.
        if (come_type == 1) {
            toolbar_title.setText("参与详情");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // zoneRecordAdapter was built in initData, so initData must run first; setMore registers
        // this activity as the load-more listener.
        recyclerView.setAdapterWithProgress(zoneRecordAdapter);
        zoneRecordAdapter.setMore(R.layout.view_more, this);
        zoneRecordAdapter.setNoMore(R.layout.view_nomore);
        // zoneBeanList is only created here, and every callback below indexes it by the same
        // positions as the adapter.
        zoneBeanList = new ArrayList<>();
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {//滑动时收起输入框，返回false不拦截后续事件
                    case MotionEvent.ACTION_MOVE:
                        hideInputLayout();
                        break;
                }
                return false;
            }
        });
        // Sending happens on ACTION_DOWN, and the listener returns true for every event, so the
        // button consumes all its touches.
        ib_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                String content;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        content = et_content.getText().toString();
                        // Empty text shows a toast and stops before any request is built.
                        if (StringUtils.isEmpty(content)) {
                            CustomErrorToast.getToast(FilteredMineGrowUpActivity.this, "请输入内容").show();
                            return true;
                        }
                        // comment_position was set by the event that opened the input, so the
                        // comment goes to that record; send_type 3 also needs replayComment, set
                        // by the reply event.
                        ZoneBean zoneBean = zoneBeanList.get(comment_position);
                        addCommentRequest.content = content;
                        addCommentRequest.evaluation_id = StringUtils.parseInt(zoneBean.getId());
                        addCommentRequest.type = send_type;

                        if (send_type == 3) {
                            addCommentRequest.to_id = StringUtils.parseInt(replayComment.getId());
                        }
                        addCommentPresenter.addComment(addCommentRequest);
                        break;
                }

                return true;
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_filtered_mine_grow_up);
    }

    @Override
    public void initPresenter() {
        // Each presenter gets this activity as its view, so results come back through the callback
        // methods below; url stays fixed to the archives endpoint.
        mPresenter = new GetNewStudentArchivesPresenterImpl(this);
        mRequest = new GetNewStudentArchivesRequest();

        url = URLs.getNewStudentArchives;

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
    public void onRefresh() {
        //获取最新数据
        refresh = true;
        // last_id 0 asks for the newest records again, while the other filter fields in mRequest
        // keep the values from initData.
        mRequest.last_id = 0;
        if(come_type == 1){
            joinDetailRequest.page = 1;
            mPresenter.getActionJoinDetail(joinDetailRequest);
        }else{
            mPresenter.getStudentArchivesScore(mRequest, url);
        }
    }

    @Override
    public void onLoadMore() {
        //加载更多数据
        refresh = false;
        if(come_type == 1){
            // The page number is raised before the request, so after pages 1 and 2 the next load
            // asks for page 3.
            joinDetailRequest.page ++;
            mPresenter.getActionJoinDetail(joinDetailRequest);
        }else{
            // Without a loaded record there is no cursor, so the else branch just stops loading
            // more.
            if (zoneBeanList.size() > 0) {
                // The cursor is the id of the last loaded record, parsed to int. With records 40
                // down to 21 shown, last_id becomes 21.
                mRequest.last_id = StringUtils.parseInt(zoneBeanList.get(zoneBeanList.size() - 1).getId());
                mPresenter.getStudentArchivesScore(mRequest, url);
            } else {
                //没有更多数据
                zoneRecordAdapter.stopMore();
            }
        }

    }

    @Subscribe
    public void subscribeHideInputEvent(HideInputEvent event) {
        hideInputLayout();
    }

    /**
     * Closes the keyboard, hides the bar and clears its text and hint, so a half-typed comment is
     * dropped. It runs on list scroll, on HideInputEvent, on comment delete, after a successful
     * send, and when a comment tap arrives while the bar is open.
     */
    private void hideInputLayout() {
        hideSoftInput();
        ll_input.setVisibility(View.GONE);
        et_content.setText("");
        et_content.setHint("");
    }
    /**
     * 此方法只是关闭软键盘
     */
    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }

    //软键盘工具类
    private InputMethodManager inputMethodManager;
    private SharedPreferences sp;
    /**
     * The shown flag is read from the "soft_input_height" preferences file under the
     * "soft_input_show" key in initData, and set to true in showSoftInput.
     */
    private boolean inputMethodIsShowed;
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";

    @Override
    public void getArchivesCallBack(NewStudentArchivesResponse mStudentArchivesResponse) {
        // A null response changes nothing; code 0 is success, and any other code stops the refresh
        // indicator and shows the server's msg.
        if (mStudentArchivesResponse != null) {
            if (mStudentArchivesResponse.code == 0) {
                // A refresh empties both lists before adding the new page, and an empty first page
                // shows the empty view instead.
                if (refresh) {
                    recyclerView.setRefreshing(false);
                    zoneBeanList.clear();
                    zoneRecordAdapter.clear();
                    if (mStudentArchivesResponse != null && mStudentArchivesResponse.getData() != null
                            && mStudentArchivesResponse.getData().getList() != null && mStudentArchivesResponse.getData().getList().size() > 0) {
                        zoneBeanList.addAll(mStudentArchivesResponse.getData().getList());
                        zoneRecordAdapter.addAll(zoneBeanList);
                    } else {
                        recyclerView.showEmpty();
                    }
                } else {
                    if (mStudentArchivesResponse != null && mStudentArchivesResponse.getData() != null
                            && mStudentArchivesResponse.getData().getList() != null && mStudentArchivesResponse.getData().getList().size() > 0) {
                        // A next page is appended to both lists, and an empty page calls stopMore
                        // so no further pages are asked for.
                        zoneBeanList.addAll(mStudentArchivesResponse.getData().getList());
                        zoneRecordAdapter.addAll(mStudentArchivesResponse.getData().getList());
                    } else {
                        zoneRecordAdapter.stopMore();
                    }
                }
            } else {
                recyclerView.setRefreshing(false);
                showErrorToast(mStudentArchivesResponse.msg);
            }
        }
    }

    @Override
    public void getArchivesCallBackError() {
        // On a failed request only the refresh indicator is stopped; the shown list stays as it
        // was.
        recyclerView.setRefreshing(false);
    }

    private GetActionJoinDetailRequest joinDetailRequest;
    private int activity_id;

    @Subscribe
    public void subscribeGrewUpCommintEvent(GrewUpCommintEvent event) {
        // The bar opens only while it is hidden, so a second comment tap with the bar open closes
        // it: the event works as a toggle.
        if (type == event.type && ll_input.getVisibility() == View.GONE) {
            send_type = 2;
            ll_input.setVisibility(View.VISIBLE);
            // The keyboard is shown from a posted runnable, and the layout listener installed just
            // after moves the bar as the visible frame changes.
            showSoftInput(event.y);
            resetInputLocation();
            comment_position = event.position;
            et_content.setHint("回复：");
        } else {
            hideInputLayout();
        }
    }

    /**
     * Message codes for viewHandle: Scroll_List scrolls to leave 17dp above the input bar,
     * Scroll_List_By_Commit to leave 25dp.
     */
    private int Scroll_List = 1;
    private int Scroll_List_By_Commit = 2;

    Handler viewHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Scroll_List) {
                // obj carries the event's y, and the scroll uses the same sum as the commit branch
                // below, with 17dp instead of 25dp.
                int child_position = (int) msg.obj;
                int location[] = new int[2];
                ll_input.getLocationOnScreen(location);
                //获取input到底部的距离
                int input_y = location[1] - child_position;
                recyclerView.getmRecycler().smoothScrollBy(0, -(input_y - DisplayUtil.dp2px(FilteredMineGrowUpActivity.this, 17)));
            } else if (msg.what == Scroll_List_By_Commit) {
                int child_position = (int) msg.obj;
                int location[] = new int[2];
                ll_input.getLocationOnScreen(location);
                //获取input到底部的距离
                int input_y = location[1] - child_position;
                // input_y is the input bar's top on screen minus y, and scrolling by -(input_y -
                // 25dp) moves the content down. Example: bar top 1500, y 1000, 25dp = 75px gives
                // input_y 500 and a scroll of -425, so the point at 1000 ends at 1425, 75px above
                // the bar.
                recyclerView.getmRecycler().smoothScrollBy(0, -(input_y - DisplayUtil.dp2px(FilteredMineGrowUpActivity.this, 25)));
            }
        }
    };

    int lastHeigh = 0;//上次键盘的高度，当键盘切换高度时，输入框需要重新计算位置而不是从头计算

    private ViewTreeObserver.OnGlobalLayoutListener inputLayoutListener;

    /**
     * 重新布置输入框的位置，避免留白
     */
    private void resetInputLocation() {
        final View decorView = getWindow().getDecorView();
        // Removing the previous listener keeps only one listener on the decor view, however often
        // the bar is opened.
        if (inputLayoutListener != null) {
            decorView.getViewTreeObserver().removeGlobalOnLayoutListener(inputLayoutListener);
        }
        inputLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前窗口可视区域大小
                decorView.getWindowVisibleDisplayFrame(rect);
                // oldHeight is the screen height minus the bottom of the visible frame. Example:
                // screen 2000 and visible bottom 1200 give an 800px bottom margin with lastHeigh
                // 0. A negative value is saved in lastHeigh with no margin, and is then subtracted
                // later, so with lastHeigh -96 the same frame gives 896px.
                int oldHeight = DisplayUtil.getHeightInPx(FilteredMineGrowUpActivity.this) - rect.bottom;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_input.getLayoutParams();
                if (oldHeight < 0) {
                    lastHeigh = oldHeight;
                    linearParams.setMargins(0, 0, 0, 0);
                } else {

                    linearParams.setMargins(0, 0, 0, (oldHeight - lastHeigh));

                }
                // requestLayout makes the new margin take effect on the next layout pass.
                ll_input.requestLayout();

            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(inputLayoutListener);
    }

    /**
     * 显示软键盘
     *
     * @param y
     */
    private void showSoftInput(final int y) {
        // Focus is taken at once, and the keyboard is shown in a posted runnable. The scroll
        // message is sent 300ms later, since it reads where the input bar sits on screen.
        et_content.requestFocus();
        et_content.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(et_content, 0);
                inputMethodIsShowed = true;
                // The flag is stored with apply(), which writes in the background, so the show
                // call does not wait on storage.
                sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();
                Message message = new Message();
                message.what = Scroll_List_By_Commit;
                message.obj = y;
                viewHandle.sendMessageDelayed(message, 300);
            }
        });
    }

    public CommentsBean replayComment;

    @Subscribe
    public void subscribeGrewUpCommintReplayEvent(GrewUpCommintReplayEvent event) {
        // Replies open only for other users' comments: a comment whose m_student_id equals the
        // login uid closes the bar instead, as does a tap while the bar is open.
        if (type == event.type && !event.commentsBean.getM_student_id().equals(mLoginInfo.uid + "") && ll_input.getVisibility() == View.GONE) {
            send_type = 3;
            ll_input.setVisibility(View.VISIBLE);
            showSoftInput(event.y);
            resetInputLocation();
            comment_position = event.position;
            // replayComment is kept so that the send button and addCommentCallBack can fill in the
            // reply target.
            replayComment = event.commentsBean;
            et_content.setHint("回复" + replayComment.getUser_name() + "：");
        } else {
            hideInputLayout();
        }
    }

    @Override
    public void addCommentCallBack(AddCommentResponse mAddCommentResponse) {
        if (mAddCommentResponse != null) {
            if (mAddCommentResponse.code == 0) {
                // The new comment is built locally from the id in the server's answer plus the
                // login user's info, so the record updates without reloading the list.
                ZoneBean bean = zoneBeanList.get(comment_position);
                CommentsBean commentsBean = new CommentsBean();
                commentsBean.setId(mAddCommentResponse.getData().getId() + "");
                commentsBean.setEvaluation_id(bean.getId());
                commentsBean.setM_student_id(mLoginInfo.uid + "");
                // The text comes from the sent request, so hideInputLayout clearing et_content
                // (below, or on a scroll before the answer) does not change it.
                commentsBean.setContext(addCommentRequest.content);
                commentsBean.setType(send_type + "");
                commentsBean.setUser_name(mLoginInfo.name);
                // Reply fields are copied from replayComment, so send_type must still be the value
                // set when the comment was sent.
                if (send_type == 3) {
                    commentsBean.setTo_user_name(replayComment.getUser_name());
                    commentsBean.setTo_id(replayComment.getId());
                    commentsBean.setTo_m_student_id(replayComment.getM_student_id());
                }
                bean.getComment().add(commentsBean);
                hideInputLayout();
                zoneRecordAdapter.notifyItemChanged(comment_position);
                ZoneDbUtil.addCommentBean(commentsBean,imDb);
                // The comment is saved to imDb, and RefreshCommentEvent with action 1 (add) tells
                // other screens holding the same record to update.
                sendEvent(new RefreshCommentEvent(type,1,bean.getId(),commentsBean));
            } else {
                showErrorToast(mAddCommentResponse.msg);
            }
        }
    }

    @Override
    public void addCommentCallBackError() {

    }


    @Subscribe
    public void subscribeSupportEvent(SupportEvent event) {
        // event.isSupport of 1 maps to request state 2, and any other value maps to state 1; the
        // position is stored for the callback.
        if (type == event.type) {
            showProgress("请稍等");
            support_positon = event.position;
            int evaluation_id = StringUtils.parseInt(zoneBeanList.get(event.position).getId());
            supportRequest.evaluation_id = evaluation_id;
            if (event.isSupport == 1)
                supportRequest.state = 2;
            else
                supportRequest.state = 1;

            supportArchivesPresenter.getStudentArchivesScore(supportRequest);
        }
    }

    @Override
    public void supportArchivesCallBack(SupportArchivesResponse mSupportResponse) {
        if (mSupportResponse != null) {
            if (mSupportResponse.code == 0) {
                // The toggle follows the record's current is_support, not the state sent: nonzero
                // becomes 0 and the login user's entry is removed, while 0 becomes 1 and a new
                // entry is added.
                if (zoneBeanList.get(support_positon).getIs_support() != 0) {
                    zoneBeanList.get(support_positon).setIs_support(0);
                    for (ZoneSupportBean zoneSupportBean : zoneBeanList.get(support_positon).getSupport()) {
                        if (zoneSupportBean.getM_student_id().equals(mLoginInfo.uid + "")) {
                            // The break right after remove stops the for-each loop from going on
                            // over the changed list, and only the first matching entry is removed.
                            zoneBeanList.get(support_positon).getSupport().remove(zoneSupportBean);
                            ZoneDbUtil.delSupportBean(zoneBeanList.get(support_positon), zoneSupportBean, imDb, StringUtils.parseInt(mLoginInfo.uid));
                            sendEvent(new RefreshSupportEvent(type, 2, zoneBeanList.get(support_positon).getId(), zoneSupportBean));
                            break;
                        }
                    }
                } else {
                    zoneBeanList.get(support_positon).setIs_support(1);
                    ZoneBean bean = zoneBeanList.get(support_positon);
                    ZoneSupportBean zoneSupportBean = new ZoneSupportBean();
                    zoneSupportBean.setM_student_id(mLoginInfo.uid + "");
                    zoneSupportBean.setUser_name(mLoginInfo.name);
                    // create_time is the current time in whole seconds, stored as a string like
                    // the server's fields.
                    zoneSupportBean.setCreate_time((System.currentTimeMillis() / 1000) + "");
                    zoneSupportBean.setEvaluation_id(bean.getId());
                    zoneSupportBean.setId(mSupportResponse.getData().getId() + "");
                    zoneBeanList.get(support_positon).getSupport().add(zoneSupportBean);
                    ZoneDbUtil.addSupportBean(zoneBeanList.get(support_positon), zoneSupportBean, imDb, StringUtils.parseInt(mLoginInfo.uid));
                    // RefreshSupportEvent uses action 1 for an added like and 2 for a removed one,
                    // mirroring the DB change just made.
                    sendEvent(new RefreshSupportEvent(type, 1, zoneBeanList.get(support_positon).getId(), zoneSupportBean));
                }
                zoneRecordAdapter.notifyItemChanged(support_positon);
            } else {
                showErrorToast(mSupportResponse.msg);
            }
        }
    }

    @Override
    public void supportArchivesCallBackError() {

    }

    public CommentsBean delComment;
    /**
     * 将要删除评论的地址
     */
    public int delPosition;

    @Subscribe
    public void subscribeDelComment(GrewUpDelCommintEvent event) {
        // The input bar is closed first, and the comment and its record position are stored for
        // delCommentCallBack.
        if (type == event.type) {
            hideInputLayout();
            delComment = event.commentsBean;
            delPosition = event.position;
            delCommentRequest.comment_id = StringUtils.parseInt(delComment.getId());
            delCommentRequest.evaluation_id = StringUtils.parseInt(delComment.getEvaluation_id());
            delCommentPresenter.delComment(delCommentRequest);
        }
    }

    @Override
    public void delCommentCallBack(DelCommentResponse mDelCommentResponse) {
        if (mDelCommentResponse != null) {
            if (mDelCommentResponse.code == 0) {
                ZoneBean bean = zoneBeanList.get(delPosition);
                for (CommentsBean bean1 : bean.getComment()) {
                    // The comment is matched by id, not by reference, and the break after remove
                    // ends the loop over the changed list.
                    if (bean1.getId().equals(delComment.getId())) {
                        bean.getComment().remove(bean1);
                        ZoneDbUtil.delCommentBean(bean1,imDb);

                        // RefreshCommentEvent with action 2 tells other screens to drop the same
                        // comment.
                        sendEvent(new RefreshCommentEvent(type,2,bean.getId(),bean1));
                        break;
                    }
                }

                zoneRecordAdapter.notifyItemChanged(delPosition);
            } else {
                showErrorToast(mDelCommentResponse.msg);
            }
        }
    }

    @Override
    public void delCommentCallBackError() {

    }


    /**
     * 将要删除档案的位置
     */
    public int delZonePosition;
    private DialogFragmentWithConfirm delDialog;
    private DelArchivesPresenterImpl delArchivesPresenter;
    private DelArchivesRequest delArchivesRequest;


    @Subscribe
    public void subscribeDelZoneEvent(DelZoneEvent event) {
        if (event.type == type) {
            delZonePosition = event.position;
            showDelDialog();
        }
    }

    private void showDelDialog() {
        // The dialog is created once and reused; its OK listener reads delZonePosition when
        // tapped, so it always acts on the latest requested record.
        if (delDialog == null) {
            delDialog = DialogHelp.newInstance("确定删除该条记录？", "确定", "取消", new OnClickOkListener() {
                @Override
                public void onCLickOk(String content) {
                    showProgress("请稍等");
                    delArchivesRequest.evaluation_id = StringUtils.parseInt(zoneBeanList.get(delZonePosition).getId());
                    delArchivesPresenter.delArchive(delArchivesRequest);
                }
            }, new OnClickCancleListener() {

                @Override
                public void onClickCancle(String cancle) {
                    delDialog.dismiss();
                }

            }, "del");
        }
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing())
            delDialog.show(getSupportFragmentManager(), "del");

    }

    @Override
    public void delArchivesCallBack(DelArchivesResponse response) {
        if (response != null) {
            if (response.code == 0) {
                // The record is read before removal because its id is still needed for the DB
                // delete and the event. Removing at the same index from both zoneBeanList and the
                // adapter keeps their positions aligned.
                ZoneBean bean = zoneBeanList.get(delZonePosition);
                ZoneDbUtil.delZone(bean.getId(),imDb);
                zoneBeanList.remove(delZonePosition);
                zoneRecordAdapter.remove(delZonePosition);
                if(zoneBeanList.size() == 0){
                    recyclerView.showEmpty();
                }
                sendEvent(new RefreshZoneAfterDelEvent(type,bean.getId()));
            }
        }
    }

    @Override
    public void delArchivesError() {

    }
}
