/*
 * Sends a support action on an archive entry. The method getStudentArchivesScore passes a
 * SupportArchivesRequest to supportArchives of SupportStudentArchivesModelImpl. On success the
 * parsed SupportArchivesResponse goes to supportArchivesCallBack, and on failure
 * supportArchivesCallBackError is called.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.SupportArchivesView;
import com.lorlaro.health.modules.archive.model.SupportStudentArchivesModelImpl;
import com.lorlaro.health.modules.archive.vo.SupportArchivesRequest;
import com.lorlaro.health.modules.archive.vo.SupportArchivesResponse;
import com.lorlaro.health.utils.JsonUtils;

public class SupportArchivesPresenterImpl extends BasePresenter<SupportArchivesView> {

    private SupportStudentArchivesModelImpl supportStudentArchivesModel;

    public SupportArchivesPresenterImpl(SupportArchivesView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        supportStudentArchivesModel = new SupportStudentArchivesModelImpl();
    }

    public void getStudentArchivesScore(SupportArchivesRequest request) {
        // The listener is built with the view, and the reply is parsed with deserialize rather
        // than deserializeWithNull.
        supportStudentArchivesModel.supportArchives(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.supportArchivesCallBack(JsonUtils.deserialize(result, SupportArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.supportArchivesCallBackError();
            }

        });
    }
}
