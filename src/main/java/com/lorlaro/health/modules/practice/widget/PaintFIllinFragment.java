/*
 * Shows a fill-in-the-blank practice question and grades the user's texts against a FillInAnswer
 * parsed from the practice bean, where blank n maps to option n by 1-based option number. initData
 * builds one UserFillInBean per blank from stored answers (Base64 pieces or a JSON upload list),
 * grades them with getUserAnswerState in type-5 mode, and hands them to the FillInOptionAdapter;
 * initView then attaches that adapter. A SubmitEvent carrying this fragment's index locks editing,
 * regrades the submitted texts and shows the score with the correct answer built by
 * getCorrectAnsw. Otto events also scroll the page when a lower blank is edited.
 */
package com.lorlaro.health.modules.practice.widget;

import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.manager.NoScroolLinearManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.views.MyScrollView;
import com.lorlaro.health.event.ChuangGuanPlayAgainEvent;
import com.lorlaro.health.event.FillInEditSoftEvent;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.modules.practice.adapter.FillInOptionAdapter;
import com.lorlaro.health.modules.practice.beans.FillInAnswer;
import com.lorlaro.health.modules.practice.beans.ItemWrapper;
import com.lorlaro.health.modules.practice.beans.UploadFillInBean;
import com.lorlaro.health.modules.practice.beans.UserFillInBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.MyLogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PaintFIllinFragment extends BaseArtTestFragment<FillInAnswer>  {

    @BindView(R.id.fl_parent)
    FrameLayout flParent;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private FillInOptionAdapter adapter;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_soft_height)
    LinearLayout ll_soft_height;
    /**
     * Becomes false only in type 5. It reaches the adapter only when initData first creates the
     * adapter; a submit later locks the adapter directly.
     */
    private boolean canEdit = true;
    private int keyHeight = 0; //软键盘高度

    @Override
    public void initEvent() {
        super.initEvent();

    }

    /**
     * Reused list handed to the adapter; disruptOrder clears and refills it on each initData call,
     * so it is only created once.
     */
    List<ItemWrapper<FillInAnswer.Item>> wrappers;

    @Override
    public void initData() {
        super.initData();
        if (wrappers == null) {
            wrappers = new ArrayList<>();
        }

        List<UserFillInBean> userBeans = new ArrayList<>();
        // Type 5 reads the question from question_answer and never allows editing; other types
        // read from answer and stay editable.
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer, FillInAnswer.class);
            canEdit = false;
            // With no uploaded answer (empty or "-1"), the blanks are prefilled with the correct
            // answers only when collection is 1; otherwise userBeans stays empty and the adapter
            // gets no texts.
            if (StringUtils.isEmpty(artPracticeBean.upload_answer) || artPracticeBean.upload_answer.equals("-1")) {
                if (mTActivity.collection == 1) {

                    for (int i = 0; i < mAnswer.options.size(); i++) {
                        UserFillInBean userBean = new UserFillInBean();
                        userBean.textEd = "";
                        userBeans.add(userBean);
                    }
                    userBeans = getCollCorrectAnsw(mAnswer.options, userBeans, mAnswer.correct);

                }
            } else {
                // One empty bean per option, so each decoded upload entry lands on the blank at
                // the same position.
                for (int i = 0; i < mAnswer.options.size(); i++) {
                    UserFillInBean userBean = new UserFillInBean();
                    userBean.textEd = "";
                    userBeans.add(userBean);
                }
                Gson gson = new Gson();
                ArrayList<UploadFillInBean> list = new ArrayList<>();
                // A parse failure leaves the empty list, so every blank stays empty and is graded
                // as wrong.
                try {
                    list = gson.fromJson(artPracticeBean.upload_answer, new TypeToken<List<UploadFillInBean>>() {
                    }.getType());
                } catch (Exception e) {
                }
                if (list != null) {
                    int i = 0;
                    for (UploadFillInBean uploadFillInBean : list) {
                        // Entries past the number of options are skipped, and an entry with empty
                        // text leaves its blank empty.
                        if (i < userBeans.size() && !StringUtils.isEmpty(uploadFillInBean.getText())) {
                            userBeans.get(i).textEd = decodeBase64(uploadFillInBean.getText());
                        }
                        i++;
                    }
                }
                userBeans = getUserAnswerState(mAnswer.options, userBeans, mAnswer.correct);
            }

        } else {
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, FillInAnswer.class);
            // The whole value "-1" means nothing was answered; otherwise select holds one Base64
            // text per blank joined by '@', with "-1" marking a skipped blank, so "X@-1@Y" fills
            // blanks 1 and 3. Answers read here are not graded.
            if (!artPracticeBean.select.equals("-1")) {

                for (int i = 0; i < mAnswer.options.size(); i++) {
                    UserFillInBean userBean = new UserFillInBean();
                    userBean.textEd = "";
                    userBeans.add(userBean);
                }
                String[] uts = artPracticeBean.select.split("@");
                int i = 0;
                for (String ut : uts) {
                    if (i < userBeans.size() && !StringUtils.isEmpty(ut) && !"-1".equals(ut)) {
                        userBeans.get(i).textEd = decodeBase64(ut);
                    }
                    i++;
                }

            }
        }

        // The adapter is built only once, so it keeps the canEdit value from the first call; later
        // calls only replace its texts and items.
        if (adapter == null) {
            adapter = new FillInOptionAdapter(mActivity, index);
            adapter.setCanEdit(canEdit);
        }
        adapter.setTextEd(userBeans);
        // Clearing before addAll keeps repeated initData calls from duplicating the option rows.
        adapter.clear();
        adapter.addAll(disruptOrder(mAnswer.options));

    }

    // Blanks joined by '&' accept their answers in any order; ',' separates independent blanks.
    private List<UserFillInBean> getUserAnswerState(List<FillInAnswer.Item> options, List<UserFillInBean> userBeans, String correctAnsw) {
        // Option numbers are 1-based and index both options and userBeans, so blank n is graded
        // against option n's text, both passed through StringUtils.replaceBlank. isRight is only
        // ever set to true, so callers pass freshly built beans.
        if (correctAnsw.contains(",")) {
            String[] arr = correctAnsw.split(",");
            for (int i = 0; i < arr.length; i++) {
                if (arr[i].contains("&")) {
                    String[] chorrectarr1 = arr[i].split("&");
                    // orderList is a pool of the group's correct texts, and each match removes its
                    // entry so one correct text is credited once. With options "red","blue", group
                    // "1&2" and typed "blue","red", blank 1 takes "blue" from [red, blue] and
                    // blank 2 takes "red", so both are right; typed "red","red" leaves [blue] for
                    // blank 2, so only blank 1 is right.
                    List<String> orderList = new ArrayList<String>();

                    for (int j = 0; j < chorrectarr1.length; j++) {
                        orderList.add(StringUtils.replaceBlank(options.get(StringUtils.parseInt(chorrectarr1[j]) - 1).text));
                    }
                    for (int j = 0; j < chorrectarr1.length; j++) {
                        String userText = StringUtils.replaceBlank(userBeans.get(StringUtils.parseInt(chorrectarr1[j]) - 1).textEd);
                        if (orderList.size() > 0) {
                            for (int k = 0; k < orderList.size(); k++) {
                                if (orderList.get(k).equals(userText)) {
                                    userBeans.get(StringUtils.parseInt(chorrectarr1[j]) - 1).isRight = true;
                                    orderList.remove(k);
                                    break;
                                }
                            }

                        }
                    }

                } else {
                    String choStr = options.get(StringUtils.parseInt(arr[i]) - 1).text;
                    String userText = StringUtils.replaceBlank(userBeans.get(StringUtils.parseInt(arr[i]) - 1).textEd);
                    String correctText = StringUtils.replaceBlank(choStr);
                    if (userText.equals(correctText)) {
                        userBeans.get(StringUtils.parseInt(arr[i]) - 1).isRight = true;
                    }
                }

            }

        } else if (correctAnsw.contains("&")) {
            // Same pooled matching as above, for a correct string made of a single '&' group.
            String[] chorrectarr1 = correctAnsw.split("&");
            List<String> orderList = new ArrayList<String>();

            for (int j = 0; j < chorrectarr1.length; j++) {
                orderList.add(StringUtils.replaceBlank(options.get(StringUtils.parseInt(chorrectarr1[j]) - 1).text));
            }
            for (int j = 0; j < chorrectarr1.length; j++) {
                String userText = StringUtils.replaceBlank(userBeans.get(StringUtils.parseInt(chorrectarr1[j]) - 1).textEd);
                if (orderList.size() > 0) {
                    for (int k = 0; k < orderList.size(); k++) {
                        if (orderList.get(k).equals(userText)) {
                            userBeans.get(StringUtils.parseInt(chorrectarr1[j]) - 1).isRight = true;
                            orderList.remove(k);
                            break;
                        }
                    }

                }
            }

        } else {
            // With a single option number, only the first blank is compared, against the option
            // that number names.
            String userText = StringUtils.replaceBlank(userBeans.get(0).textEd);
            String correctText = StringUtils.replaceBlank(options.get(StringUtils.parseInt(correctAnsw) - 1).text);
            if (userText.equals(correctText)) {
                userBeans.get(0).isRight = true;
            }
        }
        return userBeans;

    }

    /**
     * Wraps each option with its original position and keeps the order as given.
     */
    private List<ItemWrapper<FillInAnswer.Item>> disruptOrder(List<FillInAnswer.Item> options) {
        wrappers.clear();
        for (int i = 0; i < options.size(); i++) {
            ItemWrapper<FillInAnswer.Item> wrapper = new ItemWrapper<>(i, options.get(i));
            wrappers.add(wrapper);
        }

        return wrappers;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected void generateDownloadBean(String practicePackId) {

    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new NoScroolLinearManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        // Reads mAnswer and adapter, so it needs initData to have run first. With more than four
        // options outside type 5, 200dp of space is reserved under the list, the same 200dp that
        // scollLayout adds when scrolling to a lower blank.
        if (mActivity.getType() != 5 && mAnswer.options.size() > 4) {
            ll_soft_height.getLayoutParams().height = DisplayUtil.dp2px(getContext(), 200);
        }

    }

    @Override
    protected void initPerformanceBySubClass() {
        // Only for stype 2 with question_type 11: the right/wrong label is hidden, and the result
        // label is hidden only when collection is 1. Its text shows the accuracy percentage when
        // set_score is 0 and the real score otherwise, with 0 shown when the value is empty.
        if (artPracticeBean.stype == 2 && artPracticeBean.question_type == 11) {
            tv_right_wrong.setVisibility(View.GONE);
            if (mTActivity.collection == 1) {
                tv_result.setVisibility(View.GONE);
            } else {
                tv_result.setVisibility(View.VISIBLE);
            }


            if (artPracticeBean.set_score == 0) {// 做完的话返回的是正确率
                if (!StringUtils.isEmpty(artPracticeBean.accuracy)) {
                    tv_result.setText("正确率: " + (artPracticeBean.accuracy) + "%");
                } else {
                    tv_result.setText("正确率: 0%");
                }
            } else {
                if (!StringUtils.isEmpty(artPracticeBean.real_score)) {
                    tv_result.setText("分数: " + artPracticeBean.real_score + "分");
                } else {
                    tv_result.setText("分数: 0分");
                }
            }
            tv_right.setVisibility(View.VISIBLE);
            String correctAnsw = getCorrectAnsw(mAnswer.options, mAnswer.correct);
            tv_right.setText("正确答案: " + correctAnsw);
        }

    }

    @Subscribe
    public void subscribeChuangGuanPlayAgainEvent(ChuangGuanPlayAgainEvent event) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_fillin;
    }

    @Subscribe
    @Override
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        // The padding is dropped before the index check, so every fragment receiving the event
        // loses it, not just the submitted one.
        ll_soft_height.getLayoutParams().height = 0;
        if (event.index != this.index) {
            return;
        }

        adapter.setCanEdit(false);
        // Fresh beans make grading start from all-wrong. analytical holds Base64 texts joined by
        // '@', or a single one for blank 1; when it is empty nothing is graded and all blanks show
        // empty.
        List<UserFillInBean> userBeans = new ArrayList<>();
        for (int i = 0; i < mAnswer.options.size(); i++) {
            UserFillInBean userBean = new UserFillInBean();
            userBean.textEd = "";
            userBeans.add(userBean);
        }
        if (!StringUtils.isEmpty(event.data.analytical)) {
            if (event.data.analytical.contains("@")) {
                String[] uts = event.data.analytical.split("@");
                int i = 0;
                for (String ut : uts) {
                    if (i < userBeans.size() && !StringUtils.isEmpty(ut)) {
                        userBeans.get(i).textEd = decodeBase64(ut);
                    }
                    i++;
                }
            } else {
                userBeans.get(0).textEd = decodeBase64(event.data.analytical);
            }
            userBeans = getUserAnswerState(mAnswer.options, userBeans, mAnswer.correct);
        }

        adapter.setTextEd(userBeans);
        adapter.notifyDataSetChanged();
        tv_result.setVisibility(View.VISIBLE);
        // The score is labelled as an accuracy percentage here whatever set_score is.
        tv_result.setText("正确率: " + event.data.score + "%");
        tv_right.setVisibility(View.VISIBLE);
        String correctAnsw = getCorrectAnsw(mAnswer.options, mAnswer.correct);
        tv_right.setText("正确答案: " + correctAnsw);

    }

    /**
     * Turns URL-safe Base64 into the standard alphabet by mapping '-' and '_' to '+' and '/', then
     * pads with '=' to a multiple of four, so a 6-character input gets "==". The bytes become a
     * String in the platform default charset; invalid input is logged and yields a single space
     * rather than null.
     */
    private String decodeBase64(String str) {
        str = str.replace('-', '+').replace('_', '/');
        int mod4 = str.length() % 4;
        if (mod4 > 0) {
            for (int i = 0; i < 4 - mod4; i++) {
                str = str + "=";
            }
        }
        try {
            byte[] decoded = Base64.decode(str, Base64.NO_WRAP);
            return new String(decoded);
        } catch (IllegalArgumentException e) {
            MyLogUtil.e("IllegalArgumentException", e.getMessage());
        }
        return " ";
    }

    /**
     * Builds the displayed correct answer by replacing each option number with its text and
     * keeping the ',' and '&' separators, so "1&2,3" with texts A, B, C gives "A&B,C". Each later
     * ',' group writes its ',' together with its first element.
     */
    private String getCorrectAnsw(List<FillInAnswer.Item> options, String correctAnsw) {
        StringBuilder builder = new StringBuilder();
        FillInAnswer.Item item;
        if (correctAnsw.contains(",")) {
            String[] arr = correctAnsw.split(",");
            if (arr != null) {
                for (int i = 0; i < arr.length; i++) {
                    if (arr[i].contains("&")) {
                        String[] chorrectarr1 = arr[i].split("&");
                        for (int j = 0; j < chorrectarr1.length; j++) {
                            item = options.get(StringUtils.parseInt(chorrectarr1[j]) - 1);
                            if (j == 0) {
                                if (i == 0) {
                                    builder.append(item.text);
                                    builder.append("&");
                                } else {
                                    builder.append(",");
                                    builder.append(item.text);
                                    builder.append("&");
                                }

                            } else if (j == chorrectarr1.length - 1) {
                                builder.append(item.text);

                            } else {
                                builder.append(item.text);
                                builder.append("&");
                            }

                        }
                    } else {
                        String choStr = options.get(StringUtils.parseInt(arr[i]) - 1).text;
                        if (i == 0) {
                            builder.append(choStr);
                        } else {
                            builder.append(",");
                            builder.append(choStr);
                        }
                    }
                }
            }
        } else if (correctAnsw.contains("&")) {
            String[] chorrectarr1 = correctAnsw.split("&");
            if (chorrectarr1 != null) {
                for (int j = 0; j < chorrectarr1.length; j++) {
                    item = options.get(StringUtils.parseInt(chorrectarr1[j]) - 1);
                    if (j == chorrectarr1.length - 1) {
                        builder.append(item.text);
                    } else {
                        builder.append(item.text);
                        builder.append("&");

                    }
                }
            }
        } else {
            item = options.get(StringUtils.parseInt(correctAnsw) - 1);
            builder.append(item.text);
        }
        return builder.toString();
    }

    /**
     * For collection view, fills every blank with a correct answer and marks it right. '&' is read
     * like ',' so the correct string gives one option number per blank, taken in its order.
     * With "2&1,3", option 2's text goes into the first blank.
     */
    private List<UserFillInBean> getCollCorrectAnsw(List<FillInAnswer.Item> options, List<UserFillInBean> userBeans, String correctAnsw) {
        String[] utNeedArr = correctAnsw.replace("&", ",").split(",");

        // Stops at the shorter of the blank count and the number list, so extra numbers are
        // ignored and missing ones leave blanks empty.
        for (int m = 0; m < userBeans.size() && m < utNeedArr.length; m++) {
            userBeans.get(m).textEd = options.get(StringUtils.parseInt(utNeedArr[m]) - 1).text;
            userBeans.get(m).isRight = true;
        }
        return userBeans;
    }

    @Subscribe
    public void scollLayout(FillInEditSoftEvent event) {
        // Only positions greater than 3 trigger a scroll, by the event's y plus the 200dp that
        // initView reserves.
        if (event.position > 3) {
            scrollView.scrollBy(0, event.y + DisplayUtil.dp2px(getContext(), 200));
        }

    }
}
