/*
 * Submits a new archive for CreatArchivesView: createArchives posts the request through the model.
 * On success the reply is parsed into a CallbackBaseResponse and passed to creatSuccess, and a
 * network failure triggers creatFailure. The model field is set only by initModel, so that must
 * run first.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.CreatArchivesView;
import com.lorlaro.health.modules.archive.model.CreateArchivesModelImpl;
import com.lorlaro.health.modules.archive.vo.CreateArchivesRequest;
import com.lorlaro.health.utils.JsonUtils;

public class CreateArchivesPresenterImpl extends BasePresenter<CreatArchivesView> {
    private CreateArchivesModelImpl createArchivesModel;

    public CreateArchivesPresenterImpl(CreatArchivesView view) {
        super(view);
    }

    public void createArchives(CreateArchivesRequest request){
        createArchivesModel.createArchives(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The reply is parsed into the shared CallbackBaseResponse type rather than an
                // archive-specific class.
                mView.creatSuccess(JsonUtils.deserialize(result, CallbackBaseResponse.class));
            }


            @Override
            public void onFailure(NetWorkException error) {
                // creatFailure takes no arguments, so the view gets no details of the
                // NetWorkException.
                mView.creatFailure();
            }
        });
    }

    @Override
    public void initModel() {
        createArchivesModel = new CreateArchivesModelImpl();
    }
}
