/*
 * Loads the newer appreciation list for a GetAppreciationNewView. The request goes through
 * GetAppreciationModelImpl.GetAppreciationNewList. On success the reply is parsed with
 * JsonUtils.deserializeWithNull into a GetAppreciationNewResponse; on failure GetAppreciationError
 * is called. Its view callbacks have the same names as those in GetAppreciationPresenterImpl,
 * though the view and response types differ.
 */
package com.lorlaro.health.modules.eBook.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.eBook.model.GetAppreciationModelImpl;
import com.lorlaro.health.modules.eBook.view.GetAppreciationNewView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationNewRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationNewResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 * 获取鉴赏列表
 */
public class GetAppreciationNewPresenterImpl extends BasePresenter<GetAppreciationNewView> {

    /**
     * Assigned only in initModel; a request made before that fails on a null model.
     */
    private GetAppreciationModelImpl mGetBookModel;

    public GetAppreciationNewPresenterImpl(GetAppreciationNewView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mGetBookModel = new GetAppreciationModelImpl();
    }

    /**
     * 获取鉴赏列表
     */
    public void GetAppreciationNewList(GetAppreciationNewRequest request) {

        mGetBookModel.GetAppreciationNewList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.GetAppreciationCallBack(JsonUtils.deserializeWithNull(response, GetAppreciationNewResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // The base failure handling runs before the view's error hook, and the view gets
                // no details of the exception.
                super.onFailure(exception);
                mView.GetAppreciationError();
            }
        });
    }
}
