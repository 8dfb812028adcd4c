/*
 * Builds and sends one growth record made of free text, attachments (up to nine images or one
 * video), an optional location, a visibility choice and up to three levels of label. initData
 * reads the launch bundle (publish mode, activity fields, label tree), and initView and initEvent
 * wire the category buttons, the three tag flows, the emoji-filtering text box and the attachment
 * grid. Media chosen through the picker, the camera screen or the crop screen is queued in upList
 * and uploaded one file at a time. upLoadFile and uploadCallback pass upPosition back and forth,
 * and each finished upload becomes an ImageBean in imageBeanList, which is mirrored into the grid
 * adapter. Pressing publish reads the shared selection fields (sub_type, type1, type2, type3,
 * limit_type, location) and the uploaded URLs into a CreateArchivesRequest, and the presenter
 * reports back through creatSuccess or creatFailure.
 */
package com.lorlaro.health.modules.archive.widget;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.easyrecyclerview.manager.NoScroolGridManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.net.upload.UploadPresenterImpl;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.DialogFragmentWithPic;
import com.lorlaro.health.common.views.MyEasyRecycleView;
import com.lorlaro.health.common.views.MyItemTouchCallback;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.common.views.OnRecyclerItemClickListener;
import com.lorlaro.health.common.views.TagFlow.FlowLayout1;
import com.lorlaro.health.common.views.TagFlow.TagAdapter;
import com.lorlaro.health.common.views.TagFlow.TagFlowLayout;
import com.lorlaro.health.common.views.camera.util.FileUtil;
import com.lorlaro.health.crop.CropActivity;
import com.lorlaro.health.crop.CropSuccessEvent;
import com.lorlaro.health.event.ImageClickEvent;
import com.lorlaro.health.event.ImageDelEvent;
import com.lorlaro.health.event.SelectLocationEvent;
import com.lorlaro.health.interfaces.IUploadPresenter;
import com.lorlaro.health.interfaces.IUploadView;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.archive.adapter.ImageAdapter;
import com.lorlaro.health.modules.archive.baseview.ArchivesLabelView;
import com.lorlaro.health.modules.archive.baseview.CreatArchivesView;
import com.lorlaro.health.modules.archive.beans.ImageBean;
import com.lorlaro.health.modules.archive.beans.LabelBeanNew;
import com.lorlaro.health.modules.archive.beans.PhotoType;
import com.lorlaro.health.modules.archive.event.PublishZoneEvent;
import com.lorlaro.health.modules.archive.presenter.ArchivesLabelPresenterImpl;
import com.lorlaro.health.modules.archive.presenter.CreateArchivesPresenterImpl;
import com.lorlaro.health.modules.archive.vo.ArchivesLabelResponse;
import com.lorlaro.health.modules.archive.vo.CreateArchivesRequest;
import com.lorlaro.health.modules.personal.vo.response.UploadPhotoResponse;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.GlideImageEngine;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.Toast;
import com.lorlaro.health.utils.UIHelper;
import com.lorlaro.health.utils.VibratorUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.squareup.otto.Subscribe;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import widget.togglebutton.ToggleButton;

//发布成长记录
public class PublishGrawRecordActivity extends StuBaseActivity implements View.OnClickListener, IUploadView, CreatArchivesView, MyToolBar.OnBackNavigationIconClickListener, MyItemTouchCallback.OnDragListener, ArchivesLabelView{


    /**
     * ButterKnife fills these fields from the layout by id. They are null until binding has run,
     * so every view access here assumes the layout set in initContentView is bound.
     */
    @BindView(R.id.recyclerView)
    MyEasyRecycleView recyclerView;
    @BindView(R.id.text_music)
    TextView text_music;
    @BindView(R.id.text_paint)
    TextView text_paint;
    @BindView(R.id.text_time)
    TextView text_time;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.text_all)
    TextView text_all;
    @BindView(R.id.text_friend)
    TextView text_friend;
    @BindView(R.id.text_publish)
    TextView text_publish;
    /**
     * Grid adapter for the attachments. After each upload it is cleared and refilled from
     * imageBeanList, so the two stay in the same order.
     */
    ImageAdapter adapter;

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.rl_add_image)
    RelativeLayout rl_add_image;

    /**
     * Server path of the uploaded video thumbnail. It is set by the first response of a two-file
     * video batch and sent as the request's files value.
     */
    private String vidoFristFrame;
    /**
     * Local path of the video thumbnail. Publish decodes only this file's bounds to fill the
     * request's width:height field.
     */
    private String vidoFristFrameLocalPath;
    /**
     * Attachments that have finished uploading, newest first because uploadCallback inserts at
     * index 0. ImageDelEvent removes the same index here and in the adapter. addImage enforces the
     * limits of one video or nine images.
     */
    List<ImageBean> imageBeanList = new ArrayList<>();
    /**
     * Created once on first use in handleSelectPicture and reused afterwards. Only its recording
     * switch is updated on each call.
     */
    DialogFragmentWithPic rtcDialog;
    @BindView(R.id.ll_join_action)
    LinearLayout ll_join_action;
    @BindView(R.id.ll_action_type)
    LinearLayout ll_action_type;
    @BindView(R.id.tb_join_action)
    ToggleButton tb_join_action;
    @BindView(R.id.image_type)
    TextView image_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.image_normal)
    ImageView image_normal;
    @BindView(R.id.image_art)
    ImageView image_art;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @BindView(R.id.tf_archive_type1)
    TagFlowLayout tf_archive_type1;
    @BindView(R.id.tf_archive_type2)
    TagFlowLayout tf_archive_type2;
    @BindView(R.id.tf_archive_type3)
    TagFlowLayout tf_archive_type3;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    /**
     * Category sent as sub_type: "1" for the music button, "2" for the paint button, "3" for the
     * time button or time mode.
     */
    private String sub_type = "1";
    /**
     * Id of the chosen second-level label, sent as tag_id. "0" is the synthetic 全部 entry, and the
     * value falls back to "0" whenever a higher level changes.
     */
    private String type2 = "0";
    /**
     * Third-level label id parsed to int and sent as type3. It is 0 when nothing below the second
     * level is chosen.
     */
    private int type3 = 0;//指标类型
    private int limit_type = 0;//该成长记录的可见性(0=全部，1=好友可见)
    /**
     * Sent as e_type. It goes back to "0" whenever the category changes or the first-level flow is
     * rebuilt.
     */
    private String type1 = "0";//所选指标标签ID
    private TagAdapter mType1Adapter;
    private TagAdapter mType2Adapter;
    private TagAdapter mType3Adapter;
    /**
     * Chooses between the video and image paths in upLoadFile, uploadCallback, addImage and
     * publish. Each result handler sets it before starting a batch.
     */
    private boolean isVideo = false;
    private String theLarge;
    private String theThumbnail;
    /**
     * When the launch extra "type" equals this value, initView switches to activity mode, with
     * fixed labels and disabled category buttons.
     */
    private int ACTION_TYPE = 1;
    /**
     * Files of the current upload batch. A video batch always has two entries, thumbnail first and
     * video second. An image batch holds the picked files in pick order.
     */
    private List<LocalMedia> upList = new ArrayList<>();
    /**
     * Count of batch files whose upload has returned. uploadCallback increments it first, so
     * upPosition - 1 is the index of the file whose response just arrived, and upPosition is the
     * next file to send.
     */
    private int upPosition = 0;
    /**
     * Comma-joined image URLs built at publish time.
     */
    private String files;
    @BindView(R.id.image_clear_location)
    ImageView image_clear_location;
    @BindView(R.id.ll_location)
    RelativeLayout ll_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    /**
     * Set by addImage. ART_PHOTO sends picked or shot images through the crop screen and turns off
     * recording in the source dialog.
     */
    int cur_photo_type = PhotoType.NORMAL_PHOTO;
    private CreateArchivesPresenterImpl presenter;
    private IUploadPresenter iUploadPresenter;
    private LayoutInflater mInflater;
    /**
     * From the bundle, then rewritten by the toggle. 1 means time mode (sub_type "3", no labels);
     * any other value shows the label flows. initView hides the toggle when it is 0.
     */
    private int publishTime;
    /**
     * One label tree per category. Index 0 feeds the music button and index 1 the paint button. It
     * arrives in the bundle or from getArchivesLabelCallBack.
     */
    private List<List<LabelBeanNew>> mLabelList;
    private ArchivesLabelPresenterImpl mPresenter;
    /**
     * Lists currently shown in the three flows, with the selection kept in each bean's isSelected.
     * Levels two and three are the parent beans' own tags lists, so the inserted 全部 entry stays in
     * the shared tree and is not added again.
     */
    List<LabelBeanNew> labelBeanNews1;
    List<LabelBeanNew> labelBeanNews2;
    List<LabelBeanNew> labelBeanNews3;

    /*************************编辑框**********************************/
    private boolean resetText;
    /**
     * Text as it was before the current edit, restored when the edit contained an emoji.
     */
    private String inputAfterText;
    /**
     * Selection end captured before the edit. It marks where the inserted characters begin.
     */
    private int cursorPos;
    /**
     * Text read from the box when publish is pressed.
     */
    private String content;
    /*************************场景**********************************/
    public String location;
    public String longitude;
    public String latitude;

    /*************************点击放大**********************************/
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;//图片切换动画设置
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;//指示器样式设置
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;//屏幕方向设置
    /**
     * Loader handed to the image browser.
     */
    private ImageEngine imageEngine = new GlideImageEngine();
    /*************************圈子发布**********************************/
    private int action_type, action_stype, action_tag, action_id;
    private String action_typeS, action_type1, action_type3;


    /**
     * With fitsSystemWindows off the toolbar draws under the status bar. On API 18+ the container
     * is made status-bar height plus 45dp and the toolbar 45dp. Example: a 72px status bar and
     * 45dp at density 3 (135px) give a 207px container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
        if (Build.VERSION.SDK_INT >= 18) {
            rel_tool_bar.getLayoutParams().height = DisplayUtil.getStatusHeight(this) + DisplayUtil.dp2px(this, 45);
            mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this, 45);
        }
    }

    /**
     * The launching intent must carry a Bundle under "bundle", because it is read here without a
     * null check. The label tree is loaded and the first category shown only outside time mode.
     */
    @Override
    protected void initData() {
        super.initData();
        mInflater = LayoutInflater.from(this);
        adapter = new ImageAdapter(this);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        publishTime = bundle.getInt("publishTime", 0);
        action_type = bundle.getInt("type", 0);
        action_stype = bundle.getInt("action_stype", 0);
        action_tag = bundle.getInt("action_tag", 0);
        action_id = bundle.getInt("action_id", 0);
        action_typeS = bundle.getString("action_typeS", "");
        action_type1 = bundle.getString("action_type1", "");
        action_type3 = bundle.getString("action_type3", "");

        // Unchecked cast; the bundle entry must be a serialized list of label lists.
        if (publishTime != 1)
            mLabelList = (List<List<LabelBeanNew>>) bundle.getSerializable("labelList");

        if (publishTime != 1 && mLabelList != null && mLabelList.size() > 0)
            setLable1(0);

    }


    /**
     * Rebuilds the first-level flow from mLabelList.get(postion), clears every selection and
     * resets type1, type2 and type3, then hides levels two and three. Callers check the size first
     * (more than 0 for index 0, more than 1 for index 1). An empty or null tree hides all three
     * levels.
     */
    private void setLable1(int postion) {
        type1 = "0";
        type2 = "0";
        type3 = 0;
        labelBeanNews1 = mLabelList.get(postion);
        if (labelBeanNews1 != null && labelBeanNews1.size() > 0) {
            for (LabelBeanNew lbean : labelBeanNews1)
                lbean.isSelected = false;
            // Draws each label with the checked background and white text when isSelected is true,
            // and the outlined style with cyan text otherwise. notifyDataChanged redraws after a
            // selection change.
            mType1Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews1) {
                @Override
                public View getView(FlowLayout1 parent, int position, LabelBeanNew t) {
                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type1, false);
                    LinearLayout linearLayout = view.findViewById(R.id.item_ll_grow_up_bg);
                    TextView tvLabel = (TextView) view.findViewById(R.id.item_tv_label);
                    // Names of four characters or fewer get a fixed 75dp width, so short tags line
                    // up.
                    setTagViewPadding(tvLabel, t.name.length());
                    tvLabel.setText(t.name);
                    if (t.isSelected){
                        linearLayout.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_checked));
                        tvLabel.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.white));
                    }else {
                        linearLayout.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_no_checked));
                        tvLabel.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.cyan));
                    }
                    return view;
                }
            };
            tf_archive_type1.setAdapter(mType1Adapter);
            tf_archive_type1.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        } else
            //暂无标签
            setTagViewGone();

    }

    /**
     * Normal mode applies the publish-mode styling. Activity mode (action_type == 1) replaces the
     * category selector with a fixed label and takes the label ids from the bundle.
     */
    @Override
    protected void initView() {
        super.initView();
        if (publishTime == 0) {
            ll_join_action.setVisibility(View.GONE);
            tb_join_action.setVisibility(View.GONE);
        }
        initPulishType();
        // type2 is the int tag turned into text, so action_tag 12 gives "12". type3 is parsed from
        // the string extra by StringUtils.parseInt.
        if (action_type == ACTION_TYPE) {
            ll_type.setVisibility(View.GONE);
            ll_action_type.setVisibility(View.VISIBLE);
            tv_type.setText(action_typeS);
            text_paint.setEnabled(false);
            text_music.setEnabled(false);
            type1 = action_type1;
            type2 = action_tag + "";
            type3 = StringUtils.parseInt(action_type3);

            // action_stype 1 keeps music and greys out paint. 2 highlights paint and greys out
            // music. setBlack also disables the view it greys.
            if (action_stype == 1) {
                sub_type = "1";
                setBlack(text_paint);
                image_type.setBackgroundResource(R.drawable.test_round_music_blue);
                image_type.setTextColor(Color.parseColor("#B359FF"));
                image_type.setText("音乐");
            } else if (action_stype == 2) {
                sub_type = "2";
                setBlue(text_paint);
                setBlack(text_music);
                image_type.setBackgroundResource(R.drawable.test_round_art_orange);
                image_type.setTextColor(Color.parseColor("#FF6022"));
                image_type.setText("美术");
            }
        }
        mToolbar.setBackgroundResource(0);
            rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Three-column grid with 10dp spacing and no outer edge spacing.
        recyclerView.setLayoutManager(new NoScroolGridManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dp2px(this, 10), false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Dragging is not started by a touch on the item itself. The long-press listener below
        // calls startDrag and vibrates for 70 ms, and MyItemTouchCallback reports back through
        // onFinishDrag.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter).setOnDragListener(this));
        itemTouchHelper.attachToRecyclerView(recyclerView);


        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }


            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                itemTouchHelper.startDrag(vh);
                VibratorUtil.Vibrate(PublishGrawRecordActivity.this, 70);
            }


        });

        // Fills the grid from whatever imageBeanList holds when the view is first set up.
        adapter.addAll(imageBeanList);

        adapter.setImageBeanList(imageBeanList);

    }

    /**
     * Time mode (publishTime 1) forces sub_type "3", clears the label ids, shows only the time
     * button and hides the flows. Otherwise it selects music and hides the time button.
     */
    private void initPulishType() {
        if (publishTime == 1) {
            sub_type = "3";
            type1 = "0";
            type2 = "0";
            type3 = 0;
            setBlue(text_time);
            text_music.setVisibility(View.GONE);
            text_paint.setVisibility(View.GONE);
            text_time.setVisibility(View.VISIBLE);
            setTagViewGone();
        } else {
            sub_type = "1";
            setBlue(text_music);
            setWhite(text_paint);
            setWhite(text_time);
            text_time.setVisibility(View.GONE);
            text_music.setVisibility(View.VISIBLE);
            text_paint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts an asynchronous label fetch behind a progress dialog. getArchivesLabelCallBack hides
     * the dialog and shows the first category.
     */
    private void getLabelConf() {
        showProgress(getResources().getString(R.string.wait_moment));
        mPresenter.getArchivesLabel();
    }

    /**
     * Registers every click target on this activity's onClick and sets up the listeners for the
     * toggle, text box and tag flows.
     */
    @Override
    protected void initEvent() {
        mToolbar.setOnBackNavigationIconClickListener(this);
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        text_time.setOnClickListener(this);
        image_normal.setOnClickListener(this);
        image_art.setOnClickListener(this);
        text_publish.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        image_clear_location.setOnClickListener(this);


        //动态和超活动切换
        tb_join_action.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // On selects label mode (publishTime 0) and off selects time mode (1). Switching
                // to label mode reuses a loaded tree or fetches one.
                if (on == true)
                    publishTime = 0;
                else
                    publishTime = 1;
                initPulishType();
                if (publishTime == 0) {
                    if (mLabelList != null && mLabelList.size() > 0)
                        setLable1(0);
                    else
                        getLabelConf();
                }
            }
        });


        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Skipped while resetText is set, so the restore done by setText does not
                // overwrite the saved pre-edit snapshot.
                if (!resetText) {
                    cursorPos = edit_content.getSelectionEnd();
                    // 这里用s.toString()而不直接用s是因为如果用s，
                    // 那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
                    // inputAfterText也就改变了，那么表情过滤就失败了
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 500, for example "37/500". It runs on every
                // change, including the restore after an emoji.
                String chnageString = "" + (s.toString()).length();
                text_num.setText(chnageString + "/500");
                if (!resetText) {
                    // Only insertions of two or more chars are checked, because an emoji takes at
                    // least two UTF-16 units. Example: cursor at 5 with two units inserted checks
                    // subSequence(5, 7).
                    if (count >= 2)//表情符号的字符长度最小为2
                    {
                        int tempSelection = cursorPos + count;
                        if (tempSelection > s.length())
                            tempSelection = s.length();

                        // Clamps the start to [0, length - 1] and the end to length, so
                        // subSequence cannot go past the text after clamping.
                        if (cursorPos > s.length() - 1)
                            cursorPos = s.length() - 1;
                        if (cursorPos < 0)
                            cursorPos = 0;
                        CharSequence input = s.subSequence(cursorPos, tempSelection);
                        if (StringUtils.containsEmoji(input.toString())) {
                            // The flag is set before setText. The callbacks fired by setText then
                            // skip the filter, and that onTextChanged clears the flag again.
                            resetText = true;
                            Toast.makeText(PublishGrawRecordActivity.this, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                            edit_content.setText(inputAfterText);
                            CharSequence text = edit_content.getText();
                            String chnageString1 = "" + (text.toString()).length();
                            text_num.setText(chnageString1 + "/500");
                            // Puts the cursor after the restored text.
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                if (text.length() > 0)
                                    Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else
                    resetText = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                boolean del = (boolean) adapter.getItem(position).del;
            }
        });
        text_all.setOnClickListener(this);
        text_friend.setOnClickListener(this);
        // Single selection: tapping the tag that is already selected does nothing. A new pick sets
        // type1 to its id, clears type2 and type3, then shows its children, or hides the lower
        // levels for a 全部 entry or a tag without children.
        tf_archive_type1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (labelBeanNews1.get(position).isSelected) {//不可编辑

                } else {
                    for (LabelBeanNew lbean : labelBeanNews1)
                        lbean.isSelected = false;
                    labelBeanNews1.get(position).isSelected = true;
                    mType1Adapter.notifyDataChanged();
                    type1 = labelBeanNews1.get(position).id;
                    //一级标签切换-》二级
                    type2 = "0";
                    type3 = 0;
                    if (labelBeanNews1.get(position).isAll) {
                        tf_archive_type2.setVisibility(View.GONE);
                        ll_2.setVisibility(View.GONE);
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    } else {
                        if (labelBeanNews1.get(position).tags != null && labelBeanNews1.get(position).tags.size() > 0) {
                            labelBeanNews2 = labelBeanNews1.get(position).tags;
                            // A 全部 entry with id "0" is prepended only when the first child is not
                            // already one, so selecting the same parent again does not add a
                            // second entry.
                            if (!labelBeanNews2.get(0).isAll) {
                                LabelBeanNew lbn = new LabelBeanNew();
                                lbn.name = "全部";
                                lbn.isAll = true;
                                lbn.id = "0";
                                lbn.isSelected = true;
                                labelBeanNews2.add(0, lbn);
                            }
                            // After every selection is cleared, the first entry (全部) becomes the
                            // default, which matches type2 = "0".
                            for (LabelBeanNew lbean : labelBeanNews2)
                                lbean.isSelected = false;
                            labelBeanNews2.get(0).isSelected = true;

                            mType2Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews2) {
                                @Override
                                public View getView(FlowLayout1 parent, int position, LabelBeanNew t) {
                                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type2, false);
                                    LinearLayout linearLayout = view.findViewById(R.id.item_ll_grow_up_bg);
                                    TextView tvLabel = (TextView) view.findViewById(R.id.item_tv_label);
                                    setTagViewPadding(tvLabel, t.name.length());
                                    tvLabel.setText(t.name);
                                    if (t.isSelected){
                                        linearLayout.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_checked));
                                        tvLabel.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.white));
                                    }else {
                                        linearLayout.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_no_checked));
                                        tvLabel.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.cyan));
                                    }
                                    return view;
                                }
                            };
                            tf_archive_type2.setAdapter(mType2Adapter);
                            tf_archive_type2.setVisibility(View.VISIBLE);
                            ll_2.setVisibility(View.VISIBLE);
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        } else {
                            tf_archive_type2.setVisibility(View.GONE);
                            ll_2.setVisibility(View.GONE);
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Same pattern one level down: the pick sets type2, clears type3, and then either shows
        // the third level with its own prepended 全部 entry or hides it.
        tf_archive_type2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (labelBeanNews2.get(position).isSelected) {

                } else {
                    for (LabelBeanNew lbean : labelBeanNews2)
                        lbean.isSelected = false;
                    labelBeanNews2.get(position).isSelected = true;
                    mType2Adapter.notifyDataChanged();
                    type2 = labelBeanNews2.get(position).id;

                    type3 = 0;
                    if (labelBeanNews2.get(position).isAll) {
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    } else {
                        if (labelBeanNews2.get(position).tags != null && labelBeanNews2.get(position).tags.size() > 0) {
                            labelBeanNews3 = labelBeanNews2.get(position).tags;
                            LabelBeanNew lbn = new LabelBeanNew();
                            if (!labelBeanNews3.get(0).isAll) {
                                lbn.name = "全部";
                                lbn.isAll = true;
                                lbn.id = "0";
                                lbn.isSelected = true;
                                labelBeanNews3.add(0, lbn);
                            }
                            for (LabelBeanNew lbean : labelBeanNews3)
                                lbean.isSelected = false;
                            labelBeanNews3.get(0).isSelected = true;

                            mType3Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews3) {
                                @Override
                                public View getView(FlowLayout1 parent, int position, LabelBeanNew t) {
                                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type3, false);
                                    LinearLayout linearLayout = view.findViewById(R.id.item_ll_grow_up_bg);
                                    TextView tvLabel = (TextView) view.findViewById(R.id.item_tv_label);
                                    setTagViewPadding(tvLabel, t.name.length());
                                    tvLabel.setText(t.name);
                                    if (t.isSelected){
                                        linearLayout.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_checked));
                                        tvLabel.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.white));
                                    }else {
                                        linearLayout.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_no_checked));
                                        tvLabel.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.cyan));
                                    }
                                    return view;
                                }
                            };
                            tf_archive_type3.setAdapter(mType3Adapter);
                            tf_archive_type3.setVisibility(View.VISIBLE);
                            ll_3.setVisibility(View.VISIBLE);
                        } else {
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Last level: stores the picked id as an int in type3. Picking 全部 gives 0.
        tf_archive_type3.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (labelBeanNews3.get(position).isSelected) {

                } else {
                    for (LabelBeanNew lbean : labelBeanNews3)
                        lbean.isSelected = false;
                    labelBeanNews3.get(position).isSelected = true;
                    mType3Adapter.notifyDataChanged();
                    type3 = StringUtils.parseInt(labelBeanNews3.get(position).id);
                }
            }
        });

    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_publish_graw_record);
    }

    /**
     * Creates the label, upload and create presenters, all reporting back to this activity through
     * the view interfaces it implements.
     */
    @Override
    public void initPresenter() {
        mPresenter = new ArchivesLabelPresenterImpl(this);
        iUploadPresenter = new UploadPresenterImpl(this);
        presenter = new CreateArchivesPresenterImpl(this);
    }

    /**
     * The source dialog reports which = 1 for the camera (goToSelectPicture(1)) and which = 2 for
     * the gallery (goToSelectPicture(0)). Other values are ignored.
     */
    private void handleSelectPicture() {
        if (rtcDialog == null) {
            rtcDialog = new DialogFragmentWithPic();
            rtcDialog.setClickAudioOrVideo(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 1:
                            goToSelectPicture(1);
                            break;
                        case 2:
                            goToSelectPicture(0);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // Recording is offered only outside art mode, because art images must go through cropping.
        if (cur_photo_type == PhotoType.ART_PHOTO) {
            rtcDialog.setCan_luxiang(false);

        } else {
            rtcDialog.setCan_luxiang(true);
        }


        DialogHelp.showSpecifiedFragmentDialog(rtcDialog, fragmentManager, "rtc");
    }

    /**
     * Case 0 opens the gallery picker with a limit of 9. Outside art mode it passes the current
     * attachments as preselected media. Case 1 makes sure the storage folder exists, then asks for
     * camera and microphone permission.
     */
    private void goToSelectPicture(int i) {
        switch (i) {
            case 0:
                List<LocalMedia> selects = new ArrayList<>();

                int len = imageBeanList.size();
                for (int j = 0; j < len; j++) {
                    LocalMedia localMedia = new LocalMedia(imageBeanList.get(j).image_path);
                    localMedia.setMediaType(imageBeanList.get(j).medie_type);
                    selects.add(localMedia);
                }
                if (cur_photo_type == PhotoType.ART_PHOTO) {
                    ImageSelectorActivity.start(this, 9, 2, false, true, false, selects.size());
                } else {
                    ImageSelectorActivity.start(this, 9, 1, false, true, true, selects, selects.size());
                }
                break;
            case 1:

                String path = "";
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lorlaro_health/Archive/";
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
                // path stays empty when external storage is not mounted. The camera is then not
                // opened and a toast is shown instead.
                if (!StringUtils.isEmpty(path))
                    getPermissions();
                else
                    UIHelper.showToast(this, "无法保存照片，请检查SD卡是否挂载");
                break;
        }
    }

    /**
     * Dispatches on resultCode, not requestCode. 102 is a recorded video with thumbnail, 101 a
     * camera photo, 66 a gallery pick, 65 an art pick for cropping and 103 a camera error. A null
     * intent ends the handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }

        {
            switch (resultCode) {
                // The thumbnail is queued before the video. This order is required, because
                // uploadCallback stores the first response as vidoFristFrame and only the second
                // becomes an attachment.
                case 102: {
                    String path_frame = intent.getStringExtra("pathFrame");
                    String path_vido = intent.getStringExtra("path");
                    upPosition = 0;
                    upList.clear();
                    vidoFristFrameLocalPath = path_frame;
                    LocalMedia m = new LocalMedia(path_frame);
                    m.setMediaType(2);
                    upList.add(m);
                    LocalMedia m1 = new LocalMedia(path_vido);
                    m1.setMediaType(2);
                    upList.add(m1);
                    isVideo = true;
                    if (upList.size() > 0)
                        upLoadFile(upList.get(0).getPath());
                }
                break;
                // In art mode the shot goes to the crop screen and is uploaded later from
                // onResume. Otherwise it becomes a one-image batch uploaded right away.
                case 101: {
                    if (cur_photo_type == PhotoType.ART_PHOTO) {
                        String path = intent.getStringExtra("path");
                        Log.e("image_list", path);
                        toSmartCropActivity(path);
                    } else {
                        String path = intent.getStringExtra("path");
                        upPosition = 0;
                        upList.clear();
                        LocalMedia m = new LocalMedia(path);
                        m.setMediaType(1);
                        upList.add(m);
                        isVideo = false;
                        showProgress("正在上传图片...");
                        upLoadFile(path);
                    }
                }
                break;

                // The first item's media type decides the whole batch. A video needs a thumbnail
                // and must be at most 20 * 1024 * 1024 = 20,971,520 bytes. Images are queued
                // unchanged in pick order.
                case 66: {
                    List<LocalMedia> list = (List<LocalMedia>) intent.getSerializableExtra("outputList");
                    if (list.get(0).getMediaType() == 2) {
                        isVideo = true;
                    } else {
                        isVideo = false;
                    }
                    upPosition = 0;
                    upList.clear();
                    if (isVideo) {
                        String thumbImage = FileUtil.getLocalVideoThumbnail(list.get(0).getPath());
                        if (!StringUtils.isEmpty(thumbImage)) {
                            vidoFristFrameLocalPath = thumbImage;
                        } else {
                            Toast.makeText(this, "视频上传失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (new File(list.get(0).getPath()).length() > 20 * 1024 * 1024L) {
                            Toast.makeText(this, "视频文件不能超过20M", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        LocalMedia m = new LocalMedia(thumbImage);
                        m.setMediaType(2);
                        upList.add(m);
                        LocalMedia m1 = new LocalMedia(list.get(0).getPath());
                        m1.setMediaType(2);
                        upList.add(m1);

                    } else {
                        for (LocalMedia m : list) {
                            upList.add(m);
                        }

                    }
                    if (upList.size() > 0)
                        upLoadFile(upList.get(0).getPath());
                }
                break;
                // Only the first picked path is cropped.
                case 65: {
                    List<String> list = (List<String>) intent.getSerializableExtra("outputList");
                    if (list != null && list.size() > 0) {
                        Log.e("image_list", list.get(0));
                        toSmartCropActivity(list.get(0));
                    }
                }
                break;
                // A missing "code" extra defaults to 100, so it shows the permission message; any
                // other code shows the generic retry message.
                case 103:
                    //code =100:权限异常
                    int code = intent.getIntExtra("code", 100);
                    if (code == 100) {
                        Toast.makeText(this, "没有相机权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "拍摄出错请重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The crop result does not come back here. It arrives as a CropSuccessEvent and is uploaded in
     * onResume.
     */
    public void toSmartCropActivity(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        toActivity(CropActivity.class, bundle);
    }

    /**
     * Removes the same index from the list and the adapter so they stay aligned, and shows the add
     * button again because the count has dropped below the limit.
     */
    @Subscribe
    public void subcribeDelImage(ImageDelEvent e) {
        imageBeanList.remove(e.position);
        adapter.remove(e.position);
        rl_add_image.setVisibility(View.VISIBLE);
    }

    /**
     * The limit depends on isVideo from the last batch: once a video is present any new add is
     * refused. Otherwise at most nine images are allowed. It then checks storage permission before
     * the source dialog opens.
     */
    public void addImage(int type) {
        if (isVideo) {
            if (imageBeanList.size() >= 1) {
                showToast("最多上传1段视频");
                return;
            }
        } else {
            if (imageBeanList.size() >= 9) {
                showToast("最多上传9张图片");
                return;
            }
        }
        this.cur_photo_type = type;
        readLocationImage();
    }

    /**
     * Images (type 1) open the browser over every attachment path, starting at the tapped
     * position. Any other type opens VideoActivity with the local file path.
     */
    @Subscribe
    public void subcribeClickImage(ImageClickEvent e) {
        if (e.imageBean.getMedie_type() == 1) {
            Bundle b = new Bundle();
            ArrayList<String> list = new ArrayList<>();
            for (ImageBean bean : imageBeanList) {
                list.add(bean.image_path);
            }
            b.putStringArrayList("sheetList", list);
            b.putInt("position", e.position);
            MNImageBrowser.with(this)
                    .setTransformType(transformType)
                    .setIndicatorType(indicatorType)
                    .setIndicatorHide(false)
                    .setCustomShadeView(null)
                    .setCurrentPosition(e.position)
                    .setImageEngine(imageEngine)
                    .setImageList(list)
                    .setScreenOrientationType(screenOrientationType)
                    .show(e.image);
        } else {
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra("video_url", e.imageBean.image_path);
            intent.putExtra("islocal", "yes");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each category button acts only when that category is not already selected. It resets
            // all three label ids, restyles the three buttons and loads that category's tree
            // (index 0 for music, index 1 for paint) or hides the flows.
            case R.id.text_music:
                if (!sub_type.equals("1")) {
                    sub_type = "1";
                    type1 = "0";
                    type2 = "0";
                    type3 = 0;
                    setBlue(text_music);
                    setWhite(text_paint);
                    setWhite(text_time);
                    if (mLabelList != null && mLabelList.size() > 0)
                        setLable1(0);
                    else {
                        labelBeanNews1 = null;
                        setTagViewGone();
                    }
                }
                break;
            case R.id.text_paint:
                if (!sub_type.equals("2")) {
                    sub_type = "2";
                    type1 = "0";
                    type2 = "0";
                    type3 = 0;
                    setBlue(text_paint);
                    setWhite(text_music);
                    setWhite(text_time);
                    if (mLabelList != null && mLabelList.size() > 1)
                        setLable1(1);
                    else {
                        labelBeanNews1 = null;
                        setTagViewGone();
                    }
                }
                break;
            // Time category never shows labels, so the ids stay at their reset values.
            case R.id.text_time:
                if (!sub_type.equals("3")) {
                    sub_type = "3";
                    type1 = "0";
                    type2 = "0";
                    type3 = 0;
                    setBlue(text_time);
                    setWhite(text_music);
                    setWhite(text_paint);
                    setTagViewGone();
                }
                break;
            // limit_type 0 is all users and 1 is friends only, and the matching button is
            // highlighted.
            case R.id.text_all:
                limit_type = 0;
                setBlue(text_all);
                setWhite(text_friend);
                break;
            case R.id.text_friend:
                limit_type = 1;
                setBlue(text_friend);
                setWhite(text_all);
                break;
            // Publishing needs text or at least one attachment. Outside time mode and outside
            // activity mode, a first-level label list must also be loaded.
            case R.id.text_publish:
                content = edit_content.getText().toString();
                if (StringUtils.isEmpty(content) && imageBeanList.size() <= 0) {
                    showToast("请填写内容或添加附件");
                    return;
                }
                if (publishTime != 1) {
                    if (action_type == 0 && (labelBeanNews1 == null || labelBeanNews1.size() <= 0)) {
                        showToast("指标暂未配置");
                        return;
                    }
                }
                CreateArchivesRequest cRequest = new CreateArchivesRequest();
                cRequest.content = content;
                cRequest.sub_type = this.sub_type;
                cRequest.tag_id = this.type2;
                cRequest.limit_type = this.limit_type;
                cRequest.e_type = this.type1;
                cRequest.type3 = this.type3;
                cRequest.activity_id = this.action_id;
                cRequest.location = this.location;
                cRequest.longitude = this.longitude;
                cRequest.latitude = this.latitude;
                // The width and height of the first image (or the video thumbnail) are sent as
                // "w:h". inJustDecodeBounds reads only the header, so a 1080x1920 file gives
                // "1080:1920" without decoding pixels.
                if (imageBeanList.size() > 0) {
                    String fristImg = "";
                    if (isVideo)
                        fristImg = vidoFristFrameLocalPath;
                    else
                        fristImg = imageBeanList.get(0).image_path;

                    if (!StringUtils.isEmpty(fristImg)) {
                        File file = new File(fristImg);
                        if (file != null && file.exists()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(fristImg, options);
                            cRequest.height = options.outWidth + ":" + options.outHeight;
                        }
                    }
                    // For a video, files holds the thumbnail URL and video holds the only
                    // attachment's URL. For images, non-empty URLs are joined as "a,b," and the
                    // final character is removed, giving "a,b".
                    if (isVideo) {
                        cRequest.files = vidoFristFrame;
                        cRequest.video = imageBeanList.get(0).image_url;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        for (ImageBean image : imageBeanList) {
                            if (!StringUtils.isEmpty(image.image_url)) {
                                sb.append(image.image_url + ",");
                            }
                        }
                        files = sb.toString().substring(0, sb.length() - 1);
                        cRequest.files = files;
                    }
                }

                showProgress("正在发布,请稍后");
                presenter.createArchives(cRequest);
                break;
            case R.id.image_normal:
                addImage(PhotoType.NORMAL_PHOTO);
                break;
            case R.id.image_art:
                addImage(PhotoType.ART_PHOTO);
                break;
            case R.id.ll_location:
                getLocationPermissions();
                break;
            // Same reset as location status 1: empty values and the default label and style.
            case R.id.image_clear_location:
                location = "";
                longitude = "";
                latitude = "";
                tv_location.setText("所在位置");
                tv_location.setTextColor(Color.parseColor("#446BEC"));
                image_clear_location.setVisibility(View.GONE);
                ll_location.setBackgroundResource(R.drawable.gj_dialog_bg_corner_8_blue);
                break;
        }
    }

    /**
     * Hides all three tag flows and their containers.
     */
    private void setTagViewGone() {
        tf_archive_type1.setVisibility(View.GONE);
        ll_1.setVisibility(View.GONE);
        tf_archive_type2.setVisibility(View.GONE);
        ll_2.setVisibility(View.GONE);
        tf_archive_type3.setVisibility(View.GONE);
        ll_3.setVisibility(View.GONE);
    }

    /**
     * The three button styles: selected, unselected and disabled. Each one also applies the same
     * 8dp vertical padding. Only setBlack changes the enabled state.
     */
    public void setBlue(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_checked);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    public void setWhite(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_no_checked);
        textView.setTextColor(Color.parseColor("#446BEC"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    public void setBlack(TextView textView) {
        textView.setEnabled(false);
        textView.setBackgroundResource(R.drawable.border_item_unenable_checked);
        textView.setTextColor(Color.parseColor("#808080"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));

    }

    /**
     * Videos are uploaded as they are. Images go through compression first. The message counts
     * from one, so upPosition 1 shows the second image.
     */
    public void upLoadFile(String path) {
        File file = new File(path);
        if (isVideo) {
            showProgress("正在上传视频");
            realUpload(file);
        } else {
            showProgress("正在上传第" + (upPosition + 1) + "张图片");
            compressImage(file);
        }
    }

    //压缩图片
    private void compressImage(File file) {
        // The target folder is created first so Luban can write its output there. With either
        // outcome the upload continues, using the compressed file or the original.
        File f = new File(GJConstant.APPIMAGE);
        if (!f.exists()) f.mkdirs();
        Luban.with(this)
                .load(file)                     //传入要压缩的图片
                .ignoreBy(100)                  //不压缩的阈值，单位为K
                .setTargetDir(GJConstant.APPIMAGE)                        //图片压缩后保存路径
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        Log.e("Luban", "onStart");
                    }

                    @Override
                    public void onSuccess(File fi) {
                        // 压缩成功后调用，上传压缩后的图片文件
                        Log.e("Luban", "onSuccess");
                        realUpload(fi);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩出错时上传原图
                        Log.e("Luban", "onError");
                        realUpload(file);
                    }
                }).launch();


    }


    /**
     * Created during field setup, so it uses the main thread's looper. Upload failures are posted
     * here so hideProgressFailure runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideProgressFailure("上传失败");
                    break;
            }
        }
    };

    /**
     * When the file is null or does not exist, no upload starts and no callback follows. Progress
     * events are ignored.
     */
    private void realUpload(File file) {
        if (file != null && file.exists()) {
            iUploadPresenter.upload(file, new ProgressListener() {
                @Override
                public void onProgress(long bytesWritten, long contentLength, boolean done, Object event) {

                }

                @Override
                public void failed() {
                    handler.sendEmptyMessage(0);
                }


            });
        }
    }

    /**
     * Handles one finished file, then sends the next until the batch is done. Example with three
     * images: the responses raise upPosition to 1, 2 and 3, each inserts a bean at the front, and
     * at 3 the batch ends with a success message.
     */
    @Override
    public void uploadCallback(UploadPhotoResponse response) {
        upPosition++;
        if (isVideo) {
            // In a video batch the first response (index 0) is the thumbnail and only records its
            // URL. The second becomes the video attachment.
            if ((upPosition - 1) == 0) {
                vidoFristFrame = response.img_path;
            } else {
                ImageBean imageBean = new ImageBean(upList.get(upPosition - 1).getPath(), response.img_path, true);
                imageBean.setMedie_type(upList.get(upPosition - 1).getMediaType());
                imageBeanList.add(0, imageBean);
                adapter.clear();
                adapter.addAll(imageBeanList);
                adapter.setImageBeanList(imageBeanList);
            }
        } else {
            ImageBean imageBean = new ImageBean(upList.get(upPosition - 1).getPath(), response.img_path, true);
            imageBean.setMedie_type(upList.get(upPosition - 1).getMediaType());
            imageBeanList.add(0, imageBean);
            adapter.clear();
            adapter.addAll(imageBeanList);
            adapter.setImageBeanList(imageBeanList);


        }

        // Once all files are in, the add button is hidden when nine attachments are present.
        if (upPosition >= upList.size()) {
            hideProgressSuccess("上传成功");
            if (imageBeanList.size() >= 9) {
                rl_add_image.setVisibility(View.GONE);
            }
        } else {
            upLoadFile(upList.get(upPosition).getPath());
        }
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse response, Object tag) {

    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {

    }

    /**
     * Code 0 shows success, then after 600 ms posts PublishZoneEvent and finishes, leaving time
     * for the message to be seen. Any other code shows the server's msg.
     */
    @Override
    public void creatSuccess(CallbackBaseResponse response) {
        if (response.code == 0) {
            hideProgressSuccess("发布成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendEvent(new PublishZoneEvent());
                    finish();

                }
            }, 600);
        } else {
            hideProgressFailure(response.msg);
        }
    }

    @Override
    public void creatFailure() {
        hideProgressFailure("发布失败");
    }

    /**
     * The toolbar back icon and the system back key both ask for confirmation through the same
     * dialog.
     */
    @Override
    public void onBackNavigationIconClick() {
        showDialog();
    }

    /**
     * The confirm dialog is created once and reused. Its OK button finishes the activity without
     * publishing.
     */
    private void showDialog() {
        if (dialogFragmentWithConfirm == null) {
            dialogFragmentWithConfirm = new DialogFragmentWithConfirm();
            dialogFragmentWithConfirm.setMessage("是否确定退出？");
            dialogFragmentWithConfirm.setOnClickOkListener(new OnClickOkListener() {
                @Override
                public void onCLickOk(String value) {
                    PublishGrawRecordActivity.this.finish();
                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "Confirm");

    }


    @Override
    public void onBackPressed() {
        showDialog();
    }

    private DialogFragmentWithConfirm dialogFragmentWithConfirm;

    /**
     * The span covers indices 0 to 4, the four characters of "icon", so the drawable is drawn in
     * their place in the hint.
     */
    private void initEdittext() {
        ImageSpan imgSpan = new ImageSpan(this, R.mipmap.grow_wirte, ImageSpan.ALIGN_BASELINE);
        String text = "icon" + " 请输入内容";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(imgSpan, 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        edit_content.setHint(spannableString);
    }


    //获取录音和相机拍照权限
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    /**
     * Request codes for location and storage permissions, matched in onRequestPermissionsResult.
     */
    private final int GET_LOCATION_PERMISSION_REQUEST = 1101; //权限申请自定义码
    private final int GET_EXTERNAL_STORAGE_PERMISSION_REQUEST = 1102; //权限申请自定义码

    /**
     * From API 23 both microphone and camera must be granted before the shooting screen opens.
     * Below that they are granted at install time.
     */
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {     // 验证是否许可权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            ) {
                // 申请权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA},
                        GET_PERMISSION_REQUEST);
            } else {
                // 已经拥有所需权限
                goToMediaForResult();
            }
        } else {
            goToMediaForResult();
        }
    }

    /**
     * Both location permissions must be granted before the location picker opens. The chosen place
     * comes back as a SelectLocationEvent.
     */
    private void getLocationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {     // 验证是否许可权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                // 申请权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        GET_LOCATION_PERMISSION_REQUEST);
            } else {
                gotoLocation();
            }
        } else {
            gotoLocation();
        }
    }

    /**
     * Storage permissions are checked before the source dialog, because the picker and camera read
     * and write files.
     */
    private void readLocationImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {     // 验证是否许可权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                // 申请权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        GET_EXTERNAL_STORAGE_PERMISSION_REQUEST);
            } else {
                handleSelectPicture();
            }
        } else {
            handleSelectPicture();
        }
    }


    /**
     * Keeps one media kind per record. Art mode and existing images allow only pictures, an
     * existing video allows only video, and an empty list allows both. The results come back
     * through onActivityResult.
     */
    private void goToMediaForResult() {
        Intent intent = new Intent(PublishGrawRecordActivity.this, MediaShootActivity.class);
        if (cur_photo_type == PhotoType.ART_PHOTO) {
            intent.putExtra("mediaType", "onlyPic");
        } else {
            if (imageBeanList != null && imageBeanList.size() > 0) {
                if (imageBeanList.get(0).getMedie_type() == 1) {
                    intent.putExtra("mediaType", "onlyPic");
                } else {
                    intent.putExtra("mediaType", "onlyVideo");
                }
            } else {
                intent.putExtra("mediaType", "canBoth");
            }
        }
        startActivityForResult(intent, 100);
    }

    /**
     * Hands a cropped file from the event handler to onResume, which starts the upload.
     */
    boolean crop_success = false;
    String file_path;

    @Subscribe
    public void subCropSuccessEvent(CropSuccessEvent event) {
        crop_success = true;
        file_path = event.file_name;
    }

    /**
     * When a crop finished while this activity was in the background, the cropped file is uploaded
     * as a one-image batch, and the flag is cleared first so it runs once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (crop_success) {
            crop_success = false;
            upPosition = 0;
            upList.clear();
            LocalMedia m = new LocalMedia(file_path);
            m.setMediaType(1);
            upList.add(m);
            isVideo = false;
            showProgress("正在上传图片...");
            upLoadFile(file_path);
        }
    }

    private void gotoLocation() {
        toActivity(LocationActivity.class);
    }

    /**
     * Storage needs more than one result with the first granted. Location needs the first granted.
     * For the camera request, index 0 is the microphone and index 1 the camera, in request order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_EXTERNAL_STORAGE_PERMISSION_REQUEST) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleSelectPicture();
            } else {
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        }
        if (requestCode == GET_LOCATION_PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoLocation();
            } else {
                Toast.makeText(this, "没有读取位置权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == GET_PERMISSION_REQUEST && grantResults.length >= 1) {
            boolean allow1;
            boolean allow2;
            allow1 = grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            allow2 = grantResults.length >= 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (!allow1) {
                showToast("没有录音权限,请到设置->应用管理 添加本应用的相关权限");
            } else if (!allow2) {
                showToast("没有相机权限,请到设置->应用管理 添加本应用的相关权限");
            } else {
                goToMediaForResult();

            }

        }
    }

    /**
     * Changes the width only: names of four or fewer characters get 75dp, and longer names keep
     * the layout's width.
     */
    public void setTagViewPadding(TextView textView, int num) {
        if (num <= 4) {
            ViewGroup.LayoutParams para = textView.getLayoutParams();
            para.width = DisplayUtil.dp2px(this, 75);
        }
    }

    /**
     * Set in initView and used by the long-press listener to start dragging an item.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void onFinishDrag() {

    }

    public void upArchives() {

    }

    /**
     * Status 0 shows "city·address", status 2 shows only the city, and both store the coordinates
     * as strings. Status 1 clears everything. Any other status leaves the state unchanged.
     */
    @Subscribe
    public void SelectLocationEvent(SelectLocationEvent e) {
        if (e.locationBean.statu == 0) {
            location = e.city + "·" + e.locationBean.address;
            longitude = String.valueOf(e.locationBean.log);
            latitude = String.valueOf(e.locationBean.lat);
            tv_location.setText(location);
            tv_location.setTextColor(Color.parseColor("#FFFFFF"));
            image_clear_location.setVisibility(View.VISIBLE);
            ll_location.setBackgroundResource(R.drawable.gj_bg_corner_5_blue);
        } else if (e.locationBean.statu == 1) {
            location = "";
            longitude = "";
            latitude = "";
            tv_location.setText("所在位置");
            tv_location.setTextColor(Color.parseColor("#446BEC"));
            image_clear_location.setVisibility(View.GONE);
            ll_location.setBackgroundResource(R.drawable.gj_dialog_bg_corner_8_blue);
        } else if (e.locationBean.statu == 2) {
            location = e.city;
            longitude = String.valueOf(e.locationBean.log);
            latitude = String.valueOf(e.locationBean.lat);
            tv_location.setText(location);
            tv_location.setTextColor(Color.parseColor("#FFFFFF"));
            image_clear_location.setVisibility(View.VISIBLE);
            ll_location.setBackgroundResource(R.drawable.gj_bg_corner_5_blue);
        }

    }

    /**
     * Always hides the progress dialog. Only code 0 replaces the tree, and only the first category
     * is shown, even if another button was selected.
     */
    @Override
    public void getArchivesLabelCallBack(ArchivesLabelResponse response) {
        hideProgress();
        if (response.code == 0) {
            mLabelList = response.data;
           if( mLabelList!=null && mLabelList.size() > 0)
            setLable1(0);
        }
    }

    @Override
    public void getArchivesLabelCallBackError() {

    }
}
