/*
 * Shows a grid of puzzle cells and image pieces that the user drags into cells, or, on an analysis
 * page, shows stored placements with no dragging. Callers set the grid size and then the pieces
 * with setBitMap. The next onLayout builds the grid lines and the cell data in datumList once,
 * then lays out the pieces. While answering, touchListener marks the pressed piece, and
 * onTouchEvent moves it and on release snaps it to a free cell near its centre or sends it back to
 * the waiting area under the grid. datumList records which piece fills each cell, mCoordList holds
 * each piece's current top-left corner, and selectList is an undo stack read by backToUpStep.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.breakThrough.bean.ImagePiece;
import com.lorlaro.health.modules.practice.beans.DragPictureBean;
import com.lorlaro.health.modules.practice.beans.IndexCurrentCoord;
import com.lorlaro.health.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：拼图布局
 */

public class ArtFutakataLayout extends RelativeLayout {
    /**
     * Frame sized by setPuzzleWidth. Once it is laid out, its top and left become the grid origin,
     * and its width divided by mColumn gives each column's width.
     */
    FrameLayout mArtLayout;
    /**
     * Size in pixels of one cell. A piece is drawn in a cell's box inset by lineWidth, and
     * puzzleHight times mRow is the grid height.
     */
    private float puzzleWidth = 200;
    private float puzzleHight = 200;
    private int mColumn = 2; //表格列数
    private int mRow = 2;//表格行数

    /**
     * Thickness of every grid line, 1 dp in pixels. Piece bounds are inset by multiples of it so
     * the lines stay visible.
     */
    private int lineWidth = DisplayUtil.dp2px(getContext(), 1);
    /**
     * One entry per cell in row-major order, rebuilt by initLineLayout. Each entry holds the
     * cell's corner, its centre and which piece fills it (1-based, or -1).
     */
    private List<ArtPuzzleDatumBean> datumList = new ArrayList<>();
    /**
     * Draggable pieces in the same order as mPiecesList, so a piece's list position is also its
     * index into mCoordList and the value pushed onto selectList.
     */
    private List<DragPictureBean> mDragPictureList = new ArrayList<>();
    /**
     * 0-based position of the piece that starts already placed in the cell with the same number;
     * -1 means none. It never gets touchListener, and the onLayout loop, reBackLayout and
     * backToUpStep skip it.
     */
    private int OneRightIndex = -1;//针对已经放到正确答案位置的图片测量
    private int layoutAllT;//图片盒子整体的上边距
    private int layoutAllL;//图片盒子整体的左边距
    private int mHight;
    private int mWidth;
    private int initTopLayoutHeight;//初始化操作作新区域距离顶部的距离
    private String lineColor = "#C9C9C9";//线条颜色
    /**
     * Current top-left corner of each piece, indexed by piece position. Every later layout pass
     * moves pieces here, so anything that moves a piece must also update its entry.
     */
    private IndexCurrentCoord[] mCoordList;
    private boolean isAnalysis;
    private boolean needSort;
    /**
     * Undo stack of 0-based piece positions stored as strings. A position is pushed when its piece
     * lands in a cell, popped by backToUpStep and removed by reBackCurrentView.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Cleared while initLineLayout rebuilds the cells and set again after the pieces are created;
     * it gates the re-layout loop in onLayout.
     */
    private boolean canLay = true;
    /**
     * Per cell, the 1-based number of the piece placed there, or -1 for an empty cell. List
     * position j is the cell index.
     */
    private List<Integer> realIndex;
    /**
     * Scratch arrays: the dragged piece's new top-left corner and, on release, its centre.
     */
    int[] dragOffset = new int[2];
    int[] dragCenter = new int[2];
    private List<ImagePiece> mPiecesList;
    /**
     * Set once the grid and pieces are built in onLayout, so later layout passes only re-place the
     * pieces. setBitMap clears it.
     */
    private boolean onceL;

    /**
     * Only the double tap has an effect: it sends the dragged piece back to the waiting area. The
     * other callbacks just accept the event.
     */
    private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d("GestureDetector:", "onDown");
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            Log.d("GestureDetector:", "onFling");
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            //双击回到当前图片原位
            reBackCurrentView();
            return super.onDoubleTapEvent(e);
        }
    };

    /**
     * Fed every event by onTouchEvent while a piece is held.
     */
    private GestureDetector mGesture;

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public ArtFutakataLayout(Context context) {
        this(context, null);
    }

    public ArtFutakataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArtFutakataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (isInEditMode()) {
            return;
        }
        // mArtLayout is kept as a field because setBitMap re-adds it alone after clearing all
        // children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.art_futakata_layout, this);
        mArtLayout = view.findViewById(R.id.fl_art_puzzle_layout);
        mGesture = new GestureDetector(getContext(), mOnGesture);
    }

    /**
     * 设置拼图的宽
     */
    public void setPuzzleWidth(int game, int level, int mWidth, int mHight, float puzzleWidth, float puzzleHight) {
        // game becomes the column count and level the row count. This must run before the first
        // layout, because the piece setup writes into mCoordList, which is only created here.
        this.mColumn = game;
        this.mRow = level;
        mCoordList = new IndexCurrentCoord[game * level];
        this.mWidth = mWidth;
        this.mHight = mHight;
        this.puzzleWidth = puzzleWidth;
        this.puzzleHight = puzzleHight;
        // mWidth and mHight size the frame. The frame's laid-out width later sets the column
        // spacing.
        RelativeLayout.LayoutParams layoutParamsArt = (LayoutParams) mArtLayout.getLayoutParams();
        layoutParamsArt.width = this.mWidth;
        layoutParamsArt.height = this.mHight;
        mArtLayout.setLayoutParams(layoutParamsArt);
    }


    /**
     * 判断是单独解析 还是学生做题的情况
     */
    public void setAnalysis(boolean isAnalysis) {
        this.isAnalysis = isAnalysis;
    }

    public void setOneRightIndex(int OneRightIndex) {
        // Callers pass a 1-based piece number, and subtracting one turns it into a list position.
        // Passing 0 gives -1, meaning no pre-placed piece.
        this.OneRightIndex = OneRightIndex - 1;
    }


    /**
     * realIndex holds the 1-based piece number for each cell, or -1 for an empty cell. needSort
     * decides whether the pieces become draggable when such a placement is restored.
     */
    public void setRealSortIndex(List<Integer> realIndex, boolean needSort) {
        this.realIndex = realIndex;
        this.needSort = needSort;
    }

    /**
     * Replaces the placement only. needSort keeps its earlier value, and the new list is used at
     * the next build.
     */
    public void setSelectIndex(List<Integer> realIndex) {
        this.realIndex = realIndex;
    }

    public void setBitMap(List<ImagePiece> mPiecesList) {
        this.mPiecesList = mPiecesList;
        // Clearing onceL makes the next layout rebuild the grid and pieces, so the old lines and
        // pieces go first and only the frame stays.
        removeAllViews();
        addView(mArtLayout);
        onceL = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The grid and pieces are built only on the first layout after setBitMap, because they
        // need the frame's laid-out position.
        if (!onceL) {
            if (isAnalysis) {
                layoutAllT = mArtLayout.getTop();
            } else {
                // While answering, the grid starts 10 dp below the frame's top.
                layoutAllT = mArtLayout.getTop() + DisplayUtil.dp2px(getContext(), 10);
            }
            // Top of the waiting area, 10 dp under the grid. E.g. layoutAllT 30, puzzleHight 200,
            // 2 rows, 10 dp = 30 px: 30 + 400 + 30 = 460.
            initTopLayoutHeight = (int) (layoutAllT + puzzleHight * mRow + DisplayUtil.dp2px(getContext(), 10));
            layoutAllL = mArtLayout.getLeft();
            initLineLayout();
            if (isAnalysis) {
                initPuzzleView();
            } else {
                initWaitPuzzleView();
            }
            onceL = true;
        }
        // super.onLayout places each piece by its layout params. This loop then moves every piece
        // except the pre-placed one to its mCoordList entry, so dragged positions survive later
        // layout passes. It assumes mDragPictureList holds at least one piece per cell.
        if (null != mDragPictureList && mDragPictureList.size() > 0 && !isAnalysis && (null != mCoordList) && canLay) {
            for (int j = 0; j < mCoordList.length; j++) {
                if (j != OneRightIndex) {
                    Log.e("初始化绘制", "我要排序");
                    mDragPictureList.get(j).getImageView().layout(mCoordList[j].getCurrentL() + lineWidth, mCoordList[j].getCurrentT() + lineWidth, mCoordList[j].getCurrentL() + (int) puzzleWidth - lineWidth * 2, mCoordList[j].getCurrentT() + (int) puzzleHight);
                }
            }
        }

    }

    private void initLineLayout() {
        canLay = false;
        // With no width set, nothing is drawn and datumList keeps its old cells.
        if (mWidth > 0) {
            LayoutParams layoutParamsArt = (LayoutParams) mArtLayout.getLayoutParams();
            layoutParamsArt.topMargin = layoutAllT;
            layoutParamsArt.leftMargin = layoutAllL;
            mArtLayout.setLayoutParams(layoutParamsArt);
            // 画横向分隔线
            for (int i = 0; i <= mRow; i++) {
                ImageView lineImage = new ImageView(getContext());
                RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams((DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 26)) - layoutAllL * 2, lineWidth);
                lineParams.topMargin = (int) (layoutAllT + i * puzzleHight);
                lineParams.leftMargin = layoutAllL;
                lineImage.setBackgroundColor(Color.parseColor(lineColor));
                addView(lineImage, lineParams);
            }
            // 画纵向分隔线
            for (int i = 0; i <= mColumn; i++) {
                ImageView lineImage = new ImageView(getContext());
                RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(lineWidth, (int) puzzleHight * (mRow));
                // Column spacing is the frame width divided by mColumn in integer math first. For
                // example, a width of 401 with 2 columns gives lines at offsets 0, 200 and 400.
                int left = layoutAllL + (mArtLayout.getWidth() / mColumn * i);
                lineParams.topMargin = layoutAllT;
                lineParams.leftMargin = left;
                lineImage.setBackgroundColor(Color.parseColor(lineColor));
                addView(lineImage, lineParams);
            }
            datumList.clear();//刷新 清除原数据
            // Cells are numbered row by row, so with 2 columns the cell at row 1, column 0 gets
            // index 2. onTouchEvent uses the cell centres to pick the drop cell.
            for (int i = 0; i < mRow; i++) {
                for (int b = 0; b < mColumn; b++) {
                    ArtPuzzleDatumBean artPuzzleDatumBean = new ArtPuzzleDatumBean();
                    int left = layoutAllL + mArtLayout.getWidth() / mColumn * b;
                    int top = (int) (layoutAllT + i * puzzleHight);
                    artPuzzleDatumBean.setIndex(b + i * mColumn);
                    artPuzzleDatumBean.setCenter_x((int) (left + mArtLayout.getWidth() / mColumn / 2f));
                    artPuzzleDatumBean.setCenter_y((int) (top + puzzleHight / 2f));
                    artPuzzleDatumBean.setTop(top);
                    artPuzzleDatumBean.setLeft(left);
                    datumList.add(artPuzzleDatumBean);
                }
            }
        }
    }

    /**
     * 初始化填充图片 用于答题页面
     */
    private void initWaitPuzzleView() {
        // Needs mPiecesList set and mCoordList sized by setPuzzleWidth. Each piece writes its own
        // slot in mCoordList, so the piece count must not exceed the cell count.
        if (null != mPiecesList && mPiecesList.size() > 0) {
            mDragPictureList.clear();
            Log.e("WaitPuzzleView答题页面排序", "我要排序");
            selectList = new ArrayList<>();
            for (int i = 0; i < mPiecesList.size(); i++) {
                DragPictureBean mDragPictureBean = new DragPictureBean();
                IndexCurrentCoord mIndexCurrentCoord = new IndexCurrentCoord();
                ImagePiece imagePiece = mPiecesList.get(i);
                ImageView imagePuzzleView = new ImageView(getContext());
                imagePuzzleView.setImageBitmap(imagePiece.getBitmap());
                // onTouchEvent reads the tag back as an int and uses it as the piece's position in
                // mCoordList and the lists. It must therefore be an Integer equal to i.
                imagePuzzleView.setTag(imagePiece.getIndex());
                imagePuzzleView.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(((int) puzzleWidth - lineWidth * 3), (int) puzzleHight - lineWidth);//在此处设置处理盒子的宽高
                // The pre-placed piece goes straight into the cell with its own number. That cell
                // is marked occupied with occupyIndex -1, so getResultDownIndex does not count it
                // as a move.
                if (i == OneRightIndex) {//已经铺好 设置关系 移动到指定的位置中
                    lp.topMargin = datumList.get(i).top + lineWidth;
                    lp.leftMargin = datumList.get(i).left + lineWidth;
                    ArtPuzzleDatumBean artPuzzleDatumBean = datumList.get(i);
                    artPuzzleDatumBean.setOccupy(true);
                    artPuzzleDatumBean.setOccupyIndex(-1);
                } else {
                    // This margin only sets where RelativeLayout first places the piece. The
                    // onLayout loop then moves the piece to its mCoordList entry.
                    lp.topMargin = layoutAllT * (mRow + 1);
                    lp.leftMargin = layoutAllL;
                }
                // Every piece, pre-placed or not, starts with the waiting-area corner under the
                // grid as both its current and its initial position. reBackLayout and backToUpStep
                // return pieces to this corner.
                mIndexCurrentCoord.setCurrentL(layoutAllL);
                mIndexCurrentCoord.setCurrentT(initTopLayoutHeight);
                mDragPictureBean.setInitialX(layoutAllL);
                mDragPictureBean.setInitialY(initTopLayoutHeight);
                mCoordList[i] = mIndexCurrentCoord;
                mDragPictureBean.setImageView(imagePuzzleView);
                mDragPictureList.add(mDragPictureBean);
                this.addView(imagePuzzleView, lp);
            }
            // Restores a saved placement in which entry j names the 1-based piece in cell j. For
            // example, [2, -1] puts piece position 1 in cell 0 and leaves cell 1 empty. Pieces are
            // pushed onto selectList in cell order, so undo takes back the highest cell first.
            if (null != realIndex && realIndex.size() > 0) {
                for (int j = 0; j < realIndex.size(); j++) {
                    int index = realIndex.get(j);
                    if (index != -1) {
                        ArtPuzzleDatumBean artPuzzleDatumBean = datumList.get(j);
                        artPuzzleDatumBean.setOccupy(true);
                        int realIndex = index - 1;
                        if (realIndex == OneRightIndex) {
                            artPuzzleDatumBean.setOccupyIndex(-1);
                        } else {
                            artPuzzleDatumBean.setOccupyIndex(index);
                            selectList.add(String.valueOf(realIndex));
                            Log.e("添加了", String.valueOf(realIndex));
                        }
                        // The mCoordList entry set below is what the following onLayout loop uses
                        // to place this piece.
                        mDragPictureList.get(realIndex).getImageView().layout(datumList.get(j).left + lineWidth, datumList.get(j).top - lineWidth, datumList.get(j).left + (int) puzzleWidth - lineWidth * 2, datumList.get(j).top + (int) puzzleHight + lineWidth * 2);
                        IndexCurrentCoord mIndexCurrentCoord = new IndexCurrentCoord();
                        mIndexCurrentCoord.setCurrentL(datumList.get(j).left);
                        mIndexCurrentCoord.setCurrentT(datumList.get(j).top);
                        mCoordList[realIndex] = mIndexCurrentCoord;
                    }
                    // Touch listeners are attached only after the last entry and only when
                    // needSort is set. Otherwise a restored placement stays fixed.
                    if (j == realIndex.size() - 1) {
                        if (needSort) {
                            for (int b = 0; b < mDragPictureList.size(); b++) {
                                if (b != OneRightIndex) {
                                    mDragPictureList.get(b).getImageView().setOnTouchListener(touchListener);
                                }
                            }
                        }
                    }
                }
            } else {//没有已摆放的数据时，除已铺好的碎片外都可拖动
                for (int j = 0; j < mDragPictureList.size(); j++) {
                    if (j != OneRightIndex) {
                        mDragPictureList.get(j).getImageView().setOnTouchListener(touchListener);
                    }
                }
            }
        }
        canLay = true;

    }

    /**
     * 初始化填充图片 用于解析页面 将答题的答案在背景图中显示出来 不需要任何滑动操作
     */
    private void initPuzzleView() {
        // Adds plain views for the answer, one per non-empty cell of realIndex, in the cell's
        // inset box. With no placement, only the pre-placed piece is shown. No view goes into
        // mDragPictureList or gets a touch listener.
        if (null != mPiecesList && mPiecesList.size() > 0) {
            if (null != realIndex && realIndex.size() > 0) {
                Log.e("initPuzzleView1", "我要排序");
                for (int i = 0; i < realIndex.size(); i++) {
                    int index = realIndex.get(i);
                    if (index != -1) {
                        ArtPuzzleDatumBean artPuzzleDatumBean = datumList.get(i);
                        artPuzzleDatumBean.setOccupy(true);
                        // index is 1-based, hence index - 1.
                        ImagePiece imagePiece = mPiecesList.get(index - 1);
                        ImageView imagePuzzleView = new ImageView(getContext());
                        imagePuzzleView.setImageBitmap(imagePiece.getBitmap());
                        imagePuzzleView.setTag(imagePiece.getIndex());
                        imagePuzzleView.setScaleType(ImageView.ScaleType.FIT_XY);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(((int) puzzleWidth - lineWidth * 3), (int) puzzleHight - lineWidth);//在此处设置处理盒子的宽高
                        lp.topMargin = artPuzzleDatumBean.top + lineWidth;
                        lp.leftMargin = artPuzzleDatumBean.left + lineWidth;
                        this.addView(imagePuzzleView, lp);
                    }
                }
            } else {
                Log.e("initPuzzleView2", "我要排序");
                for (int i = 0; i < mPiecesList.size(); i++) {
                    if (i == OneRightIndex) {//已经铺好 设置关系 移动到指定的位置中
                        ArtPuzzleDatumBean artPuzzleDatumBean = datumList.get(i);
                        artPuzzleDatumBean.setOccupy(true);
                        ImagePiece imagePiece = mPiecesList.get(i);
                        ImageView imagePuzzleView = new ImageView(getContext());
                        imagePuzzleView.setImageBitmap(imagePiece.getBitmap());
                        imagePuzzleView.setTag(imagePiece.getIndex());
                        imagePuzzleView.setScaleType(ImageView.ScaleType.FIT_XY);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(((int) puzzleWidth - lineWidth * 3), (int) puzzleHight - lineWidth);//在此处设置处理盒子的宽高
                        lp.topMargin = artPuzzleDatumBean.top + lineWidth;
                        lp.leftMargin = artPuzzleDatumBean.left + lineWidth;
                        this.addView(imagePuzzleView, lp);
                        break;
                    }
                }
            }
        }
        canLay = true;
    }

    /**
     * Rebuilds the analysis view for a new placement at once, without waiting for a layout pass,
     * and always uses initPuzzleView whatever isAnalysis is. It relies on layoutAllT and
     * layoutAllL from an earlier layout. The frame here is a local and the field is not replaced,
     * so initLineLayout still reads the earlier frame's width and LayoutParams, the same params
     * object this frame is given.
     */
    public void updataRealIndex(List<Integer> realIndex) {
        this.realIndex = realIndex;
        removeAllViews();
        FrameLayout mArtLayout = new FrameLayout(getContext());
        RelativeLayout.LayoutParams layoutParamsArt = (LayoutParams) this.mArtLayout.getLayoutParams();
        layoutParamsArt.topMargin = layoutAllT;
        layoutParamsArt.leftMargin = layoutAllL;
        mArtLayout.setLayoutParams(layoutParamsArt);
        addView(mArtLayout);
        initLineLayout();
        initPuzzleView();
    }

    /**
     * Empties every cell except the pre-placed piece's cell, whose index equals OneRightIndex.
     * Every other piece goes back to its initial waiting-area corner.
     */
    public void reBackLayout() {
        for (int j = 0; j < datumList.size(); j++) {
            if (j != OneRightIndex) {
                ArtPuzzleDatumBean artPuzzleDatumBean = datumList.get(j);
                artPuzzleDatumBean.setOccupy(false);
                artPuzzleDatumBean.setOccupyIndex(-1);
            }
        }
        for (int i = 0; i < mDragPictureList.size(); i++) {
            IndexCurrentCoord mIndexCurrentCoord = new IndexCurrentCoord();
            DragPictureBean dragPictureBean = mDragPictureList.get(i);
            mIndexCurrentCoord.setCurrentT(dragPictureBean.initialY);
            mIndexCurrentCoord.setCurrentL(dragPictureBean.initialX);
            mCoordList[i] = mIndexCurrentCoord;
            if (i != OneRightIndex) {
                dragPictureBean.getImageView().layout(dragPictureBean.initialX + lineWidth, dragPictureBean.initialY + lineWidth, dragPictureBean.initialX + (int) puzzleWidth - lineWidth * 2, dragPictureBean.initialY + (int) puzzleHight);
            }
        }
    }

    /**
     * Undoes the last drop. The top of selectList names a piece position p; the cell holding p + 1
     * is freed and the piece returns to its initial corner. For example, with selectList ["3",
     * "1"], piece 1 leaves the cell whose occupyIndex is 2 and the list becomes ["3"]. Nothing
     * happens when the stack is empty.
     */
    public void backToUpStep() {
        //表明移动了数据 那么退回上一步的时候
        if (selectList.size() > 0) {
            //1.找到界面上的索引位置，重置
            for (int i = 0; i < datumList.size(); i++) {
                ArtPuzzleDatumBean artPuzzleDatumBean = datumList.get(i);
                if (Integer.valueOf(selectList.get(selectList.size() - 1)) + 1 == artPuzzleDatumBean.getOccupyIndex()) {
                    artPuzzleDatumBean.setOccupy(false);
                    artPuzzleDatumBean.setOccupyIndex(-1);
                    break;
                }
            }
            //2.找到移动的View的初始坐标 进行移动
            IndexCurrentCoord mIndexCurrentCoord = new IndexCurrentCoord();
            DragPictureBean dragPictureBean = mDragPictureList.get(Integer.valueOf(selectList.get(selectList.size() - 1)));
            mIndexCurrentCoord.setCurrentT(dragPictureBean.initialY);
            mIndexCurrentCoord.setCurrentL(dragPictureBean.initialX);
            mCoordList[Integer.valueOf(selectList.get(selectList.size() - 1))] = mIndexCurrentCoord;
            if (Integer.valueOf(selectList.get(selectList.size() - 1)) != OneRightIndex) {
                dragPictureBean.getImageView().layout(dragPictureBean.initialX + lineWidth, dragPictureBean.initialY + lineWidth, dragPictureBean.initialX + (int) puzzleWidth - lineWidth * 2, dragPictureBean.initialY + (int) puzzleHight);
            }
            selectList.remove(selectList.size() - 1);
        }
    }

    /**
     * 摆放结束 判定结果 输出序列
     */
    public List<Integer> getDoneIndex() {
        // Gives one entry per cell: the 1-based number of the piece filling it, or -1 when the
        // cell is empty or holds the pre-placed piece. A 2 by 2 grid may give [2, -1, 3, 1].
        List<Integer> integers = new ArrayList<>();
        for (int i = 0; i < datumList.size(); i++) {
            int index = datumList.get(i).getOccupyIndex();
            integers.add(index);
        }
        return integers;
    }

    /**
     * 最终结果序列输出
     */
    public List<Integer> getResultDownIndex() {
        // Gives the 1-based numbers of the cells whose occupyIndex is not -1. For [2, -1, 3, 1]
        // from getDoneIndex, this returns [1, 3, 4].
        List<Integer> integers = new ArrayList<>();
        for (int i = 0; i < datumList.size(); i++) {
            int index = datumList.get(i).getOccupyIndex();
            if (index != -1) {
                integers.add(i + 1);
            }
        }
        return integers;
    }

    /**
     * The finger's offset inside the piece and the piece's top-left corner, saved on ACTION_DOWN
     * of a drag.
     */
    int lastX;
    int lastY;
    int lastLeft;
    int lastTop;

    /**
     * 按下时记录当前拖动的视图并置于最上层
     */
    private View.OnTouchListener touchListener = new OnTouchListener() {

        // Only the first piece pressed is kept until the drag ends. Returning false leaves the
        // event unconsumed by the piece, so the same ACTION_DOWN goes on to this layout's
        // onTouchEvent, which then receives the rest of the gesture.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //此处需要把当前使用的移动的内容区域记录
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (curView == null) {
                    curView = v;
                    bringChildToFront(v);
                }
            }
            return false;
        }
    };

    //当前使用的移动的内容区域
    private View curView;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (curView == null) {//curView为null表示不允许移动
            return true;
        }
        // The tag gives the piece position p. The cell holding p + 1 is released on every event,
        // so a picked-up piece frees its cell until it is dropped again.
        int index = (int) curView.getTag();
        // currentIndex is set before the gesture detector runs, so a double tap resets this piece.
        currentIndex = index;
        mGesture.onTouchEvent(event);
        boolean isDone = false;
        for (int i = 0; i < datumList.size(); i++) {
            ArtPuzzleDatumBean artPuzzleDatumBean = datumList.get(i);
            if (index + 1 == artPuzzleDatumBean.getOccupyIndex()) {
                artPuzzleDatumBean.setOccupy(false);
                artPuzzleDatumBean.setOccupyIndex(-1);
                break;
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录手按下的坐标
                lastX = (int) event.getX() - curView.getLeft();
                lastY = (int) event.getY() - curView.getTop();
                lastLeft = curView.getLeft();
                lastTop = curView.getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                //获取移动后的坐标
                int left = (int) event.getX();
                dragOffset[0] = left - lastX;//计算距离
                int top = (int) event.getY();
                dragOffset[1] = top - lastY;//计算距离
                //更改视图区域的坐标
                //计算移动后的区域的坐标，调用View.layout完成操作
                curView.setAlpha(0.5f);
                curView.layout(dragOffset[0] + lineWidth, dragOffset[1] + lineWidth, dragOffset[0] + (int) puzzleWidth - lineWidth * 2, dragOffset[1] + (int) puzzleHight);
                mCoordList[index].setCurrentT(dragOffset[1]);
                mCoordList[index].setCurrentL(dragOffset[0]);
                break;
            case MotionEvent.ACTION_UP:
                curView.setAlpha(1.0F);
                // The drop test compares the piece centre with each cell centre. A cell is chosen
                // only within puzzleWidth / 6, which is 33 px for a width of 200, so an offset of
                // (20, 20), distance 28, snaps. Only the first cell in range is tried.
                dragCenter[0] = (int) (curView.getLeft() + puzzleWidth / 2);
                dragCenter[1] = (int) (curView.getTop() + puzzleHight / 2);
                for (int i = 0; i < datumList.size(); i++) {
                    ArtPuzzleDatumBean artPuzzleDatumBean = datumList.get(i);
                    int x = Math.abs(dragCenter[0] - artPuzzleDatumBean.getCenter_x());
                    int y = Math.abs(dragCenter[1] - artPuzzleDatumBean.getCenter_y());
                    int distance = (int) Math.sqrt(x * x + y * y);
                    if (distance < puzzleWidth / 6f) {
                        // A free cell takes the piece, records its 1-based number and pushes the
                        // position onto the undo stack.
                        if (!artPuzzleDatumBean.isOccupy()) {
                            artPuzzleDatumBean.setOccupy(true);
                            artPuzzleDatumBean.setOccupyIndex(index + 1);
                            selectList.add(String.valueOf(currentIndex));
                            curView.layout(artPuzzleDatumBean.getLeft() + lineWidth, artPuzzleDatumBean.getTop() + lineWidth, artPuzzleDatumBean.getLeft() + (int) puzzleWidth - lineWidth * 2, artPuzzleDatumBean.getTop() + (int) puzzleHight);
                            isDone = true;
                            mCoordList[index].setCurrentT(artPuzzleDatumBean.getTop());
                            mCoordList[index].setCurrentL(artPuzzleDatumBean.getLeft());
                        } else {
                            Log.e("woshi else", "else");
                            curView.layout(lastLeft + lineWidth, lastTop + lineWidth, lastLeft + (int) puzzleWidth - lineWidth * 2, lastTop + (int) puzzleHight);
                            mCoordList[index].setCurrentT(lastTop);
                            mCoordList[index].setCurrentL(lastLeft);
                        }
                        break;
                    }
                }
                // With no cell in range, the piece goes back to the waiting area.
                if (!isDone) {
                    Log.e("woshi ", "reBackCurrentView");
                    currentIndex = index;
                    reBackCurrentView();
                }
                // Clearing curView ends the drag, so the next press can pick a piece.
                curView = null;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Position of the piece being handled, read by reBackCurrentView.
     */
    private int currentIndex;

    /**
     * 复原当前view
     */
    private void reBackCurrentView() {
        // Frees the cell holding currentIndex + 1, puts curView at the waiting-area corner under
        // the grid and removes the position from selectList; curView must be set. Passing a String
        // to remove removes the first matching value, not an index.
        for (int i = 0; i < datumList.size(); i++) {
            ArtPuzzleDatumBean artPuzzleDatumBean = datumList.get(i);
            if (currentIndex + 1 == artPuzzleDatumBean.getOccupyIndex()) {
                artPuzzleDatumBean.setOccupy(false);
                artPuzzleDatumBean.setOccupyIndex(-1);
                break;
            }
        }

        curView.layout(layoutAllL + lineWidth, initTopLayoutHeight + lineWidth, layoutAllL + (int) puzzleWidth - lineWidth * 2, initTopLayoutHeight + (int) puzzleHight);
        mCoordList[currentIndex].setCurrentT(initTopLayoutHeight);
        mCoordList[currentIndex].setCurrentL(layoutAllL);
        if (selectList.contains(String.valueOf(currentIndex))) {
            selectList.remove(String.valueOf(currentIndex));
        }
    }

}
