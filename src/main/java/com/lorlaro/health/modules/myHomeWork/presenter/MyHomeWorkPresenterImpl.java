/*
 * Connects a homework list view to MyHomeWorkModelImpl. getMyTask passes the request to the model,
 * and the listener either decodes a successful JSON reply into GetMyTaskResponse and hands it to
 * the view, or tells the view of a failure. The model is created only in initModel, so initModel
 * must run before getMyTask is called.
 */
package com.lorlaro.health.modules.myHomeWork.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.myHomeWork.model.IMyHomeWorkModel;
import com.lorlaro.health.modules.myHomeWork.model.MyHomeWorkModelImpl;
import com.lorlaro.health.modules.myHomeWork.view.IMyHomeWorkView;
import com.lorlaro.health.modules.myHomeWork.vo.request.GetMyTaskRequest;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.lorlaro.health.utils.JsonUtils;

public class MyHomeWorkPresenterImpl extends BasePresenter<IMyHomeWorkView> implements IMyHomeWorkPresenter{

    private IMyHomeWorkModel iMyHomeWorkModel;

    public MyHomeWorkPresenterImpl(IMyHomeWorkView view) {
        super(view);
    }

    @Override
    public void getMyTask(GetMyTaskRequest request) {
        iMyHomeWorkModel.getMyTask(request, new TransactionListener(mView){

            @Override
            public void onSuccess(String data) {
                // The base handling runs first and then the body is parsed. The view gets the
                // decoded response whatever its code field says.
                super.onSuccess(data);

                GetMyTaskResponse response = JsonUtils.deserialize(data, GetMyTaskResponse.class);

                mView.getMyTaskCallback(response);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                
                mView.getMyTaskErrorCallback();
            }
        });
    }

    @Override
    public void initModel() {
        iMyHomeWorkModel = new MyHomeWorkModelImpl();
    }
}
