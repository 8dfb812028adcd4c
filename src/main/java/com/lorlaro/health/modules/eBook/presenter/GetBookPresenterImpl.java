/*
 * Requests the e-book list for a GetBookView: GetBookList forwards the request through
 * GetBookModelImpl. The listener then either parses the reply into a GetBookResponse for
 * GetBookCallBack or calls GetBookError.
 */
package com.lorlaro.health.modules.eBook.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.eBook.model.GetBookModelImpl;
import com.lorlaro.health.modules.eBook.view.GetBookView;
import com.lorlaro.health.modules.eBook.vo.GetBookRequest;
import com.lorlaro.health.modules.eBook.vo.GetBookResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 * Uses GetBookModelImpl and the GetBookCallBack/GetBookError names, as GetHomeBookPresenterImpl
 * does, but calls the list endpoint rather than the home one.
 */
public class GetBookPresenterImpl extends BasePresenter<GetBookView> {

    /**
     * Null until initModel runs, and GetBookList depends on it being set.
     */
    private GetBookModelImpl mGetBookModel;

    public GetBookPresenterImpl(GetBookView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mGetBookModel = new GetBookModelImpl();
    }

    /**
     * 获取电子书列表
     */
    public void GetBookList(GetBookRequest request) {

        mGetBookModel.GetBookList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.GetBookCallBack(JsonUtils.deserializeWithNull(response, GetBookResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.GetBookError();
            }
        });
    }
}
