/*
 * Shows a three-column grid of images that the user taps in order. Each tap places a numbered
 * badge near the corner of the tapped image and records that image's index value in
 * sortedIndexText, at the place matching its badge number. onLayout builds the grid, the slot
 * geometry and any preset badges only once, so the width, slot count, image list and preset order
 * must be set before the first layout. clickCount, indexText, mImageInfoList and sortedIndexText
 * change together: a tap adds to them, cancelBack takes back the newest badge, and reBackLayout
 * clears every badge but keeps the order list's length.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.ArtSortDatumBean;
import com.lorlaro.health.modules.practice.beans.PaintSortBean;
import com.lorlaro.health.modules.practice.beans.SortIndexBean;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class SortPictureLayout extends RelativeLayout
{

    private float indexWidth = 50;
    /**
     * Gap in px between grid cells in both directions; initIndexItem derives imageWidth and
     * indexWidth from it and mWidth.
     */
    private int imageSpaceWidth = 30;
    private int imageWidth = 20;

    private int indexLayoutT;
    private int indexLayoutL;

    /**
     * Number of selectable slots: it limits how many taps get a badge and how many slot records
     * are built.
     */
    private int mColumn = 2;

    /**
     * Set after the first layout so that later layout passes do not add a second grid and badge
     * set.
     */
    private boolean onceL;

    private List<SortIndexBean> sortIndexList = new ArrayList<>();
    /**
     * One slot record per slot, in grid order, holding badge coordinates and occupancy; a tap at
     * adapter position i uses record i.
     */
    private List<ArtSortDatumBean> mImageInfoList = new ArrayList<>();
    private int clickCount = 0;
    /**
     * Badges in the order they were added; cancelBack removes the last one.
     */
    private List<TextView> indexText = new ArrayList<>();
    private int mWidth;

    private ArtSortDatumBean mBean;
    private List<PaintSortBean> mPaintSortList;
    /**
     * Entry k holds the index value of the image numbered k + 1; -1 marks an empty place.
     */
    private List<Integer> sortedIndexText = new ArrayList<>();

    /**
     * Returns the live list, so the caller sees later taps and undos.
     */
    public List<Integer> getSortedIndexText() {
        return sortedIndexText;
    }

    public SortPictureLayout(Context context)
    {
        this(context, null);
    }

    public SortPictureLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SortPictureLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView()
    {
        if (isInEditMode())
        {
            return;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIndexLayoutWidth(int width)
    {
        mWidth = width;
    }

    public void setColumn(int column)
    {
        mColumn = column;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        if (!onceL)
        {
            indexLayoutT = getTop();
            // A 15 dp inset serves both as the grid's side margin and as the x origin of the slot
            // coordinates.
            indexLayoutL = DisplayUtil.dp2px(getContext(), 15);
            initIndexItem();
            onceL   = true;
        }

    }

    /**
     * Clears every badge, frees each slot and sets every order entry to -1 without shrinking the
     * list, so later taps can still write by position.
     */
    public void reBackLayout()
    {
        clickCount = 0;
        if (indexText.size() > 0)
        {
            for (int i = 0; i < indexText.size(); i++)
            {
                removeView(indexText.get(i));
            }
            indexText.clear();
        }
        for (int i = 0; i < mImageInfoList.size(); i++)
        {
            mImageInfoList.get(i).setOccupy(false);
            mImageInfoList.get(i).setOccupyIndex(0);
        }

        for (int i = 0; i < sortedIndexText.size(); i++)
        {
            sortedIndexText.set(i, -1);
        }

    }

    private boolean canLay = true;



    private void initIndexItem()
    {
        canLay  = false;
        // Three images plus two gaps fill mWidth. With mWidth = 960 px and a 30 px gap, imageWidth
        // = 300 and the badge side indexWidth = 75.
        imageWidth      = (mWidth - imageSpaceWidth * 2) / 3;
        indexWidth      = imageWidth / 4;

        GridView gridView   = new GridView(getContext());
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(imageSpaceWidth);
        gridView.setVerticalSpacing(imageSpaceWidth);
        LayoutParams containerParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerParam.topMargin    = DisplayUtil.dp2px(getContext(), 55);
        containerParam.leftMargin   = indexLayoutL;
        containerParam.rightMargin  = indexLayoutL;


        if (mPaintSortList != null && mPaintSortList.size() > 0)
        {

            // With no preset order, the list is seeded from each image's sort_index, which also
            // gives it one entry per image for the writes made on each tap.
            if (sortedIndexText.size() == 0) {
                for (int i = 0; i < mPaintSortList.size(); i++) {
                    sortedIndexText.add(mPaintSortList.get(i).sort_index);
                }
            }
            ImageAdapter imageAdapter = new ImageAdapter(mPaintSortList);
            gridView.setAdapter(imageAdapter);
            addView(gridView, containerParam);
            gridView.requestLayout();
        }

        //根据尺寸显示排序框
        //根据列数确定显示哪些
        int clunn   = mColumn % 3 == 0 ? mColumn / 3 : (mColumn / 3 + 1);
        // The row count is mColumn / 3 rounded up. For example, mColumn = 5 gives 2 rows, and the
        // inner check skips the sixth cell.
        for (int i = 0; i < clunn; i++)
        {
            for (int j = 0; j < 3; j++)
            {
                //不超过列数
                if (i * 3 + j < mColumn)
                {
                    ArtSortDatumBean bean      = new ArtSortDatumBean();
                    // Row i sits at 55 dp + i * (imageWidth + gap) and column j at 15 dp + j *
                    // (imageWidth + gap), matching the grid's margins; the badge is offset a
                    // further 10 dp right and down.
                    bean.absoluteY   = imageWidth * i + containerParam.topMargin + imageSpaceWidth * i;
                    bean.absoluteX   = j * imageWidth + indexLayoutL + imageSpaceWidth * j;
                    bean.rightX      = bean.absoluteX + DisplayUtil.dp2px(getContext(), 10);
                    bean.rightY      = bean.absoluteY + DisplayUtil.dp2px(getContext(), 10);
                    mImageInfoList.add(bean);
                }
            }
        }

        // Rebuilds badges from the stored order. Each entry is matched against the images' index
        // values; a match marks that slot occupied and adds a badge numbered by the count of
        // matches so far. Entries that match no image add nothing.
        if (sortedIndexText != null && sortedIndexText.size() > 0) {

            for (int i = 0; i < sortedIndexText.size(); i++) {
                int sindex = sortedIndexText.get(i);
                for (int j = 0; j < mPaintSortList.size(); j++) {
                    if (sindex == mPaintSortList.get(j).index) {
                        ArtSortDatumBean bean = mImageInfoList.get(j);
                        clickCount++;
                        bean.setOccupy(true);
                        final TextView tv_logo = new TextView(getContext());
                        LayoutParams lp_logo = new LayoutParams((int) indexWidth, (int) indexWidth);
                        lp_logo.leftMargin = bean.getRightX();
                        lp_logo.topMargin = bean.getRightY();
                        tv_logo.setGravity(Gravity.CENTER);
                        tv_logo.setTextColor(Color.parseColor("#446BEC"));
                        tv_logo.setBackgroundResource(R.drawable.border_sort_item_no_checked);
                        tv_logo.setText(String.valueOf(clickCount));
                        tv_logo.setLayoutParams(lp_logo);
                        // The tag holds the slot position, so cancelBack can free the right slot.
                        tv_logo.setTag(j);
                        indexText.add(tv_logo);
                        addView(tv_logo, lp_logo);
                    }
                }
            }
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {

                PaintSortBean bean              = mPaintSortList.get(i);
                ArtSortDatumBean bean2           = mImageInfoList.get(i);
                // Taps on an image that already has a badge are ignored, and a tap past the
                // mColumn limit returns before any badge is drawn.
                if (!bean2.isOccupy)
                {
                    clickCount++;
                    if (clickCount > mColumn)
                    {
                        return;
                    }
                    bean2.setOccupy(true);
                    final TextView tv_logo  = new TextView(getContext());
                    LayoutParams lp_logo    = new LayoutParams((int) indexWidth, (int) indexWidth);
                    lp_logo.leftMargin      = bean2.getRightX();
                    lp_logo.topMargin       = bean2.getRightY();
                    tv_logo.setGravity(Gravity.CENTER);
                    tv_logo.setTextColor(Color.parseColor("#446BEC"));
                    tv_logo.setBackgroundResource(R.drawable.border_sort_item_no_checked);
                    tv_logo.setText(String.valueOf(clickCount));
                    tv_logo.setLayoutParams(lp_logo);
                    tv_logo.setTag(i);
                    indexText.add(tv_logo);
                    addView(tv_logo, lp_logo);

                    // Writes the tapped image's index value at the place matching its badge
                    // number.
                    sortedIndexText.set(clickCount - 1, bean.index);
                }
            }
        });
        canLay  = true;
    }


    /**
     * Undoes only the newest badge. The slot taken from its tag is freed, and the order entry at
     * clickCount - 1 is reset to -1 before the count drops.
     */
    public void cancelBack()
    {
        if (indexText != null && indexText.size() > 0)
        {
            TextView tv     = indexText.get(indexText.size() - 1);
            removeView(tv);
            indexText.remove(tv);
            int index       = (int) tv.getTag();
            ArtSortDatumBean bean  = mImageInfoList.get(index);
            bean.setOccupy(false);
            sortedIndexText.set(clickCount - 1, -1);
            clickCount--;
        }

    }

    public void setImageViewList(List<PaintSortBean> imageViewList)
    {
        mPaintSortList = imageViewList;
    }

    /**
     * Keeps the given list itself, so later taps write into the caller's list; if it is non-empty
     * at the first layout, it serves as the preset order.
     */
    public void setSortedIndexText(List<Integer> sortedIndexText) {
        this.sortedIndexText = sortedIndexText;
    }

    public class ImageAdapter extends BaseAdapter
    {
        private List<PaintSortBean> imgList;

        public ImageAdapter(List<PaintSortBean> imgList)
        {
            this.imgList = imgList;
        }

        @Override
        public int getCount()
        {
            return imgList.size();
        }

        @Override
        public Object getItem(int i)
        {
            return imgList.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup)
        {
            ViewHolder holder;
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_sort_image, null);
                holder.itemView = (ImageView) convertView.findViewById(R.id.iv_item_sort_image);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // The cast requires the item layout to give the ImageView a LinearLayout parent; every
            // image is forced to a square of side imageWidth.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
            params.height = imageWidth;
            params.width = imageWidth;
            holder.itemView.setLayoutParams(params);
            PaintSortBean bean = imgList.get(i);
            ImageLoaderUtils.displayPreviewImageByGlide(getContext(), bean.image_url, holder.itemView);

            return convertView;
        }

        public class ViewHolder
        {
            public ImageView itemView;
        }
    }
}
