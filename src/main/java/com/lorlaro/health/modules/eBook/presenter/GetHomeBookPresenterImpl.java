/*
 * Loads the home-page e-book list for a GetHomeBookView through GetBookModelImpl.GetHomeBookList.
 * A successful reply is parsed into a GetHomeBookResponse, and a failure is reported through
 * GetBookError.
 */
package com.lorlaro.health.modules.eBook.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.eBook.model.GetBookModelImpl;
import com.lorlaro.health.modules.eBook.view.GetHomeBookView;
import com.lorlaro.health.modules.eBook.vo.GetHomeBookRequest;
import com.lorlaro.health.modules.eBook.vo.GetHomeBookResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 * The callbacks GetBookCallBack and GetBookError here belong to GetHomeBookView, and
 * GetBookCallBack carries a GetHomeBookResponse.
 */
public class GetHomeBookPresenterImpl extends BasePresenter<GetHomeBookView> {

    /**
     * A separate GetBookModelImpl instance from the one in GetBookPresenterImpl, set only in
     * initModel.
     */
    private GetBookModelImpl mGetBookModel;

    public GetHomeBookPresenterImpl(GetHomeBookView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mGetBookModel = new GetBookModelImpl();
    }

    /**
     * 获取首页电子书列表
     */
    public void GetHomeBookList(GetHomeBookRequest request) {

        mGetBookModel.GetHomeBookList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Parses with JsonUtils.deserialize, while GetBookPresenterImpl uses
                // deserializeWithNull for its list reply.
                mView.GetBookCallBack(JsonUtils.deserialize(response, GetHomeBookResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.GetBookError();
            }
        });
    }
}
