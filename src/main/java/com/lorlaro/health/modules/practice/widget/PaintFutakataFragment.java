/*
 * Shows an image-grid puzzle question and its recorded answer for review. initData parses the
 * answer spec and rebuilds a per-cell list from the saved upload string. initView then loads the
 * picture with Glide and hands pieces, sizes and that list to the puzzle layout. Tapping the
 * answer button opens a popup on the same grid state. Bus events replace the cell list or switch
 * the view after submit. The event handlers only act when their index matches this fragment's
 * index.
 */
package com.lorlaro.health.modules.practice.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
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
import com.lorlaro.health.event.PaintFutametaEvent;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.interfaces.OnCollectListener;
import com.lorlaro.health.modules.breakThrough.bean.ImagePiece;
import com.lorlaro.health.modules.breakThrough.bean.ImageSpliterUtils;
import com.lorlaro.health.modules.practice.beans.PaintFutakataAnswer;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.BitmapUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic argument makes mAnswer parse as PaintFutakataAnswer; the popup call casts mAnswer
 * back to that type.
 */
public class PaintFutakataFragment extends BaseArtTestFragment<PaintFutakataAnswer> {
    @BindView(R.id.tv_answer)
    RoundTextView tv_answer;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rutakataLayout)
    ArtFutakataLayout rutakataLayout;
    @BindView(R.id.iv_puzzle_right_anwer)
    ImageView iv_puzzle_right_anwer;
    @BindView(R.id.image_load)
    ImageView image_load;
    private Bitmap mIntactBitMap;//原始的bit
    private List<ImagePiece> mPiecesList;//切割好的图片碎片列表
    /**
     * One-based number of the fixed cell from default_no; values below 1 leave the cell list
     * untouched.
     */
    private int mDefulatIndex;
    private float puzzleWidth;
    private float puzzleHight;
    /**
     * Starts as screen width minus 46dp; the reuse branch of getIntactBitMap can shrink it to
     * match the bitmap's aspect ratio.
     */
    private int mWidth;//拼图的总宽度
    private int mHight;//拼图的总高度

    private int mColumn;//列
    private int mRow;//行
    private int bitWidth,bitHeight;
    /**
     * One entry per grid cell, with -1 for an empty cell; it stays null when there is no saved
     * answer.
     */
    private List<Integer> indexList;
    /**
     * Gap in pixels between cells, subtracted once per column or row plus one when sizing pieces.
     */
    private int lineWidth = DisplayUtil.dp2px(getContext(),1);;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_futakata;
    }

    @Override
    public void initData() {
        super.initData();
        // Type 5 takes the spec from question_answer and every other type takes it from answer;
        // both are parsed with the same Gson class.
        if (mActivity.getType()==5)
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer,PaintFutakataAnswer.class);
        else
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer,PaintFutakataAnswer.class);

        mColumn = StringUtils.parseInt(mAnswer.getPt_art_pic_frag_x());
        mRow= StringUtils.parseInt(mAnswer.getPt_art_pic_frag_y());
        mDefulatIndex= StringUtils.parseInt(mAnswer.getDefault_no());
        mWidth =DisplayUtil.getWidthInPx(getContext())-DisplayUtil.dp2px(getContext(),46);

        // Neither an empty string nor "-1" counts as a saved answer, so indexList stays null in
        // those cases.
        if (!StringUtils.isEmpty(artPracticeBean.upload_answer)&&!"-1".equals(artPracticeBean.upload_answer)) {
            int all=mColumn*mRow;
            String[] uploadAnswerSplit = artPracticeBean.upload_answer.split(",");
            if (uploadAnswerSplit != null && uploadAnswerSplit.length > 0) {
                indexList=new ArrayList<>();
                List<String> upLoadLists=new ArrayList<>();
                // For each cell i, the loop looks for upload values equal to i+1 and records i,
                // except that cell 0 records the raw value 1. For example, a 2x2 grid with "1,3"
                // gives [1,-1,2,-1]. A value that appears twice adds two entries, and
                // Integer.valueOf throws on a non-numeric value.
                for (int i = 0; i <all; i++) {
                    boolean isEquals=false;
                    for (int j = 0; j < uploadAnswerSplit.length; j++) {
                        if (Integer.valueOf(uploadAnswerSplit[j])-1==i){
                            if (i!=0){
                                upLoadLists.add(String.valueOf(i));
                                indexList.add(i);
                            }else {
                                upLoadLists.add(uploadAnswerSplit[j]);
                                indexList.add(Integer.valueOf(uploadAnswerSplit[j]));
                            }
                            isEquals=true;
                        }
                    }
                    if (!isEquals) {
                        upLoadLists.add("-1");
                        indexList.add(-1);
                    }
                }
                Log.e("最后组装的",upLoadLists.toString());
            }

        }
        // The fixed cell is forced to hold its own number. With default_no 2, [1,-1,2,-1] becomes
        // [1,2,2,-1].
        if (indexList!=null&&indexList.size()>0) {
            if (mDefulatIndex>=1)
                indexList.set(mDefulatIndex-1,mDefulatIndex);//替换当前固定的点
        }
    }

    @Override
    public void initView() {
        super.initView();
        tv_answer.setEnabled(false);
        getIntactBitMap();
    }

    private void getIntactBitMap(){
        // Pieces are cut only on the first successful load; later calls reuse them and only
        // recompute the layout sizes.
        if (mPiecesList==null||mPiecesList.size()==0) {
            Glide.with(getContext()).load(mAnswer.getArt_pic()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    image_load.setVisibility(View.GONE);
                    rutakataLayout.setVisibility(View.VISIBLE);
                    tv_answer.setEnabled(true);
                    mIntactBitMap = bitmap;
                    bitWidth=mIntactBitMap.getWidth();
                    bitHeight=mIntactBitMap.getHeight();
                    Log.e("当前图片的行/高",mRow+"/"+mColumn);
                    Log.e("图片的原始宽度",bitWidth+"px");
                    Log.e("图片的原始高度",bitHeight+"px");

                    // On first load the board is square. The cell width is mWidth / mColumn in
                    // integer division, so 1000 / 3 gives 333.0.
                    mHight=mWidth;
                    puzzleWidth = mWidth / mColumn;
                    puzzleHight = puzzleWidth;

                    mPiecesList = ImageSpliterUtils.splitImage(mIntactBitMap, mColumn, mRow, puzzleWidth, puzzleHight);

                    // Every piece's bitmap is replaced by the whole image scaled to one cell, so
                    // each cell shows the full picture.
                    for (ImagePiece piece:
                            mPiecesList) {
                        piece.setBitmap(BitmapUtils.imageScale(bitmap,(int)puzzleWidth,(int)puzzleWidth));
                    }
                    rutakataLayout.setAnalysis(true);
                    rutakataLayout.setPuzzleWidth(mColumn,mRow,mWidth,mHight,puzzleWidth, puzzleHight);
                    rutakataLayout.setOneRightIndex(mDefulatIndex);
                    // The saved cell list is passed here only for type 5, while the reuse branch
                    // below always passes it.
                    if (mActivity.getType()==5)
                    rutakataLayout.setSelectIndex(indexList);
                    rutakataLayout.setBitMap(mPiecesList);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    image_load.setVisibility(View.VISIBLE);
                    image_load.setImageResource(R.mipmap.image_practice_reload);
                    rutakataLayout.setVisibility(View.GONE);
                    tv_answer.setEnabled(false);
                }
            });
        } else {
            image_load.setVisibility(View.GONE);
            rutakataLayout.setVisibility(View.VISIBLE);
            tv_answer.setEnabled(true);

            bitWidth=mIntactBitMap.getWidth();
            bitHeight=mIntactBitMap.getHeight();

            //调整layout的大小，使和切片的图片比例一样
            mHight =mWidth*bitHeight/bitWidth;
            if (mHight>mWidth){
                mHight=mWidth;
                mWidth=mWidth*bitWidth/bitHeight;
            }
            // The cell size excludes the lines between and around the cells. With width 500, 2
            // columns and 3px lines, (500-9)/2 gives 245.5.
            puzzleWidth  = (float) (mWidth-(mColumn+1)*lineWidth)/ mColumn;
            puzzleHight = (float) (mHight-(mRow+1)*lineWidth) / mRow;

            rutakataLayout.setAnalysis(true);
            rutakataLayout.setPuzzleWidth(mColumn,mRow,mWidth,mHight,puzzleWidth, puzzleHight);
            rutakataLayout.setOneRightIndex(mDefulatIndex);
            rutakataLayout.setSelectIndex(indexList);
            rutakataLayout.setBitMap(mPiecesList);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        tv_answer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup opens only once pieces exist. It receives the same list object as
                // indexList, so changes it makes are visible here.
                if (mPiecesList!=null&&mPiecesList.size()>0) {
                    PopupArtFutakata futakataPop = new PopupArtFutakata(getActivity());
                    futakataPop.setIndex(index);
                    futakataPop.initView(indexList, true,mDefulatIndex, mColumn,mRow, mWidth, mHight, puzzleWidth, puzzleHight, mPiecesList, ((PaintFutakataAnswer)mAnswer).getOperation_mode());
                    futakataPop.setOnCollectListener(new OnCollectListener() {
                        @Override
                        public void setOnCollectListener() {
                            // Collecting is forwarded only when the top activity's simple class
                            // name is exactly "ArtTestActivity".
                            String nowActivity = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
                            if (nowActivity.equals("ArtTestActivity")) {
                                ((ArtTestActivity) mActivity).collect();
                            }
                        }
                    });

                    futakataPop.showAsDropDown(mTActivity.mToolbar,0,0);
                }
            }
        });

        image_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading image, then retries; a second failure restores the reload
                // image in onLoadFailed.
                image_load.setImageResource(R.mipmap.image_loading_new);
                getIntactBitMap();
            }
        });
    }

    @Override
    protected void generateDownloadBean(String fileDownPath) {

    }

    @Override
    public void checkIfBackGroundFileExist() {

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
    protected int getPracticeTypeConstants() {
        return 0;
    }

    /**
     * Result mode hides the answer button and recording row and shows the text result and the
     * answer image.
     */
    @Override
    protected void initPerformanceBySubClass() {
        tv_answer.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        tv_result.setVisibility(View.VISIBLE);
        iv_puzzle_right_anwer.setVisibility(View.VISIBLE);

        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        // A non-empty real_score is shown rounded, so "87.6" becomes "88分"; otherwise the accuracy
        // percentage is shown. Float.parseFloat throws on a non-numeric score.
        if (!StringUtils.isEmpty(artPracticeBean.real_score)){
            float score=Float.parseFloat(artPracticeBean.real_score);
            tv_right_wrong.setText("" + Math.round(score)+"分");
        } else {
            tv_right_wrong.setText("正确率:  "+ artPracticeBean.accuracy +"%");
        }

            // An answer of "0" overrides either text with the unanswered label in orange.
            if (artPracticeBean.answer.equals("0")){
                tv_right_wrong.setText("未答题");
                tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
            }else {
                tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.black_text));
            }

        // The rule text puts getCorrect() in as the minimum element count.
        String text = "正确答案: \n以中心点（可设置中心点的位置）为原点，水平、竖直、斜向方向上元素个数不少于"+mAnswer.getCorrect()+"个。";

        tv_result.setText(text);
    }

    @Subscribe
    public void subscribeChuangGuanPlayAgainEvent(ChuangGuanPlayAgainEvent event) { //再玩一次
        isPaused = false;
        isPause = false;
    }
    @Subscribe
    public void subscribePaintFutametaEvent(PaintFutametaEvent event){
        // Events are ignored while paused or when they belong to another question index.
        if (isPaused) {
            return;
        }
        if (index != event.testIndex) {
            return;
        }
        if (event.sortList!=null&&event.sortList.size()>0) {
            // indexList becomes the event's list itself, so setting the fixed cell also changes
            // event.sortList before it reaches the layout.
            indexList = event.sortList;
            if (mDefulatIndex>=1)
            indexList.set(mDefulatIndex-1,mDefulatIndex);//替换当前固定的点
            rutakataLayout.updataRealIndex(event.sortList);
        }
    }

    //通知答题
    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        // The base class handles every submit event; only an event for this index swaps the answer
        // button for tv_right.
        super.subscribeSubmitEvent(event);
        if (event.index != index) {
            return;
        }
        tv_right.setVisibility(View.VISIBLE);
        tv_answer.setVisibility(View.GONE);

    }

}
