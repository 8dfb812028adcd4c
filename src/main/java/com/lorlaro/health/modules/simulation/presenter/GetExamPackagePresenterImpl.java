/*
 * Drives two exam-data requests for an IGetExamView. Each public method hands its request object
 * to a GetExamDataModelImpl together with a TransactionListener bound to the view, and that
 * listener turns the reply into a view callback. On success the raw body is deserialized into the
 * matching response type and passed on. On failure the view's error method is called instead. The
 * model exists only after initModel runs, so both request methods need that call first.
 */
package com.lorlaro.health.modules.simulation.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.simulation.model.GetExamDataModelImpl;
import com.lorlaro.health.modules.simulation.view.IGetExamView;
import com.lorlaro.health.modules.simulation.vo.request.GetExamRequest;
import com.lorlaro.health.modules.simulation.vo.request.GetExamResourceRequest;
import com.lorlaro.health.modules.simulation.vo.response.GetExamPackageResponse;
import com.lorlaro.health.modules.simulation.vo.response.LoadPracticeBeanResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetExamPackagePresenterImpl extends BasePresenter<IGetExamView> {

    /**
     * Null until initModel assigns it; both request methods call through it without a check, so
     * calling them earlier throws NullPointerException.
     */
    private GetExamDataModelImpl getExamDataModel;
    public GetExamPackagePresenterImpl(IGetExamView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getExamDataModel = new GetExamDataModelImpl();
    }

    public void getExamPackage(GetExamRequest getExamRequest) {
        // Each call builds a fresh listener; in both branches the superclass handler runs before
        // the view is notified.
        getExamDataModel.getExamDataModel(getExamRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Uses deserializeWithNull here, while the resource path uses deserialize; the
                // view receives whatever the chosen helper returns.
                mView.getExamDataCallBack(JsonUtils.deserializeWithNull(body,GetExamPackageResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getExamDataError();
            }
        });
    }

    /**
     * 获取题库
     */
    public void getExamPackageResource(GetExamResourceRequest getExamResourceRequest){
        getExamDataModel.getExamResourceModel(getExamResourceRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                mView.getExamResourceCallBack(JsonUtils.deserialize(body,LoadPracticeBeanResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getExamResourceError();
            }
        });
    }

}
