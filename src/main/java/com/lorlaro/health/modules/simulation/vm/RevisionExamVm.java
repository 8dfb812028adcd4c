/*
 * Drives an exam-list screen. It loads filter options and configuration, asks a presenter for exam
 * packages that match the chosen type, source, difficulty, textbook edition, grade and term, and
 * shows the results in a list with an empty-state view. The filter arrays, request and presenter
 * created in setData are read by the popups, the refresh callback and the item click, so setData
 * has to run before any of those fire. Two bottom popups edit the filters and then call
 * getSelectedPackage, while pull-to-refresh reissues the same shared request. Tapping an exam
 * either fetches its questions at once or first opens an instrument chooser, and a successful
 * fetch opens the test screen with the questions in a Bundle.
 */
package com.lorlaro.health.modules.simulation.vm;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.views.DialogFragmentChoseCelestaForExam;
import com.lorlaro.health.common.views.SelectPopupWindow1;
import com.lorlaro.health.databinding.ActivityRevisionExamBinding;
import com.lorlaro.health.modules.main.beans.GoldPowerConfBean;
import com.lorlaro.health.modules.performance.widget.TestRecordActivity;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.modules.practice.widget.GJCreatSelfExamActivity;
import com.lorlaro.health.modules.simulation.adapter.ExamInfoAdapter;
import com.lorlaro.health.modules.simulation.beans.ExamBean;
import com.lorlaro.health.modules.simulation.presenter.GetExamPackagePresenterImpl;
import com.lorlaro.health.modules.simulation.view.IGetExamView;
import com.lorlaro.health.modules.simulation.vo.request.GetExamRequest;
import com.lorlaro.health.modules.simulation.vo.request.GetExamResourceRequest;
import com.lorlaro.health.modules.simulation.vo.response.GetExamPackageResponse;
import com.lorlaro.health.modules.simulation.vo.response.LoadPracticeBeanResponse;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter results through IGetExamView and starts loads as the refresh-layout delegate.
 * The selected* fields hold ids sent to the server, while mPagerIndex and indexScoure hold wheel
 * positions; CommonUtils and ExamUtil convert between the two.
 */
public class RevisionExamVm extends BaseViewModel implements IGetExamView, BGARefreshLayout.BGARefreshLayoutDelegate {
    SelectPopupWindow1 selectPopupWindow1;
    public ExamInfoAdapter mAdapter;
    public GetExamRequest request;
    public GetExamPackagePresenterImpl getExamPackagePresenter;
    /**
     * Parallel arrays built from the server difficulty config, one holding wheel labels and the
     * other the matching ids. They stay null when the config has no entries, which makes the popup
     * use diffDatas instead.
     */
    public String[] netDiffDatas;
    public int[] netDiffInt;
    /**
     * -2 means no difficulty chosen yet; setData replaces it, and the popup maps -2 to wheel
     * position 0. It holds a difficulty id when netDiffInt exists, otherwise a position in
     * diffDatas.
     */
    public int selectedDiff = -2;
    /**
     * Source id sent as expert_package_id. It is derived from indexScoure, which is the source
     * wheel position.
     */
    public int selectedScoure = 0;
    public int indexScoure = 0;
    public int selectedType = 0;
    public int selectedPager = 2; //默认人教版
    public int selectedGrade = -2;
    public int selectedTerm = -2;
    /**
     * Set to the tapped list position when the instrument chooser opens, and reset to -2 for stype
     * 2 exams.
     */
    public int examPosition = -2;
    public String[] scoureDatas;
    public String[] typeDatas;
    public String[] diffDatas;
    public String[] pagerDatas;
    public String[] gradeDatas;
    public String[] termDatas;
    public List<GoldPowerConfBean.DataBean.ConfBean.ExamConfBeanX.ExamConfBean> mDataList;
    public String growth;
    public List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> mCelestaList;

    public int mPagerIndex = 0;
    /**
     * Cleared before the self-exam creator opens and set again when a test screen is opened.
     */
    public boolean needUpdate = true; //是否需要刷新

    public DialogFragmentChoseCelestaForExam mChoseDialog;

    public RevisionExamVm(BaseActivity activity, ActivityRevisionExamBinding bind){
        super(activity);
        this.binding = bind;
        // Hands this object to the layout as its examVm variable.
        binding.setExamVm(this);
    }
    ActivityRevisionExamBinding binding;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Copies the current filters into the shared request. expert_package_id is not set here,
        // so a refresh keeps whatever source getSelectedPackage last stored in the same request
        // object.
        request.difficult = selectedDiff;
        request.paper_range = selectedPager;
        request.grade = selectedGrade;
        request.semester = selectedTerm;
        request.stype = selectedType;
        getExamPackagePresenter.getExamPackage(request);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load, so only pull-to-refresh
        // fetches data.
        return false;
    }

    @Override
    public void setData() {
        request = new GetExamRequest();
        getExamPackagePresenter = new GetExamPackagePresenterImpl(this);
        // Fallback difficulty used when the server config has no entries; otherwise it is replaced
        // by the first configured id below.
        selectedDiff = 0;

        // Without the global config the lists become empty, so no server difficulties are used. If
        // the config exists but its exam_conf list is null, the null check below has the same
        // effect.
        if(AppContext.getInstance().getGoldPowerConfBean() != null) {
            growth = AppContext.getInstance().getGoldPowerConfBean().data.growth.exam_score;
            mDataList = AppContext.getInstance().getGoldPowerConfBean().data.conf.exam_conf.exam_conf;
            mCelestaList = AppContext.getInstance().getGoldPowerConfBean().data.conf.exam_instrument_conf;
        } else {
            growth = "";
            mDataList = new ArrayList<>();
            mCelestaList = new ArrayList<>();
        }
        if(mDataList != null && mDataList.size() > 0){
            netDiffDatas = new String[mDataList.size()];
            netDiffInt = new int[mDataList.size()];
            for(int i = 0 ; i < mDataList.size(); i++){
                netDiffDatas[i] = mDataList.get(i).difficult_str;
                netDiffInt[i] = mDataList.get(i).difficult;
            }
            selectedDiff = netDiffInt[0];
        }

        scoureDatas = CommonUtils.getLaiyuan();
        typeDatas = context.getResources().getStringArray(R.array.exam_category);
        diffDatas = context.getResources().getStringArray(R.array.exam_diff);
        // pagerDatas depends on the exam type, so it is rebuilt whenever the type popup changes
        // selectedType.
        pagerDatas = CommonUtils.getPaper(selectedType);
        gradeDatas = context.getResources().getStringArray(R.array.choose_grade_personal);
        termDatas = context.getResources().getStringArray(R.array.choose_term_personal);
        selectedType = 0;
        setDefualtGrade();
    }

    /**
     * 设置默认年级
     */
    public void setDefualtGrade(){
        selectedPager = 2;
        // Position of edition 2 in the edition list for the current type, used as the starting
        // edition wheel position.
        mPagerIndex = CommonUtils.getPaperIndex(selectedType,selectedPager);
        selectedGrade = 3;
        // The semester from the login info is kept only if it is 1 or 2; a value of 0 or 3, for
        // example, falls back to 1.
        int i = activity.mLoginInfo.semester;
        if (i<1 || i>2) {
            selectedTerm =1; //默认上学期
        }else {
            selectedTerm = i; // 真正当前学期
        }
    }

    @Override
    public void setView() {
        binding.refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, false));
        binding.alMain.setBackgroundColor(ContextCompat.getColor(context, R.color.exam_color));
        StringBuilder builder = new StringBuilder();
        // Edition ids 1 and 2 get their own labels and any other id gets the third. Term 1 gives
        // the first-term label and any other value gives the second.
        if (selectedPager == 1) {
            builder.append("苏少版 ");
        } else if (selectedPager == 2) {
            builder.append("人教版 ");
        } else {
            builder.append("人音版 ");
        }
        builder.append(ExamUtil.getGradeString(selectedGrade));
        if (selectedTerm == 1) {
            builder.append("上学期");
        } else {
            builder.append("下学期");
        }
        binding.tvExamGrade.setText(builder.toString());
        // Starts the first load through the refresh layout after 500 ms. The request goes out only
        // through the delegate registered in setEvent, so that delegate must be set by then.
        binding.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.refreshLayout.beginRefreshing();
            }
        }, 500);
    }

    @Override
    public void setEvent() {
        binding.refreshLayout.setDelegate(this);
        binding.ivExamRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(TestRecordActivity.class);
            }
        });
        if (binding.scrollView != null) {
            binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Refresh is enabled only while the scroll view is at its top, so pulling down
                    // mid-list scrolls instead of reloading.
                    if (binding.refreshLayout != null)
                        binding.refreshLayout.setEnabled(binding.scrollView.getScrollY() == 0);
                }
            });
        }
        binding.ivCreatExam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                needUpdate = false;
                toActivity(GJCreatSelfExamActivity.class);
            }
        });
        binding.mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ExamBean bean = (ExamBean) adapterView.getItemAtPosition(i);
                // Exams with stype 2 fetch their questions at once. Other exams open the
                // instrument chooser only when instrument config exists and the exam names
                // instrument types; otherwise they also fetch directly.
                if (bean.stype == 2) {
                    examPosition = -2;
                    showProgress("获取资源");
                    // This local request shadows the GetExamRequest field, which stays untouched.
                    GetExamResourceRequest request = new GetExamResourceRequest();
                    request.paper_id = bean.getId();
                    getExamPackagePresenter.getExamPackageResource(request);
                } else {
                    if (mCelestaList != null && mCelestaList.size() > 0) {
                        if (StringUtils.isEmpty(bean.getInstrument_type())) {
                            showProgress("获取资源");
                            GetExamResourceRequest request = new GetExamResourceRequest();
                            request.paper_id = bean.getId();
                            getExamPackagePresenter.getExamPackageResource(request);
                        } else {
                            // The position is stored before the dialog opens, because the dialog
                            // receives only the allowed instrument types, not the exam.
                            examPosition = i;
                            showCelestaChose(bean.getInstrument_type());
                        }
                    } else {
                        showProgress("获取资源");
                        GetExamResourceRequest request = new GetExamResourceRequest();
                        request.paper_id = bean.getId();
                        getExamPackagePresenter.getExamPackageResource(request);
                    }
                }
            }
        });
    }

    /**
     * Unlike the refresh path, this also sends the source id and shows a progress message. Both
     * popups call it after OK.
     */
    public void getSelectedPackage() {
        showProgress(context.getResources().getString(R.string.waiting_moment));
        request.difficult = selectedDiff;
        request.paper_range = selectedPager;
        request.grade = selectedGrade;
        request.semester = selectedTerm;
        request.stype = selectedType;
        request.expert_package_id = selectedScoure;
        getExamPackagePresenter.getExamPackage(request);
    }

    public void showCelestaChose(String instruments) {
        mChoseDialog = new DialogFragmentChoseCelestaForExam();
        // The dialog gets the full instrument config plus the exam's instrument type string, which
        // limits what can be picked.
        mChoseDialog.setDataList(mCelestaList);
        mChoseDialog.setCanChoseType(instruments);
        DialogHelp.showSpecifiedFragmentDialog(mChoseDialog);
    }

    @Override
    public void getExamDataCallBack(GetExamPackageResponse response) {
        // The refresh spinner stops 1000 ms later whatever the outcome.
        binding.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.refreshLayout.endRefreshing();
            }
        }, 1000);
        if (response.code == 0) {
            if (response.data != null && response.data.size() > 0) {
                binding.mylistview.setVisibility(View.VISIBLE);
                binding.vEmpty.setVisibility(View.GONE);
                // A fresh adapter replaces the old one on each success. A non-zero code or empty
                // data shows vEmpty instead.
                mAdapter = new ExamInfoAdapter(response.data, context);
                binding.mylistview.setAdapter(mAdapter);
            } else {
                binding.mylistview.setVisibility(View.GONE);
                binding.vEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            binding.mylistview.setVisibility(View.GONE);
            binding.vEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getExamDataError() {
        binding.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.refreshLayout.endRefreshing();
            }
        }, 1000);
        // The empty view is shown only if an adapter exists and holds no items. When the first
        // load fails there is no adapter yet, so visibility is left as it was.
        if (mAdapter != null && mAdapter.getCount() == 0) {
            binding.mylistview.setVisibility(View.GONE);
            binding.vEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void showTypeAndDiff() {
        // The arrow turns 180 degrees while the popup is open; the dismiss listener turns it back
        // and resets the window alpha.
        binding.imgExamTypeDiff.setRotation(180);
        selectPopupWindow1 = new SelectPopupWindow1(activity);
        selectPopupWindow1.addWheelView("类型", typeDatas, selectedType == -2 ? 0 : selectedType);
        selectPopupWindow1.addWheelView("来源", scoureDatas, indexScoure);
        if (netDiffDatas != null) {
            // With server difficulties, selectedDiff is an id, so ExamUtil converts it to a wheel
            // position using netDiffInt. With local difficulties it is already a position.
            selectPopupWindow1.addWheelView("难度", netDiffDatas, selectedDiff == -2 ? 0 : ExamUtil.dealDiffIndex(selectedDiff, netDiffInt));
        } else {
            selectPopupWindow1.addWheelView("难度", diffDatas, selectedDiff == -2 ? 0 : selectedDiff);
        }
        selectPopupWindow1.setType("");
        selectPopupWindow1.showAtLocation(binding.linExamParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                // Values are keyed by the wheel titles, so the keys read here must match the
                // titles added above.
                int type = (int) selectPopupWindow1.getValues().get("类型");

                selectedType = type;
                indexScoure = (int) selectPopupWindow1.getValues().get("来源");
                selectedScoure = CommonUtils.getScourId(indexScoure);
                pagerDatas = CommonUtils.getPaper(selectedType);
                // Changing the type resets edition, grade and term to their defaults. The label is
                // therefore rebuilt with the fixed label for edition 2 rather than taken from
                // pagerDatas.
                setDefualtGrade();
                StringBuffer gradeBuffer = new StringBuffer();
                gradeBuffer.append("人教版");
                gradeBuffer.append(ExamUtil.getGradeString(selectedGrade));
                if (selectedTerm == 1) {
                    gradeBuffer.append("上学期");
                } else {
                    gradeBuffer.append("下学期");
                }
                binding.tvExamGrade.setText(gradeBuffer.toString());
                if (netDiffDatas != null) {
                    int diffpos = (int) selectPopupWindow1.getValues().get("难度");
                    // Maps the wheel position back to an id: with netDiffInt {5, 8}, position 1
                    // sets selectedDiff to 8.
                    selectedDiff = netDiffInt[diffpos];
                    binding.tvExamTypeDiff.setText(typeDatas[type] + scoureDatas[indexScoure] + " 难度:" + netDiffDatas[diffpos]);
                } else {
                    // Without server config, the wheel position itself is the stored difficulty
                    // and also indexes diffDatas for the label.
                    selectedDiff = (int) selectPopupWindow1.getValues().get("难度");
                    binding.tvExamTypeDiff.setText(typeDatas[type] + scoureDatas[indexScoure] + " 难度:" + diffDatas[selectedDiff]);
                }
                getSelectedPackage();
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setBackgroundAlpha(1f);
                binding.imgExamTypeDiff.setRotation(0);
            }
        });
    }

    /**
     * 选择教材版本、年级和学期
     */
    public void showSelectedGrade() {
        binding.imgExamGrade.setRotation(180);
        int pagerIndex = mPagerIndex;
        int gradeIndex = selectedGrade;
        int termIndex = selectedTerm;
        selectPopupWindow1 = new SelectPopupWindow1(activity);
        selectPopupWindow1.addWheelView("教材版本", pagerDatas, pagerIndex);
        // Grade and term are stored as ids, so they are converted to wheel positions: StringUtils
        // maps the grade, and term 1 or 2 becomes position 0 or 1.
        selectPopupWindow1.addWheelView("年级", gradeDatas, StringUtils.dealGradeIndex(gradeIndex));
        selectPopupWindow1.addWheelView("学期", termDatas, termIndex - 1);
        selectPopupWindow1.setType("");
        selectPopupWindow1.showAtLocation(binding.linExamParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                mPagerIndex = (int) selectPopupWindow1.getValues().get("教材版本");
                int selectedTermIndex = (int) selectPopupWindow1.getValues().get("学期");
                int selectedGradeIndex = (int) selectPopupWindow1.getValues().get("年级");
                // Converts the positions back to ids: the edition id comes from the type-specific
                // table, the grade goes through ExamUtil, and term position 1 becomes selectedTerm
                // 2. The label uses the raw positions into the string arrays.
                selectedPager = CommonUtils.getPaperID(selectedType,mPagerIndex);
                selectedGrade = ExamUtil.dealSelectedGrade(selectedGradeIndex);
                selectedTerm = selectedTermIndex + 1;
                binding.tvExamGrade.setText(pagerDatas[ mPagerIndex] + " " + gradeDatas[selectedGradeIndex] + termDatas[selectedTermIndex]);
                getSelectedPackage();
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setBackgroundAlpha(1f);
                binding.imgExamGrade.setRotation(0);
            }
        });
    }

    @Override
    public void getExamResourceCallBack(LoadPracticeBeanResponse response) {
        if (response.code == 0) {
            // A success code with no questions is still reported as an error toast with the server
            // message.
            if (response.questions.size() == 0) {
                showErrorToast(response.msg);
            } else {
                needUpdate = true;
                Bundle bundle = new Bundle();
                // The questions are wrapped in a LoadPracticesResponse.Data so they travel as one
                // Parcelable. The test screen also receives the paper id as a string and type 2.
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.questions = response.questions;
                bundle.putString("practice_id", String.valueOf(response.paper_id));
                bundle.putInt("type", 2);
                bundle.putParcelable("questions", data);
                toActivity(ArtTestActivity.class, bundle);
            }
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getExamResourceError() {

    }

    /**
     * Routes clicks by view id to the two filter popups; any other id does nothing.
     */
    public void tabOnClick(View view){
        switch (view.getId()) {
            case R.id.lin_exam_grade:
                showSelectedGrade();
                break;
            case R.id.lin_exam_type_diff:
                showTypeAndDiff();
                break;
        }
    }
}
