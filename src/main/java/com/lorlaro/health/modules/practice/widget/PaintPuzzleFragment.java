/*
 * Shows a picture-puzzle question and, in result mode, its scored answer. initData must run before
 * initView: it parses the answer JSON into grid size, a pinned default piece and any uploaded
 * piece order. getIntactBitMap then loads the full picture with Glide, fits it into the available
 * width, computes the cell size and splits the picture into pieces for puzzleLayout. The answer
 * button opens PopupArtPuzzle with the same geometry and pieces. PaintPuzzleEvent replaces the
 * shared indexList order, and SubmitEvent reveals the full picture.
 */
package com.lorlaro.health.modules.practice.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.views.ArtFutakataLayout;
import com.lorlaro.health.common.views.RoundTextView;
import com.lorlaro.health.event.ChuangGuanPlayAgainEvent;
import com.lorlaro.health.event.PaintPuzzleEvent;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.interfaces.OnCollectListener;
import com.lorlaro.health.modules.breakThrough.bean.ImagePiece;
import com.lorlaro.health.modules.breakThrough.bean.ImageSpliterUtils;
import com.lorlaro.health.modules.practice.beans.PaintPuzzleAnswer;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

//绘本拼图图片
public class PaintPuzzleFragment extends BaseArtTestFragment<PaintPuzzleAnswer> {
    @BindView(R.id.tv_answer)
    RoundTextView tv_answer;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.puzzleLayout)
    ArtFutakataLayout puzzleLayout;
    @BindView(R.id.iv_puzzle_right_anwer)
    ImageView iv_puzzle_right_anwer;
    @BindView(R.id.image_load)
    ImageView image_load;
    private Bitmap mIntactBitMap;
    private List<ImagePiece> mPiecesList;
    private int lineWidth = DisplayUtil.dp2px(getContext(), 1.0F);
    private int mColumn;
    private int mRow;
    private int mWidth;
    private int mHight;
    private float puzzleWidth;
    private float puzzleHight;
    private List<Integer> indexList;
    private int mDefulatIndex;
    private int bitWidth;
    private int bitHeight;

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected void generateDownloadBean(String downloadStatus) {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_puzzle;
    }
    @Override
    public void checkIfBackGroundFileExist() {
    }


    @Override
    public void initData() {
        super.initData();
        if (mActivity.getType() == 5) {
            // Type 5 reads the JSON from question_answer; every other type reads it from answer.
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer, PaintPuzzleAnswer.class);
        }else {
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, PaintPuzzleAnswer.class);
        }
        mColumn = StringUtils.parseInt(mAnswer.getPt_art_pic_frag_x());
        mRow = StringUtils.parseInt(mAnswer.getPt_art_pic_frag_y());
        mDefulatIndex = StringUtils.parseInt(mAnswer.getDefault_no());//默认显示图片的索引（从1开始）
        // The space available to the puzzle is the screen width minus 56dp. getIntactBitMap may
        // shrink this value later to keep the picture's aspect ratio.
        mWidth = DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 56.0F);
        // upload_answer holds a comma-separated piece order. When it is empty or "-1", indexList
        // stays null and no saved order is applied.
        if (!StringUtils.isEmpty(artPracticeBean.upload_answer) && !"-1".equals(artPracticeBean.upload_answer)) {
            String[] indexArray = artPracticeBean.upload_answer.split(",");
            if (indexArray != null && indexArray.length > 0) {
                indexList = new ArrayList<>();
                for (int i = 0; i < indexArray.length; i++) {
                    // StringUtils.parseInt turns each token into the piece number stored at that
                    // position.
                    indexList.add(Integer.valueOf(StringUtils.parseInt(indexArray[i])));
                }
            }
        }
        // The default piece is pinned to its own slot. For example, with default_no 3, position 2
        // of indexList is set to 3 whatever was uploaded there.
        if (indexList != null && indexList.size() > 0 && mDefulatIndex >= 1) {//索引替换
            indexList.set((mDefulatIndex - 1), mDefulatIndex);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The button stays disabled until the pieces are ready, so the popup is never opened
        // without pieces.
        tv_answer.setEnabled(false);
        getIntactBitMap();
    }

    private void getIntactBitMap() {
        // Pieces split earlier are reused and no new download is made. Unlike the Glide branch,
        // this path passes indexList to the layout for every type.
        if (mPiecesList != null && mPiecesList.size() != 0) {
            image_load.setVisibility(View.GONE);
            puzzleLayout.setVisibility(View.VISIBLE);
            if (mActivity.getType() == 5) {
                iv_puzzle_right_anwer.setImageBitmap(mIntactBitMap);
            }
            tv_answer.setEnabled(true);
            bitWidth = mIntactBitMap.getWidth();
            bitHeight = mIntactBitMap.getHeight();
            // The height follows the bitmap's aspect ratio. If the picture is taller than wide,
            // the height is capped at the width and the width shrinks. For example, with width
            // 1000 and a 600x900 bitmap, the height becomes 1500 and is capped at 1000, and the
            // width becomes 1000*600/900 = 666.
            mHight = mWidth * bitHeight / bitWidth;
            if (mHight > mWidth) {
                mHight = mWidth;
                mWidth = mHight * bitWidth / bitHeight;
            }
            // Each cell is the total size minus one line per gap, including both outer edges,
            // divided by the count. For example, with width 666, a 3px line and 3 columns, the
            // cell width is (666-12)/3 = 218.
            puzzleWidth = (float) (mWidth - lineWidth * (mColumn + 1)) / mColumn;
            puzzleHight = (float) (mHight - lineWidth * (mRow + 1)) / mRow;
            puzzleLayout.setAnalysis(true);
            puzzleLayout.setPuzzleWidth(mColumn, mRow, mWidth, mHight, puzzleWidth, puzzleHight);
            puzzleLayout.setOneRightIndex(mDefulatIndex);
            puzzleLayout.setSelectIndex(indexList);
            puzzleLayout.setBitMap(mPiecesList);
        } else {
            // Glide delivers the decoded bitmap, or the failure, in the callbacks below. The
            // button is only enabled after a success.
            Glide.with(getContext())
                    .load(mAnswer.getPt_art_pic())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            image_load.setVisibility(View.GONE);
                            puzzleLayout.setVisibility(View.VISIBLE);
                            tv_answer.setEnabled(true);
                            mIntactBitMap = resource;
                            bitWidth = mIntactBitMap.getWidth();
                            bitHeight = mIntactBitMap.getHeight();
                            mHight = mWidth * bitHeight / bitWidth;
                            if (mHight > mWidth) {
                                mHight = mWidth;
                                mWidth = mHight * bitWidth / bitHeight;
                            }
                            puzzleWidth = (float) (mWidth - lineWidth * (mColumn + 1)) / mColumn;
                            puzzleHight = (float) (mHight - lineWidth * (mRow + 1)) / mRow;
                            // The picture is cut into mColumn x mRow pieces of the computed cell
                            // size. These pieces are kept in mPiecesList for the popup and for
                            // later calls.
                            mPiecesList = ImageSpliterUtils.splitImage(mIntactBitMap, mColumn, mRow, puzzleWidth, puzzleHight);
                            puzzleLayout.setAnalysis(true);
                            puzzleLayout.setPuzzleWidth(mColumn, mRow, mWidth, mHight, puzzleWidth, puzzleHight);
                            puzzleLayout.setOneRightIndex(mDefulatIndex);
                            if (mActivity.getType() == 5) {
                                // A saved order and the full picture are only shown here for type
                                // 5.
                                puzzleLayout.setSelectIndex(indexList);
                                iv_puzzle_right_anwer.setImageBitmap(mIntactBitMap);
                            }
                            puzzleLayout.setBitMap(mPiecesList);

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // On failure, a reload image replaces the puzzle. Tapping it calls
                            // getIntactBitMap again.
                            image_load.setVisibility(View.VISIBLE);
                            image_load.setImageResource(R.mipmap.image_practice_reload);
                            puzzleLayout.setVisibility(View.GONE);
                            tv_answer.setEnabled(false);
                        }
                    });
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tv_answer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Taps are ignored until the pieces exist.
                if (mPiecesList != null && mPiecesList.size() > 0) {
                    PopupArtPuzzle popupArtPuzzle = new PopupArtPuzzle(getActivity());
                    popupArtPuzzle.setIndex(index);
                    // The popup receives the same order, pinned piece, grid and cell sizes as the
                    // layout, so its pieces line up with the fragment's.
                    popupArtPuzzle.initView(indexList, true, mDefulatIndex, mColumn, mRow, mWidth, mHight, puzzleWidth, puzzleHight, mPiecesList);
                    popupArtPuzzle.setOnCollectListener(new OnCollectListener() {
                        @Override
                        public void setOnCollectListener() {
                            // Collecting is only forwarded when the foreground activity's simple
                            // class name is ArtTestActivity.
                            String canonicalName = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
                            if (canonicalName.equals("ArtTestActivity")) {
                                ((ArtTestActivity) mActivity).collect();
                            }
                        }
                    });
                    popupArtPuzzle.showAsDropDown(mTActivity.mToolbar, 0, 0);
                }
            }
        });
        image_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loading image is shown while the retry runs.
                image_load.setImageResource(R.mipmap.image_loading_new);
                getIntactBitMap();
            }
        });
    }

    @Override
    protected void initPerformanceBySubClass() {
        tv_answer.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        tv_result.setVisibility(View.VISIBLE);
        iv_puzzle_right_anwer.setVisibility(View.VISIBLE);
        // When collection is 1, no score or accuracy text is shown.
        if (mTActivity.collection == 1){
            tv_right_wrong.setVisibility(View.GONE);
        }else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        // real_score takes priority and is rounded to whole points, so "87.6" shows as 88分.
        // Otherwise the accuracy percentage is shown.
        if (!StringUtils.isEmpty(artPracticeBean.real_score)) {
            float score = Float.parseFloat(artPracticeBean.real_score);
            tv_right_wrong.setText(Math.round(score)+"分");
        } else {
            tv_right_wrong.setText("正确率:  " + artPracticeBean.accuracy + "%");
        }
        // An answer of "0" means unanswered. It overrides the score text set above and turns it
        // orange.
        if (artPracticeBean.answer.equals("0")) {
            tv_right_wrong.setText("未答题");
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
        } else {
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.black_text));
        }
        tv_result.setText("正确答案:");
    }


    @Subscribe
    public void subscribeChuangGuanPlayAgainEvent(ChuangGuanPlayAgainEvent event) {
        // Clearing both pause flags lets subscribePuzzleEvent accept order updates again.
        isPaused = false;
        isPause = false;
    }

    @Subscribe
    public void subscribePuzzleEvent(PaintPuzzleEvent event) {
        // Order updates are dropped while the fragment is paused.
        if (isPaused)
            return;
        // Events for other questions are ignored, because each fragment matches its own index.
        if (index == event.testIndex) {
            if (event.sortList != null && event.sortList.size() > 0) {
                // indexList now refers to the event's list, so pinning the default piece also
                // changes the list that updataRealIndex receives.
                indexList = event.sortList;//排序
                if (mDefulatIndex >= 1) {
                    indexList.set((mDefulatIndex - 1), mDefulatIndex);
                }
                puzzleLayout.updataRealIndex(event.sortList);
            }
        }
    }
    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        if (event.index != index) return;
        iv_puzzle_right_anwer.setImageBitmap(mIntactBitMap);
        iv_puzzle_right_anwer.setVisibility(View.VISIBLE);
        tv_answer.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
    }
}
