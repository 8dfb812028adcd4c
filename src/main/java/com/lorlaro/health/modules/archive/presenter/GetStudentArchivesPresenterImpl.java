/*
 * Loads a student's archive list. getStudentArchivesList sends a StudentArchiversInfoRequest to
 * the model's getStudentArchives2. The JSON reply is parsed into StudentArchiversInfoResponse with
 * deserializeWithNull and passed to getStudentArchivesCallBack, or getStudentArchivesCallBackError
 * is called on failure.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.GetStudentArchivesView;
import com.lorlaro.health.modules.archive.model.GetStudentArchivesModelImpl;
import com.lorlaro.health.modules.archive.vo.StudentArchiversInfoRequest;
import com.lorlaro.health.modules.archive.vo.StudentArchiversInfoResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetStudentArchivesPresenterImpl extends BasePresenter<GetStudentArchivesView> {

    private GetStudentArchivesModelImpl getStudentArchivesModel;

    public GetStudentArchivesPresenterImpl(GetStudentArchivesView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getStudentArchivesModel = new GetStudentArchivesModelImpl();
    }

    public void getStudentArchivesList(StudentArchiversInfoRequest request) {
        // The listener receives the view in its constructor, unlike the no-argument listener in
        // GetNewsImpl.
        getStudentArchivesModel.getStudentArchives2(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getStudentArchivesCallBack(JsonUtils.deserializeWithNull(result, StudentArchiversInfoResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                // Base failure handling runs before the view's error callback.
                super.onFailure(ex);
                mView.getStudentArchivesCallBackError();
            }

        });
    }
}
