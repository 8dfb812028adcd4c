/*
 * Runs a snippet practice question with a single answer object. It is read from question_answer
 * for activity type 5 and from answer otherwise. The backing track, background download and layout
 * come from that answer. Setup, event handling and submission otherwise stay in the base class.
 */
package com.lorlaro.health.modules.practice.widget;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.beans.SnippetAnswer;
import com.lorlaro.health.utils.CommonUtils;
import com.squareup.otto.Subscribe;

public class SnippetFragment extends BaseArtTestFragment<SnippetAnswer> {

  @Override public void initEvent() {
    super.initEvent();
  }

  @Override @Subscribe public void subscribeSubmitEvent(SubmitEvent event) {
    super.subscribeSubmitEvent(event);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_snippet;
  }

  @Override protected String getBanzouUrl() {
    return mAnswer.banzou_file;
  }

  @Override protected int getPracticeTypeConstants() {
    // Practice type 3, matching the DownloadBean created below.
    return 3;
  }

  @Override
  protected void generateDownloadBean(String url) {
    this.downloadBean = new DownloadBean(url, fileName, 3);
  }

  @Override public void initData() {
    super.initData();
    // mAnswer stays unset until this runs, so the URL getters depend on initData having been
    // called first.
    if (mActivity.getType() == 5) {
      mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer, SnippetAnswer.class);
    } else {
      mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, SnippetAnswer.class);
    }
  }

  @Override public void initView() {
    super.initView();
  }

  @Override
  protected String getDownloadUrl() {
    return mAnswer.background_file;
  }

  @Override
  protected void initPerformanceBySubClass() {}

}
