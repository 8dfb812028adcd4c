/*
 * Fetches a student's archive score without a request object. initModel creates
 * GetStudentArchivesScoreModelImpl, and getStudentArchivesScore gives it a TransactionListener
 * built with the view. A successful reply is parsed into StudentArchivesScoreResponse via
 * deserializeWithNull for getArchivesCallBack, and a failure triggers getArchivesCallBackError.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.GetArchivesScoreView;
import com.lorlaro.health.modules.archive.model.GetStudentArchivesScoreModelImpl;
import com.lorlaro.health.modules.archive.vo.StudentArchivesScoreResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetStudentArchivesScorePresenterImpl extends BasePresenter<GetArchivesScoreView> {

    private GetStudentArchivesScoreModelImpl getStudentArchivesScoreModel;

    public GetStudentArchivesScorePresenterImpl(GetArchivesScoreView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getStudentArchivesScoreModel = new GetStudentArchivesScoreModelImpl();
    }

    public void getStudentArchivesScore() {
        // No parameters are passed from here, so what the request contains is decided inside the
        // model's own getStudentArchivesScore.
        getStudentArchivesScoreModel.getStudentArchivesScore(new TransactionListener(mView) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getArchivesCallBack(JsonUtils.deserializeWithNull(result, StudentArchivesScoreResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getArchivesCallBackError();
            }

        });
    }
}
