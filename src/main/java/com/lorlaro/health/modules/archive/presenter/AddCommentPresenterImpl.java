/*
 * Connects the comment view to its network model: addComment hands the request to the model, and
 * the listener either turns the raw reply into an AddCommentResponse for the view or signals an
 * error. The model exists only after initModel has run, so addComment must not be called before
 * that.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.AddCommentView;
import com.lorlaro.health.modules.archive.model.AddCommentModelImpl;
import com.lorlaro.health.modules.archive.vo.AddCommentRequest;
import com.lorlaro.health.modules.archive.vo.AddCommentResponse;
import com.lorlaro.health.utils.JsonUtils;

public class AddCommentPresenterImpl extends BasePresenter<AddCommentView> {
    /**
     * Null until initModel assigns it; addComment dereferences it without a check.
     */
    private AddCommentModelImpl addCommentModel;

    public AddCommentPresenterImpl(AddCommentView view) {
        super(view);
    }

    public void addComment(AddCommentRequest request){
        addCommentModel.addComment(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // The base listener's success handling runs before the view receives the parsed
                // response.
                super.onSuccess(result);
                mView.addCommentCallBack(JsonUtils.deserialize(result, AddCommentResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.addCommentCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        addCommentModel = new AddCommentModelImpl();
    }
}
