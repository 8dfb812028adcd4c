package com.lorlaro.health.modules.practice.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.SortPictureLayout;
import com.lorlaro.health.event.PaintSortEvent;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.practice.beans.PaintSortBean;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;

import java.util.List;

/**
 * 图片排序: the sort board of a painting sort question as a dialog (PopupArtSort is the popup
 * form of the same board). Closing it posts the sorted order with the question index.
 */
public class GJDialogArtSortFragment extends BaseFragment implements OnClickOkListener, OnClickCancleListener {

    @BindView(R.id.sort_layout)
    SortPictureLayout mSortPictureLayout;
    @BindView(R.id.tv_reback)
    TextView tv_reback;//重置
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;//撤销

    private int index;
    private List<PaintSortBean> son;
    private List<Integer> intRandom;
    private DialogFragmentWithConfirm confirmResetDialogFragment;

    public static GJDialogArtSortFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        GJDialogArtSortFragment fragment = new GJDialogArtSortFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The pictures and the current order; must be set before the dialog is shown. The lists are
     * kept by reference, as PopupArtSort keeps them.
     */
    public void setSortData(List<PaintSortBean> son, List<Integer> intRandom) {
        this.son = son;
        this.intRandom = intRandom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_art_sort;
    }

    @Override
    public void initData() {
        index = getArguments().getInt("index");
    }

    @Override
    public void initView() {
        if (son == null) {
            return;
        }
        // One column per picture, the index row as wide as the screen less 56dp.
        mSortPictureLayout.setIndexLayoutWidth(DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 56.0F));
        mSortPictureLayout.setColumn(son.size());
        mSortPictureLayout.setImageViewList(son);
        mSortPictureLayout.setSortedIndexText(intRandom);
    }

    @Override
    public void initEvent() {
        tv_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetDialog();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPictureLayout.cancelBack();
            }
        });
        // The close label and the shaded area outside the board close it, as in PopupArtSort.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        View tv_close = rootView.findViewById(R.id.tv_close);
        if (tv_close != null) {
            tv_close.setOnClickListener(close);
        }
        View outside = rootView.findViewById(R.id.view);
        if (outside != null) {
            outside.setOnClickListener(close);
        }
    }

    private void showResetDialog() {
        if (confirmResetDialogFragment == null) {
            confirmResetDialogFragment = DialogHelp.newInstance("确认重置？", "确定", "取消", this, this, "reset");
            confirmResetDialogFragment.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(confirmResetDialogFragment, getChildFragmentManager(), "reset");
    }

    @Override
    public void onCLickOk(String tag) {
        if ("reset".equals(tag)) {
            mSortPictureLayout.reBackLayout();
        }
    }

    @Override
    public void onClickCancle(String tag) {
        if ("reset".equals(tag)) {
            confirmResetDialogFragment.dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mSortPictureLayout != null) {
            sendEvent(new PaintSortEvent(mSortPictureLayout.getSortedIndexText(), index));
        }
    }
}
