/*
 * Loads a textbook's detail through GetEBookDetailPresenterImpl and turns the result into the
 * extras that open ArtTestActivity. A subclass calls getEBookDetail or getAuxiliaryBookDetail.
 * Each shows a progress dialog, stores the book id on the shared request and the book metadata on
 * fields, then asks the presenter. The presenter answers through the GetEBookDetailView callbacks,
 * which hide the progress and copy those same fields into the Bundle. initData must run before
 * either call, because it creates the request and the presenter. If a second call is made before
 * the first one answers, the callbacks forward the metadata of the later call.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.os.Bundle;

import com.lorlaro.health.base.BaseListActivity;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.modules.eBook.presenter.GetEBookDetailPresenterImpl;
import com.lorlaro.health.modules.eBook.view.GetEBookDetailView;
import com.lorlaro.health.modules.eBook.vo.GetAuxiliaryBookDetailResponse;
import com.lorlaro.health.modules.eBook.vo.GetBookDetailRequest;
import com.lorlaro.health.modules.eBook.vo.GetEBookDetailResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.EBookUnitBean;
import com.lorlaro.health.modules.practice.beans.EBookUnitMusicBean;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class EBookBaseActivity extends BaseListActivity implements GetEBookDetailView {
    /**
     * Created once in initData; both request methods reuse this one presenter and this one request
     * object.
     */
    GetEBookDetailPresenterImpl detailPresenter;
    GetBookDetailRequest request;
    /**
     * Copies of the arguments of the most recent request call. They are kept only so the success
     * callbacks can forward them to ArtTestActivity.
     */
    private String book_name,book_image,book_version,book_stype;
    private int isMineBook;

    /**
     * Stores the book id and metadata, then fetches the textbook detail; the answer arrives in
     * GetEBookDetailCallBack or GetEBookDetailError.
     */
    public void getEBookDetail(int book_id, String name, String book_version, String book_image, int isMineBook, String book_stype) {
        showProgress("请稍等");
        request.textbook_id = book_id;
        book_name = name;
        this.book_image = book_image;
        this.book_version = book_version;
        this.book_stype = book_stype;
        this.isMineBook =isMineBook;
        detailPresenter.getEBookDetail(request);
    }

    /**
     * Works like getEBookDetail, except that the presenter fetches the auxiliary detail, which is
     * answered by GetAuxiliaryBookDetailCallBack or GetAuxiliaryBookDetailError.
     */
    public void getAuxiliaryBookDetail(int book_id, String name, String book_version, String book_image, int isMineBook, String book_stype) {
        showProgress("请稍等");
        request.textbook_id = book_id;
        book_name = name;
        this.book_image = book_image;
        this.book_version = book_version;
        this.book_stype = book_stype;
        this.isMineBook =isMineBook;
        detailPresenter.getAuxiliaryDetail(request);
    }

    @Override
    protected void initData() {
        super.initData();
        detailPresenter = new GetEBookDetailPresenterImpl(this);
        request = new GetBookDetailRequest();
    }

    @Override
    public void GetEBookDetailCallBack(GetEBookDetailResponse response) {
        hideProgress();
        // Any non-zero code shows the response message and opens nothing.
        if (response.code == 0) {
            ArrayList<EBookUnitBean> eBookUnitArrayList = new ArrayList<>();
            ArrayList<ArtPracticeBean> eBookPracticeList = new ArrayList<>();
            // index counts tracks across all units and is never reset per unit, while unitIndex is
            // 1-based and only feeds the label. For example, units [[a,b],[c]] give a and b the
            // indices 0 and 1 in unit one and give c the index 2 in unit two. The flat list
            // becomes [a,b,c], so each music index equals its track's position in "questions".
            int index = 0;
            int unitIndex = 0;
            for (List<ArtPracticeBean> artPracticeBeanList : response.getData().getList().getQuestions().get_$1()) {
                unitIndex++;
                EBookUnitBean eBookUnitBean = new EBookUnitBean();
                eBookUnitBean.unitName = "第" + StringUtils.toChinese(unitIndex) + "单元";
                ArrayList<EBookUnitMusicBean> musicBeanList = new ArrayList<>();
                for (ArtPracticeBean artPracticeBean : artPracticeBeanList) {
                    EBookUnitMusicBean musicBean = new EBookUnitMusicBean();
                    musicBean.musicName = artPracticeBean.name;
                    musicBean.index = index;
                    index++;
                    musicBeanList.add(musicBean);
                    eBookPracticeList.add(artPracticeBean);
                }
                eBookUnitBean.musicBeans = musicBeanList;
                eBookUnitArrayList.add(eBookUnitBean);
            }
            // A unit with no tracks still produces an entry, but if the whole book has no tracks a
            // toast is shown and nothing is opened.
            if(eBookPracticeList.size() <= 0){
                showErrorToast("暂无曲目");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            bundle.putParcelableArrayList("questions", eBookPracticeList);
            bundle.putSerializable("eBookUnit", eBookUnitArrayList);
            bundle.putString("book_id",String.valueOf(request.textbook_id));
            bundle.putString("book_name", book_name);
            bundle.putString("book_stype", book_stype);
            bundle.putString("book_version", book_version);
            bundle.putString("book_image", book_image);
            bundle.putInt("isMineBook", isMineBook);
            // ttype is 1 on this path and 2 on the auxiliary path, which also sends a flat
            // "eBookUnitMusic" list instead of "eBookUnit" units.
            bundle.putInt("ttype", 1);
            CommonUtils.getCountByUmeng(this, UMengType.GOTO_EBOOK_LIB);
            toActivity(ArtTestActivity.class, bundle);
        }else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void GetEBookDetailError() {
        hideProgress();
        showErrorToast("网络异常");
    }

    @Override
    public void GetAuxiliaryBookDetailCallBack(GetAuxiliaryBookDetailResponse response) {
        hideProgress();
        if (response.code == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            ArrayList<ArtPracticeBean> artPracticeBeanList = new ArrayList<>();
            ArrayList<EBookUnitMusicBean> eBookUnitMusics = new ArrayList<>();
            // Each item becomes a new ArtPracticeBean with five copied fields, plus a music entry
            // that holds only the name; the music index keeps its default value.
            for (GetAuxiliaryBookDetailResponse.DataBean.ListBean listBean : response.getData().getList()) {
                ArtPracticeBean artPracticeBean = new ArtPracticeBean();
                artPracticeBean.id = listBean.getId();
                artPracticeBean.name = listBean.getName();
                artPracticeBean.content = listBean.getContent();
                artPracticeBean.full_content = listBean.getFull_content();
                artPracticeBean.ttype = listBean.getTtype();
                artPracticeBeanList.add(artPracticeBean);

                EBookUnitMusicBean musicBean = new EBookUnitMusicBean();
                musicBean.musicName = listBean.getName();
                eBookUnitMusics.add(musicBean);
            }
            // An empty list shows a toast and opens nothing.
            if(artPracticeBeanList.size() <= 0){
                showErrorToast("暂无曲目");
                return;
            }
            bundle.putParcelableArrayList("questions", artPracticeBeanList);
            bundle.putString("book_id",String.valueOf(request.textbook_id));
            bundle.putSerializable("eBookUnitMusic", eBookUnitMusics);
            bundle.putString("book_name", book_name);
            bundle.putString("book_stype", book_stype);
            bundle.putString("book_version", book_version);
            bundle.putString("book_image", book_image);
            bundle.putInt("isMineBook", isMineBook);
            bundle.putInt("ttype", 2);
            toActivity(ArtTestActivity.class, bundle);
        }else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void GetAuxiliaryBookDetailError() {
        // A failure only hides the progress and shows a toast; the stored request and metadata
        // stay as they are.
        hideProgress();
        showErrorToast("网络异常");
    }
}
