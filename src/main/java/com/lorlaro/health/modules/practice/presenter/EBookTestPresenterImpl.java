/*
 * Fetches e-book test data through a model and forwards either the parsed EBookTestResponse or an
 * error signal to the view. initModel passes mView into the model's constructor, so the model
 * holds whatever view reference the base class has at that moment. getEBookTests relies on the
 * model existing.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.model.GetEBookTestModelImpl;
import com.lorlaro.health.modules.practice.view.IEBookTestView;
import com.lorlaro.health.modules.practice.vo.request.GetEBookTestRequest;
import com.lorlaro.health.modules.practice.vo.response.EBookTestResponse;
import com.lorlaro.health.utils.JsonUtils;

public class EBookTestPresenterImpl extends BasePresenter<IEBookTestView>{

    private GetEBookTestModelImpl testModel;

    public EBookTestPresenterImpl(IEBookTestView view) {
        super(view);
    }

    @Override
    public void initModel() {
        testModel = new GetEBookTestModelImpl(mView);
    }

    /**
     * 获取作业数据
     * @param request
     */
    public void getEBookTests(GetEBookTestRequest request){
        // Each success result string is parsed as EBookTestResponse before it reaches the view. On
        // failure the NetWorkException is not forwarded; only getEBookTestError is called.
        testModel.getEBookTests(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getEBookTest(JsonUtils.deserialize(result,EBookTestResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getEBookTestError();
            }
        });
    }
}
