/*
 * Fetches a resource description through GetRecourceModelImpl and hands the parsed
 * GetResouceResponse to a GetRescource view. initModel creates the model, so it must run before
 * getRecource, which passes the request on unchanged. Success and failure both run the listener's
 * base handling first; success then deserializes the JSON string, failure then calls
 * getRecourceError.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.model.GetRecourceModelImpl;
import com.lorlaro.health.modules.main.view.GetRescource;
import com.lorlaro.health.modules.main.vo.request.GetResourceRequest;
import com.lorlaro.health.modules.main.vo.response.GetResouceResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetResourcePresenterImpl extends BasePresenter<GetRescource> {

    public GetResourcePresenterImpl(GetRescource mView) {
        super(mView);
    }

    /**
     * Public, declared after the constructor, and null until initModel assigns it.
     */
    public GetRecourceModelImpl getRecourceModel;

    @Override
    public void initModel() {
        getRecourceModel= new GetRecourceModelImpl();
    }

    public void getRecource(GetResourceRequest request){

        getRecourceModel.getRecource(request, new TransactionListener(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GetResouceResponse response =JsonUtils.deserialize(result,GetResouceResponse.class);
                mView.getRecourceCallBack(response);

            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getRecourceError();
            }
        });
    }
}
