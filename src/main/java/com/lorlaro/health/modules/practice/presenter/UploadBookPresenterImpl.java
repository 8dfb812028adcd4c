/*
 * Sends a textbook study record through UploadBookModelImpl and reports the reply to
 * UoloadBookView. A successful reply is deserialized as the generic CallbackBaseResponse and
 * passed to uploadBookCallback. A NetWorkException leads to uploadBookError without its details.
 * The class implements no presenter interface of its own, so callers use uploadTextbookStudyRecord
 * directly.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.model.UploadBookModelImpl;
import com.lorlaro.health.modules.practice.view.UoloadBookView;
import com.lorlaro.health.modules.practice.vo.request.UploadBookRequest;
import com.lorlaro.health.utils.JsonUtils;

/**
 * Records the study of a textbook piece. The listener carries no view, so the upload runs
 * silently: no progress is hidden and no error toast is shown.
 */
public class UploadBookPresenterImpl extends BasePresenter<UoloadBookView> {
    /**
     * Set only in initModel, which must run before uploadTextbookStudyRecord is called.
     */
    private UploadBookModelImpl uploadBookModel;

    public UploadBookPresenterImpl(UoloadBookView view) {
        super(view);
    }

    @Override
    public void initModel() {
        uploadBookModel = new UploadBookModelImpl();
    }

    public void uploadTextbookStudyRecord(UploadBookRequest request) {
        uploadBookModel.uploadTextbookStudyRecord(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.uploadBookCallback(JsonUtils.deserialize(result, CallbackBaseResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.uploadBookError();
            }
        });
    }
}
