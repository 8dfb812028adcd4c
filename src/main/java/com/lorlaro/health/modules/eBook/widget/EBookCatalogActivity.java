/*
 * A screen that loads a textbook's units as it opens and, when tv_start is tapped, opens
 * ArtTestActivity with them. initPresenter creates the presenter and the request. initData then
 * reads the EBookBean passed as "book" inside the "bundle" intent extra, puts its id on the
 * request and starts the fetch, so initPresenter must run before initData. GetEBookDetailCallBack
 * fills the two lists that the click handler reads; the error callback and both auxiliary
 * callbacks do nothing.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.modules.eBook.bean.EBookBean;
import com.lorlaro.health.modules.eBook.presenter.GetEBookDetailPresenterImpl;
import com.lorlaro.health.modules.eBook.view.GetEBookDetailView;
import com.lorlaro.health.modules.eBook.vo.GetAuxiliaryBookDetailResponse;
import com.lorlaro.health.modules.eBook.vo.GetBookDetailRequest;
import com.lorlaro.health.modules.eBook.vo.GetEBookDetailResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.EBookUnitBean;
import com.lorlaro.health.modules.practice.beans.EBookUnitMusicBean;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class EBookCatalogActivity extends StuBaseActivity implements GetEBookDetailView {

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.tv_start)
    TextView tv_start;
    GetBookDetailRequest request;
    GetEBookDetailResponse response;
    EBookBean bookBean;
    GetEBookDetailPresenterImpl detailPresenter;
    /**
     * Both lists are filled by GetEBookDetailCallBack and read only by the tv_start click handler.
     */
    private ArrayList<EBookUnitBean> eBookUnitArrayList;
    private ArrayList<ArtPracticeBean> eBookPracticeList;

    @Override
    protected void initEvent() {

        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before the detail arrives, or for a book without tracks, does nothing.
                // Unlike EBookBaseActivity, only type, questions and units are passed, with no
                // book metadata.
                if (eBookPracticeList != null && eBookPracticeList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 10);
                    bundle.putParcelableArrayList("questions", eBookPracticeList);
                    bundle.putSerializable("eBookUnit", eBookUnitArrayList);
                    toActivity(ArtTestActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        eBookUnitArrayList = new ArrayList<>();
        eBookPracticeList = new ArrayList<>();
        // This throws if the intent has no "bundle" extra, because getBundleExtra then returns
        // null.
        bookBean = (EBookBean) getIntent().getBundleExtra("bundle").getSerializable("book");
        // StringUtils.parseInt converts the string id for the numeric request field.
        request.textbook_id = StringUtils.parseInt(bookBean.id);
        detailPresenter.getEBookDetail(request);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_ebook_catalog);
    }

    @Override
    public void initPresenter() {
        detailPresenter = new GetEBookDetailPresenterImpl(this);
        request = new GetBookDetailRequest();
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
    }

    @Override
    public void GetEBookDetailError() {

    }

    @Override
    public void GetEBookDetailCallBack(GetEBookDetailResponse response) {
        this.response = response;
        // response.code is not checked here. The lists are appended to and never cleared, so each
        // callback adds to what earlier callbacks added.
        int unitIndex = 0;
        for (List<ArtPracticeBean> artPracticeBeanList : response.getData().getList().getQuestions().get_$1()) {
            unitIndex++;
            EBookUnitBean eBookUnitBean = new EBookUnitBean();
            // The label uses the unit number in digits, for example 第2单元 for the second unit.
            eBookUnitBean.unitName = "第" + unitIndex + "单元";
            ArrayList<EBookUnitMusicBean> musicBeanList = new ArrayList<>();
            for (ArtPracticeBean artPracticeBean : artPracticeBeanList) {
                EBookUnitMusicBean musicBean = new EBookUnitMusicBean();
                musicBean.musicName = artPracticeBean.name;
                // Here index holds the zero-based unit position, shared by all tracks of that
                // unit. For example, units [[a,b],[c]] give a and b the index 0 and c the index 1,
                // while eBookPracticeList becomes [a,b,c].
                musicBean.index = unitIndex - 1;
                musicBeanList.add(musicBean);
                eBookPracticeList.add(artPracticeBean);
            }
            eBookUnitBean.musicBeans = musicBeanList;
            eBookUnitArrayList.add(eBookUnitBean);
        }
    }

    @Override
    public void GetAuxiliaryBookDetailCallBack(GetAuxiliaryBookDetailResponse response) {

    }

    @Override
    public void GetAuxiliaryBookDetailError() {

    }
}
