/*
 * Shows one choice question, single or multiple answer, whose options may carry text, images and
 * their own audio clips, and keeps track of the user's picks and the review result. initData
 * parses the options from the question JSON, wraps each with its original JSON index, shuffles
 * them and builds the adapter; initEvent and initView use that adapter and list, so initData must
 * run first. initView then starts downloads for clips not yet on disk, and the download callbacks
 * find the option by URL and set its status (0 pending, 1 on disk, 2 failed). Tapping a clip plays
 * it through the host activity while timeHandler polls progress. Review mode and the submit event
 * map stored original indices to shuffled display positions with getItemIndex and print them as
 * letters.
 */
package com.lorlaro.health.modules.practice.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.easyrecyclerview.manager.NoScroolLinearManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.common.enums.ComeInType;
import com.lorlaro.health.common.net.BaseTag;
import com.lorlaro.health.common.net.SingleTag;
import com.lorlaro.health.common.net.download.DownloadProgressPresenterImpl;
import com.lorlaro.health.event.ChuangGuanPlayAgainEvent;
import com.lorlaro.health.event.OptionSelectedEvent;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.interfaces.IDownloadProgressView;
import com.lorlaro.health.modules.practice.adapter.PracticeOptionAdapter;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.beans.ItemWrapper;
import com.lorlaro.health.modules.practice.beans.SingleAnswer;
import com.lorlaro.health.modules.practice.holder.PracticeOptionViewHolder;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.FunctionException;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.MyLogUtil;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 单选
 */

public class SingleTestingFragment extends BaseArtTestFragment<SingleAnswer> implements RecyclerArrayAdapter.OnItemClickListener,
        PracticeOptionAdapter.OnRadioButtonClickListener, PracticeOptionViewHolder.OnImagePreivewListener, IDownloadProgressView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Created only once in initData, so later calls keep the same shuffled order and checked
     * state; it holds the checked display positions and the currently playing position.
     */
    private PracticeOptionAdapter adapter;
    /**
     * Options in shuffled display order; a position in this list is used as the adapter position
     * everywhere, while each wrapper's index is the option's position in the JSON.
     */
    List<ItemWrapper<SingleAnswer.Item>> wrappers;
    /**
     * Set in disruptOrder to the wrapper whose original index equals artPracticeBean.correct;
     * stays null when that string is empty or matches no option.
     */
    private ItemWrapper<SingleAnswer.Item> correct;
    /**
     * Holds original JSON indices, not display positions, of the chosen options; this set is what
     * OptionSelectedEvent carries to the parent.
     */
    private Set<Integer> selectedItems = new HashSet<>();


    /**
     * 单击播放
     */
    public static final int ITEM_PLAY = 0x10000;
    public static final int BACK_PLAY = 0x10001;
    public int currentPlay = BACK_PLAY;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_testing_single;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // In the performance entry type no item click listener is attached, so options cannot be
        // picked, but the audio toggle and image preview still work.
        if (mActivity.getType() != ComeInType.PERFORMANCE.getValue()) {
            adapter.setOnItemClickListener(this);
        }
        adapter.setOnRadioButtonClick(this);
        adapter.setOnImagePreivewListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Kept when initData runs again so the field is never null for disruptOrder and the other
        // list walks.
        if (wrappers == null) {
            wrappers = new ArrayList<>();
        }
        mIDownloadPersenter = new DownloadProgressPresenterImpl(this);
        // Chooses the JSON field that holds the options: type 5 reads question_answer and the
        // other listed types read answer; any other type leaves mAnswer as it was.
        switch (mActivity.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
                mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, SingleAnswer.class);
                break;
            case 5:
                mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer, SingleAnswer.class);
                break;
            case 11:
            case ToAyalysisTypeConstants.HOMEWORK:
            case ToAyalysisTypeConstants.PRIMARY:
            case ToAyalysisTypeConstants.RECORD_HOMEWORK:
                mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, SingleAnswer.class);
                break;
        }

        if (adapter == null) {
            adapter = new PracticeOptionAdapter(mActivity, mTActivity.collection);
            // The cast requires the parsed answer to be a SingleAnswer; disruptOrder fills
            // wrappers and returns that same list to the adapter.
            adapter.addAll(disruptOrder(((SingleAnswer) mAnswer).options));
        }
    }

    /**
     * 乱序处理
     *
     * @param list
     * @return
     */
    private List<ItemWrapper<SingleAnswer.Item>> disruptOrder(List<SingleAnswer.Item> list) {
        // Clearing first makes the field and the returned list one and the same, rebuilt from
        // scratch.
        wrappers.clear();
        for (int i = 0; i < list.size(); i++) {
            // Keeping the original index lets answers stored by JSON position be found again after
            // the shuffle.
            ItemWrapper<SingleAnswer.Item> itemWrapper = new ItemWrapper<>(i, list.get(i));
            if (!StringUtils.isEmpty(list.get(i).audio)) {
                String longDownLoadPath = list.get(i).audio;
                // Cached clips live in APP_MUSIC under the file name taken from the URL; the same
                // path rule is used for the playback check and for deleting failed downloads, so
                // all must change together.
                File Resfile = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(longDownLoadPath));
                // On disk means playable (status 1); otherwise status 0 marks it for download.
                // Options with no audio keep the wrapper's defaults.
                if (Resfile.exists()) {
                    itemWrapper.enalbe = true;
                    itemWrapper.status = 1;
                } else {
                    itemWrapper.enalbe = false;
                    itemWrapper.status = 0;
                }
            }
            wrappers.add(itemWrapper);
            // The match is on the string form of the index, e.g. correct "2" selects the third
            // option in JSON order, before the shuffle.
            if (!TextUtils.isEmpty(artPracticeBean.correct) && artPracticeBean.correct.equals(String.valueOf(i))) {
                correct = itemWrapper;
            }

        }
        // Shuffled only after every original index is assigned, so the mapping back through
        // getItemIndex still works.
        Collections.shuffle(wrappers);
        return wrappers;
    }

    @Override
    public void initView() {
        super.initView();

        realDownLoadItemAudio();

        // The music panel appears only when background_file is a URL.
        if (StringUtils.isUrl(((SingleAnswer) mAnswer).background_file)) {
            fl_music.setVisibility(View.VISIBLE);
        }


        ib_replay.setBackgroundResource(R.mipmap.image_new_play);

        recyclerView.setLayoutManager(new NoScroolLinearManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
    }

    /**
     * 处理每个选项音频，进行下载
     */
    private void realDownLoadItemAudio() {
        // Rechecks the disk for each clip because a file may have arrived since disruptOrder set
        // the status.
        for (ItemWrapper<SingleAnswer.Item> itemWrapper : wrappers) {
            if (!StringUtils.isEmpty(itemWrapper.item.audio)) {
                String longDownLoadPath = itemWrapper.item.audio;
                File Resfile = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(longDownLoadPath));
                if (Resfile.exists()) {
                    itemWrapper.enalbe = true;
                    itemWrapper.status = 1;
                } else {
                    itemWrapper.enalbe = false;
                    itemWrapper.status = 0;
                }
                if (itemWrapper.status == 0) {
                    // 判断版本是否是6.0以上,判断有木有读写sd卡的权限
                    currTag = new SingleTag(longDownLoadPath);
                    // From Android 6.0 storage access is checked at runtime; when missing, a
                    // request with code 1001 is made inside this loop, once per missing clip, and
                    // onRequestPermissionsResult starts the downloads.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            //下载....
                            downloadWithProgress(longDownLoadPath);
                        } else {
                            //请求权限
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                        }
                    } else
                        downloadWithProgress(longDownLoadPath);
                }
            }
        }
    }

    @Override
    protected void initPerformanceBySubClass() {
        // In collection mode the right/wrong label is hidden.
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        // Types 1, 10 and 3 are handled as one-answer questions; type 2 below is the
        // multiple-answer case.
        if (artPracticeBean.question_type == 1 || artPracticeBean.question_type == 10 || artPracticeBean.question_type == 3) {
            if (mTActivity.collection == 1) {
                // In collection mode the answer comes from the parsed correct list, defaulting to
                // original index 0 when that list is null or empty; otherwise it is parsed from
                // artPracticeBean.correct.
                int correct = 0;
                if (((SingleAnswer) mAnswer).correct != null && ((SingleAnswer) mAnswer).correct.size() > 0) {
                    correct = ((SingleAnswer) mAnswer).correct.get(0);
                }
                adapter.addCheckedPosition(getItemIndex(correct));
            } else {
                adapter.addCheckedPosition(getItemIndex(StringUtils.parseInt(artPracticeBean.correct)));
            }
            // Here answer acts as a result code: "1" correct, "2" wrong, anything else unanswered.
            if (artPracticeBean.answer.equals("1")) {
                tv_right_wrong.setText("正确");
                tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.green));
            } else {
                if (artPracticeBean.answer.equals("2")) {
                    tv_right_wrong.setText("错误");
                } else {
                    tv_right_wrong.setText("未答题");
                }
                tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
                tv_result.setVisibility(View.VISIBLE);

                if (mTActivity.collection == 1) {
                    int correct = 0;
                    if (((SingleAnswer) mAnswer).correct != null && ((SingleAnswer) mAnswer).correct.size() > 0) {
                        correct = ((SingleAnswer) mAnswer).correct.get(0);
                    }
                    // The letter is the display position plus 65, e.g. getItemIndex returning 2
                    // gives (char) 67, "C".
                    tv_result.setText("正确答案:" + (char) (getItemIndex(correct) + 65));
                } else {
                    tv_result.setText("正确答案:" + (char) (getItemIndex(StringUtils.parseInt(artPracticeBean.correct)) + 65));
                    // upload_answer is the user's original index, mapped to its display position
                    // so their earlier pick is shown.
                    adapter.setmPrevSelected(getItemIndex(StringUtils.parseInt(artPracticeBean.upload_answer)));
                }

            }
        } else if (artPracticeBean.question_type == 2) {
            // Joins the correct list into the same comma form used outside collection mode, e.g.
            // [0, 2] becomes "0,2", and writes it back so the code below treats both modes alike.
            if (mTActivity.collection == 1) {
                // 构建correct
                StringBuilder correctSb = new StringBuilder();
                for (int i = 0; i < ((SingleAnswer) mAnswer).correct.size(); i++) {
                    if (i == ((SingleAnswer) mAnswer).correct.size() - 1) {
                        correctSb.append(((SingleAnswer) mAnswer).correct.get(i));
                    } else {
                        correctSb.append(((SingleAnswer) mAnswer).correct.get(i));
                        correctSb.append(",");
                    }
                }
                artPracticeBean.correct = correctSb.toString();
            }
            //多选正确处理
            if (artPracticeBean.answer.equals("1")) {
                tv_right_wrong.setText("正确");
                tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.green));
                adapter.addCheckedPositions(getItemsIndex(artPracticeBean.correct));
            } else {
                if (artPracticeBean.answer.equals("2")) {
                    tv_right_wrong.setText("错误");
                    adapter.setMultiPrevSelected(getItemsIndex(artPracticeBean.upload_answer));
                } else {
                    tv_right_wrong.setText("未答题");
                    adapter.addCheckedPositions(getItemsIndex(artPracticeBean.correct));
                }

                tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
                tv_result.setVisibility(View.VISIBLE);
                tv_result.setText("正确答案:" + generateCorrectAnswer(artPracticeBean.correct));
            }
        }
    }

    /**
     * Turns a comma list of original indices into sorted display letters, e.g. "0,2" where option
     * 0 sits at position 3 and option 2 at position 1 gives [3, 1], sorted [1, 3], and "B,D".
     * Empty input returns "".
     */
    private String generateCorrectAnswer(String correctStr) {
        if (StringUtils.isEmpty(correctStr)) {
            return "";
        }
        List<Integer> strTemp = getItemsIndex(correctStr);
        // 排序
        Collections.sort(strTemp);
        StringBuilder correctSb = new StringBuilder();
        for (Integer index : strTemp) {
            correctSb.append((char) (index + 65));
            correctSb.append(",");
        }
        int startIndex = correctSb.lastIndexOf(",");
        // The length check keeps deleteCharAt from receiving -1 when no letter was appended, such
        // as for input "," that splits to nothing.
        if (correctSb.length() > 0) {
            correctSb.deleteCharAt(startIndex);
        }
        return correctSb.toString();
    }

    /**
     * Same formatting as the string overload, but takes original indices as a list; an empty list
     * gives "".
     */
    private String generateCorrectAnswer(List<Integer> correctStr) {
        List<Integer> strTemp = new ArrayList<>();
        for (Integer index : correctStr) {
            strTemp.add(getItemIndex(index));
        }
        // 排序
        Collections.sort(strTemp);
        StringBuilder correctSb = new StringBuilder();
        for (Integer index : strTemp) {
            correctSb.append((char) (index + 65));
            correctSb.append(",");
        }
        int startIndex = correctSb.lastIndexOf(",");
        if (correctSb.length() > 0) {
            correctSb.deleteCharAt(startIndex);
        }
        return correctSb.toString();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, progress polling stops and the play mark is cleared so no
        // stale bar remains from another page.
        if (isVisibleToUser && isVisible()) {
            resetRecycleViewItemStatus();
        }
    }


    @Override
    public void onResume() {
        // isPaused is checked before super.onResume runs.
        if (isPaused) {
            resetRecycleViewItemStatus();
        }
        super.onResume();
        if (getUserVisibleHint() && isVisible() && getIndex() == 0) {
            AnimationUtils.loadAnimation(mActivity, R.anim.music_rotate).setInterpolator(new LinearInterpolator());
        }
    }


    // 选项单击
    @Override
    public void onItemClick(View view, int position) {
        // isSelected tells the base class the user has chosen something.
        isSelected = true;
        // Multiple answer toggles the tapped option; every other type replaces the selection with
        // it. selectedItems stores original indices while the adapter stores display positions.
        if (artPracticeBean.question_type == 2) {
            if (selectedItems.contains(adapter.getItem(position).index)) {
                selectedItems.remove(adapter.getItem(position).index);
                adapter.removeCheckedPosition(position);
            } else {
                // canScale and scalePosition mark the row for the adapter only when an option is
                // added, not when removed.
                adapter.canScale = true;
                adapter.scalePosition = position;
                selectedItems.add(adapter.getItem(position).index);
                adapter.addCheckedPosition(position);
            }
        } else {
            adapter.canScale = true;
            adapter.scalePosition = position;
            selectedItems.clear();
            selectedItems.add(adapter.getItem(position).index);
            adapter.clearCheckedItems();
            adapter.addCheckedPosition(position);
        }
        // A full refresh is needed so the previously checked row is redrawn as unchecked.
        adapter.notifyDataSetChanged();
        try {
            // 把选项处理告知 父类
            mFunctions.invokeFunc("FUNCTION_HAS_PARAM_NO_RESULT", new OptionSelectedEvent(index, selectedItems, artPracticeBean.question_type));
        } catch (FunctionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects image URLs in display order, skipping options without an image.
     */
    private ArrayList<String> generatImageUrls() {
        ArrayList<String> mImageUrl = new ArrayList<>();
        for (ItemWrapper<SingleAnswer.Item> wrapper : wrappers) {
            if (!StringUtils.isEmpty(wrapper.item.image)) {
                mImageUrl.add(wrapper.item.image);
            }
        }
        return mImageUrl;
    }


    /**
     * Display position of the option whose clip was last toggled; the progress updates draw into
     * this row.
     */
    public int playPosition;

    /**
     * Only a row on screen is updated; when its holder is null, neither the bar nor the stored
     * item progress changes. Progress 0 hides the bar.
     */
    private void updatePregress(int progress) {
        PracticeOptionViewHolder viewHolder = (PracticeOptionViewHolder) recyclerView.getmRecycler().findViewHolderForPosition(playPosition);
        if (viewHolder != null && viewHolder.progress_music != null) {
            viewHolder.progress_music.setProgress(progress);
            if (progress > 0) {
                viewHolder.progress_music.setVisibility(View.VISIBLE);
            } else {
                viewHolder.progress_music.setVisibility(View.GONE);
            }
            wrappers.get(playPosition).item.progress = progress;
        }
    }

    /**
     * Like updatePregress, but also shows and unchecks the play toggle, and does not store the
     * progress on the item.
     */
    private void updateMusicPlayStatus(int progress) {
        PracticeOptionViewHolder viewHolder = (PracticeOptionViewHolder) recyclerView.getmRecycler().findViewHolderForPosition(playPosition);
        if (viewHolder != null && viewHolder.progress_music != null) {
            viewHolder.progress_music.setProgress(progress);
            if (progress > 0) {
                viewHolder.progress_music.setVisibility(View.VISIBLE);
            } else {
                viewHolder.progress_music.setVisibility(View.GONE);
            }
            viewHolder.rb_music_item.setVisibility(View.VISIBLE);
            viewHolder.rb_music_item.setChecked(false);
        }
    }


    /**
     * Message codes understood by timeHandler.
     */
    public int UPDATE_PROGRESS = 1;
    public int END_PROGRESS = 2;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Progress is position over duration as a percent, e.g. 4500 of 15000 ms gives 30; it
            // is 0 with no service, no player or nothing playing. Each run posts itself again
            // after 300 ms until removeMessages cancels it.
            if (UPDATE_PROGRESS == what) {
                try {
                    int progress = 0;
                    if (mTActivity.mTestingService != null && mTActivity.mTestingService.getmMediaPlayer() != null && mTActivity.mTestingService.getmMediaPlayer().isPlaying()) {
                        progress = (int) (100.0f * mTActivity.mTestingService.getmMediaPlayer().getCurrentPosition() / mTActivity.mTestingService.getmMediaPlayer().getDuration());
                    }
                    updatePregress(progress);
                    timeHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 300);
                } catch (IllegalStateException e) {
                    // A player in a bad state resets the bar to 0, and since no new message is
                    // posted the loop stops.
                    updatePregress(0);
                }
            } else if (END_PROGRESS == what) {
                // Zeroes every option's stored progress and redraws all rows.
                for (ItemWrapper<SingleAnswer.Item> wrapper : wrappers) {
                    wrapper.item.progress = 0;
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void timeEnd() {

    }

    @Override
    public void loadMp3Callback(DownloadBean downloadBean, String songName) {
    }


    @Override
    public void OnRadioButtonClick(int playPosition, boolean isChecked) {
        // Before any clip plays, background playback, the rotation and ripple animations and the
        // countdown text are all stopped. Taps on status 0 do nothing.
        if (wrappers.get(playPosition).status == 1) {//1 已下载 2 下载出错 0 开始下载
            // 单击播放 先暂停
            // 多个音频播放时  实际上不应该 选项描述音频和 听辩音频一起播放 只能先取 听辩音频了。
            releaseRunnable();
            mTActivity.realseMediaPlayer();
            operatingAnim.cancel();
            operatingAnim.end();
            iv_music_ripple.cancelWaveAnimation();

            tb_time_remaining.setStaticText(R.string.play_done);

            if (isChecked) {
                ib_replay.setVisibility(View.VISIBLE);
                iv_rotate.setVisibility(View.GONE);
                String httpFileName = StringUtils.getHttpFileName(wrappers.get(playPosition).item.audio);
                File fileIsExists = new File(GJConstant.APP_MUSIC + File.separator + httpFileName);
                // The file is checked again because it may have been removed since download.
                // updateRecycleViewItemStatus queues END_PROGRESS before the UPDATE_PROGRESS
                // posted next, so other rows are cleared before polling starts.
                if (fileIsExists.exists()) {
                    this.playPosition = playPosition;
                    updateRecycleViewItemStatus(playPosition);
                    timeHandler.sendEmptyMessage(UPDATE_PROGRESS);
                    mTActivity.realItemAudio(StringUtils.getHttpFileName(wrappers.get(playPosition).item.audio));
                } else {// 音频被删除 可能是 手工删除
                    // A missing file puts the row back into the loading state, clears the play
                    // mark, drops the old subscriber for this URL and downloads again.
                    updateMusicPlayStatus(0);
                    wrappers.get(playPosition).status = 0;
                    wrappers.get(playPosition).enalbe = false;
                    adapter.setmPlayCheckPosition(-1);
                    updateItemEnableFalse(playPosition);
                    currTag = new SingleTag(wrappers.get(playPosition).item.audio);
                    // 移除这个订阅者事件
                    removeTags(currTag);
                    downloadWithProgress(wrappers.get(playPosition).item.audio);
                }
            } else {
                // Playback was already released above, so unchecking only clears this row's bar
                // and the play mark.
                this.playPosition = playPosition;
                updatePregress(0);
                adapter.setmPlayCheckPosition(-1);

            }
        } else if (wrappers.get(playPosition).status == 2) {
            wrappers.get(playPosition).status = 0;
            wrappers.get(playPosition).enalbe = false;
            updateItemEnableFalse(playPosition);
            currTag = new SingleTag(wrappers.get(playPosition).item.audio);
            // 移除这个订阅者事件
            removeTags(currTag);
            downloadWithProgress(wrappers.get(playPosition).item.audio);
        }
    }

    /**
     * Shows the loading text, disables the row and hides the play toggle and bar; rows not on
     * screen are skipped.
     */
    private void updateItemEnableFalse(int playPosition) {
        PracticeOptionViewHolder viewHolder = (PracticeOptionViewHolder) recyclerView.getmRecycler().findViewHolderForPosition(playPosition);
        if (viewHolder != null && viewHolder.progress_music != null) {
            viewHolder.text_down.setText("音频加载中...   ");
            viewHolder.rl_item.setEnabled(false);
            viewHolder.text_down.setVisibility(View.VISIBLE);
            viewHolder.image_reload.setVisibility(View.VISIBLE);
            viewHolder.rb_music_item.setVisibility(View.GONE);

            viewHolder.progress_music.setVisibility(View.GONE);
        }
    }


    /**
     * Marks the option enabled for any status, so a failed one (2) can be tapped to retry; resets
     * its progress and redraws that row.
     */
    private void updateListItem(SingleTag singleTag, int status) {
        int tmpPosition = findPosition(singleTag.url);
        wrappers.get(tmpPosition).enalbe = true;
        wrappers.get(tmpPosition).status = status;
        wrappers.get(tmpPosition).item.progress = 0;
        adapter.notifyItemChanged(tmpPosition);
    }

    /**
     * Removing a partial file keeps the disk check from treating it as downloaded later.
     */
    private void deleteDownloadedFile(SingleTag singleTag) {
        //下载失败后应该删除文件
        File fileIsExists = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(singleTag.url));
        if (fileIsExists.exists()) {
            fileIsExists.delete();
        }
    }

    /**
     * Returns the first display position whose audio URL matches, or 0 when none matches; callers
     * use the result directly as a position.
     */
    private int findPosition(String url) {
        int itemLength = wrappers.size();
        for (int i = 0; i < itemLength; i++) {
            if (url.equals(wrappers.get(i).item.audio)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the code used in realDownLoadItemAudio. An empty result array, as from a
        // cancelled dialog, counts as not granted.
        if (requestCode == 1001) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                return;
            }
            // Starts the download of each option found missing when permission was requested, once.
            for (ItemWrapper<SingleAnswer.Item> wrapper : wrappers) {
                // A URL already present in urlRequests counts as started, so it is not downloaded
                // twice.
                boolean started = false;
                for (BaseTag tag : urlRequests) {
                    started |= tag.url.equals(wrapper.item.audio);
                }
                if (wrapper.status == 0 && !StringUtils.isEmpty(wrapper.item.audio) && !started) {
                    currTag = new SingleTag(wrapper.item.audio);
                    downloadWithProgress(currTag.url);
                }
            }
        }
    }

    /**
     * Same as resetRecycleViewItemStatus except that it marks the given row as playing.
     */
    private void updateRecycleViewItemStatus(int playPosition) {
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        adapter.setmPlayCheckPosition(playPosition);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void resetRecycleViewItemStatus() {
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        adapter.setmPlayCheckPosition(-1);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getDownloadUrl() {
        // The background clip URL the base class downloads.
        return ((SingleAnswer) mAnswer).background_file;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        MyLogUtil.e(TAG, index + "onViewStateRestored");
        if (savedInstanceState != null) {
            MyLogUtil.e(TAG, index + "onViewStateRestored");
            // The play position is restored from the int saved under TAG; getInt returns 0 when
            // the key is absent, which marks the first row.
            adapter.setmPlayCheckPosition(savedInstanceState.getInt(TAG));
        }
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected void generateDownloadBean(String url) {
        // Builds the bean from the URL and the fileName the base class holds.
        downloadBean = new DownloadBean(url, fileName, 1);
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        // The event reaches every page, so after the base handling only the page with the matching
        // index continues.
        super.subscribeSubmitEvent(submitEvent);
        if (submitEvent.index != index) return;
        // 没答时候,提交 没选中答案
        adapter.setOnItemClickListener(null);
        if (artPracticeBean.question_type == 2) {
            tv_result.setText("正确答案:" + generateCorrectAnswer(((SingleAnswer) mAnswer).correct));
        } else {
            // For one-answer types the correct list must be non-empty, as its first element is
            // read.
            tv_result.setText("正确答案:" + (char) (getItemIndex(((SingleAnswer) mAnswer).correct.get(0)) + 65));
        }
    }

    /**
     * Linear scan mapping an original index to its display position, e.g. wrapper indices [2, 0,
     * 1] and correctItem 0 give 1; returns -1 when none matches.
     */
    private int getItemIndex(int correctItem) {
        int index = -1;
        int wrappersLength = wrappers.size();
        for (int i = 0; i < wrappersLength; i++) {
            if (wrappers.get(i).index == correctItem) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Splits on commas and maps each parsed index; an unmatched index adds -1 to the list.
     */
    private List<Integer> getItemsIndex(String correctStr) {
        List<Integer> positions = new ArrayList<>();
        String[] correctStrs = correctStr.split(",");
        for (String item : correctStrs) {
            positions.add(getItemIndex(StringUtils.parseInt(item)));
        }
        return positions;
    }


    @Override
    public void onImageClick(int position, ImageView image, String url) {
        // The preview gets every option image URL plus the tapped position and URL.
        showPreviewDialog(image, generatImageUrls(), position, url);
    }

    @Override
    public ImageView getNewSharedElement(int position) {
        // Looks up the view tagged "tag" plus the position; null when no view has that tag.
        return (ImageView) recyclerView.findViewWithTag("tag" + position);
    }

    @Override
    public void rennter(int currentPosition, int startPosition) {
        // Scrolls back to the starting item, then delays the enter transition until the next
        // pre-draw so it starts from the settled layout.
        if (currentPosition != startPosition) {
            recyclerView.scrollToPosition(startPosition);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().postponeEnterTransition();
        }
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so this runs only once.
                recyclerView
                        .getViewTreeObserver()
                        .removeOnPreDrawListener(this);

                recyclerView.requestLayout();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().startPostponedEnterTransition();
                }
                return true;
            }
        });
    }

    @Override
    public void endExamUI() {
        // Stops the rotation and ripple, shows the play-done text and the replay button.
        operatingAnim.end();
        iv_music_ripple.cancelWaveAnimation();
        tb_time_remaining.setStaticText(R.string.play_done);
        iv_rotate.setVisibility(View.GONE);
        ib_replay.setVisibility(View.VISIBLE);
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
    }

    /**
     * 检查背景音乐有木有下载好，没有及时通知activity进行后台音乐下载
     */
    @Override
    public void checkIfBackGroundFileExist() {
        // A cached background clip plays at once; an uncached URL shows the wait text and asks the
        // activity to download it; a null or non-URL value only calls releaseRunnable.
        waitMoment();
        if (mAnswer != null && ((SingleAnswer) mAnswer).background_file != null) {
            String backgroundUrl = ((SingleAnswer) mAnswer).background_file;
            if (StringUtils.isUrl(backgroundUrl)) { // 判断是不是一个url
                File bgFileIsExists = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(backgroundUrl));
                if (bgFileIsExists.exists()) { // 本地已经有了
                    mTActivity.realMainAudio(StringUtils.getHttpFileName(backgroundUrl));
                } else {
                    tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                    mTActivity.downloadMusic(backgroundUrl);
                }
            } else {
                releaseRunnable();
            }
        } else {
            releaseRunnable();
        }
    }

    @Subscribe
    public void subscribeChuangGuanPlayAgainEvent(ChuangGuanPlayAgainEvent chuangGuanPlayAgainEvent) {
        // Clears both the adapter's checked display positions and the original-index selection so
        // they stay in step, then stops progress polling.
        adapter.getCheckedItems().clear();
        selectedItems.clear();
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void downlaodWithProgressCallback(Object arg) {
        SingleTag msg = (SingleTag) arg;
        // A finished download sets status 1; otherwise status 2 and the partial file is deleted.
        if (msg.isDownloaded) {
            updateListItem(msg, 1);
        } else {
            updateListItem(msg, 2);
            deleteDownloadedFile(msg);
        }
    }

    @Override
    public void downlaodWithProgressError(Object arg) {
        SingleTag singleTag = (SingleTag) arg;
        updateListItem(singleTag, 2);
        deleteDownloadedFile(singleTag);
    }

    @Override
    public void updateMusicOptionList(long currentBytes, long totalBytes, boolean isComplete, Object mSingleTag) {
        // Progress is a byte percent, e.g. 512000 of 1024000 gives 50 and the text "50%"; only a
        // row on screen is updated, stored progress included.
        int position1 = findPosition(((SingleTag) mSingleTag).url);
        PracticeOptionViewHolder viewHolder = (PracticeOptionViewHolder) recyclerView.getmRecycler().findViewHolderForPosition(position1);
        if (viewHolder != null && viewHolder.progress_music != null) {
            int current = (int) (100.0f * currentBytes / totalBytes);
            wrappers.get(position1).item.progress = current;
            viewHolder.text_down.setText(current + "%");
            viewHolder.image_reload.setVisibility(View.VISIBLE);
            viewHolder.rb_music_item.setVisibility(View.GONE);
        }
    }

}
