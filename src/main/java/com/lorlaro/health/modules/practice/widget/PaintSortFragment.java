/*
 * Shows a picture-ordering question and lets the user set or review the order of its images.
 * initData parses the answer JSON and builds sortBeanList, one bean per option. In activity type 5
 * it also builds the correct-order list and restores any earlier answer; otherwise it shuffles the
 * beans and fills sortList with -1 placeholders. The PopupArtSort popup edits the order and
 * reports it back through a PaintSortEvent. A SubmitEvent reveals the correct order. Every bus
 * handler acts only when the event's index matches this fragment's index, so several instances can
 * share the bus.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.common.views.RoundTextView;
import com.lorlaro.health.event.ChuangGuanPlayAgainEvent;
import com.lorlaro.health.event.PaintSortEvent;
import com.lorlaro.health.event.PreviewEevnt;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.interfaces.OnCollectListener;
import com.lorlaro.health.modules.practice.adapter.PaintSortAdapter;
import com.lorlaro.health.modules.practice.beans.PaintSortAnswer;
import com.lorlaro.health.modules.practice.beans.PaintSortBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds two parallel lists: sortBeanList is what the user sees, and sortList holds, per answer
 * position, the chosen option index, or -1 while that position is empty.
 */
public class PaintSortFragment extends BaseArtTestFragment<PaintSortAnswer> {
    @BindView(R.id.gridview_sort)
    MyGridView gridview_sort;
    @BindView(R.id.analysis_gridview_sort)
    MyGridView analysis_gridview_sort;
    @BindView(R.id.tv_answer)
    RoundTextView tv_answer;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.fl_sort)
    FrameLayout fl_sort;
    PaintSortAdapter adapter, analysis_adapter;
    List<PaintSortBean> sortBeanList,analysisSortBeanList;
    List<Integer> sortList;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_sort;
    }

    @Override
    public void initData() {
        super.initData();
        // Type 5 reads the option list from question_answer, and other types read it from answer,
        // so the two fields must both carry the PaintSortAnswer JSON for their mode.
        if (mActivity.getType() == 5){
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer, PaintSortAnswer.class);
        }else{
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, PaintSortAnswer.class);
        }
        // The adapter == null guard keeps the existing lists and adapter when initData runs again,
        // so a shuffled order or restored answer is not rebuilt. mAnswer is still parsed again
        // each time.
        if (adapter == null) {
            if (mActivity.getType() == 5){

                setRightAnswer();

                sortBeanList = new ArrayList<>();
                // Option indexes are 1-based and match the position in mAnswer's options, which
                // lets an index map straight back to its image.
                for (int i = 1; i <= mAnswer.getOptions().size(); i++) {
                    PaintSortBean bean = new PaintSortBean();
                    bean.image_url = mAnswer.getOptions().get(i-1).getImage();
                    bean.index = i;
                    sortBeanList.add(bean);
                }

                // upload_answer lists option indexes in answer order. For "3,1,2", option 3 gets
                // sort_index 1, option 1 gets 2 and option 2 gets 3. An empty value or "-1" means
                // no earlier answer, and each bean then keeps its default sort_index.
                if(!StringUtils.isEmpty(artPracticeBean.upload_answer) && !"-1".equals(artPracticeBean.upload_answer)){
                    //前面回答过了
                    String[] answer = artPracticeBean.upload_answer.split(",");
                    for (int i = 0;i < answer.length;i++){
                        for (PaintSortBean sortBean : sortBeanList){
                            if (StringUtils.parseInt(answer[i]) == sortBean.index){
                                sortBean.sort_index = i+1;
                                break;

                            }
                        }
                    }

                }

                adapter = new PaintSortAdapter(sortBeanList, getContext(), true,index);



            }else{
                sortList = new ArrayList<>();
                sortBeanList = new ArrayList<>();
                for (int i = 1; i <= mAnswer.getOptions().size(); i++) {
                    PaintSortBean bean = new PaintSortBean();
                    bean.image_url = mAnswer.getOptions().get(i-1).getImage();
                    bean.index = i;
                    sortBeanList.add(bean);
                    sortList.add(-1);
                }
                // The shuffle only changes the display order, since each bean keeps its original
                // index. Submitting sorts the list back by index.
                Collections.shuffle(sortBeanList);
                adapter = new PaintSortAdapter(sortBeanList, getContext(), false,index);

            }
        }
    }

    /**
     * Builds the reference list in which each option's sort_index equals its own index, so the
     * analysis grid shows the correct order 1..n.
     */
    private void setRightAnswer() {
        analysisSortBeanList = new ArrayList<>();
        for (int i = 1; i <= mAnswer.getOptions().size(); i++) {
            PaintSortBean bean = new PaintSortBean();
            bean.image_url = mAnswer.getOptions().get(i - 1).getImage();
            bean.index = i;
            bean.sort_index = i;
            analysisSortBeanList.add(bean);
        }

        analysis_adapter = new PaintSortAdapter(analysisSortBeanList,getContext(),false,index);
    }

    @Override
    public void initView() {
        super.initView();

        gridview_sort.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tv_answer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A new popup is built on every click and given the live sortBeanList and
                // sortList, so it opens with the current selection.
                PopupArtSort popupArtSort = new PopupArtSort(getActivity());
                popupArtSort.setIndex(index);
                popupArtSort.initView(sortBeanList, sortList);
                popupArtSort.setOnCollectListener(new OnCollectListener() {
                    @Override
                    public void setOnCollectListener() {
                        // The collect callback is forwarded only while an ArtTestActivity is in
                        // front, because mActivity must be cast to that class to call collect().
                        if (AppManager.getAppManager().currentActivity().getClass().getSimpleName().equals("ArtTestActivity")) {
                            ((ArtTestActivity)mActivity).collect();
                        }
                    }
                });
                popupArtSort.showAsDropDown(mTActivity.mToolbar,0,0);
            }
        });
    }


    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    /**
     * Switches the view to review mode. It hides the answer button and the recording area, and it
     * shows the correct-order grid and the result label.
     */
    @Override
    protected void initPerformanceBySubClass() {
        tv_answer.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        fl_sort.setVisibility(View.VISIBLE);
        tv_result.setVisibility(View.VISIBLE);
        analysis_gridview_sort.setAdapter(analysis_adapter);

        if (mTActivity.collection == 1){
            tv_right_wrong.setVisibility(View.GONE);
        }else{
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        // A real_score takes priority and is rounded to a whole number, so "87.6" shows as 88.
        // Without it, the accuracy percentage is shown.
        if (!StringUtils.isEmpty(artPracticeBean.real_score)){
            float realScore = Float.parseFloat(artPracticeBean.real_score);
            tv_right_wrong.setText(""+ Math.round(realScore) + "分");
        }else {
            tv_right_wrong.setText("正确率:  "+artPracticeBean.accuracy+"%");
        }

        // An answer of "0" overrides either text above with the unanswered label in orange.
        if(artPracticeBean.answer.equals("0")){
            tv_right_wrong.setText("未答题");
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
        }else{
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.black_text));
        }
        tv_result.setText("正确答案:");

    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    protected void generateDownloadBean(String downloadUrl) {

    }

    @Subscribe
    public void subscribeChuangGuanPlayAgainEvent(final ChuangGuanPlayAgainEvent event) {
        // Clears both pause flags, so later sort events are applied again after a replay.
        isPaused = false;
        isPause = false;
    }

    @Subscribe
    public void subscribeSortEvent(final PaintSortEvent event) {
        // Sort events are ignored while paused.
        if (isPaused) {
            return;
        }
        if (index == event.testIndex) {
            // First clears the marks on as many beans as the event has positions, then gives each
            // chosen option its 1-based position. For the event [2, -1, 1], option 2 gets 1 and
            // option 1 gets 3. A -1 matches no bean because indexes start at 1.
            for (int i = 0; i < event.sortList.size(); i++) {
                sortList.set(i, event.sortList.get(i));
                sortBeanList.get(i).sort_index = -1;
            }

            for (int i = 0;i < event.sortList.size();i++){
                for (PaintSortBean sortBean : sortBeanList){
                    if (event.sortList.get(i) == sortBean.index){
                        sortBean.sort_index = i+1;
                        break;
                    }
                }
            }

            adapter.updateList(sortBeanList);
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(final SubmitEvent event) {
        // The base class handles the submit first. The steps below run only for this fragment's
        // own question.
        super.subscribeSubmitEvent(event);
        if (event.index != index) {
            return;
        }
        tv_answer.setVisibility(View.GONE);
        fl_sort.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        // The correct-order adapter is rebuilt here because in non-type-5 modes it was never
        // created in initData.
        setRightAnswer();
        analysis_gridview_sort.setAdapter(analysis_adapter);

        adapter.setShowError(true);

        // Restores the beans to option order (index ascending), undoing the shuffle, so the user's
        // marks line up with the correct-answer grid.
        Collections.sort(sortBeanList, new Comparator<PaintSortBean>() {
            public int compare(PaintSortBean o1, PaintSortBean o2) {
                return o1.index-o2.index;
            }


        });
        adapter.updateList(sortBeanList);
    }

    @Subscribe
    public void subscribePreviewEevnt(PreviewEevnt event){
        // Opens the image preview only for previews raised by this question's own grid.
        if (event.index == index){
            showPreviewDialog(event.imageView,event.imageUrls,event.curr);
        }
    }
}
