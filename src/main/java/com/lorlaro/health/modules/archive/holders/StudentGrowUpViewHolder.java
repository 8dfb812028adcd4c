/*
 * Binds one StudentGrowUpBean record into a recycler row that holds several sections, and shows
 * only the section chosen by rt_type. setData first fills the shared header: the time, the stype
 * badge and the tag. It then hides every section and resets the progress ring, so a reused holder
 * keeps nothing from the item it showed before. One switch case then reveals and fills a single
 * section. In the picture case, a URL list feeds both the image grid and the browser that gotoPop
 * opens; case 5 calls getNumList to fill the number strip.
 */
package com.lorlaro.health.modules.archive.holders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress2;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.LineTextView;
import com.lorlaro.health.common.views.MultiImageView;
import com.lorlaro.health.modules.archive.beans.StudentGrowUpBean;
import com.lorlaro.health.modules.archive.widget.VideoActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.GlideImageEngine;
import com.lorlaro.health.utils.StringUtils;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

public class StudentGrowUpViewHolder extends BaseViewHolder<StudentGrowUpBean> {
    /**
     * These initializers run after super(parent, layoutId) returns and before the constructor
     * stores type, so every $ lookup happens once per holder, not once per bind.
     */
    LinearLayout ll_pic_type=$(R.id.ll_pic_type);
    LinearLayout ll_chuqin_type=$(R.id.ll_chuqin_type);
    LinearLayout ll_score_type=$(R.id.ll_score_type);
    LinearLayout ll_practice_type=$(R.id.ll_practice_type);
    TextView tv_content=$(R.id.tv_content);
    ImageView image_chuqin=$(R.id.image_chuqin);
    TextView text_state=$(R.id.text_state);
    TextView text_chuqin_course=$(R.id.text_chuqin_course);
    TextView text_chuqin_teacher=$(R.id.text_chuqin_teacher);
    TextView text_chuqin_time=$(R.id.text_chuqin_time);
    TextView image_type=$(R.id.image_type);
    TextView tv_time=$(R.id.tv_time);
    TextView tv_tag=$(R.id.tv_tag);
    DonutProgress2 dp_progress=$(R.id.dp_progress);
    TextView practice_name=$(R.id.practice_name);
    TextView accuracy_num=$(R.id.accuracy_num);
    MultiImageView multiImageView=$(R.id.multiImageView);
    ImageView image_video=$(R.id.image_video);
    FrameLayout fl_video=$(R.id.fl_video);
    LineTextView practice_num=$(R.id.practice_num);
    ImageView image_chuangguan=$(R.id.image_chuangguan);
    TextView tv_defen=$(R.id.tv_defen);

    LinearLayout ll_activity_info=$(R.id.ll_activity_info);
    TextView tv_activity_is=$(R.id.tv_activity_is);
    TextView tv_activity_tag=$(R.id.tv_activity_tag);
    TextView tv_del=$(R.id.tv_del);
    private int type;
    /**
     * Read only by gotoPop, which passes these three settings and imageEngine to each browser it
     * opens.
     */
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    private ImageEngine imageEngine = new GlideImageEngine();

    /**
     * layoutId goes to the base class to build the item view; type is only stored here.
     */
    public StudentGrowUpViewHolder(ViewGroup parent,int layoutId,int type) {
        super(parent,layoutId);
        this.type=type;
    }

    /**
     * Runs on every bind, including when a holder is reused for another record, which is why all
     * visibility and progress state is reset before the switch sets it again.
     */
    @Override
    public void setData(final StudentGrowUpBean data) {
        super.setData(data);
        // create_time holds seconds as text, so it is scaled to milliseconds before formatting;
        // "1500" becomes 1500000 ms.
        String time = CommonUtils.parseDateTime6(StringUtils.parseLong(data.create_time)*1000);
        tv_time.setText(time);

        // Values "1", "2" and "3" each set the text, text color and background together. Any other
        // non-empty value matches no case and leaves the badge untouched.
        if (StringUtils.isEmpty(data.stype)){
            image_type.setText("暂无");
        } else {
            switch (data.stype){
                case "1":
                    image_type.setText("音乐");
                    image_type.setBackgroundResource(R.drawable.test_round_music_blue_pad_2);
                    image_type.setTextColor(Color.parseColor("#B359FF"));
                    break;
                case "2":
                    image_type.setText("美术");
                    image_type.setTextColor(Color.parseColor("#FF6022"));
                    image_type.setBackgroundResource(R.drawable.test_round_art_orange_pad_2);
                    break;
                case "3":
                    image_type.setText("综合");
                    image_type.setTextColor(Color.parseColor("#6C8EDD"));
                    image_type.setBackgroundResource(R.drawable.test_round_zonghe_green_pad_2);
                    break;
            }
        }

        // Every optional section starts hidden, so only the case chosen below decides what the row
        // shows.
        ll_pic_type.setVisibility(View.GONE);
        ll_chuqin_type.setVisibility(View.GONE);
        ll_score_type.setVisibility(View.GONE);
        ll_practice_type.setVisibility(View.GONE);
        multiImageView.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        image_chuangguan.setVisibility(View.GONE);
        ll_activity_info.setVisibility(View.GONE);
        tv_del.setVisibility(View.GONE);

        // The ring is cleared and its max and progress are zeroed, so cases 4, 5 and 7 each start
        // from an empty ring.
        dp_progress.setVisibility(View.GONE);
        dp_progress.setInnerBottomText("");
        dp_progress.setMax(0);
        dp_progress.setProgress(0);

        // Cases 6 and 7 recolor practice_name, so the default color is restored here for all other
        // cases.
        practice_name.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        accuracy_num.setVisibility(View.GONE);
        // rt_type 1 to 7 each fill one section. Any other value leaves only the header visible.
        switch (data.rt_type){
            //学生档案
            case 1:
                tv_tag.setText("学生档案");
                // An empty admin_id or "0" hides the label; any other id shows it with fixed text.
                if (StringUtils.isEmpty(data.admin_id) || data.admin_id.equals("0")){
                    tv_del.setVisibility(View.GONE);
                } else {
                    tv_del.setVisibility(View.VISIBLE);
                    tv_del.setText("来自老师");
                }

                // The info row appears when either an activity id or a tag name is present. Its
                // two children are then set one by one.
                if (data.getActivity_id() != 0 || !StringUtils.isEmpty(data.tag_name)){
                    ll_activity_info.setVisibility(View.VISIBLE);
                }

                if (data.getActivity_id() != 0){
                    tv_activity_is.setVisibility(View.VISIBLE);
                } else {
                    tv_activity_is.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(data.tag_name)){
                    tv_activity_tag.setText(data.tag_name);
                } else {
                    tv_activity_tag.setText("");
                }

                ll_pic_type.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(data.contents)){
                    tv_content.setVisibility(View.GONE);
                } else {
                    tv_content.setText(data.contents);
                    tv_content.setVisibility(View.VISIBLE);
                }
                multiImageView.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                final ArrayList<String> list = new ArrayList<>();
                // The video path is taken only when getVideo() is non-empty and ends in ".mp4"
                // ignoring case. For example, "a.MP4" shows the video frame, while "a.mov" or an
                // empty value falls back to the image grid.
                if (StringUtils.isEmpty(data.getVideo()) || !data.getVideo().toLowerCase().endsWith(".mp4")) {
                    //显示图片
                    if (!StringUtils.isEmpty(data.img_arr)){
                        // img_arr is comma-separated, so "a.jpg,b.jpg" gives two entries.
                        // String.split drops trailing empty pieces, so "a.jpg," gives one.
                        String[] arr_url_arr = data.img_arr.split(",");
                        for (String path : arr_url_arr) {
                            list.add(path);
                        }
                        multiImageView.setList(list);
                        multiImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    fl_video.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(data.img_arr)){
                        String[] arr_url_arr = data.img_arr.split(",");
                        for (String path : arr_url_arr) {
                            list.add(path);
                        }
                        // In the video branch, the first img_arr entry is used as the cover. The
                        // suffix from getOSSImagePath(400, 800) is appended before loading.
                        String url_video = list.get(0) + CommonUtils.getOSSImagePath(400, 800);
                        Glide.with(getContext()).load(url_video).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(image_video);
                    } else {
                        // Without a cover, any pending or earlier Glide load on image_video is
                        // cleared, so a reused row does not show another record's frame.
                        Glide.clear(image_video);
                    }

                    // The listener captures this bind's data, and each bind replaces it.
                    // VideoActivity receives the whole img_arr string and the video URL.
                    image_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), VideoActivity.class);
                            intent.putExtra("image_url", data.img_arr);
                            intent.putExtra("video_url", data.getVideo());
                            getContext().startActivity(intent);
                        }
                    });
                }

                // position indexes the same list given to setList, so the browser opens on the
                // tapped picture. The size check skips opening it when the list is empty.
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (list != null && list.size() > 0){
                            gotoPop(getContext(),(ImageView) view,list,position);
                        }
                    }
                });
                break;
            //出勤记录
            case 2:
                tv_tag.setText("出勤记录");
                // class_time is also in seconds and is scaled by 1000 before being formatted as a
                // date.
                String time_chuqin = CommonUtils.parseDateTimeYMD(StringUtils.parseLong(data.class_time)*1000);
                ll_chuqin_type.setVisibility(View.VISIBLE);
                // Only states 1 and 0 set the label and icon. Any other value leaves whatever
                // text_state and image_chuqin last held.
                if (data.state==1){
                    text_state.setText("已出勤");
                    text_state.setTextColor(Color.parseColor("#3DD8C2"));
                    image_chuqin.setBackgroundResource(R.mipmap.image_chuqin);
                } else if (data.state==0){
                    text_state.setText("未出勤");
                    text_state.setTextColor(Color.parseColor("#FB8091"));
                    image_chuqin.setBackgroundResource(R.mipmap.image_weichuqin);
                }
                text_chuqin_course.setText("课程：第"+data.course+"节课");
                if (!StringUtils.isEmpty(data.teacher_name)) {
                    text_chuqin_teacher.setText("考勤老师：" + data.teacher_name);
                } else {
                    text_chuqin_teacher.setText("考勤老师：");
                }
                text_chuqin_time.setText("上课时间："+time_chuqin);
                break;
            //得分记录
            case 3:
                tv_tag.setText("得分记录");
                ll_score_type.setVisibility(View.VISIBLE);
                SpannableString sp = new SpannableString( "请前往学业档案查看打分详情");
                // The color span covers characters 3 to 6, since the end index 7 is exclusive, so
                // exactly four characters of the fixed sentence are tinted.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#3EA7E5")),3,7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_defen.setText(sp);

                break;
            //考试记录
            case 4:
                tv_tag.setText("考试记录-"+data.tag_name);
                ll_practice_type.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.GONE);
                dp_progress.setVisibility(View.VISIBLE);
                practice_name.setText(data.exam_name);
                dp_progress.setSuffixText("分");

                // A total of zero or less falls back to a max of 100. For example, total_score 0
                // and score "85" draw 85 of 100.
                if (data.total_score<=0){
                    dp_progress.setMax(100);
                } else {
                    dp_progress.setMax(data.total_score);
                }
                // score is text parsed as a double and then truncated toward zero, so "87.9" draws
                // as 87.
                dp_progress.setProgress((int)StringUtils.parseDouble(data.score));
                break;
            //练习记录
            case 5:
                tv_tag.setText("练习记录");
                ll_practice_type.setVisibility(View.VISIBLE);
                dp_progress.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.GONE);
                practice_name.setText(data.name);
                dp_progress.setSuffixText("分");

                // Same fallback as the exam case, but it uses homework_total_score as the max.
                if (data.homework_total_score<=0){
                    dp_progress.setMax(100);
                } else {
                    dp_progress.setMax(data.homework_total_score);
                }
                dp_progress.setProgress((int)StringUtils.parseDouble(data.score));

                // Only this case fills the number strip from question_num.
                getNumList(data);
                break;
            //题型训练记录
            case 6:
                tv_tag.setText("题型训练记录");
                ll_practice_type.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.VISIBLE);
                dp_progress.setVisibility(View.GONE);
                accuracy_num.setVisibility(View.VISIBLE);

                practice_name.setTextColor(Color.parseColor("#4a4a4a"));
                // The span starts right after the closing quote and covers level plus the
                // following character. With title "ab" and level 3, title_text1 has length 4 and
                // title_text2 has length 2, so the span is [4, 6) and the trailing space stays
                // uncolored.
                String all = "\""+data.title+"\""+data.level+"关 ";

                SpannableString title_text = new SpannableString(all);
                String title_text1 = "\""+data.title+"\"";
                String title_text2 = data.level+"关";
                title_text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.test_item_option_bg)), title_text1.length(), title_text1.length() + title_text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                practice_name.setText(title_text);
                accuracy_num.setText("准确率:" + data.accuracy + "%");

                // type 8 to 13 each pick one badge image. Any other value keeps image_chuangguan
                // visible with its previous background.
                switch (data.type){
                    case 8:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_yichuidingying);
                     break;
                    case 9:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_shensishulv);
                        break;
                    //猜猜猜
                    case 10:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_caicaicai);
                        break;
                    //找关联
                    case 11:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_zhaoguanlian);
                        break;
                    //演唱大师
                    case 12:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_yanchangdashi);
                        break;
                    //节奏达人
                    case 13:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_jiezoudaren);
                        break;
                }
                break;
            //复习记录
            case 7:
                tv_tag.setText("复习记录");
                ll_practice_type.setVisibility(View.VISIBLE);
                dp_progress.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.GONE);
                accuracy_num.setVisibility(View.VISIBLE);

                // accuracy drives both the label and the ring against a fixed max of 100, so the
                // ring reads as a percentage.
                practice_name.setText("进行了复习练习，题量"+data.review_question_num+"题");
                accuracy_num.setText("准确率:" + data.accuracy + "%");
                dp_progress.setSuffixText("%");
                dp_progress.setMax(100);
                dp_progress.setProgress(data.accuracy);
                // 13sp is converted to pixels for the inner bottom text size, while the text
                // itself stays empty.
                dp_progress.setInnerBottomTextSize(DisplayUtil.sp2px(getContext().getResources(),13));
                dp_progress.setInnerBottomText("");

                practice_name.setTextColor(Color.parseColor("#4a4a4a"));
                break;
        }
    }

    /**
     * Splits the comma-separated question_num into a list for practice_num. For example, "1,2,3"
     * gives three entries. An empty value hides the strip instead.
     */
    private void getNumList(StudentGrowUpBean data) {
        if(!StringUtils.isEmpty(data.question_num)){
            String[] numArr=data.question_num.split(",");
            List<String> list=new ArrayList<>();
            for (int i=0;i<numArr.length;i++){
                list.add(numArr[i]);
            }
            practice_num.setTexts(list);
            practice_num.setVisibility(View.VISIBLE);
        }else {
            practice_num.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the image browser at position over arrayList, using the holder's transform, indicator
     * and orientation settings and the Glide-based engine. The tapped view is passed to show.
     */
    private void gotoPop(Context context, ImageView imageView, final ArrayList<String> arrayList, int position){
        MNImageBrowser.with(context)
                //转场动画
                .setTransformType(transformType)
                //页面指示器样式
                .setIndicatorType(indicatorType)
                //隐藏页面指示器
                .setIndicatorHide(false)
                //添加自定义页面指示器
                .setCustomShadeView(null)
                //当前位置
                .setCurrentPosition(position)
                //设置图片加载引擎
                .setImageEngine(imageEngine)
                //初始化数据源
                .setImageList(arrayList)
                //屏幕方向
                .setScreenOrientationType(screenOrientationType)
                .show(imageView);
    }
}
