/*
 * Full-screen popup holding an ArtFutakataLayout puzzle where pieces are dragged into a grid, with
 * undo, confirmed reset, collect and close controls. Callers configure it through initView and
 * setIndex before showing it. Every dismissal posts a PaintFutametaEvent on the bus with the
 * layout's done index, the stored index and the result index. Reset goes through a confirm dialog
 * that is created once and calls back onCLickOk or onClickCancle with the tag "reset".
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.ArtFutakataLayout;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.PaintFutametaEvent;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.interfaces.OnCollectListener;
import com.lorlaro.health.modules.breakThrough.bean.ImagePiece;
import com.lorlaro.health.utils.DialogHelp;

import java.util.List;

public class PopupArtFutakata extends PopupWindow implements OnClickOkListener, OnClickCancleListener {
    View view;
    ArtFutakataLayout futakataLayout;
    TextView tv_reback;
    TextView tv_close;
    TextView tv_back;
    TextView tv_des;
    LinearLayout ll_reback;
    View v_collect;
    private View mContentView;
    Context mContext;
    private LayoutInflater mInflater;
    private DialogFragmentWithConfirm confirmResetDialogFragment;
    /**
     * Optional collect callback; it is null-checked before each call.
     */
    private OnCollectListener OnCollectListener;
    /**
     * Caller-supplied index, passed back unchanged in the dismiss event.
     */
    private int index;

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        OnCollectListener = onCollectListener;
    }

    public PopupArtFutakata(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.fragment_dialog_art_futakata,
                null);
        futakataLayout = mContentView.findViewById(R.id.futakataLayoutLayout);
        ll_reback = mContentView.findViewById(R.id.ll_reback);
        tv_reback = mContentView.findViewById(R.id.tv_reback);
        tv_close = mContentView.findViewById(R.id.tv_close);
        tv_back = mContentView.findViewById(R.id.tv_back);
        tv_des = mContentView.findViewById(R.id.tv_des);
        view = mContentView.findViewById(R.id.view);
        v_collect = mContentView.findViewById(R.id.v_collect);
        // 设置弹出窗体的View
        this.setContentView(mContentView);
        // 设置弹出窗体的宽
        this.setWidth(-1);
        // 设置弹出窗体的高
        this.setHeight(-1);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Because the popup is focusable and outside-touchable, a touch outside dismisses it,
        // which also fires the dismiss listener.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));
        this.setTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal: the close button, the background view or an outside
                // touch.
                BusProvider.getBusInstance().post(new PaintFutametaEvent(futakataLayout.getDoneIndex(), index, futakataLayout.getResultDownIndex()));
            }
        });
        initListener();
    }

    /**
     *
     * @param sortIndex 正确位置下标集合
     * @param realSort 是否进行真实排序
     * @param oneRightIndex 初始化位置下标
     * @param w_full 控件全宽
     * @param h_full 控件全高
     * @param w_zone 单个区域宽
     * @param h_zone 单个区域高
     * @param w_space 单个区域左右空隙
     * @param h_space 单个区域上下空隙
     */

    public void initView(List<Integer> sortIndex, boolean realSort, int oneRightIndex,
                         int w_full, int h_full, int w_zone, int h_zone, float w_space, float h_space, List<ImagePiece> imagePieceList, String type) {

        // Analysis is turned off and the grid size and starting index are set before sorting and
        // the bitmaps. sortIndex is applied only when non-empty, and type must be non-null: "1"
        // selects the two-direction pattern hint and any other value the four-direction one.
        futakataLayout.setAnalysis(false);
        futakataLayout.setPuzzleWidth(w_full, h_full, w_zone, h_zone, w_space, h_space);
        futakataLayout.setOneRightIndex(oneRightIndex);

        if (sortIndex != null && sortIndex.size() > 0) {
            futakataLayout.setRealSortIndex(sortIndex, realSort);
        }
        futakataLayout.setLineColor("#446BEC");
        futakataLayout.setBitMap(imagePieceList);
        if (type.equals("1")) {
            tv_des.setText("提示:请将方格图形外的小花重复拖至方格图形中，与方个图形中的小花一起设计出一组二方连续纹样。");
        } else {
            tv_des.setText("提示:请将方格图形外的小花重复拖至方格图形中，与方个图形中的小花一起设计出一组四方连续纹样。");
        }
    }

    @Override
    public void onClickCancle(String tag) {
        // Both callbacks act only for the "reset" tag: cancel closes the dialog, and OK restores
        // the layout.
        if (tag.equals("reset")) {
            confirmResetDialogFragment.dismiss();
        }
    }

    @Override
    public void onCLickOk(String tag) {
        if (tag.equals("reset")) {
            futakataLayout.reBackLayout();
        }
    }


    private void showResetDialog() {
        // The dialog is created and wired once; its texts are set on every show.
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
        DialogHelp.showSpecifiedFragmentDialog(confirmResetDialogFragment);
    }

    private void initListener() {
        // Tapping the background view closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        v_collect.setOnClickListener(v -> {
            if (OnCollectListener != null) {
                OnCollectListener.setOnCollectListener();
            }
        });

        ll_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetDialog();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Undoes the last placement step.
        tv_back.setOnClickListener(v -> {
            futakataLayout.backToUpStep();
        });
    }


    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The background view is shown only on API 24 and above and hidden below that; the
        // overload that takes offsets does the same.
        if (Build.VERSION.SDK_INT >= 24) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
