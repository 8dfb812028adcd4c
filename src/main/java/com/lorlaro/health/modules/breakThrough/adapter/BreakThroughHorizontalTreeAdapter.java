/*
 * Lays out a horizontally scrolling row of level-map pages for a RecyclerView, each page showing
 * up to five level markers placed at fixed dp positions inside a 375×667 dp frame and scaled to
 * the height passed in. The constructor converts the frame and marker sizes to pixels once. Each
 * bind then hides all five markers, resizes the page, path strip and markers, and shows one marker
 * per lock entry with an image chosen by its status. Lifting a finger off a marker posts a
 * GameLevelClickEvent carrying that level's number on the shared event bus.
 */
package com.lorlaro.health.modules.breakThrough.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.GameLevelClickEvent;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughTreeBean;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BreakThroughHorizontalTreeAdapter extends RecyclerView.Adapter<BreakThroughHorizontalTreeAdapter.MyViewHolder> {
    /**
     * h is the page height in pixels; the page width is derived from it so every page keeps the
     * frame's 375:667 proportion.
     */
    public BreakThroughHorizontalTreeAdapter(Context context, int type, int h, List<BreakThroughTreeBean> breakThroughTreeBeans) {
        this.breakThroughTreeBeans = breakThroughTreeBeans;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        screenH = h;
        rl_guan1_w = DisplayUtil.dp2px(context, 375);
        rl_guan1_h = DisplayUtil.dp2px(context, 667);
        fl_path_w = DisplayUtil.dp2px(context, 375);
        fl_path_h = DisplayUtil.dp2px(context, 154);
        // Example: if dp2px gives 750 for 375 and 1334 for 667, a height of 1600 yields 750 × 1600
        // / 1334 = 899.55, truncated to 899; the product is formed in int and only the division is
        // done in float.
        abW = (int) ((float) (rl_guan1_w * h) / rl_guan1_h);
        imageW = DisplayUtil.dp2px(context, 56);
        imageH = DisplayUtil.dp2px(context, 73);
    }

    /**
     * One entry per page, held by reference and replaced wholesale by updateList.
     */
    List<BreakThroughTreeBean> breakThroughTreeBeans;
    Context context;
    LayoutInflater layoutInflater;
    private int rl_guan1_w;
    private int rl_guan1_h;
    private int fl_path_w;
    private int fl_path_h;
    /**
     * Page width in pixels; with screenH it is the horizontal and vertical scale target used by
     * getX, getY and setLayout.
     */
    private int abW;
    private int imageW;
    private int imageH;
    private int screenH;


    /**
     * Keeps the given list itself, not a copy, and rebinds every page.
     */
    public void updateList(List<BreakThroughTreeBean> breakThroughTreeBeans) {
        this.breakThroughTreeBeans = breakThroughTreeBeans;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.break_through_tree_item, parent, false);
        return new BreakThroughHorizontalTreeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        getView(position, holder);

    }

    @Override
    public int getItemCount() {
        // The list must be non-null once the adapter is attached, because the count is read
        // straight from it.
        return breakThroughTreeBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when pages are inserted or removed.
        return position;
    }

    /**
     * Slot i of the two lists is marker i + 1, so a page has room for five lock entries; only the
     * first lockBeans.size() slots are made visible and given a number, image and tag.
     */
    public void getView(int position, MyViewHolder holder) {

        List<ImageView> list = new ArrayList<>();
        List<TextView> list1 = new ArrayList<>();
        initData(holder, list, list1);
        setLayout(holder);
        BreakThroughTreeBean breakThroughTreeBean = breakThroughTreeBeans.get(position);
        for (int i = 0; i < breakThroughTreeBean.lockBeans.size(); i++) {
            list1.get(i).setText(String.valueOf(breakThroughTreeBean.lockBeans.get(i).lock_number));
            list1.get(i).setVisibility(View.VISIBLE);
            list.get(i).setVisibility(View.VISIBLE);
            //0 -- 未到 1 -- 当前关卡 2 -- 已到
            if (breakThroughTreeBean.lockBeans.get(i).lock_status == 0) {
                list.get(i).setImageResource(R.mipmap.image_chuangguan_lock);
            } else if (breakThroughTreeBean.lockBeans.get(i).lock_status == 1) {
                list.get(i).setImageResource(R.mipmap.image_chuangguan_cur);
            } else if (breakThroughTreeBean.lockBeans.get(i).lock_status == 2) {
                list.get(i).setImageResource(R.mipmap.image_chuangguan_unlock);
            }
            // The level number travels as text in the tag; the touch listener reads it back and
            // parses it into the event.
            list.get(i).setTag(String.valueOf(breakThroughTreeBean.lockBeans.get(i).lock_number));
            setOnclickListener(list.get(i));
        }
    }

    private void initData(MyViewHolder holder, List<ImageView> list, List<TextView> list1) {
        // Holders are recycled, so every slot is hidden first; otherwise a page with fewer entries
        // would still show markers left over from a page with more.
        holder.text_guan_1.setVisibility(View.GONE);
        holder.text_guan_2.setVisibility(View.GONE);
        holder.text_guan_3.setVisibility(View.GONE);
        holder.text_guan_4.setVisibility(View.GONE);
        holder.text_guan_5.setVisibility(View.GONE);
        holder.imageView1.setVisibility(View.GONE);
        holder.imageView2.setVisibility(View.GONE);
        holder.imageView3.setVisibility(View.GONE);
        holder.imageView4.setVisibility(View.GONE);
        holder.imageView5.setVisibility(View.GONE);
        list1.add(holder.text_guan_1);
        list1.add(holder.text_guan_2);
        list1.add(holder.text_guan_3);
        list1.add(holder.text_guan_4);
        list1.add(holder.text_guan_5);
        list.add(holder.imageView1);
        list.add(holder.imageView2);
        list.add(holder.imageView3);
        list.add(holder.imageView4);
        list.add(holder.imageView5);
    }

    /**
     * Installs a touch listener, not a click listener. Returning true for every event, including
     * ACTION_DOWN, keeps the view receiving the gesture so that ACTION_UP arrives, and the event
     * is posted only then.
     */
    private void setOnclickListener(ImageView im) {
        im.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 模拟点击闯关，发送通知
                    GameLevelClickEvent event1 = new GameLevelClickEvent(StringUtils.parseInt(v.getTag().toString()));
                    BusProvider.getBusInstance().post(event1);
                }
                return true;
            }
        });
    }

    /**
     * All five markers share one size: 56×73 dp scaled by the page's horizontal and vertical
     * ratios. With the figures above, dp2px(56) = 112 gives 112 × 899 / 750 = 134 px wide and
     * dp2px(73) = 146 gives 146 × 1600 / 1334 = 175 px tall, both truncated by integer division.
     */
    private void setLayout(MyViewHolder holder) {
        int AbW5 = imageW * abW / rl_guan1_w;
        int imageH5 = imageH * screenH / rl_guan1_h;

        //关卡图片大小
        LinearLayout.LayoutParams imageParams1 = new LinearLayout.LayoutParams(AbW5, imageH5);
        LinearLayout.LayoutParams imageParams2 = new LinearLayout.LayoutParams(AbW5, imageH5);
        LinearLayout.LayoutParams imageParams3 = new LinearLayout.LayoutParams(AbW5, imageH5);
        LinearLayout.LayoutParams imageParams4 = new LinearLayout.LayoutParams(AbW5, imageH5);
        LinearLayout.LayoutParams imageParams5 = new LinearLayout.LayoutParams(AbW5, imageH5);
        holder.imageView1.setLayoutParams(imageParams1);
        holder.imageView2.setLayoutParams(imageParams2);
        holder.imageView3.setLayoutParams(imageParams3);
        holder.imageView4.setLayoutParams(imageParams4);
        holder.imageView5.setLayoutParams(imageParams5);
        //布局大小设置
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(abW, screenH);
        holder.rl_layout.setLayoutParams(params);
        //背景图片设置
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(abW, screenH);
        holder.im_layout.setLayoutParams(params1);
        //路径FrameLayout设置
        int p_w = (int) (((float) fl_path_w) / rl_guan1_w * abW);
        int p_h = (int) ((float) fl_path_h / rl_guan1_h * screenH);
        RelativeLayout.LayoutParams fl_path_p = new RelativeLayout.LayoutParams(p_w, p_h);
        fl_path_p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Offsets are given in frame dp and converted through getY; at a height of 1600, 273 dp
        // becomes 546 × 1600 / 1334 = 654 px.
        fl_path_p.topMargin = getY(273);
        holder.fl_path.setLayoutParams(fl_path_p);
        //关卡位置调整

        RelativeLayout.LayoutParams ll_guan_1_p = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each marker group sits at a fixed frame position measured from the page's top-left
        // corner; in the example, 41 dp across and 354 dp down become 98 px and 849 px.
        ll_guan_1_p.topMargin = getY(354);
        ll_guan_1_p.leftMargin = getX(41);
        holder.ll_guan_1.setLayoutParams(ll_guan_1_p);
        RelativeLayout.LayoutParams ll_guan_2_p = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_guan_2_p.topMargin = getY(288);
        ll_guan_2_p.leftMargin = getX(119);
        holder.ll_guan_2.setLayoutParams(ll_guan_2_p);
        RelativeLayout.LayoutParams ll_guan_3_p = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_guan_3_p.topMargin = getY(227);
        ll_guan_3_p.leftMargin = getX(195);
        holder.ll_guan_3.setLayoutParams(ll_guan_3_p);
        RelativeLayout.LayoutParams ll_guan_4_p = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_guan_4_p.topMargin = getY(305);
        ll_guan_4_p.leftMargin = getX(255);
        holder.ll_guan_4.setLayoutParams(ll_guan_4_p);
        RelativeLayout.LayoutParams ll_guan_5_p = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_guan_5_p.topMargin = getY(365);
        ll_guan_5_p.leftMargin = getX(310);
        holder.ll_guan_5.setLayoutParams(ll_guan_5_p);
    }


    /**
     * Scales a frame x in dp by abW / rl_guan1_w; getY does the same with screenH / rl_guan1_h.
     * Because abW was derived from screenH, the two ratios match apart from truncation, so
     * positions scale evenly in both directions.
     */
    public int getX(int x) {
        return (int) ((float) (DisplayUtil.dp2px(context, x) * abW) / rl_guan1_w);
    }

    public int getY(int x) {
        return (int) ((float) (DisplayUtil.dp2px(context, x) * screenH) / rl_guan1_h);
    }

    /**
     * Caches lookups for the page root, background, path strip and five marker slots, each slot
     * made of a position container ll_guan_N, an image and a number label; getView and setLayout
     * address them by slot.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_layout;
        public FrameLayout fl_path;
        public ImageView im_layout;
        public LinearLayout ll_guan_1, ll_guan_2, ll_guan_3, ll_guan_4, ll_guan_5;
        public ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
        public TextView text_guan_1, text_guan_2, text_guan_3, text_guan_4, text_guan_5;

        public MyViewHolder(View itemView) {
            super(itemView);
            //布局
            rl_layout = itemView.findViewById(R.id.rl_layout);
            fl_path = itemView.findViewById(R.id.fl_path);
            im_layout = itemView.findViewById(R.id.im_layout);
            //ImageView
            imageView1 = itemView.findViewById(R.id.image_guan_1);
            imageView2 = itemView.findViewById(R.id.image_guan_2);
            imageView3 = itemView.findViewById(R.id.image_guan_3);
            imageView4 = itemView.findViewById(R.id.image_guan_4);
            imageView5 = itemView.findViewById(R.id.image_guan_5);
            //Location
            ll_guan_1 = itemView.findViewById(R.id.ll_guan_1);
            ll_guan_2 = itemView.findViewById(R.id.ll_guan_2);
            ll_guan_3 = itemView.findViewById(R.id.ll_guan_3);
            ll_guan_4 = itemView.findViewById(R.id.ll_guan_4);
            ll_guan_5 = itemView.findViewById(R.id.ll_guan_5);

            text_guan_1 = itemView.findViewById(R.id.text_guan_1);
            text_guan_2 = itemView.findViewById(R.id.text_guan_2);
            text_guan_3 = itemView.findViewById(R.id.text_guan_3);
            text_guan_4 = itemView.findViewById(R.id.text_guan_4);
            text_guan_5 = itemView.findViewById(R.id.text_guan_5);
        }
    }
}
