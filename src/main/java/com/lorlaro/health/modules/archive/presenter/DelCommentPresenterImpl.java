/*
 * Removes a comment for DelCommentView: delComment passes the request to the model. The listener
 * then parses a successful reply into a DelCommentResponse for delCommentCallBack, or calls
 * delCommentCallBackError after the base failure handling. initModel creates the model and must
 * run first.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.DelCommentView;
import com.lorlaro.health.modules.archive.model.DelCommentModelImpl;
import com.lorlaro.health.modules.archive.vo.DelCommentRequest;
import com.lorlaro.health.modules.archive.vo.DelCommentResponse;
import com.lorlaro.health.utils.JsonUtils;

public class DelCommentPresenterImpl extends BasePresenter<DelCommentView> {
    /**
     * Null until initModel runs; delComment relies on it already being set.
     */
    private DelCommentModelImpl delCommentModel;

    public DelCommentPresenterImpl(DelCommentView view) {
        super(view);
    }

    public void delComment(DelCommentRequest request){
        delCommentModel.delComment(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // Calling super first runs the base listener's success handling before the view
                // callback.
                super.onSuccess(result);
                mView.delCommentCallBack(JsonUtils.deserialize(result, DelCommentResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.delCommentCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        delCommentModel = new DelCommentModelImpl();
    }
}
