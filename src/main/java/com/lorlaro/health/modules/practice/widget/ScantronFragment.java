/*
 * Shows an answer-sheet summary for one set of practice questions, with a music list, a painting
 * list and an overall progress bar. newInstance packs the data into arguments. initData reads them
 * back and builds an adapter only for each question group present, and initView must run after it.
 * initView then shows or hides each list and its header according to whether its adapter exists.
 */
package com.lorlaro.health.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.views.MyListView;
import com.lorlaro.health.modules.practice.adapter.ScantronListViewAdapter;
import com.lorlaro.health.modules.practice.adapter.ScantronPaintingListViewAdapter;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ScantronFragment extends StuBaseFragment {
  LoadPracticesResponse.Data data;
  @BindView(R.id.lv_scantron_music)
  MyListView lv_scantron_music;
  @BindView(R.id.lv_scantron_painting)
  MyListView lv_scantron_painting;

  private ScantronListViewAdapter musicScantronListViewAdapter;
  private ScantronPaintingListViewAdapter paintingScantronListViewAdapter;

  @BindView(R.id.fl_music)
  View fl_music;
  @BindView(R.id.fl_painting)
  View fl_painting;
  @BindView(R.id.tv_progress)
  TextView tv_progress;
  @BindView(R.id.pb)
  ProgressBar pb;

  /**
   * Total number of questions, and the bar's maximum.
   */
  int totle_sum;

  /**
   * Count subtracted from the total to get the answered figure, so it acts as the number still to
   * do.
   */
  int sum;

  /**
   * Must be used to create the fragment, because initData reads every value back from these
   * arguments.
   */
  public static ScantronFragment newInstance(LoadPracticesResponse.Data data, int i, int totle_sum) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("data", data);
    bundle.putInt("sum", i);
    bundle.putInt("totle_sum", totle_sum);
    ScantronFragment fragment = new ScantronFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_scantron;
  }

  @Override public void initEvent() {

  }

  /**
   * Group key 1 holds the music questions and key 2 the painting questions. A missing group leaves
   * its adapter null, which initView treats as "hide this section".
   */
  @Override public void initData() {
    data = getArguments().getParcelable("data");
    sum = getArguments().getInt("sum");
    totle_sum = getArguments().getInt("totle_sum");
    LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> question_map = data.questions;
    if (question_map.get(1) != null) {
      musicScantronListViewAdapter = new ScantronListViewAdapter(mActivity, data.questions.get(1));
    }
    if (data.questions.get(2) != null) {
      paintingScantronListViewAdapter =
          new ScantronPaintingListViewAdapter(mActivity, data.questions.get(2));
    }
  }

  /**
   * Relies on initData having run first, since the adapters it sets are the only signal of which
   * sections exist.
   */
  @Override public void initView() {
    if (musicScantronListViewAdapter != null) {
      lv_scantron_music.setAdapter(musicScantronListViewAdapter);
    } else {
      lv_scantron_music.setVisibility(View.GONE);
      fl_music.setVisibility(View.GONE);
    }

    if (paintingScantronListViewAdapter != null) {
      lv_scantron_painting.setAdapter(paintingScantronListViewAdapter);
    } else {
      lv_scantron_painting.setVisibility(View.GONE);
      fl_painting.setVisibility(View.GONE);
    }

    // For example, totle_sum 10 and sum 3 give the text "7/10" and a bar at 7 of 10.
    tv_progress.setText("答题总进度" + (totle_sum - sum) + "/" + totle_sum);
    pb.setMax(totle_sum);
    pb.setProgress(totle_sum - sum);
  }

}
