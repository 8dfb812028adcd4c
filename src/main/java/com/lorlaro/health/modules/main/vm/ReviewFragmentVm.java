/*
 * View model for a review screen: it reads the review type and login info from the fragment
 * arguments, picks a default edition, grade and term, and asks the presenter for per-unit
 * accuracy, which fills a two-column grid of unit cells. Calls need an order: setData fills the
 * fields setView reads, and setEvent attaches the listener to the adapter that setView creates.
 * Two bottom pop-ups change the question count or the edition/grade/term, and the latter refetches
 * accuracy. Tapping a unit requests a question set, and a non-empty reply opens ArtTestActivity
 * with the questions bundled.
 */
package com.lorlaro.health.modules.main.vm;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.common.views.SelectPopupWindow1;
import com.lorlaro.health.databinding.FragmentReviewBinding;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.main.adapter.ReviewUnitMusicAdapter;
import com.lorlaro.health.modules.main.presenter.GetReviewQuestionPresenterImpl;
import com.lorlaro.health.modules.main.presenter.IGetReviewQuestionPresenter;
import com.lorlaro.health.modules.main.view.IGetReviewQuestionView;
import com.lorlaro.health.modules.main.vo.request.GetReviewAvgRequest;
import com.lorlaro.health.modules.main.vo.request.GetReviewQuestionRequest;
import com.lorlaro.health.modules.main.vo.response.GetReviewAccuracyResponse;
import com.lorlaro.health.modules.main.vo.response.GetReviewQuestionResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.ReviewItemDecoration;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own unit click listener and as the review presenter's view, so presenter replies
 * arrive in the two callbacks further down.
 */
public class ReviewFragmentVm extends BaseViewModel implements ReviewUnitMusicAdapter.OnUnitItemClickListener, IGetReviewQuestionView {


    FragmentReviewBinding binding;


    /**
     * Created in setView and null until then; both setEvent and getReviewAvgCallback use it.
     */
    public ReviewUnitMusicAdapter mAdapter;


    /**
     * Holds whichever pop-up was opened last; each picker overwrites it, and that picker's
     * listeners read it back.
     */
    SelectPopupWindow1 selectPopupWindow1;
    /**
     * Built-in question-count choices, used whenever netNumberDatas is null.
     */
    public int[] numberDatas = new int[]{10, 20, 30, 40};
    /**
     * Question-count choices parsed from the server config; it stays null when that list is null
     * or empty, and every count lookup then falls back to numberDatas.
     */
    public int[] netNumberDatas;
    /**
     * Edition labels for the current reviewType, indexed by wheel position rather than by edition
     * ID.
     */
    public String[] pagerDatas;

    /**
     * Grade labels indexed by wheel position; dealSelectedGrade turns a position into a grade ID.
     */
    public String[] gradeDatas;

    public String[] termDatas;
    public int reviewType;//1、音乐 2、美术

    public LoginInfo mLoginInfo;

    public ReviewFragmentVm(BaseFragment fragment, FragmentReviewBinding binding) {
        super(fragment);
        this.binding = binding;
    }

    /**
     * Unit labels; the clicked adapter position picks the label sent in the question request, so
     * position 2 sends "3".
     */
    public String[] unitDatas = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    @Override
    public void setData() {
        // getArguments must be non-null; Bundle.getInt yields 0 when "type" is absent.
        reviewType = fragment.getArguments().getInt("type");
        // mLoginInfo must be non-null, since its grade and semester are read just below.
        mLoginInfo = fragment.getArguments().getParcelable("loginInfo");
        pagerDatas = CommonUtils.getPaper(reviewType);

        gradeDatas = context.getResources().getStringArray(R.array.choose_grade_personal);

        termDatas = context.getResources().getStringArray(R.array.choose_term_personal);

        // Assumes the config bean and its data and conf are loaded; each entry goes through
        // Integer.parseInt, so a non-numeric string throws. For example, ["15","25"] gives {15,
        // 25}.
        List<String> list = AppContext.getInstance().getGoldPowerConfBean().data.conf.review_num_arr;
        if (list != null && list.size() > 0) {
            netNumberDatas = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                netNumberDatas[i] = Integer.parseInt(list.get(i));
            }
        }

        // Defaults: edition 1, the login grade if it is in 1..9 or else 4, and the login semester
        // if it is 1 or 2 or else 1; a login grade of 12 therefore becomes 4.
        selectedPager = 1;
        if (mLoginInfo.grade >= 1 && mLoginInfo.grade <= 9) {
            selectedGrade = mLoginInfo.grade;
        } else {
            selectedGrade = 4;
        }

        if (mLoginInfo.semester >= 1 && mLoginInfo.semester <= 2) {
            selectedTerm = mLoginInfo.semester;
        } else {
            selectedTerm = 1;
        }
        // Created here, so setData must run before any pop-up or unit tap, since those use the
        // presenter.
        iGetReviewQuestionPresenter = new GetReviewQuestionPresenterImpl(this);

        // The reply is applied to mAdapter, so setView must have created it by the time the reply
        // arrives.
        iGetReviewQuestionPresenter.getReviewAvg(new GetReviewAvgRequest(selectedGrade, selectedTerm, reviewType, selectedPager));

        showProgress(context.getResources().getString(R.string.wait_moment));

    }

    @Override
    public void setView() {
        // Two columns per row; the nine unit labels give five rows, the last holding one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        binding.recyclerviewReviewUnit.setLayoutManager(gridLayoutManager);
        mAdapter = new ReviewUnitMusicAdapter(unitDatas, reviewType);
        binding.recyclerviewReviewUnit.addItemDecoration(new ReviewItemDecoration());
        binding.recyclerviewReviewUnit.setAdapter(mAdapter);

        // The header is built from IDs: edition 1 reads 苏少版 and any other 人教版, then
        // getGradeString, then term 1 reads 上学期 and anything else 下学期. With defaults 1, 4, 1 it
        // reads "苏少版 一年级 上学期".
        StringBuilder gradeBuilder = new StringBuilder();
        if (selectedPager == 1) {
            gradeBuilder.append("苏少版");
            gradeBuilder.append(" ");
        } else {
            gradeBuilder.append("人教版");
            gradeBuilder.append(" ");
        }

        gradeBuilder.append(getGradeString(selectedGrade));
        gradeBuilder.append(" ");
        if (selectedTerm == 1) {
            gradeBuilder.append("上学期");
        } else {
            gradeBuilder.append("下学期");
        }

        binding.tvReviewGrade.setText(gradeBuilder.toString());


        // The initial label shows the first entry of the active list, which matches
        // selectedNumberIndex 0.
        if (netNumberDatas == null) {

            binding.tvReviewQuestionNum.setText("练习量:" + numberDatas[0] + "题");
        } else {
            binding.tvReviewQuestionNum.setText("练习量:" + netNumberDatas[0] + "题");
        }


    }


    @Override
    public void setEvent() {
        mAdapter.setClickListener(this);
    }


    public int selectedNumberIndex = 0;
    public int selectedPager = 1;
    public int selectedGrade = -2;
    public int selectedTerm = -2;//1、上学期 2、下学期
    public IGetReviewQuestionPresenter iGetReviewQuestionPresenter;


    /**
     * Opens a one-wheel count picker; on OK it stores the chosen position and rewrites the count
     * label, and any dismissal restores the background alpha and the arrow icon.
     */
    public void showSelectedNumber() {
        binding.imgReviewQuestion.setBackgroundResource(R.mipmap.review_up);
        selectPopupWindow1 = new SelectPopupWindow1(fragment.getBaseActivity());
        if (netNumberDatas == null) {
            // A stored −1 is shown as position 0 so the wheel always has a valid start.
            selectPopupWindow1.addWheelView("", StringUtils.int2StrArray(numberDatas), new int[]{selectedNumberIndex == -1 ? 0 : selectedNumberIndex});
        } else {
            selectPopupWindow1.addWheelView("", StringUtils.int2StrArray(netNumberDatas), new int[]{selectedNumberIndex == -1 ? 0 : selectedNumberIndex});
        }

        selectPopupWindow1.setType("选择题量");
        selectPopupWindow1.showAtLocation(binding.main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                // The wheel was added under the empty title, so its position is read back under
                // "". This is a position, not a count: picking position 2 of {10, 20, 30, 40}
                // shows 30.
                selectedNumberIndex = selectPopupWindow1.getValues().get("");
                if (netNumberDatas == null) {
                    binding.tvReviewQuestionNum.setText("练习量:    " + numberDatas[selectedNumberIndex] + "题");
                } else {
                    binding.tvReviewQuestionNum.setText("练习量:    " + netNumberDatas[selectedNumberIndex] + "题");
                }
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
                fragment.getBaseActivity().setBackgroundAlpha(1f);
                binding.imgReviewQuestion.setBackgroundResource(R.mipmap.review_down);
            }
        });

    }


    public void showSelectedGrade() {
        binding.imgReviewGrade.setBackgroundResource(R.mipmap.review_up);

        // Wheel positions differ from stored IDs: the edition goes through getPaperIndex, the
        // grade through StringUtils.dealGradeIndex, and the term as term − 1, so term 2 becomes
        // position 1.
        int pagerIndex = CommonUtils.getPaperIndex(reviewType, selectedPager);
        int gradeIndex = selectedGrade;
        int termIndex = selectedTerm;
        selectPopupWindow1 = new SelectPopupWindow1(fragment.getBaseActivity());
        selectPopupWindow1.addWheelView("教材版本", pagerDatas, pagerIndex);
        selectPopupWindow1.addWheelView("年级", gradeDatas, StringUtils.dealGradeIndex(gradeIndex));
        selectPopupWindow1.addWheelView("学期", termDatas, termIndex - 1);
        selectPopupWindow1.setType("");
        selectPopupWindow1.showAtLocation(binding.main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                Map<String, Integer> map = selectPopupWindow1.getValues();
                // Nothing changes unless all three wheel keys come back.
                if (map != null && map.containsKey("教材版本") && map.containsKey("学期") && map.containsKey("年级")) {
                    int pagerIndex = map.get("教材版本");
                    int t = map.get("学期");
                    int g = map.get("年级");
                    // Converts positions back into IDs; for example, positions (0, 2, 1) give
                    // grade dealSelectedGrade(2) = 6 and term 2.
                    selectedPager = CommonUtils.getPaperID(reviewType, pagerIndex);
                    selectedGrade = dealSelectedGrade(g);
                    selectedTerm = t + 1;
                    // This label comes from the array texts joined by three spaces, not from the
                    // ID-based builder used in setView.
                    binding.tvReviewGrade.setText(pagerDatas[pagerIndex] + "   "
                            + gradeDatas[g] + "   " + termDatas[t]);


                    // A new combination needs fresh accuracy figures, so the grid is refetched.
                    iGetReviewQuestionPresenter.getReviewAvg(new GetReviewAvgRequest(selectedGrade, selectedTerm, reviewType, selectedPager));
                    showProgress(context.getResources().getString(R.string.wait_moment));
                }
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
                fragment.getBaseActivity().setBackgroundAlpha(1f);
                binding.imgReviewGrade.setBackgroundResource(R.mipmap.review_down);
            }
        });

    }

    /**
     * A null response is ignored with no message. Null data shows a parse-error toast, and an
     * empty question list shows a no-questions toast. Otherwise it records a usage count by type
     * and hands the questions to the test screen.
     */
    @Override
    public void getReviewQuestionCallback(GetReviewQuestionResponse response) {
        if (response != null) {
            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> listMap = new LinkedHashMap<>();


            if (response.data != null) {
                // Assumes questions is non-null whenever data is non-null.
                if (response.data.questions.size() > 0) {

                    if (reviewType == 1) {
                      CommonUtils.getCountByUmeng(context, UMengType.GOTO_REVIEW_MUSIC);
                    } else {
                       CommonUtils.getCountByUmeng(context, UMengType.GOTO_REVIEW_ART);
                    }
                    Bundle bundle = new Bundle();
                    LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();

                    // The test screen receives a map with one entry, keyed by reviewType, holding
                    // this question list.
                    listMap.put(reviewType, response.data.questions);//1、音乐 2、美术

                    data.questions = listMap;

                    // The review ID travels as a string under "practice_id".
                    bundle.putString("practice_id", String.valueOf(response.data.review_id));

                    bundle.putInt("type", 8);

                    bundle.putParcelable("questions", data);
                    bundle.putBoolean("showStart", true);

                    toActivity(ArtTestActivity.class, bundle);

                } else {
                    showErrorToast("暂无此类题目");
                }
            } else {
                showErrorToast("数据解析异常");
            }


        }

    }

    /**
     * Replaces the grid values only when code is 0 and the list is non-empty; otherwise the cells
     * keep their previous values. The response must be non-null, and its data non-null when code
     * is 0.
     */
    @Override
    public void getReviewAvgCallback(GetReviewAccuracyResponse response) {
        if (response.code == 0) {
            if (response.data.list != null && response.data.list.size() > 0) {
                mAdapter.setList(response.data.list);
            }
        }

    }


    @Override
    public void setOnItemClickListener(int index) {

        // Without a bound account, only the first unit (position 0) can be opened; any later unit
        // shows an error toast and stops.
        if(index>0&&!AppContext.isBounded()){
            Toast.makeTextError(context, "开通功能需先绑定账号", 0).show();
            return;
        }

        // −1 and −2 act as unset markers; the field initializers use −2 for the grade, but setData
        // replaces it with 1..9 before any tap.
        if (selectedNumberIndex == -1) {
            showToast("没有选择数量");
        } else if (selectedGrade == -2) {
            showToast("没有选择年级和学期");
        } else {
            // The count comes from the active list; for example, with netNumberDatas {15, 25} and
            // position 1, it sends 25.
            int number = 0;
            if (netNumberDatas == null) {
                number = numberDatas[selectedNumberIndex];
            } else {
                number = netNumberDatas[selectedNumberIndex];
            }

            iGetReviewQuestionPresenter.getReviewQuestion(new GetReviewQuestionRequest(selectedGrade, selectedTerm, number, unitDatas[index], reviewType, selectedPager));
        }




    }



    /**
     * Dispatches a tap by view ID: the grade row opens the edition/grade/term picker, the question
     * row opens the count picker, and any other ID does nothing.
     */
    public void tabOnClick(View view) {



        switch (view.getId()) {

            case R.id.lin_review_grade:
                showSelectedGrade();
                break;
            case R.id.lin_review_question:
                showSelectedNumber();
                break;

        }

    }



    //处理选中的年级
    public int dealSelectedGrade(int g) {
        // Maps a grade-wheel position to a grade ID: positions 0–5 give 4–9, positions 6–8 give
        // 1–3, and positions 9–14 give 10–15. Any other position leaves 0; for example, position 7
        // gives 2.
        int grade = 0;
        switch (g) {

            case 0:
                grade = 4;
                break;
            case 1:
                grade = 5;
                break;
            case 3:
                grade = 7;
                break;
            case 2:
                grade = 6;
                break;
            case 4:
                grade = 8;
                break;
            case 6:
                grade = 1;
                break;
            case 7:
                grade = 2;
                break;
            case 8:
                grade = 3;
                break;
            case 5:
                grade = 9;
                break;
            case 9:
                //高一
                grade = 10;
                break;
            case 10:
                //高二
                grade = 11;
                break;
            case 11:
                //高三
                grade = 12;
                break;
            case 12:
                grade = 13;
                break;
            case 13:
                grade = 14;
                break;
            case 14:
                grade = 15;
                break;
        }
        return grade;
    }

    //获取年级字符串
    public String getGradeString(int selectedGrade) {
        // Turns a grade ID into label text: IDs 4–9 read 一年级 to 六年级, with 4 reaching 一年级 through
        // the initial value, and IDs 1–3 read 七年级 to 九年级. IDs 10–17 give the upper labels, and any
        // unlisted value also stays 一年级.
        String grade = "一年级";
        switch (selectedGrade) {

            case 1:
                grade = "七年级";
                break;
            case 2:
                grade = "八年级";
                break;
            case 3:
                grade = "九年级";
                break;
            case 5:
                grade = "二年级";
                break;
            case 6:
                grade = "三年级";
                break;
            case 7:
                grade = "四年级";
                break;
            case 8:
                grade = "五年级";
                break;
            case 9:
                grade = "六年级";
                break;
            case 10:
                grade = "高一";
                break;
            case 11:
                grade = "高二";
                break;
            case 12:
                grade = "高三";
                break;
            case 13:
                grade = "专一";
                break;
            case 14:
                grade = "专二";
                break;
            case 15:
                grade = "专三";
                break;
            case 16:
                grade = "专四";
                break;
            case 17:
                grade = "专五";
                break;
        }
        return grade;
    }

}
