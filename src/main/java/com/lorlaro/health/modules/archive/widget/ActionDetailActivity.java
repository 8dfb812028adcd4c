/*
 * Shows one activity's details and sends the user on to publish a growth record for it. initData
 * reads action_id from the "bundle" extra and asks the detail presenter for the activity.
 * getDetailCallBack fills the views, stores the start time and upload deadline in milliseconds,
 * and takes the tag ids of the grade that matches the logged-in user. Tapping join checks the
 * current time against those stored times, then fetches the label configuration; its callback
 * passes labels, tags and ids to PublishGrawRecordActivity. The cover is loaded with Glide and
 * opens full screen through MNImageBrowser, and a PublishZoneEvent closes the screen.
 */
package com.lorlaro.health.modules.archive.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.common.views.MyListView;
import com.lorlaro.health.common.views.RoundTextView;
import com.lorlaro.health.modules.archive.adapter.ActivityJoinGradeAdapter;
import com.lorlaro.health.modules.archive.adapter.ActivityJoinSchoolAdapter;
import com.lorlaro.health.modules.archive.baseview.ArchivesLabelView;
import com.lorlaro.health.modules.archive.baseview.GetActivityDetailView;
import com.lorlaro.health.modules.archive.beans.ArtActivityBean;
import com.lorlaro.health.modules.archive.beans.LabelBeanNew;
import com.lorlaro.health.modules.archive.event.PublishZoneEvent;
import com.lorlaro.health.modules.archive.presenter.ArchivesLabelPresenterImpl;
import com.lorlaro.health.modules.archive.presenter.GetActivityDetailPresenterImpl;
import com.lorlaro.health.modules.archive.vo.ArchivesLabelResponse;
import com.lorlaro.health.modules.archive.vo.GetActivityDetailRequest;
import com.lorlaro.health.modules.archive.vo.GetActivityDetailResponse;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.GlideImageEngine;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.Toast;
import com.google.android.material.appbar.AppBarLayout;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters, so results arrive only through the four callbacks below,
 * and each of them hides the progress dialog shown before its request.
 */
public class ActionDetailActivity extends BaseActivity implements ArchivesLabelView, GetActivityDetailView {

    @BindView(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.tv_join)
    RoundTextView tv_join;//参与孩子的成长记录
    @BindView(R.id.tv_join_detail)
    TextView tv_join_detail;//参与的详情
    @BindView(R.id.tv_action_title)
    TextView tv_action_title;//标题
    @BindView(R.id.tv_action_time)
    TextView tv_action_time;//发布时间
    @BindView(R.id.iv_action_img)
    ImageView iv_action_img;//封面图片
    @BindView(R.id.image_place)
    ImageView image_place;//图片占位
    @BindView(R.id.tv_action_content)
    TextView tv_action_content;//活动详情
    @BindView(R.id.tv_action_unit)
    TextView tv_action_unit;//活动主办单位
    @BindView(R.id.tv_action_address)
    TextView tv_action_address;//活动地点
    @BindView(R.id.tv_action_date)
    TextView tv_action_date;//活动时间
    private GetActivityDetailPresenterImpl mDetailPresenter;
    /**
     * Id of the activity shown; set in initData and reused for the detail request, the
     * participation screen and the publish screen.
     */
    private int action_id;
    @BindView(R.id.iv_canyuxuexiao)
    ImageView iv_canyuxuexiao;//学校标题
    @BindView(R.id.gv_classes)
    MyGridView gv_classes;
    @BindView(R.id.gv_grade)
    MyListView gv_grade;
    @BindView(R.id.tv_action_limit)
    TextView tv_action_limit;
    /**
     * Upload deadline in milliseconds, converted from the server's seconds; stays 0 until the
     * detail response arrives.
     */
    private long evaluation_upload_etime;
    /**
     * Activity start in milliseconds, 0 until the detail arrives; with both times still 0, a join
     * tap passes the start check, fails the deadline check and reports the activity as ended.
     */
    private long start_time;
    private int stage;

    /**
     * Sent as "type" to the publish screen; nothing in this class changes it from 1.
     */
    private int ACTION_TYPE = 1;
    /**
     * Activity kind from the detail response: 1 is shown as music and any other value as art;
     * gotoNextActivity will not navigate while it is -1.
     */
    private int action_stype = 0;
    /**
     * Parsed id of the second tag of the matching grade; stays 0 if no grade matches or the grade
     * has fewer than two tags.
     */
    private int action_tag = 0;


    /**
     * Label configuration from the label presenter; null until the first successful label
     * response, and gotoNextActivity requires it.
     */
    private List<List<LabelBeanNew>> mLabelList;
    private ArchivesLabelPresenterImpl mPresenter;
    /**
     * Id of the first tag of the grade matching the logged-in user; null if no grade matched.
     */
    private String action_type;
    /**
     * Id of the third tag of that grade; null when it has fewer than three tags.
     */
    private String action_type3;
    /**
     * Single request object, created in initPresenter, so initPresenter must run before initData.
     */
    private GetActivityDetailRequest mRequest;
    @BindView(R.id.text_stype)
    RoundTextView text_stype;

    /**
     * Tag names of the matching grade joined by "-"; for example, tags named A, B and C give
     * "A-B-C", and tags past the third are ignored.
     */
    private String action_typeS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar no longer pads itself for the status bar; instead its container is made
        // taller by the status bar height while the toolbar keeps 45dp.
        mToolbar.setFitsSystemWindows(false);
        // Applied only on API 18 and above; older versions keep the heights from the layout.
        if (Build.VERSION.SDK_INT >= 18) {
            rel_tool_bar.getLayoutParams().height = DisplayUtil.dp2px(this, 45) + DisplayUtil.getStatusHeight(this);
            mToolbar.getLayoutParams().height = DisplayUtil.dp2px(this, 45);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the detail request so loadImage can append the cover URL when the
        // response arrives.
        imageList = new ArrayList<>();
        // The intent must carry a "bundle" extra; a bundle without the action_id key yields 0.
        action_id = getIntent().getBundleExtra("bundle").getInt("action_id");
        mRequest.id = action_id;
        // The reply lands in getDetailCallBack or getDetailCallBackError, and both close the
        // progress dialog shown next.
        mDetailPresenter.getDetail(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    protected void initView() {
        super.initView();

    }


    @Override
    protected void initEvent() {
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isNotFastClick()) {
                    long nowTime = System.currentTimeMillis();
                    // Both sides are in milliseconds, because the stored times were multiplied by
                    // 1000 from the server's seconds.
                    if (nowTime < start_time) {
                        showErrorToast("活动暂未开始");
                        return;
                    }
                    // Greys the button when the deadline passes while the screen is open, matching
                    // the greying done when the detail loads.
                    if (nowTime > evaluation_upload_etime) {
                        tv_join.setBackgroungColor(Color.parseColor("#c8c8c8"));
                        showErrorToast("活动已结束");
                        return;
                    }
                    // Inside the time window, the labels are fetched first; navigation happens
                    // only in the label callback.
                    getLabelConf();
                }

            }
        });
        tv_join_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isNotFastClick()) {
                    //跳转到参与详情界面
                    Bundle bundle = new Bundle();
                    bundle.putInt("action_id", action_id);
                    bundle.putInt("come_type", 1);//来源类型
                    toActivity(FilteredMineGrowUpActivity.class, bundle);
                }
            }
        });
        iv_action_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageList is filled only by loadImage with the cover URL, so with no cover the
                // list is empty and the tap does nothing.
                if (imageList != null && imageList.size() > 0) {
                    MNImageBrowser.with(ActionDetailActivity.this)
                            .setTransformType(transformType)//转场动画类型
                            .setIndicatorType(indicatorType)//指示器类型
                            .setIndicatorHide(false)//不隐藏指示器
                            .setCustomShadeView(null)//自定义蒙层View
                            .setCurrentPosition(0)//当前位置
                            .setImageEngine(imageEngine)//图片加载引擎
                            .setImageList(imageList)//填充资源
                            .setScreenOrientationType(screenOrientationType)//设置屏幕方向
                            .show(iv_action_img);//查看ImageView点击的图片，实现点击过渡动画
                }
            }
        });
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_action_detail);
    }

    @Override
    public void initPresenter() {
        // Both presenters and the request are built here, before initData uses mRequest and
        // mDetailPresenter.
        mPresenter = new ArchivesLabelPresenterImpl(this);
        mRequest = new GetActivityDetailRequest();
        mDetailPresenter = new GetActivityDetailPresenterImpl(this);
    }

    @Override
    public void getArchivesLabelCallBack(ArchivesLabelResponse response) {
        hideProgress();
        // A non-zero code only closes the dialog, with no message and no navigation.
        if (response.code == 0) {
            mLabelList = response.data;
            gotoNextActivity();
        }
    }

    @Override
    public void getArchivesLabelCallBackError() {
        hideProgress();
        Toast.makeTextError(this, "获取配置失败", 0).show();
    }

    private void getLabelConf() {
        showProgress(getResources().getString(R.string.wait_moment));
        // The result comes back in getArchivesLabelCallBack or getArchivesLabelCallBackError.
        mPresenter.getArchivesLabel();
    }

    private void gotoNextActivity() {
        // With null labels or action_stype of -1, the tap ends silently once the dialog has
        // closed.
        if (mLabelList != null && action_stype != -1) {
            Bundle bundleL = new Bundle();
            bundleL.putSerializable("labelList", (Serializable) mLabelList);
            bundleL.putInt("type", ACTION_TYPE);
            bundleL.putInt("action_stype", action_stype);
            bundleL.putInt("action_tag", action_tag);
            bundleL.putInt("action_id", action_id);
            // The key action_type1 carries the first tag id, which is held in action_type.
            bundleL.putString("action_type1", action_type);
            bundleL.putString("action_type3", action_type3);
            bundleL.putString("action_typeS", action_typeS);
            toActivity(PublishGrawRecordActivity.class, bundleL);
        }
    }

    @Override
    public void getDetailCallBack(GetActivityDetailResponse response) {
        hideProgress();
        if (response.code == 0) {
            ArtActivityBean data = response.data;
            stage = data.stage;
            action_stype = data.stype;
            tv_action_title.setText(data.title);

            text_stype.setVisibility(View.VISIBLE);
            // Only 1 counts as music; every other stype, including 0, is labelled as art with
            // green colours.
            if (action_stype == 1) {
                text_stype.setText("音乐");
                text_stype.setTextColor(Color.parseColor("#00A8FF"));
                text_stype.setBackgroungColor(Color.parseColor("#E5F6FF"));
            } else {
                text_stype.setText("美术");
                text_stype.setTextColor(Color.parseColor("#2AD7BA"));
                text_stype.setBackgroungColor(Color.parseColor("#D8FFF8"));
            }
            // create_time arrives in seconds, and multiplying by the long 1000l gives
            // milliseconds, so 10 becomes 10000.
            tv_action_time.setText(CommonUtils.parseDateTime6(data.create_time * 1000l));
            loadImage(data);
            tv_action_content.setText(data.content);
            tv_action_unit.setText(data.organizer);
            tv_action_address.setText(data.address);
            evaluation_upload_etime = data.evaluation_upload_etime * 1000l;
            start_time = data.stime * 1000l;
            // Shows the activity's own start-to-end span; tv_action_limit below shows start to
            // upload deadline instead.
            tv_action_date.setText(CommonUtils.parseDateTime6(data.stime * 1000l) + " 至 " + CommonUtils.parseDateTime6(data.etime * 1000l));

            // otype 1 lays out one class name per row under image_banji; any other value packs
            // three per row under image_banji2.
            if (data.otype == 1) {
                iv_canyuxuexiao.setBackgroundResource(R.mipmap.image_banji);
                gv_classes.setNumColumns(1);
            } else {
                iv_canyuxuexiao.setBackgroundResource(R.mipmap.image_banji2);
                gv_classes.setNumColumns(3);
            }
            gv_classes.setAdapter(new ActivityJoinSchoolAdapter(this, data.room_names));
            List<ArtActivityBean.GradesBean> list = data.grades;

            // Finds the first grade equal to the logged-in user's grade and reads its tags: index
            // 0 sets action_type, index 1 sets action_tag and index 2 sets action_type3. Grades
            // that don't match leave these fields unchanged.
            if (list != null) {
                for (ArtActivityBean.GradesBean bean : list) {
                    // The bean's grade is parsed with parseInt and the login grade is mapped with
                    // getGradeInt, so both compare as ints.
                    if (StringUtils.parseInt(bean.getGrade()) != StringUtils.getGradeInt(AppContext.getInstance().getLoginInfoFromDb().grade)) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < bean.getTags().size(); i++) {
                        if (i == 0) {
                            action_type = bean.getTags().get(i).getTag_id();
                            sb.append(bean.getTags().get(i).getTag_name());
                        } else if (i == 1) {
                            action_tag = StringUtils.parseInt(bean.getTags().get(i).getTag_id());
                            sb.append("-");
                            sb.append(bean.getTags().get(i).getTag_name());
                        } else if (i == 2) {
                            action_type3 = bean.getTags().get(i).getTag_id();
                            sb.append("-");
                            sb.append(bean.getTags().get(i).getTag_name());
                        }
                    }
                    action_typeS = sb.toString();
                    // Stops at the first match, so a later grade with the same number is ignored.
                    break;
                }
                // The adapter receives every grade, not only the matched one.
                ActivityJoinGradeAdapter adapter = new ActivityJoinGradeAdapter(this, data.grades);
                gv_grade.setAdapter(adapter);
            }


            tv_action_limit.setText(
                    CommonUtils.parseDateTime6(data.stime * 1000l) + " 至 " + CommonUtils.parseDateTime6(data.evaluation_upload_etime * 1000l));

            // Greys the join button if the deadline had already passed at load time; taps still go
            // through the time checks in initEvent.
            if (System.currentTimeMillis() > data.evaluation_upload_etime * 1000l) {
                tv_join.setBackgroungColor(Color.parseColor("#c8c8c8"));
            }
        } else {
            // For a non-zero code, shows the server's message instead of filling the views.
            Toast.makeText(this, response.msg, 0).show();
        }
    }

    @Override
    public void getDetailCallBackError() {
        hideProgress();
        Toast.makeTextError(this, "获取活动详情失败", 0).show();
    }

    private void loadImage(ArtActivityBean detail) {
        // An empty URL hides both the image and its placeholder and leaves imageList empty, which
        // turns off the full-screen viewer.
        if (StringUtils.isEmpty(detail.img_url)) {
            iv_action_img.setVisibility(View.GONE);
            image_place.setVisibility(View.GONE);
        } else {
            imageList.add(detail.img_url);
            iv_action_img.setVisibility(View.VISIBLE);
            // GIFs are detected by a case-insensitive ".gif" suffix and loaded animated; anything
            // else loads as a still bitmap.
            if (detail.img_url.toLowerCase().endsWith(".gif")) {
                Glide.with(this)
                        .load(detail.img_url)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<String, GifDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                                // Returning false leaves the failure to Glide; the placeholder
                                // stays visible because it is hidden only on success.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Hides the placeholder once the GIF is ready; returning false
                                // lets Glide still put it into iv_action_img.
                                image_place.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(iv_action_img);
            } else {
                Glide.with(this)
                        .load(detail.img_url)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                // As in the GIF branch, a failure leaves the placeholder showing.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Hides the placeholder and lets Glide set the bitmap into the
                                // view.
                                image_place.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(iv_action_img);
            }


        }
    }

    //region 图片浏览
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    /**
     * Display settings handed to MNImageBrowser when the cover is tapped.
     */
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    /**
     * Engine the browser uses to load its images.
     */
    private ImageEngine imageEngine = new GlideImageEngine();

    private ArrayList<String> imageList;

    //endregion
    //发布完动态后关闭当前界面
    @Subscribe
    public void subscribePublishZoneEvent(PublishZoneEvent publishZoneEvent) {
        // Invoked by the Otto bus for PublishZoneEvent, which happens only while this activity is
        // registered on that bus.
        finish();
    }

}
