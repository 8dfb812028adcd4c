/*
 * Submits appreciation results for an UploadAppreciationView: uploadAppreciation forwards the
 * request through UploadAppreciationModelImpl. The listener then either parses the reply into an
 * UpoladAppreciationResponse for uploadAppreciationCallBack or calls uploadAppreciationError. The
 * model is created in initModel and must exist before uploadAppreciation is called.
 */
package com.lorlaro.health.modules.eBook.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.eBook.model.UploadAppreciationModelImpl;
import com.lorlaro.health.modules.eBook.view.UploadAppreciationView;
import com.lorlaro.health.modules.eBook.vo.UploadAppreciationRequest;
import com.lorlaro.health.modules.eBook.vo.UpoladAppreciationResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 * 提交鉴赏成果
 */
public class UploadAppreciationPresenterImpl extends BasePresenter<UploadAppreciationView> {

    /**
     * Holds the UploadAppreciationModelImpl; it is null until initModel runs.
     */
    private UploadAppreciationModelImpl mGetBookModel;

    public UploadAppreciationPresenterImpl(UploadAppreciationView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mGetBookModel = new UploadAppreciationModelImpl();
    }

    /**
     * 提交鉴赏成果
     */
    public void uploadAppreciation(UploadAppreciationRequest request) {

        mGetBookModel.uploadAppreciation(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                // The inherited onSuccess runs first, and then the reply is parsed with
                // JsonUtils.deserializeWithNull.
                super.onSuccess(response);
                mView.uploadAppreciationCallBack(JsonUtils.deserializeWithNull(response, UpoladAppreciationResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                // Called after the base failure handling, and no exception details are passed to
                // the view.
                mView.uploadAppreciationError();
            }
        });
    }
}
