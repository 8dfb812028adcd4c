/*
 * Fetches a news article list. getInformationArticle passes a GetNewsRequest to GetNewsModelImpl,
 * then on success deserializes the JSON reply into GetNewsResponse for getNewsViewCallBack, and on
 * failure calls getNewsViewError. The model exists only after initModel has run.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.GetNewsView;
import com.lorlaro.health.modules.archive.model.GetNewsModelImpl;
import com.lorlaro.health.modules.archive.vo.GetNewsRequest;
import com.lorlaro.health.modules.archive.vo.GetNewsResponse;
import com.lorlaro.health.utils.JsonUtils;

/***
 * 获取新闻列表
 */
public class GetNewsImpl extends BasePresenter<GetNewsView> {

    private GetNewsModelImpl getNewsModel;

    public GetNewsImpl(GetNewsView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getNewsModel = new GetNewsModelImpl();
    }

    public void getInformationArticle(GetNewsRequest request) {
        getNewsModel.getInformationArticle(request, new TransactionListener() {

            @Override
            public void onSuccess(String result) {
                // The base listener's onSuccess runs first, and only then does the parsed result
                // reach the view.
                super.onSuccess(result);
                mView.getNewsViewCallBack(JsonUtils.deserialize(result, GetNewsResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getNewsViewError();
            }

        });
    }
}
