/*
 * Lists the painting practice categories from a string array resource and, when one is tapped,
 * asks the presenter to load that category for the logged-in user. The presenter's response comes
 * back through loadPracticeCallback. If the response holds questions, they are wrapped into the
 * structure ArtTestActivity reads and that activity is opened. Taps do nothing while no login
 * record is stored.
 */
package com.lorlaro.health.modules.practice.widget;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.practice.adapter.PrimaryPracticeAdapter;
import com.lorlaro.health.modules.practice.presenter.IPracticeSepecifiedPresenter;
import com.lorlaro.health.modules.practice.presenter.PracticeSepecifiedPresenterImpl;
import com.lorlaro.health.modules.practice.view.IPracticeView;
import com.lorlaro.health.modules.practice.vo.request.LoadSpecifiedPracticeRequest;
import com.lorlaro.health.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;

public class PaintingPracticeFragment extends BaseFragment implements IPracticeView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private IPracticeSepecifiedPresenter iPracticeSepecifiedPresenter;
    private String[] types;
    private PrimaryPracticeAdapter adapter;

    @Override
    public void initData() {
        iPracticeSepecifiedPresenter = new PracticeSepecifiedPresenterImpl(this);

        adapter = new PrimaryPracticeAdapter(mActivity);
        // The order of this array fixes the category numbers sent to the server, since a tap at
        // position p requests category p + 1.
        types = getResources().getStringArray(R.array.painting_choose_type);
        adapter.addAll(types);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);

    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
                if (loginInfo != null) {
                    iPracticeSepecifiedPresenter.loadSpecifiedPractice(new LoadSpecifiedPracticeRequest(
                            loginInfo.uid, loginInfo.grade, loginInfo.semester, String.valueOf(position + 1), 2));//2代表绘画
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_practice;
    }

    @Override
    public void loadPracticeCallback(final LoadSpecifiedPracticeResponse response) {
        // Any positive code is treated as a failure, and nothing is opened.
        if (response.code > 0) {
            showToast("请求失败");
            return;
        }
        int count = 0;
        // Adds up the question lists of every group, so a response whose groups are all empty
        // still counts as zero and shows the no-questions toast.
        for (Integer integer : response.data.questions.keySet()) {
            count += response.data.questions.get(integer).size();
        }
        if (count <= 0) {
            showToast("没有该题型的题目");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("practice_id", response.data.practice_id);
        // Repackages the response as a LoadPracticesResponse.Data, with the whole question map
        // stored under key 2, so the test activity receives the same shape it gets from the
        // general practice loader.
        LoadPracticesResponse.Data dt = new LoadPracticesResponse.Data();
        dt.practice_id = response.data.practice_id;
        dt.questions.put(2, response.data.questions);
        bundle.putParcelable("questions", dt);
        bundle.putInt("type", ToAyalysisTypeConstants.PRIMARY);
        toActivity(ArtTestActivity.class, bundle);
    }
}
