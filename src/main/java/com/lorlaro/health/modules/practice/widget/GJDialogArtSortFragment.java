package com.lorlaro.health.modules.practice.widget;

import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.common.views.SortPictureLayout;

/**
 * 图片排序: the dialog form of a painting sort question's board (PopupArtSort is the popup form).
 * Only its binder names it: it holds the views that the binder sets, from the board's layout.
 */
public class GJDialogArtSortFragment extends BaseFragment {

    @BindView(R.id.sort_layout)
    SortPictureLayout mSortPictureLayout;
    @BindView(R.id.tv_reback)
    TextView tv_reback;//重置
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;//撤销

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_art_sort;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {
    }
}
