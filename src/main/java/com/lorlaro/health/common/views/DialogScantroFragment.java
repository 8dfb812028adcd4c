/*
 * Answer-sheet dialog, 300dp tall and full width less side padding, that lists questions from a
 * PerformanceAnalysisResponse.Data in two optional sections. initData builds a music adapter from
 * questions entry 1 and a painting adapter from entry 2, each only when that entry has items.
 * initView then shows each section with its adapter or hides it, and initEvent routes item clicks
 * back to this fragment. A click becomes one running question index across both sections and is
 * passed to the host activity, after which the dialog closes.
 */
package com.lorlaro.health.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.interfaces.OnGridItemClickListener;
import com.lorlaro.health.modules.performance.adapter.PerformanceAnalysisPaintingRecycleAdapter;
import com.lorlaro.health.modules.performance.adapter.PerformanceAnalysisRecycleAdapter;
import com.lorlaro.health.modules.performance.beans.PracticeAnalysisBean;
import com.lorlaro.health.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.DisplayUtil;

public class DialogScantroFragment extends BaseFragment implements OnGridItemClickListener<PracticeAnalysisBean> {

    @BindView(R.id.recyclerView)
    MyEasyRecycleView recyclerView;

    @BindView(R.id.recyclerView_painting)
    MyEasyRecycleView recyclerView_painting;

    @BindView(R.id.fl_music)
    View fl_music;

    @BindView(R.id.fl_painting)
    View fl_painting;
    PerformanceAnalysisRecycleAdapter adapter_music;
    PerformanceAnalysisPaintingRecycleAdapter adapter_painting;
    PerformanceAnalysisResponse.Data data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();


        // space_15 padding on both sides keeps a margin around the full-width window.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_15), 0, (int) getResources().getDimension(R.dimen.space_15), 0);

        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;

        wlp.height = DisplayUtil.dp2px(getContext(), 300);

        window.setAttributes(wlp);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_scantro;
    }


    @Override
    public void initEvent() {
        // An adapter exists only if initData created it, so a section with no questions gets no
        // listener.
        if (adapter_music != null) {
            adapter_music.setOnGridItemClickListener(DialogScantroFragment.this);
        }
        if (adapter_painting != null) {
            adapter_painting.setOnGridItemClickListener(DialogScantroFragment.this);
        }
    }

    /**
     * data travels as a Parcelable in the arguments and is read back by initData.
     */
    public static DialogScantroFragment newInstance(PerformanceAnalysisResponse.Data data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        DialogScantroFragment dialogScantroFragment = new DialogScantroFragment();
        dialogScantroFragment.setArguments(bundle);
        return dialogScantroFragment;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        data = arguments.getParcelable("data");
        // A missing or empty entry leaves its adapter null, which later hides that section.
        if (data.questions.get(1) != null && data.questions.get(1).size() > 0) {
            adapter_music = new PerformanceAnalysisRecycleAdapter(mActivity, data.questions.get(1));
            adapter_music.setInstrument(data.instrument_type_name);
        }

        if (data.questions.get(2) != null && data.questions.get(2).size() > 0) {
            adapter_painting = new PerformanceAnalysisPaintingRecycleAdapter(mActivity, data.questions.get(2));
        }

    }

    @Override
    public void initView() {
        if (adapter_music != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter_music);
        } else {
            recyclerView.setVisibility(View.GONE);
            fl_music.setVisibility(View.GONE);
        }

        if (adapter_painting != null) {
            recyclerView_painting.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView_painting.setItemAnimator(new DefaultItemAnimator());
            // Painting numbering continues after the music items: 8 music items make the painting
            // list start at 8, and with no music section it starts at 0.
            adapter_painting.setStartIndex(adapter_music == null ? 0 : adapter_music.getInnerItemCount());
            recyclerView_painting.setAdapter(adapter_painting);
        } else {
            recyclerView_painting.setVisibility(View.GONE);
            fl_painting.setVisibility(View.GONE);
        }

    }

    /**
     * The host activity must be an ArtTestActivity, or the cast below throws ClassCastException.
     */
    @Override
    public void onGridItemClick(PracticeAnalysisBean bean, int position) {
        // When both sections are shown, the position of an item whose stype is not 1 is offset by
        // the music count, e.g. position 2 after 8 music items becomes 10.
        if (adapter_painting != null && adapter_music != null && bean.stype != 1) {
            position = position + adapter_music.getInnerItemCount();
        }
        ((ArtTestActivity) mActivity).onClickDialogScantron(position);
        dismiss();
    }
}
