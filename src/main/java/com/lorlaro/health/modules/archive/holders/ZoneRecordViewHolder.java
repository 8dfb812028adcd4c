/*
 * Binds one ZoneBean post into a list row: author avatar and name, category label, location, a
 * delete or teacher-upload badge, text, time, either a video cover or a swipeable image pager, up
 * to three supporter avatars and up to five inline comments. The constructor looks up the child
 * views and converts fixed dp sizes to pixels once. setData runs on each bind and hides or resets
 * most views first, so a recycled row does not keep parts that the new post lacks. Comment,
 * support, reply and delete taps do not change data here; they post bus events carrying the row's
 * type and adapter position. Opening all comments, full text, video or the image browser starts
 * those screens directly. The pager's current page is stored back on the bean, so a rebound row
 * resumes on the same image.
 */
package com.lorlaro.health.modules.archive.holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CircleImageView;
import com.lorlaro.health.common.views.CommentsView;
import com.lorlaro.health.common.views.NormalIndCircleView;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.GrewUpCommintEvent;
import com.lorlaro.health.event.GrewUpCommintReplayEvent;
import com.lorlaro.health.event.GrewUpDelCommintEvent;
import com.lorlaro.health.event.SupportEvent;
import com.lorlaro.health.modules.archive.beans.CommentsBean;
import com.lorlaro.health.modules.archive.beans.ZoneBean;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;
import com.lorlaro.health.modules.archive.event.DelZoneEvent;
import com.lorlaro.health.modules.archive.widget.AllCommentAndSupportActivity;
import com.lorlaro.health.modules.archive.widget.AllTextActivity;
import com.lorlaro.health.modules.archive.widget.VideoActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.GlideImageEngine;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.StringUtils;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZoneRecordViewHolder extends BaseViewHolder<ZoneBean> {

    /**
     * These three public browser settings and the Glide-backed engine are handed to MNImageBrowser
     * in gotoPop each time an image is opened.
     */
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    private ImageEngine imageEngine = new GlideImageEngine();

    /**
     * Row kind given by the creator of this holder; it is forwarded in every posted event and
     * intent. It also gates the category chip (type 5) and the teacher-upload badge (type 1).
     */
    int type;

    TextView tv_type;

    ViewPager image_viewpage;

    private ViewPager.OnPageChangeListener pageChangeListener;

    public FrameLayout head_image_recycle;

    NormalIndCircleView indicator;

    ImageView iv_comment;

    TextView tv_index;

    CommentsView commentImageView;

    TextView content;

    RelativeLayout ll_comment;

    TextView tv_time;

    public TextView tv_good;

    ImageView iv_more_comment;

    public ImageView image_support;

    TextView tv_name;

    TextView tv_delete;

    LinearLayout ll_del;

    ImageView image_del;

    FrameLayout fl_video;

    ImageView image_video;

    LinearLayout ll_zone;

    TextView tv_location;

    ImageView circle_head;

    TextView tv_more_comment;

    /**
     * Pixel sizes computed once in the constructor. dp_13 steps the avatar offsets, dp_260 is the
     * default pager height, dp_400 caps ratio-based heights, and dp_screen_w is the screen width
     * in px.
     */
    int dp_7;
    int dp_13;
    int dp_30;
    int dp_260;
    int dp_300;
    int dp_400;
    int dp_screen_w;

    public ZoneRecordViewHolder(ViewGroup parent, int layout_id, int type) {
        super(parent, layout_id);
        this.type = type;

        tv_type = (TextView) $(R.id.tv_type);
        image_viewpage = (ViewPager) $(R.id.image_viewpage);
        head_image_recycle = (FrameLayout) $(R.id.head_image_recycle);
        indicator = (NormalIndCircleView) $(R.id.indicator);
        iv_comment = (ImageView) $(R.id.iv_comment);
        tv_index = (TextView) $(R.id.tv_index);
        commentImageView = (CommentsView) $(R.id.commentImageView);
        content = (TextView) $(R.id.content);
        ll_comment = (RelativeLayout) $(R.id.ll_comment);
        tv_time = (TextView) $(R.id.tv_time);
        tv_good = (TextView) $(R.id.tv_good);
        iv_more_comment = (ImageView) $(R.id.iv_more_comment);
        image_support = (ImageView) $(R.id.image_support);
        tv_name = (TextView) $(R.id.tv_name);
        tv_delete = (TextView) $(R.id.tv_delete);
        ll_del = (LinearLayout) $(R.id.ll_del);
        image_del = (ImageView) $(R.id.image_del);
        fl_video = (FrameLayout) $(R.id.fl_video);
        image_video = (ImageView) $(R.id.image_video);
        ll_zone = (LinearLayout) $(R.id.ll_zone);
        tv_location = (TextView) $(R.id.tv_location);
        circle_head = (ImageView) $(R.id.circle_head);
        tv_more_comment = (TextView) $(R.id.tv_more_comment);
        dp_7 = DisplayUtil.dp2px(getContext(), 7);
        dp_13 = DisplayUtil.dp2px(getContext(), 13);
        dp_30 = DisplayUtil.dp2px(getContext(), 30);
        dp_260 = DisplayUtil.dp2px(getContext(), 260);
        dp_300 = DisplayUtil.dp2px(getContext(), 300);
        dp_400 = DisplayUtil.dp2px(getContext(), 400);
        // Screen width is used as the pager width when a height is derived from the image ratio.
        dp_screen_w = DisplayUtil.getWidthInPx(getContext());
    }


    @Override
    public void setData(ZoneBean bean) {
        super.setData(bean);

        ll_zone.setVisibility(View.VISIBLE);

        ImageLoaderUtils.displayFriendHeaderByGlide(getContext(), bean.getHead_img(),bean.getSex(), circle_head);

        StringBuffer buffer = new StringBuffer();

        // The label prefers tag_name. Only when that is empty is it built from the type code
        // followed by the sub_type code, each mapped to a fixed label; unknown codes add nothing,
        // so the text can end up empty.
        if (!StringUtils.isEmpty(bean.getTag_name())) {
            buffer.append(bean.getTag_name());
        } else {
            if (!StringUtils.isEmpty(bean.getType())) {
                if (bean.getType().equals("1")) {
                    buffer.append("艺术欣赏-");
                } else if (bean.getType().equals("2")) {
                    buffer.append("艺术特长-");
                }
            }

            if (!StringUtils.isEmpty(bean.getSub_type())) {
                if (bean.getSub_type().equals("1")) {
                    buffer.append("音乐");

                } else if (bean.getSub_type().equals("2")) {
                    buffer.append("美术");
                }
            }
        }
        tv_type.setVisibility(View.GONE);
        // The chip shows only on type 5 rows that have a sub_type. Codes "1" and "2" pick a
        // background and text color, "3" hides it again, and any other code leaves it visible with
        // its current style. Its text is set below whether or not it is shown.
        if (type == 5 && !StringUtils.isEmpty(bean.getSub_type())) {
            tv_type.setVisibility(View.VISIBLE);
            if (bean.getSub_type().equals("1")) {
                tv_type.setBackgroundResource(R.drawable.gj_bord_3_music_bg);
                tv_type.setTextColor(Color.parseColor("#B359FF"));
            } else if (bean.getSub_type().equals("2")) {
                tv_type.setBackgroundResource(R.drawable.gj_bord_3_paint_bg);
                tv_type.setTextColor(Color.parseColor("#FF6022"));
            }else if (bean.getSub_type().equals("3")){
                tv_type.setVisibility(View.GONE);
            }
        }
        tv_type.setText(buffer.toString());

        tv_name.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(bean.getUser_name())) {
            tv_name.setText(bean.getUser_name());
        } else {
            tv_name.setText("");
        }

        if (StringUtils.isEmpty(bean.getLocation())) {
            tv_location.setVisibility(View.GONE);
        } else {
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(bean.getLocation());
        }

        // An admin_id that parses non-zero marks a teacher upload: the badge shows with the upload
        // icon on type 1 rows and stays hidden on other types. Otherwise the delete badge shows
        // only when m_student_id equals the logged-in user id as a string.
        tv_delete.setText("删除");
        ll_del.setVisibility(View.GONE);
        if (StringUtils.parseInt(bean.getAdmin_id()) != 0 && type == 1) {
            tv_delete.setText("老师上传");
            ll_del.setVisibility(View.VISIBLE);
            image_del.setBackgroundResource(R.mipmap.image_teacher_upload);
        } else if ((StringUtils.parseInt(bean.getAdmin_id()) != 0 && type != 1)) {
            ll_del.setVisibility(View.GONE);
        } else {
            image_del.setBackgroundResource(R.mipmap.image_del_zone);
            if (bean.getM_student_id().equals(AppContext.getLoginUserId()+"")) {
                ll_del.setVisibility(View.VISIBLE);
            } else {
                ll_del.setVisibility(View.GONE);
            }
            tv_delete.setText("删除");
        }


        if (StringUtils.isEmpty(bean.getContents())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(bean.getContents());
        }

        // create_time is in seconds and is scaled to milliseconds before formatting, e.g. "90"
        // becomes 90000. When it is empty, tv_time is left as it was.
        if (!StringUtils.isEmpty(bean.getCreate_time())) {
            tv_time.setText(CommonUtils.parseDateTime6(StringUtils.parseLong(bean.getCreate_time()) * 1000l));
        }

        // The previous bind's listener closes over the previous bean, so it is removed before a
        // new one is added below. Otherwise page changes would also write into old beans, and
        // listeners would pile up on the pager.
        if (pageChangeListener != null) {
            image_viewpage.removeOnPageChangeListener(pageChangeListener);
        }
        // All media views start hidden, and the branches below reveal only the video frame or only
        // the image pager.
        image_viewpage.setVisibility(View.GONE);
        indicator.setVisibility(View.GONE);
        tv_index.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        // A video takes precedence over images, and only a URL ending in .mp4 (any case) counts.
        // In that case img supplies just the cover, taken from its first comma-separated entry.
        if (!StringUtils.isEmpty(bean.getVideo()) && bean.getVideo().toLowerCase().endsWith(".mp4")) {
            fl_video.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(bean.getImg())) {
                String[] data_image = bean.getImg().split(",");
                ArrayList<String> imagePaths = new ArrayList<>();
                for (String str : data_image) {
                    imagePaths.add(str);
                }
                String imagePath = imagePaths.get(0) + CommonUtils.getOSSImagePath(400, 800);
                Glide.with(getContext())
                        .load(imagePath)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(image_video);
            }
            // VideoActivity receives the whole img string and the video URL as extras.
            image_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("image_url", bean.getImg());
                    intent.putExtra("video_url", bean.getVideo());
                    getContext().startActivity(intent);
                }
            });
        } else if (!StringUtils.isEmpty(bean.getImg())) {
            // img is a comma-separated URL list. A string made only of commas splits into no
            // entries, and the size check below then skips the pager.
            String[] data_image = bean.getImg().split(",");
            final ArrayList<String> imagePaths = new ArrayList<>();
            for (String str : data_image) {
                imagePaths.add(str);
            }

            final int size = imagePaths.size();
            if (size > 0) {
                // is_have_rate tells the adapter whether an img_height was given. It stays true
                // even when that string has no colon and the 260dp fallback is used.
                boolean is_have_rate = true;
                if (StringUtils.isEmpty(bean.getImg_height())) {
                    image_viewpage.getLayoutParams().height = dp_260;
                    is_have_rate = false;
                } else {
                    // Img_height holds a "width:height" ratio
                    String[] kcs = bean.getImg_height().split(":");
                    if (kcs != null && kcs.length >= 2) {
                        int v1 = StringUtils.parseInt(kcs[0]);
                        int v2 = StringUtils.parseInt(kcs[1]);
                        // The height follows the ratio at full screen width and is capped at
                        // 400dp. Example: ratio 3:4 on a 1080px screen gives 1080*4/3 = 1440px,
                        // which is then clamped to dp_400 if that is smaller. Integer division
                        // truncates.
                        int resultW = dp_screen_w;
                        int resultH = resultW * v2 / v1;
                        if (resultH > dp_400) {
                            resultH = dp_400;
                        }
                        image_viewpage.getLayoutParams().height = resultH;
                    } else {
                        image_viewpage.getLayoutParams().height = dp_260;
                    }
                }

                image_viewpage.setVisibility(View.VISIBLE);
                // A new adapter is built on every bind. Its click handler opens the browser over
                // the full path list at the tapped position.
                ZoneImageViewPageAdapter adapter = new ZoneImageViewPageAdapter(imagePaths, getContext(), is_have_rate);
                adapter.setClickListener(new ZoneImageViewPageAdapter.ItemClickListener() {
                    @Override
                    public void itemClick(int position, String url, ImageView imageView) {
                        if (imagePaths != null && imagePaths.size() > 0) {
                            gotoPop(getContext(),imageView,imagePaths,position);
                        }
                    }
                });
                image_viewpage.setAdapter(adapter);
                // Restores the page saved on the bean from an earlier bind, and records the image
                // count on the bean so the page listener can format the counter.
                image_viewpage.setCurrentItem(bean.getCur_viewpage_index());
                bean.setCur_viewpage_size(size);
                tv_index.setText((bean.getCur_viewpage_index() + 1) + "/" + size);
                indicator.setmViewPagerIndex(bean.getCur_viewpage_index());
                // The dot indicator and the counter appear only when there are two or more images,
                // and only then is the indicator attached to the pager.
                if (size > 1) {
                    indicator.setVisibility(View.VISIBLE);
                    tv_index.setVisibility(View.VISIBLE);
                    indicator.setViewPager(image_viewpage);
                } else {
                    indicator.setVisibility(View.GONE);
                    tv_index.setVisibility(View.GONE);
                }
            }
        }
        // A listener is added on every bind, including posts with a video or no images. It closes
        // over this bind's bean.
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }

            @Override
            public void onPageSelected(int arg0) {
                // Saves the selected page on the bean, then rewrites the counter 1-based: page 0
                // of 4 shows "1/4".
                bean.setCur_viewpage_index(arg0);
                tv_index.setText((bean.getCur_viewpage_index() + 1) + "/" + bean.getCur_viewpage_size());
            }
        };
        image_viewpage.addOnPageChangeListener(pageChangeListener);

        // Comment and supporter areas start hidden with an empty like label, and are shown below
        // only when their lists are non-empty.
        ll_comment.setVisibility(View.GONE);
        commentImageView.setVisibility(View.GONE);
        tv_good.setText("");
        head_image_recycle.setVisibility(View.GONE);
        // Avatars are inflated fresh on each bind, after removeAllViews clears those of the last
        // bound post.
        if (bean.getSupport() != null && bean.getSupport().size() > 0) {
            int len = bean.getSupport().size();
            head_image_recycle.setVisibility(View.VISIBLE);
            head_image_recycle.removeAllViews();
            int position = 0;

            // More than three supporters switches to the longer, count-prefixed label, e.g. 5
            // supporters; with 1 to 3 supporters the short form with the count is used.
            if (bean.getSupport().size() > 3) {
                tv_good.setText("等" + len + "个赞");
            } else {
                tv_good.setText(len + "个赞");
            }

            // the last three supporters, newest first
            List<ZoneSupportBean> mySupportList = new ArrayList<>();
            // With len 5, i runs 1 to 3 and picks indices 4, 3 and 2; with len 2 it picks indices
            // 1 and 0.
            for (int i = 1; i <= len; i++) {
                if (i <= 3) {
                    mySupportList.add(bean.getSupport().get(len - i));
                }
            }

            for (ZoneSupportBean item : mySupportList) {
                RelativeLayout convertView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_head_image_2, head_image_recycle, false);
                CircleImageView head_view = (CircleImageView) convertView.findViewById(R.id.head_view);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) convertView.getLayoutParams();
                // Each avatar sits dp_13 further right than the one before it, so positions 0, 1
                // and 2 start at 0, 13dp and 26dp inside the FrameLayout.
                params.leftMargin = dp_13 * position;
                // The view is tagged with the supporter's id, parsed as an int.
                convertView.setTag(StringUtils.parseInt(item.getM_student_id()));
                head_image_recycle.addView(convertView);


                // The default head image shows while the avatar loads and also if loading fails.
                Glide.with(getContext()).load(item.getUser_avatar()).asBitmap().
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.mipmap.head_default).
                        error(R.mipmap.head_default).
                        into(head_view);

                position += 1;
            }
        }

        tv_more_comment.setVisibility(View.GONE);
        iv_more_comment.setVisibility(View.GONE);
        if (bean.getComment() != null && bean.getComment().size() > 0) {
            ll_comment.setVisibility(View.VISIBLE);
            commentImageView.setVisibility(View.VISIBLE);
            int len = bean.getComment().size();
            // More than five comments shows only the first five, plus the "more" link and icon.
            // Five or fewer are passed on as the bean's own list.
            if (len > 5) {
                tv_more_comment.setVisibility(View.VISIBLE);
                iv_more_comment.setVisibility(View.VISIBLE);

                List<CommentsBean> list = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    list.add(bean.getComment().get(i));
                }
                commentImageView.setList(list);
            } else {
                commentImageView.setList(bean.getComment());
            }
        }

        // The listener is set even when the link is hidden. Supporters are passed through the
        // static AppContext.support field, while the comment list and the bean go in as serialized
        // extras, along with the adapter position and type.
        tv_more_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AllCommentAndSupportActivity.class);
                intent.putExtra("comment", (Serializable) bean.getComment());
                AppContext.support = bean.getSupport();
                intent.putExtra("zone", bean);
                intent.putExtra("position", getAdapterPosition());
                intent.putExtra("zone_type", type);
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.fade_in_from_transparent, R.anim.fade_out_from_transparent);
            }
        });


        commentImageView.setOnItemClickListener(new CommentsView.onItemClickListener() {
            @Override
            public void onItemClick(int position, CommentsBean item, TextView textView) {
                // Posts the tapped comment's on-screen y together with the type, adapter position
                // and the comment itself.
                int[] location = new int[2];
                textView.getLocationOnScreen(location);
                BusProvider.getBusInstance().post(new GrewUpCommintReplayEvent(type, getAdapterPosition(), location[1], item));
            }

            @Override
            public void onItemDelClick(CommentsBean item) {
                // The delete request for a comment is posted as an event; the list is not edited
                // here.
                BusProvider.getBusInstance().post(new GrewUpDelCommintEvent(type, getAdapterPosition(), item));
            }

            @Override
            public void onAllTextClick(String text) {
                // The full text of a comment opens in AllTextActivity.
                Intent intent = new Intent(getContext(), AllTextActivity.class);
                intent.putExtra("content", text);
                getContext().startActivity(intent);
            }

            @Override
            public void onNameClick(CommentsBean commentsBean, int clickNamePosition) {

            }

        });

        // Refreshes the comments view after its list and listener have been set for this bind.
        commentImageView.notifyDataSetChanged();

        // is_support 0 shows the unliked icon, and any other value shows the liked one. The
        // comment icon depends on comment_num, not on the size of the comment list.
        if (bean.getIs_support() == 0) {
            image_support.setImageResource(R.mipmap.image_un_like);
        } else {
            image_support.setImageResource(R.mipmap.image_is_like);
        }

        if (StringUtils.parseInt(bean.getComment_num()) <= 0) {
            iv_comment.setImageResource(R.mipmap.image_un_comment);
        } else {
            iv_comment.setImageResource(R.mipmap.image_is_comment);
        }

        // Tapping the comment icon posts its screen y along with the row; no comment is created
        // here.
        iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                iv_comment.getLocationOnScreen(location);
                BusProvider.getBusInstance().post(new GrewUpCommintEvent(type, getAdapterPosition(), location[1]));
            }
        });
        image_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the current is_support value; the icon is not changed by this
                // holder.
                BusProvider.getBusInstance().post(new SupportEvent(type, getAdapterPosition(), bean.getIs_support()));
            }
        });

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete re-checks ownership and a zero admin_id at tap time. The same tv_delete
                // also shows the teacher-upload label on type 1 rows, and there a tap posts
                // nothing.
                if (bean.getM_student_id().equals(AppContext.getLoginUserId() + "")) {
                    if (StringUtils.parseInt(bean.getAdmin_id()) == 0)
                        BusProvider.getBusInstance().post(new DelZoneEvent(type, getAdapterPosition()));
                }
            }
        });

    }

    /**
     * Opens the full-screen browser over all of the post's images, starting at index, with the
     * holder's transform, indicator and orientation settings. The tapped ImageView is passed to
     * show().
     */
    private void gotoPop(Context context, ImageView itemImage, ArrayList<String> uriList, int index) {
        MNImageBrowser.with(context)
                .setTransformType(transformType)
                .setIndicatorType(indicatorType)
                .setIndicatorHide(false)
                .setCustomShadeView(null)
                .setCurrentPosition(index)
                .setImageEngine(imageEngine)
                .setImageList(uriList)
                .setScreenOrientationType(screenOrientationType)
                .show(itemImage);
    }

}
