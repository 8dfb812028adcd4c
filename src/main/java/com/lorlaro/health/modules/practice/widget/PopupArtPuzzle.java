/*
 * Shows a full-screen popup that hosts an ArtFutakataLayout puzzle and reports the puzzle's state
 * when the popup closes. A caller builds it, fills the puzzle through initView, sets the item
 * position with setIndex, then shows it. Every dismissal posts a PaintPuzzleEvent on the shared
 * bus carrying the layout's done index and that position. The reset button opens a confirm dialog
 * whose OK callback comes back into this popup under the "reset" tag and restores the layout, and
 * the collect view forwards to an optional listener.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.ArtFutakataLayout;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.PaintPuzzleEvent;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.interfaces.OnCollectListener;
import com.lorlaro.health.modules.breakThrough.bean.ImagePiece;
import com.lorlaro.health.utils.DialogHelp;

import java.util.List;

public class PopupArtPuzzle extends PopupWindow implements OnClickOkListener, OnClickCancleListener {
    ArtFutakataLayout puzzleLayout;
    TextView tv_close;
    View view;
    View v_collect;
    /**
     * Optional; while it is null, taps on v_collect do nothing.
     */
    private OnCollectListener OnCollectListener;

    public void setOnCollectListener(OnCollectListener OnCollectListener) {
        this.OnCollectListener = OnCollectListener;
    }

    Context mContext;

    private LayoutInflater mInflater;

    private View mContentView;
    private DialogFragmentWithConfirm confirmResetDialogFragment;
    LinearLayout ll_reback;
    TextView tv_reback;

    /**
     * Position sent in the dismissal event. It stays 0 until setIndex is called, so call setIndex
     * before the popup can be dismissed.
     */
    private int index;

    public PopupArtPuzzle(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.fragment_dialog_art_puzzle, null);
        puzzleLayout = mContentView.findViewById(R.id.puzzleLayout);
        ll_reback = mContentView.findViewById(R.id.ll_reback);
        tv_reback = mContentView.findViewById(R.id.tv_reback);
        tv_close = mContentView.findViewById(R.id.tv_close);
        view = mContentView.findViewById(R.id.view);
        v_collect = mContentView.findViewById(R.id.v_collect);

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable means a tap outside the window dismisses it, which
        // also fires the event posted below.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));
        setTouchable(true);
        // Runs on every dismissal path (tv_close, view or an outside tap), so the bus receives the
        // layout's done index as it is at that moment, together with index.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                BusProvider.getBusInstance().post(new PaintPuzzleEvent(puzzleLayout.getDoneIndex(), index));
            }
        });

        initListener();

    }

    /**
     * Configures the layout in a fixed order: analysis mode off, then size and grid values, then
     * the single right index, then the saved order if there is one, and the bitmaps last. A null
     * or empty intRandom skips the restore step entirely.
     */
    public void initView(List<Integer> intRandom, boolean showPaint, int oneRightIndex, int puzzleW, int puzzleH, int ranks, int rowns, float fmin, float fmax, List<ImagePiece> cplist) {
        puzzleLayout.setAnalysis(false);
        puzzleLayout.setPuzzleWidth(puzzleW, puzzleH, ranks, rowns, fmin, fmax);
        puzzleLayout.setOneRightIndex(oneRightIndex);
        if (intRandom != null && intRandom.size() > 0) { //还原作答情况
            puzzleLayout.setRealSortIndex(intRandom, showPaint);
        }
        puzzleLayout.setBitMap(cplist);
    }

    @Override
    public void onClickCancle(String tag) {
        // Only the "reset" tag is handled, matching the tag assigned in showResetDialog.
        // Cancelling closes the dialog and leaves the puzzle as it is.
        if (tag.equals("reset")) {
            confirmResetDialogFragment.dismiss();
        }
    }

    @Override
    public void onCLickOk(String tag) {
        // Confirming the reset calls reBackLayout on the puzzle; any other tag is ignored.
        if (tag.equals("reset")) {
            puzzleLayout.reBackLayout();
        }
    }

    /**
     * The dialog is created once and reused on later taps. Its listeners, tag and non-cancelable
     * mode are set only at creation, while the message and both button texts are reapplied before
     * every show. Because it is non-cancelable, the user has to pick one of its two buttons.
     */
    private void showResetDialog() {
        if (null == confirmResetDialogFragment) {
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
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        v_collect.setOnClickListener(view->{
            if (OnCollectListener!=null){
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
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only the two showAsDropDown overloads toggle view: on API 24 and above it is visible,
        // below that it is hidden. showAtLocation is not overridden and leaves view's visibility
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

}
