/*
 * Deletes an archive on behalf of DelArchivesView: delArchive forwards the request to the model,
 * and the listener either parses the reply into a DelArchivesResponse or reports the error. The
 * model is created in initModel, which must come before any delete call.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.DelArchivesView;
import com.lorlaro.health.modules.archive.model.DelArchivesModelImpl;
import com.lorlaro.health.modules.archive.vo.DelArchivesRequest;
import com.lorlaro.health.modules.archive.vo.DelArchivesResponse;
import com.lorlaro.health.utils.JsonUtils;

public class DelArchivesPresenterImpl extends BasePresenter<DelArchivesView> {
    private DelArchivesModelImpl delArchivesModel;

    public DelArchivesPresenterImpl(DelArchivesView view) {
        super(view);
    }

    public void delArchive(DelArchivesRequest request){
        // The view is handed to the listener's constructor, so the base listener holds a reference
        // to it for the whole request.
        delArchivesModel.delArchive(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.delArchivesCallBack(JsonUtils.deserialize(result, DelArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.delArchivesError();
            }
        });
    }

    @Override
    public void initModel() {
        delArchivesModel = new DelArchivesModelImpl();
    }
}
