/*
 * Presenter that loads collected questions for ICollectionView through an ICollectionModel.
 * initModel must create the model before getQuestionCollection is called. Each request ends in
 * exactly one view call: the parsed response on success, or the error callback on failure.
 */
package com.lorlaro.health.modules.myLibrary.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.myLibrary.model.CollectionModelImpl;
import com.lorlaro.health.modules.myLibrary.model.ICollectionModel;
import com.lorlaro.health.modules.myLibrary.view.ICollectionView;
import com.lorlaro.health.modules.myLibrary.vo.GetQuestionCollectionRequest;
import com.lorlaro.health.modules.myLibrary.vo.GetQuestionCollectionResponse;
import com.lorlaro.health.utils.JsonUtils;

public class CollectionPresenterImpl extends BasePresenter<ICollectionView> implements ICollectionPresenter {

    /**
     * Typed as the interface, so initModel is the only place that picks CollectionModelImpl.
     */
    private ICollectionModel iCollectionModel;

    public CollectionPresenterImpl(ICollectionView view) {
        super(view);
    }

    @Override
    public void getQuestionCollection(GetQuestionCollectionRequest param) {
        // mView is passed to the listener, and super.onSuccess and super.onFailure run first in
        // each callback.
        iCollectionModel.getQuestionCollection(param, new TransactionListener(mView){
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The body is parsed into GetQuestionCollectionResponse before it reaches the
                // view.
                GetQuestionCollectionResponse response = JsonUtils.deserialize(t,GetQuestionCollectionResponse.class);
                mView.getQuestionCollectionCallBack(response);
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
                // The view gets a separate error callback with no details, after the base failure
                // handling has run.
                mView.getQuestionCollectionCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        iCollectionModel = new CollectionModelImpl();
    }

}
