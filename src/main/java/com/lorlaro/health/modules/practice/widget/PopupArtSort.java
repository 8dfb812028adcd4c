/*
 * Shows a full-screen popup in which the user reorders pictures in a SortPictureLayout, and
 * reports the resulting order when the popup closes. After construction the caller supplies the
 * items and any saved order through initView and sets the position with setIndex. Each dismissal
 * posts a PaintSortEvent with the layout's sorted index text and that position. Reset goes through
 * a reusable confirm dialog whose OK callback calls reBackLayout, tv_cancel calls cancelBack
 * directly with no confirmation, and the collect view forwards to an optional listener.
 */
package com.lorlaro.health.modules.practice.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.SortPictureLayout;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.PaintSortEvent;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.interfaces.OnCollectListener;
import com.lorlaro.health.modules.practice.beans.PaintSortBean;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;

import java.util.List;

public class PopupArtSort extends PopupWindow implements OnClickOkListener, OnClickCancleListener {
    SortPictureLayout mSortPictureLayout;
    TextView tv_reback,tv_cancel,tv_close;
    View view;
    View v_collect;
    /**
     * Optional; while it is null, taps on v_collect are ignored.
     */
    private OnCollectListener OnCollectListener;

    public void setOnCollectListener(OnCollectListener OnCollectListener) {
        this.OnCollectListener = OnCollectListener;
    }

    private Context mContext;
    private Activity activity;


    private LayoutInflater mInflater;

    private View mContentView;
    private DialogFragmentWithConfirm confirmResetDialogFragment;
    LinearLayout ll_reback;
    /**
     * Sent in the dismissal event; it stays 0 until setIndex is called.
     */
    private int index;

    public PopupArtSort(Activity activity) {
        super(activity);
        this.mContext = activity;
        this.activity = activity;
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.fragment_dialog_art_sort, null);
        mSortPictureLayout = mContentView.findViewById(R.id.sort_layout);
        tv_reback=mContentView.findViewById(R.id.tv_reback);
        ll_reback = mContentView.findViewById(R.id.ll_reback);
        tv_cancel = mContentView.findViewById(R.id.tv_cancel);
        tv_close = mContentView.findViewById(R.id.tv_close);
        view = mContentView.findViewById(R.id.view);
        v_collect = mContentView.findViewById(R.id.v_collect);

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable means an outside tap closes the popup and posts
        // the sort event.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));
        setTouchable(true);
        // Fires for tv_close, view and outside taps alike, and reads the sorted index text as it
        // stands at dismissal.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                BusProvider.getBusInstance().post(new PaintSortEvent(mSortPictureLayout.getSortedIndexText(),index));
            }
        });
        initListener();

    }

    /**
     * son must be non-null because its size sets the column count, so three beans give three
     * columns. The width handed to the layout is getWidthInPx minus dp2px(56); for example, 1080
     * minus 168 gives 912. The images are set before intRandom, and intRandom is passed on as
     * given, with no empty check here.
     */
    public void initView(List<PaintSortBean> son, List<Integer> intRandom) {
        mSortPictureLayout.setIndexLayoutWidth(DisplayUtil.getWidthInPx(mContext)- DisplayUtil.dp2px(mContext,56.0F));
        mSortPictureLayout.setColumn(son.size());
        mSortPictureLayout.setImageViewList(son);
        mSortPictureLayout.setSortedIndexText(intRandom);
    }
    @Override
    public void onClickCancle(String tag) {
        // Matches the "reset" tag assigned in showResetDialog; cancelling only closes the dialog.
        if (tag.equals("reset")) {
            confirmResetDialogFragment.dismiss();
        }
    }

    @Override
    public void onCLickOk(String tag) {
        // A confirmed reset restores the layout through reBackLayout; any other tag is ignored.
        if (tag.equals("reset")) {
            mSortPictureLayout.reBackLayout();
        }
    }
    /**
     * Built once and reused. The listeners, tag and non-cancelable mode are set on first creation
     * only, while the message and button texts are reapplied on every show.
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

        // Unlike reset, this calls cancelBack immediately, with no confirm dialog.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPictureLayout.cancelBack();
            }
        });

        // tv_close and view both dismiss, so both post the sort event.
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
}
