/*
 * Loads the appreciation list for a GetAppreciationView through
 * GetAppreciationModelImpl.GetAppreciationList. A successful reply is parsed into a
 * GetAppreciationResponse with JsonUtils.deserializeWithNull, and a failure calls
 * GetAppreciationError. It differs from GetAppreciationNewPresenterImpl only in the model call and
 * the view and response types.
 */
package com.lorlaro.health.modules.eBook.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.eBook.model.GetAppreciationModelImpl;
import com.lorlaro.health.modules.eBook.view.GetAppreciationView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 * 获取鉴赏列表
 */
public class GetAppreciationPresenterImpl extends BasePresenter<GetAppreciationView> {

    /**
     * Created in initModel and reused for every later GetAppreciationList call; it is null before
     * initModel.
     */
    private GetAppreciationModelImpl mGetBookModel;

    public GetAppreciationPresenterImpl(GetAppreciationView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mGetBookModel = new GetAppreciationModelImpl();
    }

    /**
     * 获取鉴赏列表
     */
    public void GetAppreciationList(GetAppreciationRequest request) {

        mGetBookModel.GetAppreciationList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The raw response string goes to the parser untouched, and whatever the parser
                // returns is passed to GetAppreciationCallBack without any check here.
                mView.GetAppreciationCallBack(JsonUtils.deserializeWithNull(response, GetAppreciationResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.GetAppreciationError();
            }
        });
    }
}
