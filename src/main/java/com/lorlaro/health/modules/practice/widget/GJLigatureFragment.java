/*
 * Runs a matching question in which the user draws lines between a left and a right column of
 * options. Each column's options are wrapped with their original index, shuffled in some modes,
 * and handed to LigatureRelativeLayout, which reports drawn lines back through onLineDraw. Options
 * with audio are checked against the local music folder. Missing files are downloaded after
 * storage permission is granted, and the download callbacks find the row again by url and side.
 * Playback uses the host activity's media player, and timeHandler polls its position every 300 ms
 * to fill the row's progress bar. initView and initEvent read the wrapper lists that initData
 * builds.
 */
package com.lorlaro.health.modules.practice.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.animations.DetailsTransition;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.net.Tag;
import com.lorlaro.health.common.net.download.DownloadProgressPresenterImpl;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.DialogTextViewPreviewFragment;
import com.lorlaro.health.common.views.LigatureRelativeLayout;
import com.lorlaro.health.event.ChuangGuanPlayAgainEvent;
import com.lorlaro.health.event.LineDrawEvent;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.beans.ItemWrapper;
import com.lorlaro.health.modules.practice.beans.LigatureAnswer;
import com.lorlaro.health.modules.practice.vo.request.LoadMp3Request;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.FunctionException;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the listener for line drawing, music-row setup and both buttons of the reset
 * dialog, so all those callbacks share the wrapper lists and linesMap kept here.
 */
public class GJLigatureFragment extends BaseArtTestFragment<LigatureAnswer> implements LigatureRelativeLayout.OnLineDrawListener, LigatureRelativeLayout.OnInitMusicItemListener, OnClickOkListener, OnClickCancleListener {


    /**
     * Holds both option lists, the drawn lines and the play marks; most list updates in this
     * fragment go through it.
     */
    @BindView(R.id.lll_ligature)
    LigatureRelativeLayout lll_ligature;

    @BindView(R.id.tv_revokeline)
    TextView tv_revokeline;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_resetline)
    LinearLayout ll_resetline;
    @BindView(R.id.ll_reset_revoke)
    LinearLayout ll_reset_revoke;


    private List<LigatureRelativeLayout.ConnectionPoint> mLeftPoints;
    private List<LigatureRelativeLayout.ConnectionPoint> mRightPoints;
    /**
     * Both lists are given to the layout in initView and on submit. They are created only when
     * keyList is null, so a repeated initData keeps the same list objects.
     */
    public List<Integer> keyList, rightkeyList;

    private DialogFragmentWithConfirm confirmResetDialogFragment;
    /**
     * Message codes for timeHandler: UPDATE_PROGRESS repeats the progress poll, and END_PROGRESS
     * redraws the list named by curType.
     */
    public int UPDATE_PROGRESS = 1;
    public int END_PROGRESS = 2;
    /**
     * Row position in the list named by curType; updatePregress looks up the row holder at this
     * position.
     */
    public int playPosition;//当前播放的item

    /**
     * 0 means the left list and 1 the right, as set by onMusicClick.
     */
    public int curType; //当前播放模式
    /**
     * Keys are left option numbers and values are the right numbers they connect to, e.g.
     * {1=[3,4]}. It is built from an answer in initData for type 5 and is replaced by the layout's
     * map on each onLineDraw.
     */
    private Map<Integer, List<Integer>> linesMap;
    /**
     * Each wrapper pairs an option with its original index. Its status is 0 when the audio file is
     * missing and 1 when it is on disk; onMusicClick also treats 2 as a case that starts a new
     * download.
     */
    List<ItemWrapper<LigatureAnswer.OptionsBean>> mRightWrappers;
    List<ItemWrapper<LigatureAnswer.OptionsBean>> mLeftWrappers;
    private DialogTextViewPreviewFragment mDialogTextViewPreviewFragment;

    /**
     * Created with the no-argument Handler constructor, so messages run on the thread that creates
     * the fragment, which lets handleMessage update views.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (UPDATE_PROGRESS == what) {
                // The percent stays 0 when nothing is playing. Example: position 15000 ms of a
                // 60000 ms track gives 25.
                float percent = 0;
                try {
                    if (mTActivity.mTestingService != null && mTActivity.mTestingService.getmMediaPlayer() != null && mTActivity.mTestingService.getmMediaPlayer().isPlaying()) {
                        percent = mTActivity.mTestingService.getmMediaPlayer().getCurrentPosition() * 100f / mTActivity.mTestingService.getmMediaPlayer().getDuration();
                    }
                    updatePregress(percent);
                    // The message re-posts itself, so polling continues every 300 ms until
                    // removeMessages(UPDATE_PROGRESS) cancels it or the catch below ends it.
                    timeHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 300);
                } catch (IllegalStateException e) {
                    lll_ligature.setmPlayCheckPosition(-1, curType);
                }
            } else if (END_PROGRESS == what) {
                // Redraws the whole list last used for playback so its rows rebind from their
                // current state.
                if (curType == 0) {
                    lll_ligature.mRecyclerViewLeft.getAdapter().notifyDataSetChanged();
                } else {
                    lll_ligature.mRecyclerViewRight.getAdapter().notifyDataSetChanged();
                }
            }
        }
    };
    private int mType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ligature;
    }


    @Override
    protected void initPerformanceBySubClass() {
        // A collection value of 1 hides the right/wrong label.
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        // Only question_type 11, or type 4 with stype 2, shows a result here; other types leave
        // tv_result and tv_right unchanged.
        if (artPracticeBean.question_type == 11 || (artPracticeBean.question_type == 4 && artPracticeBean.stype == 2)) {
            // An answer of "1" is correct and "2" is wrong. Both show the score, using real_score
            // with a 分 suffix when it is present and accuracy with % otherwise.
            if (artPracticeBean.answer.equals("1")) {
                tv_right_wrong.setText("正确");
                tv_right_wrong.setVisibility(View.GONE);
                tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.green));
                tv_result.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(artPracticeBean.real_score)) {
                    tv_result.setText(artPracticeBean.real_score + "分");
                } else {
                    tv_result.setText(artPracticeBean.accuracy + "%");
                }
            } else {
                if (artPracticeBean.answer.equals("2")) {
                    tv_right_wrong.setText("错误");
                    tv_right_wrong.setVisibility(View.GONE);
                    tv_result.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(artPracticeBean.real_score)) {
                        tv_result.setText(artPracticeBean.real_score + "分");
                    } else {
                        tv_result.setText(artPracticeBean.accuracy + "%");
                    }
                } else {
                    // Any other answer value is labelled unanswered, and the label turns orange.
                    tv_right_wrong.setText("未答题");
                }
                tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
            }
            tv_right.setVisibility(View.VISIBLE);
            // List.toString gives "[1-2, 3-1]"; removing the brackets shows "1-2, 3-1".
            tv_right.setText("正确答案:" + mAnswer.correct.toString().replace("[", "").replace("]", ""));
        }
    }

    @Override
    protected void generateDownloadBean(String fileId) {
        downloadBean = new DownloadBean(fileId, fileName, 11);
    }


    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }


    @Override
    public void checkIfBackGroundFileExist() {
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // Both key lists are created together and only once, so a repeated initData keeps the
        // lists already handed to the layout.
        if (keyList == null) {
            keyList = new ArrayList<>();
            rightkeyList = new ArrayList<>();
        }

        // A new download presenter bound to this fragment is created on each call.
        mIDownloadPersenter = new DownloadProgressPresenterImpl(this);
        mLeftPoints = new ArrayList<>();
        mRightPoints = new ArrayList<>();
        // In activity type 5 the options come from question_answer and linesMap is filled at once.
        // It uses the uploaded answer when one exists, is not "-1" and the mode is performance,
        // and the correct answer otherwise. Other types read options from answer and leave
        // linesMap for onLineDraw to set.
        if (mActivity.getType() == 5) {
            mAnswer = JsonUtils.deserialize(artPracticeBean.question_answer, LigatureAnswer.class);
            if (!StringUtils.isEmpty(artPracticeBean.upload_answer) && !"-1".equals(artPracticeBean.upload_answer) && StringUtils.isPerformance(mActivity.getType())) {
                linesMap = analysisCorrectAnswer(generatorAnswerList(artPracticeBean.upload_answer));
            } else {
                linesMap = analysisCorrectAnswer(mAnswer.correct);
            }
        } else {
            mAnswer = JsonUtils.deserialize(artPracticeBean.answer, LigatureAnswer.class);
        }

        // Wrappers are built only once. Later calls keep the existing, possibly shuffled, order,
        // so the row positions the layout holds stay valid.
        if (mLeftWrappers == null) {
            mLeftWrappers = new ArrayList<>();
            // Performance mode and activity types 3, 4 and 11 keep the source order; every other
            // type shuffles.
            if (StringUtils.isPerformance(mActivity.getType())) {
                //答案展示不需要打乱顺序
                mLeftWrappers = disruptOrder(mAnswer.options.get(0), mLeftWrappers, false, 0);
            } else if (mTActivity.getType() == 3 || mTActivity.getType() == 4 || mTActivity.getType() == 11) {
                mLeftWrappers = disruptOrder(mAnswer.options.get(0), mLeftWrappers, false, 0);
            } else {
                mLeftWrappers = disruptOrder(mAnswer.options.get(0), mLeftWrappers, true, 0);
            }
        }

        // The right column follows the same rule, with side 1.
        if (mRightWrappers == null) {
            mRightWrappers = new ArrayList<>();
            if (StringUtils.isPerformance(mActivity.getType())) {
                mRightWrappers = disruptOrder(mAnswer.options.get(1), mRightWrappers, false, 1);
            } else if (mTActivity.getType() == 3 || mTActivity.getType() == 4 || mTActivity.getType() == 11) {
                mRightWrappers = disruptOrder(mAnswer.options.get(1), mRightWrappers, false, 1);
            } else {
                mRightWrappers = disruptOrder(mAnswer.options.get(1), mRightWrappers, true, 1);
            }
        }
    }

    /**
     * 清楚答案封装属性信息
     *
     * @param linesMap
     */
    private Map<Integer, List<Integer>> analysisCorrectAnswer(List<String> linesMap) {
        // Each entry has the form "left-right", and entries with the same left number are grouped:
        // ["1-3","1-4","2-1"] becomes {1=[3,4], 2=[1]}. A repeated pair is stored twice, and an
        // empty input gives an empty map. An entry without "-" throws at split[1].
        Map<Integer, List<Integer>> map = new HashMap<>();
        for (String s : linesMap) {
            String[] split = s.split("-");
            int left = StringUtils.parseInt(split[0]);
            int right = StringUtils.parseInt(split[1]);
            List<Integer> list = map.get(left);
            if (list == null) {
                list = new ArrayList<>();
                list.add(right);
                map.put(left, list);
            } else {
                list.add(right);
            }
        }
        return map;
    }

    /**
     * 打乱做上 或者右边的顺序
     *
     * @param left
     */
    private List<ItemWrapper<LigatureAnswer.OptionsBean>> disruptOrder(List<LigatureAnswer.OptionsBean> left, List<ItemWrapper<LigatureAnswer.OptionsBean>> wrapList, boolean isReset, int leftOrRight) {
        // The given list is cleared, refilled in place and returned, so callers get the same list
        // object back. Each wrapper keeps i, the option's position in the source list, which
        // getItemIndex uses to map back after shuffling.
        wrapList.clear();
        int size = left.size();
        ItemWrapper<LigatureAnswer.OptionsBean> wrapper;
        for (int i = 0; i < size; i++) {
            wrapper = new ItemWrapper<>(i, left.get(i));
            // Options without audio keep the wrapper's default enable and status values.
            if (!StringUtils.isEmpty(left.get(i).audio)) {
                String audio = left.get(i).audio;
                // The local name comes from getHttpFileName(url). This is the same path built in
                // realDownLoadItemAudio, onMusicClick and deleteDownloadedFile.
                File file = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(audio));
                if (file.exists()) {
                    wrapper.enalbe = true;
                    wrapper.status = 1;
                } else {
                    wrapper.enalbe = false;
                    //状态为未下载
                    wrapper.status = 0;
                }
            }
            wrapList.add(wrapper);
        }
        // Shuffling happens after wrapping, so each wrapper keeps its original index. Example:
        // wrappers 0, 1, 2 may be shown in the order 2, 0, 1.
        if (isReset) {
            Collections.shuffle(wrapList);
        }
        return wrapList;
    }

    @Override
    public void initView() {
        super.initView();
        // Iterates mLeftWrappers and mRightWrappers, so initData must already have built them.
        realDownLoadItemAudio();
        // In performance mode, an answer that parses to 0 makes the view call setHasAnswer(1) on
        // the layout.
        int userAnswer = StringUtils.parseInt(artPracticeBean.answer);
        if (userAnswer == 0 && StringUtils.isPerformance(mActivity.getType())) {
            lll_ligature.setHasAnswer(1);
        }
        lll_ligature.setCollection(mTActivity.collection);
        // setJieXi(true) is applied in performance mode, and in type 11 once the question is
        // submitted.
        if (StringUtils.isPerformance(mActivity.getType()) || (mTActivity.getType() == 11 && artPracticeBean.isSubmit == 1)) {
            lll_ligature.setJieXi(true);
        }

        // For a submitted type 11 question this block is skipped, so this call does not give the
        // layout the answer, lists or line map.
        if (!(mTActivity.getType() == 11 && artPracticeBean.isSubmit == 1)) {
            lll_ligature.setAnswer(mAnswer.correct);
            // Lines can be drawn only outside performance mode.
            lll_ligature.setCanDrawLine(!StringUtils.isPerformance(mActivity.getType()));
            lll_ligature.setListLeft(mLeftWrappers);
            lll_ligature.setListRight(mRightWrappers);
            lll_ligature.setMap(linesMap);
            lll_ligature.setKeyList(keyList);
            lll_ligature.setRightkeyList(rightkeyList);
        }
        if (StringUtils.isPerformance(mActivity.getType()))
            ll_reset_revoke.setVisibility(View.GONE);

    }

    private void realDownLoadItemAudio() {
        // Each option with audio is either marked ready because its file exists, or marked missing
        // and downloaded. On API 23 and above, storage permission is asked for first.
        for (ItemWrapper<LigatureAnswer.OptionsBean> wrapper : mLeftWrappers) {
            if (!StringUtils.isEmpty(wrapper.item.audio)) {
                String audio = wrapper.item.audio;
                File file = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(audio));
                if (file.exists()) {
                    wrapper.enalbe = true;
                    wrapper.status = 1;
                } else {
                    wrapper.enalbe = false;
                    //状态为未下载
                    wrapper.status = 0;

                    if (wrapper.status == 0) {
                        // currTag is overwritten for every missing file. Once the permission is
                        // granted, onRequestPermissionsResult runs this method again for all of them.
                        currTag = new Tag(audio, 0);
                        //状态为未下载
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                                    .PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                                    .PERMISSION_GRANTED) {
                                // The result arrives in onRequestPermissionsResult under request
                                // code 1001. The request is issued again for each missing file
                                // this loop reaches.
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                            } else {
                                downloadWithProgress(audio);
                            }
                        } else {
                            downloadWithProgress(audio);
                        }
                    }
                }
            }
        }
        // The right column gets the same handling, with tag side 1 so the callbacks update the
        // right list.
        for (ItemWrapper<LigatureAnswer.OptionsBean> wrapper : mRightWrappers) {
            if (!StringUtils.isEmpty(wrapper.item.audio)) {
                String audio = wrapper.item.audio;
                File file = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(audio));
                if (file.exists()) {
                    wrapper.enalbe = true;
                    wrapper.status = 1;
                } else {
                    wrapper.enalbe = false;
                    //状态为未下载
                    wrapper.status = 0;

                    if (wrapper.status == 0) {
                        currTag = new Tag(audio, 1);
                        //状态为未下载
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                                    .PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                                    .PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                            } else {
                                downloadWithProgress(audio);
                            }
                        } else {
                            downloadWithProgress(audio);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadMp3Callback(DownloadBean downloadBean, String absPath) {

    }

    @Override
    public void subscribeSubmitEvent(SubmitEvent event) {
        // Only events whose index equals this fragment's index are handled.
        if (event.index != index) {
            return;
        }
        // After submit the layout shows the answer and no longer accepts new lines.
        lll_ligature.setJieXi(true);
        lll_ligature.setAnswer(mAnswer.correct);
        lll_ligature.setCanDrawLine(false);
        // The lists are set again only when resetLineByEBook returns true.
        if (lll_ligature.resetLineByEBook()) {
            lll_ligature.setListLeft(mLeftWrappers);
            lll_ligature.setListRight(mRightWrappers);
        }
        lll_ligature.setMap(linesMap);
        lll_ligature.setKeyList(keyList);
        lll_ligature.setRightkeyList(rightkeyList);
        // For ligature questions, the editing buttons and the right/wrong label are hidden, and
        // the event's score is shown with the correct answer.
        if (StringUtils.isLigature(artPracticeBean)) {
            ll_reset_revoke.setVisibility(View.GONE);
            tv_right_wrong.setVisibility(View.GONE);
            ll_analysis.setVisibility(View.VISIBLE);
            ll_result.setVisibility(View.VISIBLE);
            tv_result.setVisibility(View.VISIBLE);
            tv_result.setText("正确率: " + event.data.score + "%");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("正确答案:" + mAnswer.correct.toString().replace("[", "").replace("]", ""));

        }
    }

    /**
     * 把答案打乱后的形式封装成代入题目对象里的答案
     *
     * @return
     */
    private String generateDiscrupOrderAnswer(String answer) {
        // Converts "left-right" pairs given in original option numbers into 1-based positions in
        // the current lists. Example: if original left 3 sits at list position 0 and original
        // right 1 at position 2, "3-1" becomes "1-3". A number that is not found becomes 0.
        StringBuilder sb = new StringBuilder();
        String[] split = answer.split(",");
        for (String s : split) {
            String[] split1 = s.split("-");
            int left = getItemIndex(split1[0], 0);
            int right = getItemIndex(split1[1], 1);
            sb.append(left).append("-").append(right).append(",");
        }
        // Removes the trailing comma the loop leaves after the last pair.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    /**
     * 上传答案预处理
     *
     * @return
     */
    private List<String> generatorAnswerList(String answer) {
        List<String> strings;
        // Empty or "-1" gives an empty list, which analysisCorrectAnswer turns into an empty map.
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        if (StringUtils.isEmpty(answer) || "-1".equals(answer)) {
            strings = new ArrayList<>();
        } else {
            strings = Arrays.asList(answer.split(","));
        }
        return strings;
    }

    /**
     * 根据原始次序获取选项在列表中的次序（从1开始，未找到返回0）
     *
     * @param value
     * @param leftOrRight 0代表左边 1表示右边
     * @return
     */
    private int getItemIndex(String value, int leftOrRight) {
        // Example: value "2" matches the wrapper whose index is 1; if that wrapper sits at list
        // position 3, the result is 4.
        switch (leftOrRight) {
            case 0:
                for (int i = 0; i < mLeftWrappers.size(); i++) {
                    if (mLeftWrappers.get(i).index + 1 == StringUtils.parseInt(value)) {
                        return i + 1;
                    }
                }
                break;
            case 1:
                for (int i = 0; i < mRightWrappers.size(); i++) {
                    if (mRightWrappers.get(i).index + 1 == StringUtils.parseInt(value)) {
                        return i + 1;
                    }
                }
            default:
                break;
        }
        return 0;
    }

    @Override
    public void resetLineMap() {
        super.resetLineMap();
    }


    /***
     * 更新播放进度
     * @param percent
     */
    private void updatePregress(float percent) {
        // Looks up the row at playPosition in the list named by curType. A row scrolled off screen
        // has no holder, so nothing is drawn for it. The float is truncated when cast, so 37.9
        // shows as 37.
        LigatureRelativeLayout.ViewHolder holder;
        if (curType == 0) {
            holder = (LigatureRelativeLayout.ViewHolder) lll_ligature.mRecyclerViewLeft.findViewHolderForPosition(playPosition);
        } else {
            holder = (LigatureRelativeLayout.ViewHolder) lll_ligature.mRecyclerViewRight.findViewHolderForPosition(playPosition);
        }
        if (holder != null && holder.progress_music != null && holder.text_down != null) {
            // While playing, the bar is shown and the download text is hidden.
            holder.progress_music.setVisibility(View.VISIBLE);
            holder.text_down.setVisibility(View.GONE);
            holder.progress_music.setProgress((int) percent);
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Reset first asks for confirmation; the reset itself runs in onCLickOk.
        ll_resetline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetDialog();
            }
        });
        tv_revokeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the last line. When no keys remain, activity types 8 and 9 call
                // gameSetSubmitGray.
                if (lll_ligature != null) {
                    lll_ligature.revokeLine();
                    if (lll_ligature.keyList != null && lll_ligature.keyList.size() == 0) {
                        if (mTActivity.getType() == 8 || mTActivity.getType() == 9)
                            mTActivity.gameSetSubmitGray();
                    }
                }
            }
        });

        // curType is set before any check, so updatePregress and END_PROGRESS follow the list just
        // clicked. Status 1 plays or stops, status 2 starts a new download, and status 0 does
        // nothing.
        lll_ligature.setOnMusicClickListener(new LigatureRelativeLayout.OnMusicClickListener() {
            @Override
            public void onMusicClick(int position, boolean isPlaying, int type) {
                //左面列表点击播放录音
                curType = type;
                if (type == 0) {
                    if (mLeftWrappers.get(position).status == 1) {
                        mType = type;
                        // The activity's media player is released first, for both a start and a
                        // stop request.
                        mTActivity.realseMediaPlayer();
                        if (isPlaying) {
                            releaseRunnable();
                            String audio = mLeftWrappers.get(position).item.audio;
                            File file = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(audio));
                            // The file is checked again because it may have gone since the list
                            // was built. If it is missing, all play marks are cleared and the file
                            // is downloaded again.
                            if (file.exists()) {
                                playPosition = position;
                                // Order matters here. updateRecycleViewItemStatus removes any
                                // pending poll and posts END_PROGRESS, and only then does the new
                                // UPDATE_PROGRESS start polling for this row.
                                updateRecycleViewItemStatus(position, type);
                                timeHandler.sendEmptyMessage(UPDATE_PROGRESS);
                                mTActivity.realItemAudio(StringUtils.getHttpFileName(audio));
                            } else {
                                resetRecycleViewItemStatus();
                                downLeft(position, type);
                            }
                        } else {
                            // isPlaying false is a stop request. The highlight and the progress
                            // polling are cleared.
                            playPosition = position;
                            resetRecycleViewItemStatus(type);
                        }
                    } else if (mLeftWrappers.get(position).status == 2) {
                        downLeft(position, type);
                    }
                } else if (type == 1) {
                    //右面列表点击播放录音
                    if (mRightWrappers.get(position).status == 1) {
                        mType = type;
                        mTActivity.realseMediaPlayer();
                        if (isPlaying) {
                            releaseRunnable();
                            String audio = mRightWrappers.get(position).item.audio;
                            File file = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(audio));
                            if (file.exists()) {
                                playPosition = position;
                                updateRecycleViewItemStatus(position, type);
                                timeHandler.sendEmptyMessage(UPDATE_PROGRESS);
                                mTActivity.realItemAudio(StringUtils.getHttpFileName(audio));
                            } else {
                                resetRecycleViewItemStatus();
                                downRight(position, type);
                            }
                        } else {
                            playPosition = position;
                            resetRecycleViewItemStatus(type);

                        }
                    } else if (mRightWrappers.get(position).status == 2) {
                        downRight(position, type);
                    }
                }
            }
        });

        lll_ligature.setOnImageClickListener(new LigatureRelativeLayout.OnImageClickListener() {
            @Override
            public void onImageClick(int position, ImageView imageView, int type, String tag) {
                // Passes every non-empty image url on the clicked side, in display order, along
                // with the clicked position.
                showPreviewDialog(imageView, generatImageUrls(type), position, tag);
            }
        });

        lll_ligature.setOnTextViewClickListener(new LigatureRelativeLayout.OnTextViewClickListener() {
            @Override
            public void onTextViewClick(int position, TextView textView, int type) {
                previewTextView(textView, position);
            }
        });

        lll_ligature.setOnLineDrawListener(this);
        lll_ligature.setOnInitMusicItemListener(this);
    }

    /**
     * Marks the row as not downloaded and disabled and points currTag at this url and side. It
     * then calls removeTags with the tag and starts the download; the callbacks find the row again
     * from the tag's url.
     */
    private void downLeft(int position, int type) {
        mLeftWrappers.get(position).status = 0;
        mLeftWrappers.get(position).enalbe = false;
        lll_ligature.updateRecycleViewItemNotEnable(position, type, 0);
        currTag = new Tag(mLeftWrappers.get(position).item.audio, type);
        removeTags(currTag);
        downloadWithProgress(mLeftWrappers.get(position).item.audio);
    }

    private void downRight(int position, int type) {
        mRightWrappers.get(position).status = 0;
        mRightWrappers.get(position).enalbe = false;
        lll_ligature.updateRecycleViewItemNotEnable(position, type, 0);
        currTag = new Tag(mRightWrappers.get(position).item.audio, type);
        removeTags(currTag);
        downloadWithProgress(mRightWrappers.get(position).item.audio);
    }

    /**
     * 预览选项文字
     */
    private void previewTextView(TextView textView, int position) {
        // Any earlier preview is removed before a new one is created, so the field holds only the
        // latest.
        if (mDialogTextViewPreviewFragment != null)
            getChildFragmentManager().beginTransaction().remove(mDialogTextViewPreviewFragment).commit();
        mDialogTextViewPreviewFragment = DialogTextViewPreviewFragment.newInstance(textView.getText().toString(), position);

        // The android.transition classes used here need API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            DetailsTransition enterTransition = new DetailsTransition();
            mDialogTextViewPreviewFragment.setSharedElementEnterTransition(enterTransition);
            mDialogTextViewPreviewFragment.setEnterTransition(new Fade());
            Fade fadeInAndOut = new Fade();
            setExitTransition(fadeInAndOut);

            DetailsTransition returnTransition = new DetailsTransition();
            mDialogTextViewPreviewFragment.setSharedElementReturnTransition(returnTransition );
        }
        // The preview is added with a random 5-character tag and put on the back stack. The text
        // view is the shared element, matched by its transition name.
        getChildFragmentManager().beginTransaction()
                .addSharedElement(textView, ViewCompat.getTransitionName(textView))
                .add(mDialogTextViewPreviewFragment, StringUtils.randomStr(5)).addToBackStack(null).commit();
    }


    private ArrayList<String> generatImageUrls(int type) {
        // Items without an image are skipped, so the list can be shorter than the column.
        ArrayList<String> strings = new ArrayList<>();
        switch (type) {
            case 0:
                for (ItemWrapper<LigatureAnswer.OptionsBean> wrapper : mLeftWrappers) {
                    if (!StringUtils.isEmpty(wrapper.item.image))
                        strings.add(wrapper.item.image);
                }
                break;

            case 1:
                for (ItemWrapper<LigatureAnswer.OptionsBean> wrapper : mRightWrappers) {
                    if (!StringUtils.isEmpty(wrapper.item.image))
                        strings.add(wrapper.item.image);
                }
            default:
                break;
        }
        return strings;
    }

    @Override
    public void onClickCancle(String tag) {
        // Only the dialog tagged "reset" is handled.
        if (tag.equals("reset"))
            confirmResetDialogFragment.dismiss();
    }

    @Override
    public void onCLickOk(String tag) {
        // Confirming calls resetImageSrc on the layout; activity types 8 and 9 also call
        // gameSetSubmitGray.
        if (tag.equals("reset")) {
            if (lll_ligature != null) {
                lll_ligature.resetImageSrc();
                if (mTActivity.getType() == 8 || mTActivity.getType() == 9)
                    mTActivity.gameSetSubmitGray();
            }
        }
    }

    private void showResetDialog() {
        // The dialog is built once and reused. With setCancelable(false) it cannot be cancelled
        // with Back or an outside tap. The texts are set again on every show.
        if (confirmResetDialogFragment == null) {
            confirmResetDialogFragment = new DialogFragmentWithConfirm();
            confirmResetDialogFragment.setOnClickCancleListener(this);
            confirmResetDialogFragment.setOnClickOkListener(this);
            confirmResetDialogFragment.setTag("reset");
            confirmResetDialogFragment.setCancelable(false);
        }
        confirmResetDialogFragment.setMessage("确认重置？");
        confirmResetDialogFragment.setOk("确定");
        confirmResetDialogFragment.setCancel("取消");
        DialogHelp.showSpecifiedFragmentDialog(confirmResetDialogFragment, getChildFragmentManager(), "reset");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored. Any denied
        // permission returns, and only a full grant runs realDownLoadItemAudio again, which scans
        // both lists.
        if (requestCode == 1001 && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            realDownLoadItemAudio();
        }
    }

    private void deleteDownloadedFile(Tag tag) {
        // Removes the file left by a download that did not finish, so the existence checks do not
        // treat it as ready.
        File file = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(tag.url));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * @param url         音频url
     * @param leftOrRight 0 左边 1 右边
     * @return
     */
    private int findPosition(String url, int leftOrRight) {
        // Finds the first row on the given side whose audio equals url, and returns 0 when none
        // matches. Positions follow display order, so they match the RecyclerView rows.
        switch (leftOrRight) {
            case 0:
                for (int i = 0; i < mLeftWrappers.size(); i++) {
                    if (url.equals(mLeftWrappers.get(i).item.audio)) {
                        return i;
                    }
                }
                break;
            case 1:
                for (int i = 0; i < mRightWrappers.size(); i++) {
                    if (url.equals(mRightWrappers.get(i).item.audio)) {
                        return i;
                    }
                }
            default:
                break;
        }
        return 0;
    }


    @Override
    public void resetSubClassStatus() {
        super.resetSubClassStatus();
        // Position -1 clears the play mark; both sides are cleared because either one may be
        // playing.
        updateRecycleViewItemStatus(-1, 0);
        updateRecycleViewItemStatus(-1, 1);
    }

    @Override
    protected void doSomethingAfaterLeaveBySubClass() {
        super.doSomethingAfaterLeaveBySubClass();
        // Only the side of the last item that started playing, mType, is reset here.
        resetRecycleViewItemStatus(mType);
        lll_ligature.clearLastViewStatus();
    }

    @Override
    public void resetRecycleViewItemStatus() {
        // Runs the base reset, then resetSubClassStatus, which clears the play marks on both
        // lists.
        super.resetRecycleViewItemStatus();
        resetSubClassStatus();
    }

    private void updateRecycleViewItemStatus(int position, int type) {
        if (lll_ligature != null) {
            // Stops the progress poll and posts one redraw of the list named by curType. It then
            // moves the play mark to position on side type.
            timeHandler.removeMessages(UPDATE_PROGRESS);
            timeHandler.sendEmptyMessage(END_PROGRESS);
            lll_ligature.setmPlayCheckPosition(position, type);
        }
    }

    private void resetRecycleViewItemStatus(int type) {
        // Stops polling, redraws, and clears the play mark on side type.
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        lll_ligature.setmPlayCheckPosition(-1, type);
    }

    @Override
    public void onLineDraw(Map<Integer, List<Integer>> map) {
        // The layout's map replaces linesMap, so a later submit hands the user's lines back to the
        // layout. The LineDrawEvent carries this page's index and question type; a
        // FunctionException is only printed.
        linesMap = map;
        try {
            mFunctions.invokeFunc("FUNCTION_HAS_PARAM_NO_RESULT", new LineDrawEvent(index, artPracticeBean.question_type, map));
        } catch (FunctionException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // On stop, the last view status and the play marks on both lists are cleared, and the
        // progress poll is stopped.
        super.onStop();
        lll_ligature.clearLastViewStatus();
        updateRecycleViewItemStatus(-1, 0);
        updateRecycleViewItemStatus(-1, 1);
    }

    /**
     * 校验音频是否已经存在于本地了
     *
     * @param position
     * @param rel_music
     * @param type
     */
    @Override
    public void onInitMusicItem(int position, RelativeLayout rel_music, int type) {
        // A type other than 0 or 1 leaves itemAudio empty.
        String itemAudio = "";
        switch (type) {
            case 0:
                itemAudio = mLeftWrappers.get(position).item.audio;
                break;
            case 1:
                itemAudio = mRightWrappers.get(position).item.audio;
                break;
        }
        LoadMp3Request request = new LoadMp3Request(mActivity, itemAudio, 11, 2);
        // When the synchronous check finds the file, the row and its rb child are enabled at once.
        // Otherwise the presenter checks asynchronously using request.url.
        if (iPracticeDownloadPresenter.mp3existsSync(request, itemAudio) != null) {
            rel_music.setEnabled(true);
            rel_music.findViewById(R.id.rb).setEnabled(true);
        } else {
            iPracticeDownloadPresenter.mp3exists(request, request.url);
        }
    }

    @Subscribe
    public void subscribeChuangGuanPlayAgainEvent(ChuangGuanPlayAgainEvent event) {
        // Simulates a tap on reset, which opens the confirmation dialog instead of resetting
        // directly.
        ll_resetline.performClick();
    }

    @Override
    public void downlaodWithProgressCallback(Object object) {
        Tag tag = (Tag) object;
        // A finished download sets the row to state 1. An unfinished one sets it to 2 and deletes
        // the file, the same as the error path below.
        if (tag.isDownloaded) {
            int position = findPosition(tag.url, tag.leftOrRight);
            lll_ligature.updateRecycleViewItemEnable(position, tag.leftOrRight, 1);
        } else {
            int position = findPosition(tag.url, tag.leftOrRight);
            lll_ligature.updateRecycleViewItemEnable(position, tag.leftOrRight, 2);
            deleteDownloadedFile(tag);
        }
    }

    @Override
    public void downlaodWithProgressError(Object object) {
        Tag tag = (Tag) object;
        int position = findPosition(tag.url, tag.leftOrRight);
        lll_ligature.updateRecycleViewItemEnable(position, tag.leftOrRight, 2);
        deleteDownloadedFile(tag);
    }

    @Override
    public void updateMusicOptionList(long bytesRead, long contentLength, boolean done, Object object) {
        Tag tag = (Tag) object;
        int position = findPosition(tag.url, tag.leftOrRight);
        // Percent of bytes received, e.g. 512 of 2048 gives 25. With contentLength 0 the float
        // division gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        int percent = (int) (bytesRead * 100f / contentLength);
        LigatureRelativeLayout.ViewHolder holder;
        if (tag.leftOrRight == 0) {
            // The percent is stored on the item as well as drawn into a row that is currently
            // visible.
            mLeftWrappers.get(position).item.progerss = percent;
            holder = (LigatureRelativeLayout.ViewHolder) lll_ligature.mRecyclerViewLeft.findViewHolderForPosition(position);
        } else {
            mRightWrappers.get(position).item.progerss = percent;
            holder = (LigatureRelativeLayout.ViewHolder) lll_ligature.mRecyclerViewRight.findViewHolderForPosition(position);
        }
        if (holder != null) {
            // During a download the row shows the percentage text and image_reload, and hides
            // rb_music.
            holder.text_down.setText(percent + "%");
            holder.image_reload.setVisibility(View.VISIBLE);
            holder.rb_music.setVisibility(View.GONE);
        }
    }

}
