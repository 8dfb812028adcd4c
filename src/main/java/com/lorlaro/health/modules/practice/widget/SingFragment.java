/*
 * Runs a singing practice question whose answer can hold one song or several. initData parses the
 * answer JSON and picks the current song into mAnswer. initView then decides whether the
 * horizontal song picker and the rich content area are shown. A tap on the picker switches
 * mAnswer, updates the selection ids on artPracticeBean and redraws the content. Bus events hide
 * the picker after submission and mark which song was sung. Song content is a string mixing text
 * with <img> and <video> tags. It is split into segments and laid out as text views, images and
 * video tiles.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.views.FilterView;
import com.lorlaro.health.common.views.FlowLayout;
import com.lorlaro.health.common.views.HorizontalListView;
import com.lorlaro.health.event.MultipleMusicEvent;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.event.UploadMultipleMusicEvent;
import com.lorlaro.health.modules.archive.widget.VideoActivity;
import com.lorlaro.health.modules.practice.adapter.MultipleMusicAdapter;
import com.lorlaro.health.modules.practice.beans.CooperationAnswer;
import com.lorlaro.health.modules.practice.beans.DescriptionBean;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SingFragment extends BaseArtTestFragment<CooperationAnswer> {

    @BindView(R.id.ll_hlv_music)
    LinearLayout ll_hlv_music;
    @BindView(R.id.multiple_music_content)
    FlowLayout multiple_music_content;
    @BindView(R.id.hlv_music)
    HorizontalListView hlv_music;
    @BindView(R.id.tv_music_tip)
    TextView tv_music_tip;
    /**
     * Parsed songs for multi-song questions; stays null for single-answer questions and is parsed
     * only once per fragment instance.
     */
    List<CooperationAnswer> answerList;
    /**
     * Created only when more than one song is listed, so it can be null when events arrive.
     */
    MultipleMusicAdapter adapter;
    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    protected int getPracticeTypeConstants() {
        // Practice type 5, the same value passed to the DownloadBean below.
        return 5;
    }

    @Override
    protected void generateDownloadBean(String url) {
        this.downloadBean = new DownloadBean(url, fileName, 5);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cooperation;
    }

    @Override
    public void initData() {
        super.initData();
        // custom_select "1" marks a multi-song answer stored as JSON; any other value is parsed as
        // one answer object.
        if (!StringUtils.isEmpty(artPracticeBean.custom_select) && "1".equals(artPracticeBean.custom_select  )) {
            if (answerList == null) {
                // Activity type 5 reads question_answer; every other type reads answer. The same
                // split appears in the single-answer branch below.
                if (mActivity.getType() == 5) {
                    parseNoHeaderJArray(artPracticeBean.question_answer);
                } else {
                    parseNoHeaderJArray(artPracticeBean.answer);
                }
            }

            if (answerList != null && answerList.size() > 0) {
                // Type 5 picks the song whose sub_id equals the question's sub_id, compared as
                // ints. For example, sub_ids "3" and "7" with question sub_id "7" select the
                // second song. With no match it falls back to the first.
                if (mActivity.getType() == 5) {
                    boolean flag = false;
                    for (CooperationAnswer item : answerList) {
                        if (!(StringUtils.parseInt(item.sub_id) == StringUtils.parseInt(artPracticeBean.sub_id))) {
                            continue;
                        } else {
                            mAnswer = item;
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        mAnswer = answerList.get(0);
                    }
                } else {
                    // Other types restore the song chosen earlier by list position; the index must
                    // lie within answerList.
                    mAnswer = answerList.get(artPracticeBean.custom_select_index);
                }
                mAnswer.sub_select = 1;
                // Only seeds the selection ids when none are stored, so an earlier choice survives
                // re-initialisation.
                if (StringUtils.isEmpty(artPracticeBean.custom_select_id)) {
                    artPracticeBean.custom_select_id = mAnswer.sub_id;
                    artPracticeBean.custom_select_id2 = mAnswer.sub_id;
                }
            } else {
                // An empty or unparseable list leaves no song to choose, so the picker is hidden.
                ll_hlv_music.setVisibility(View.GONE);
            }

        } else {
            if (mActivity.getType() == 5) {
                mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer, CooperationAnswer.class);
            } else {
                mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, CooperationAnswer.class);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        tv_music_tip.setVisibility(View.VISIBLE);
        // For type 5 the picker appears only when collection is 1 and more than one song exists.
        if (mActivity.getType() == 5) {
            if (mTActivity.collection == 1) {
                if (answerList != null && answerList.size() > 1) {
                    //多首歌
                    ll_hlv_music.setVisibility(View.VISIBLE);
                    adapter = new MultipleMusicAdapter(answerList, getContext());
                    hlv_music.setAdapter(adapter);
                } else {
                    ll_hlv_music.setVisibility(View.GONE);
                }
            } else {
                //单首歌
                ll_hlv_music.setVisibility(View.GONE);
            }

            // The content area is filled from the currently chosen song and hidden when that song
            // has no sub_content.
            if (!StringUtils.isEmpty(mAnswer.sub_content)) {
                multiple_music_content.setVisibility(View.VISIBLE);
                setContent2(mAnswer.sub_content);
            } else {
                multiple_music_content.setVisibility(View.GONE);
            }

        } else {
            // For other types, the content shown at first comes from the song at
            // custom_select_index. Tapping a song replaces it.
            if (answerList != null && answerList.size() > 0) {
                if (!StringUtils.isEmpty(mAnswer.sub_content)) {
                    multiple_music_content.setVisibility(View.VISIBLE);
                    setContent2(mAnswer.sub_content);
                } else {
                    multiple_music_content.setVisibility(View.GONE);
                }
                //多首  可切换的
                if (answerList.size() <= 1) {//单首歌
                    ll_hlv_music.setVisibility(View.GONE);

                } else {
                    ll_hlv_music.setVisibility(View.VISIBLE);
                    adapter = new MultipleMusicAdapter(answerList, getContext());
                    hlv_music.setAdapter(adapter);
                }
            } else {
                // With no songs both the picker and the content area are hidden.
                ll_hlv_music.setVisibility(View.GONE);
                multiple_music_content.setVisibility(View.GONE);
            }
        }

    }

    @Override protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override public void initEvent() {
        super.initEvent();
        // Switches the current song in place, keeping exactly one sub_select flag set and
        // refreshing the picker.
        hlv_music.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Identity comparison: tapping the song already shown does nothing.
                if (answerList.get(position) == mAnswer) {
                    return;
                }
                artPracticeBean.custom_select_index = position;
                for (CooperationAnswer item : answerList) {
                    item.sub_select = 0;
                }
                mAnswer = answerList.get(position);
                // custom_select_id changes only when select is "-1", while custom_select_id2
                // always follows the tap.
                if (!StringUtils.isEmpty(artPracticeBean.select) && "-1".equals(artPracticeBean.select)) {
                    artPracticeBean.custom_select_id = answerList.get(position).sub_id;
                }
                artPracticeBean.custom_select_id2 = answerList.get(position).sub_id;

                // A song without sub_content leaves the previous song's content on screen.
                if (!StringUtils.isEmpty(answerList.get(position).sub_content)) {
                    setContent2(answerList.get(position).sub_content);
                }

                setWXJP();
                answerList.get(position).sub_select = 1;
                adapter.updateList(answerList);

                // Notifies bus subscribers that the chosen song changed.
                sendEvent(new MultipleMusicEvent());
            }
        });
    }

    @SuppressWarnings(value = "unchecked")
    @Override @Subscribe public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        // Once submitted the song can no longer be switched, so the picker is hidden.
        ll_hlv_music.setVisibility(View.GONE);
    }

    /**
     * Accepts either a JSON array, one answer per element, or a single JSON object wrapped as a
     * one-item list. Any other JSON value leaves answerList empty but non-null, which initData
     * treats as "no songs".
     */
    private void parseNoHeaderJArray(String array) {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        answerList = new ArrayList<>();
        if (parser.parse(array).isJsonArray()) {
            JsonArray jsonArray = parser.parse(array).getAsJsonArray();
            for (JsonElement item : jsonArray) {
                CooperationAnswer singAnswer = gson.fromJson(item, CooperationAnswer.class);
                answerList.add(singAnswer);
            }
        } else if (parser.parse(array).isJsonObject()) {
            CooperationAnswer answer = new Gson().fromJson(array, CooperationAnswer.class);
            answerList.add(answer);
        }
    }

    /**
     * Only the fragment whose question index matches reacts. Every song whose sub_id equals the
     * uploaded custom_id is flagged as sung and all others are cleared, then the picker redraws if
     * it exists.
     */
    @Subscribe public void subUploadMultipleMusicEvent(UploadMultipleMusicEvent event) {
        if (artPracticeBean.index == event.index) {
            if (answerList != null) {
                for (CooperationAnswer answer : answerList) {
                    if (answer.sub_id.equals(event.custom_id)) {
                        answer.sub_singed = 1;
                    } else {
                        answer.sub_singed = 0;
                    }
                }
                if (adapter != null) {
                    adapter.updateList(answerList);
                }
            }
        }


    }

    /**
     * Rebuilds the content area from scratch on each call, adding one view per segment in the
     * order the segments appear in the text.
     */
    public void setContent2(String content) {
        ArrayList<DescriptionBean> list_description = analysisContent2(content);
        LayoutInflater fator = LayoutInflater.from(mActivity);
        multiple_music_content.removeAllViews();
        for (int i = 0; i < list_description.size(); i++) {
            switch (list_description.get(i).type) {
                case 0: // 文字
                    TextView textview = (TextView) fator.inflate(R.layout.practice_description_tv2,
                            multiple_music_content, false);
                    textview.setText(list_description.get(i).content);
                    multiple_music_content.addView(textview);
                    break;
                case 1: // 图片
                    FilterView imageview = (FilterView)
                            fator.inflate(R.layout.practice_description_iv, multiple_music_content, false);
                    imageview.setTag("0");
                    imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    multiple_music_content.addView(imageview);
                    final String url = list_description.get(i).content;
                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, url, imageview);
                    break;
                case 2: // 视频
                    final String url_video = list_description.get(i).content;
                    FrameLayout video = (FrameLayout) fator.inflate(R.layout.practice_description_vd,
                            multiple_music_content, false);
                    // The click guard stops a double tap from opening the video screen twice; the
                    // screen gets the video address and an empty image address.
                    video.setOnClickListener(new NoDoubleClickListener() {
                        @Override public void onNoDoubleClick(final View v) {
                            Intent intent = new Intent(SingFragment.this.getContext(), VideoActivity.class);
                            intent.putExtra("image_url", "");
                            intent.putExtra("video_url", url_video);
                            SingFragment.this.getContext().startActivity(intent);
                        }
                    });
                    multiple_music_content.addView(video);
                    break;
                default:
                    break;
            }
        }
    }

    private ArrayList<DescriptionBean> analysisContent2(String content) {
        final String re_img_video1 = "(<img>|<video>)" + "(http|ftp|https):\\/\\/[\\w\\-_]+" +
                "(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?" +
                "(</img>|</video>)"; // 图片或视频标签匹配
        final String re_video = "<video>" + "(http|ftp|https):\\/\\/[\\w\\-_]+" +
                "(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?" +
                "</video>"; // 视频匹配
        final String re_img = "<img>" + "(http|ftp|https):\\/\\/[\\w\\-_]+" +
                "(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?" +
                "</img>";            // 图片匹配
        final String re_url = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";  // 地址匹配

        Pattern pattern_find = Pattern.compile(re_img_video1);                      // 地址查找时的标签匹配
        Pattern pattern_video_get = Pattern.compile(re_video);                      // 视频标签匹配
        Pattern pattern_img_get = Pattern.compile(re_img);                          // 图片标签匹配
        Pattern pattern_url_get = Pattern.compile(re_url);                          // 剩余接地址提取匹配

        Matcher matcher_find = pattern_find.matcher(content);                    // 地址查找
        Matcher matcher_url_get;

        int last_index = 0;                                                      // 结束编号
        ArrayList<DescriptionBean> list = new ArrayList<>(); // 定义列表进行存储工作

        // 逐个查找标签，拆分出文字段与图片、视频地址
        while (matcher_find.find()) {
            String before = content.substring(last_index, matcher_find.start()); // 将下一个视频前的文字段持久化
            // Empty text between two adjacent tags is skipped.
            if (!StringUtils.isEmpty(before))
                list.add(new DescriptionBean(0, before));
            last_index = matcher_find.end();                                    // 更新结束编号

            String tmp = matcher_find.group();                                  // 获取标签信息
            // The matched tag is re-tested as image and then as video. The bare URL pattern then
            // strips the tag markup so only the address is kept.
            matcher_url_get = pattern_img_get.matcher(tmp);                     // 图片标签匹配
            if (matcher_url_get.find()) {                                       // 找到图片标签
                matcher_url_get = pattern_url_get.matcher(matcher_url_get.group());
                if (matcher_url_get.find()) {                                   // 匹配图片地址匹配器
                    list.add(new DescriptionBean(1, matcher_url_get.group()));
                }
            }
            matcher_url_get = pattern_video_get.matcher(tmp);                   // 视频标签匹配器
            if (matcher_url_get.find()) {                                       // 找到视频标签
                matcher_url_get = pattern_url_get.matcher(matcher_url_get.group());
                if (matcher_url_get.find()) {                                   // 匹配视频地址
                    list.add(new DescriptionBean(2, matcher_url_get.group()));
                }
            }
        }
        // 将最后的一节持久化
        if (last_index < content.length()) {
            String after = content.substring(last_index, content.length());
            list.add(new DescriptionBean(0, after));
        }

        // 持久化整段文字
        if (list.size() == 0) {
            list.add(new DescriptionBean(0, content));
        }
        return list;
    }

    @Override
    protected void initPerformanceBySubClass() {}

}
