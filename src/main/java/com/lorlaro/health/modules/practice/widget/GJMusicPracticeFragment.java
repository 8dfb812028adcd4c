/*
 * Lists practice categories from a string array. When one is tapped, it asks the presenter for
 * practice questions of the matching type for the user's grade and semester. loadPracticeCallback
 * counts the returned questions and either shows a toast or opens ArtTestActivity with them.
 * initData creates the presenter and adapter, so it has to run before initView and initEvent use
 * them.
 */
package com.lorlaro.health.modules.practice.widget;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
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

import java.util.Iterator;
import java.util.Set;

/**
 * 描述：专项练习
 */

public class GJMusicPracticeFragment extends BaseFragment implements IPracticeView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private PrimaryPracticeAdapter adapter;
    private IPracticeSepecifiedPresenter iPracticeSepecifiedPresenter;
    /**
     * Row labels from choose_type_new; their order fixes the position-to-type mapping in the click
     * handler.
     */
    private String[] types;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_practice;
    }


    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LoginInfo loginInfo = mActivity.getLoginInfo();
                String uid = loginInfo.uid;
                String type = "";
                // Positions map to type codes: 0 gives "1", 1 gives "2", 2 gives "3,4,5,6,7" and 3
                // gives "8,9". From 4 on, the code is position plus 6, so 4 gives "10" and 5 gives
                // "11".
                if (position <= 1) {
                    type = String.valueOf(position + 1);
                } else if (position == 2) {
                    type = "3,4,5,6,7";
                } else if (position == 3) {
                    type = "8,9";
                } else if (position >= 4) {
                    type = String.valueOf(position + 6);
                }
                int grade = loginInfo.grade;
                int semester = loginInfo.semester;

                iPracticeSepecifiedPresenter.loadSpecifiedPractice(new LoadSpecifiedPracticeRequest(uid, grade, semester, type, 1));
            }
        });
    }

    @Override
    public void initData() {
        iPracticeSepecifiedPresenter = new PracticeSepecifiedPresenterImpl(this);
        adapter = new PrimaryPracticeAdapter(mActivity);
        types = getResources().getStringArray(R.array.choose_type_new);
        adapter.addAll(types);
    }

    @Override
    public void initView() {
        // The list shows the adapter rows filled in initData.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
    }


    @Override
    public void loadPracticeCallback(LoadSpecifiedPracticeResponse response) {
        // Any positive code is a failure; zero or below is handled as success.
        if (response.code > 0) {
            showToast("请求失败");
        } else {

            // Sums the list sizes over all keys, so lists of 3 and 2 give 5. Zero questions shows
            // a toast instead of opening an empty test.
            int size = 0;
            Set<Integer> set = response.data.questions.keySet();//取得全部key
            Iterator<Integer> iter = set.iterator();
            while (iter.hasNext()) {
                Integer key = iter.next();//得到每个key
                size += response.data.questions.get(key).size();
            }
            if (size <= 0) {
                showToast("没有该题型的题目");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("practice_id", response.data.practice_id);
                // The whole question map is nested under key 1 of a new Data, with practice_id
                // copied into both the bundle and the Data.
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.practice_id = response.data.practice_id;
                data.questions.put(1, response.data.questions);
                bundle.putParcelable("questions", data);
                bundle.putInt("type", ToAyalysisTypeConstants.PRIMARY);
                toActivity(ArtTestActivity.class, bundle);
            }
        }
    }
}
