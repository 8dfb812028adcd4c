/*
 * Performs a book operation for an OperatingBookView: OperatingBook hands the request to
 * OperatingBookModelImpl, which targets URLs.artStudentCollectTextbook. The listener then either
 * parses the reply into an OperatingBookResponse for OperatingBookCallBack or calls
 * OperatingBookError.
 */
package com.lorlaro.health.modules.eBook.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.eBook.model.OperatingBookModelImpl;
import com.lorlaro.health.modules.eBook.view.OperatingBookView;
import com.lorlaro.health.modules.eBook.vo.OperatingBookRequest;
import com.lorlaro.health.modules.eBook.vo.OperatingBookResponse;
import com.lorlaro.health.utils.JsonUtils;

public class OperatingBookPresenterImpl extends BasePresenter<OperatingBookView> {

    /**
     * Assigned in initModel, and it must be set before OperatingBook runs.
     */
    private OperatingBookModelImpl mOperatingBookModel;

    public OperatingBookPresenterImpl(OperatingBookView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mOperatingBookModel = new OperatingBookModelImpl();
    }

    /**
     * 操作电子书
     */
    public void OperatingBook(OperatingBookRequest request) {
        mOperatingBookModel.OperatingBook(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                // The base success handling runs before the response is parsed and handed to
                // OperatingBookCallBack.
                super.onSuccess(response);
                mView.OperatingBookCallBack(JsonUtils.deserializeWithNull(response, OperatingBookResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                // This call is the only signal the view gets on failure; the exception itself goes
                // only to the base handler.
                mView.OperatingBookError();
            }
        });
    }
}
