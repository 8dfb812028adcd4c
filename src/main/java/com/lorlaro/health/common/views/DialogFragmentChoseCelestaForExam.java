/*
 * Shows a dialog for picking one exam entry from a three-column grid, with a title, a message and
 * a single bound confirm view. Callers supply the entries through setDataList and the allowed
 * types through setCanChoseType before display. initView sizes the grid from the screen width in
 * pixels, moves the selection to the first allowed entry when needed, and attaches
 * ExamCelestaAdapter. The adapter draws each cell as selected, selectable or not allowed, and a
 * tap records its position in celestaSelected and redraws every cell. Confirming calls the OK
 * listener and then, if the dialog is still visible, dismisses it and posts an
 * ExamChoseCelestaEvent carrying the selected entry's type.
 */
package com.lorlaro.health.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ExamChoseCelestaEvent;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.main.beans.GoldPowerConfBean;
import com.lorlaro.health.utils.CelestaSpacingItemDecoration;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogFragmentChoseCelestaForExam extends BaseFragment {

    @BindView(R.id.tv_right)
    protected TextView tv_right;
    @BindView(R.id.tv_message)
    protected TextView tv_message;
    @BindView(R.id.text_title)
    protected TextView text_title;

    /**
     * The grid of entries; its width is set in initView and each cell's width comes from
     * textWidth.
     */
    @BindView(R.id.recyclerview_celesta)
    RecyclerView celestaRecylerView;

    private String title, message, tag, ok, cancel;

    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    /**
     * Entries shown in the grid. getItemCount reads its size, so it must be set before the adapter
     * is attached.
     */
    private List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> mDataList;
    /**
     * Width of one cell in pixels, computed in initView and read by each MyHolder constructor.
     * Holders are only created after the adapter is attached, so the value is already set.
     */
    private int textWidth;
    /**
     * Index into mDataList of the highlighted cell. initView moves it to the first allowed entry
     * if it points at a disallowed one, and it changes when the user taps another cell.
     */
    public int celestaSelected = 0;

    /**
     * Allowed types parsed by setCanChoseType. onBindViewHolder calls contains on it, so it must
     * be set before the grid binds.
     */
    private List<String> canChoseTypeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestWindowFeature has to run before the content is set, so window setup comes before
        // super.onCreateView.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

        Window window = getDialog().getWindow();
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width always fills the screen less the space_30 padding on each side; there is no
        // wide-screen branch here.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {

        if (!TextUtils.isEmpty(message))
            tv_message.setText(message);

        if (!StringUtils.isEmpty(ok))
            tv_right.setText(ok);

        if (!StringUtils.isEmpty(title))
            text_title.setText(title);

        // Gap between grid columns, 10dp converted to pixels.
        int textSpace = DisplayUtil.dp2px(getContext(), 10);
        int windowWidth = DisplayUtil.getWidthInPx(getContext());

        int recyclerViewWidth;

        /*
            宽度小于480时 RecyclerView的宽度 = 240
            宽度在480和720之间时 RecyclerView的宽度 = 250
            宽度在720和1080之间时 RecyclerView的宽度 = 260
            宽度大于1080时 RecyclerView的宽度 = 270
        */
        if (windowWidth <= 480) {
            recyclerViewWidth = DisplayUtil.dp2px(getContext(), 240);
        } else if (windowWidth > 480 && windowWidth <= 720) {
            recyclerViewWidth = DisplayUtil.dp2px(getContext(), 250);
        } else if (windowWidth > 720 && windowWidth <= 1080) {
            recyclerViewWidth = DisplayUtil.dp2px(getContext(), 260);
        } else {
            recyclerViewWidth = DisplayUtil.dp2px(getContext(), 270);
        }

        // The grid sits in a LinearLayout in this layout, so its params are cast to that type.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)celestaRecylerView.getLayoutParams();
        layoutParams.width = recyclerViewWidth;

        // Two gaps separate three columns, so they are removed before dividing. For example, if
        // the grid is 780px and the gap 30px, each cell is (780 - 60) / 3 = 240px; integer
        // division drops any remainder.
        textWidth = (recyclerViewWidth - textSpace * 2) / 3;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        celestaRecylerView.setLayoutManager(gridLayoutManager);

        // The decoration gets the same column count and gap that textWidth allowed for.
        celestaRecylerView.addItemDecoration(new CelestaSpacingItemDecoration(3, textSpace));

        // Runs only when both lists are set, the index is in range and the current entry's type is
        // not allowed. The loop then picks the first allowed entry. For example, with types A, B,
        // C, allowed "B,C" and selection 0, the selection becomes 1. If no entry is allowed, the
        // selection stays unchanged.
        if (mDataList != null && canChoseTypeList != null && celestaSelected < mDataList.size()
                && !canChoseTypeList.contains(mDataList.get(celestaSelected).getType())) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (canChoseTypeList.contains(mDataList.get(i).getType())) {
                    celestaSelected = i;
                    break;
                }
            }
        }

        // Attached after the selection is settled, so the first bind already highlights the right
        // cell.
        ExamCelestaAdapter adapter = new ExamCelestaAdapter();
        celestaRecylerView.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_celesta_for_exam;
    }

    /**
     * tv_left has no field here, but the binding still routes its taps to this method. The event
     * is posted only inside the visible branch, so nothing is posted if a listener already closed
     * the dialog.
     */
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                if (onClickCancleListener != null)
                    onClickCancleListener.onClickCancle(tag);

                if(isVisible()){
                    dismiss();
                }
                break;
            case R.id.tv_right:
                if (onClickOkListener != null)
                    onClickOkListener.onCLickOk(tag);

                if(isVisible()){
                    dismiss();

                    // The event carries the type of the entry at celestaSelected, not its
                    // position.
                    BusProvider.getBusInstance().post(new ExamChoseCelestaEvent(mDataList.get(celestaSelected).getType()));
                }
                break;
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }

    /**
     * Returns the same list reference that setDataList stored.
     */
    public List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> getDataList() {
        return mDataList;
    }

    public void setDataList(List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> dataList) {
        this.mDataList = dataList;
    }

    /**
     * Each call replaces the list. "A,B" gives [A, B], and a string without a comma gives one
     * element. Parts are not trimmed, so "A, B" yields " B", and split drops trailing empty parts,
     * so "A,B," gives [A, B].
     */
    public void setCanChoseType(String canChoseType) {
        canChoseTypeList = new ArrayList<>();

        if (canChoseType.contains(",")) {
            String[] types = canChoseType.split(",");
            for (int i = 0; i < types.length; i++) {
                canChoseTypeList.add(types[i]);
            }
        } else {
            canChoseTypeList.add(canChoseType);
        }
    }

    /**
     * An inner class that reads the fragment's mDataList, canChoseTypeList, celestaSelected and
     * textWidth directly rather than holding its own copies.
     */
    public class ExamCelestaAdapter extends RecyclerView.Adapter<ExamCelestaAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_celesta, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf celestaConf = mDataList.get(position);

            holder.celestaName.setText(String.valueOf(celestaConf.name));

            // Three states: allowed and selected, allowed and unselected, or not allowed.
            if (canChoseTypeList.contains(celestaConf.getType())) {

                if (celestaSelected == position) {

                    holder.celestaName.setBackgroundResource(R.drawable.bg_celesta_selected);
                    holder.celestaName.setTextColor(Color.parseColor("#FFFFFF"));
                    // The selected cell is disabled, and a disabled view performs no click, so
                    // tapping it again does nothing.
                    holder.celestaName.setEnabled(false);

                } else {

                    holder.celestaName.setBackgroundResource(R.drawable.bg_celesta_normal);

                    holder.celestaName.setTextColor(Color.parseColor("#000000"));

                    holder.celestaName.setEnabled(true);
                }

            } else {

                // Cells with a disallowed type are disabled as well, so the listener set below
                // never fires for them.
                holder.celestaName.setBackgroundResource(R.drawable.bg_celesta_unchose);
                holder.celestaName.setTextColor(ContextCompat.getColor(getContext(), R.color.celesta_unchose_color));
                holder.celestaName.setEnabled(false);
            }

            // Every cell gets a listener that captures its position. notifyDataSetChanged rebinds
            // all cells so the previous highlight is cleared.
            holder.celestaName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    celestaSelected = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            TextView celestaName;

            public MyHolder(View itemView) {
                super(itemView);
                celestaName = itemView.findViewById(R.id.tv_item_exam_celesta_name);

                // The cell's parent in item_exam_celesta is a LinearLayout; every cell gets the
                // same width, textWidth.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)celestaName.getLayoutParams();
                layoutParams.width = textWidth;
            }
        }
    }
}
