/*
 * Connects the compatibility-check screen to its model. initModel creates the model, and check
 * needs it first, since check calls the model field directly. check sends the request with a
 * listener that turns the reply into a view callback. On success the JSON text is read into a
 * CompatibleStudentAccountResponse and given to the view. On a network failure the view's error
 * method is called instead.
 */
package com.lorlaro.health.modules.login.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.login.model.CompatibleStudentAccountModelImpl;
import com.lorlaro.health.modules.login.view.CompatibleStudentAccountView;
import com.lorlaro.health.modules.login.vo.request.CompatibleStudentAccountRequest;
import com.lorlaro.health.modules.login.vo.response.CompatibleStudentAccountResponse;
import com.lorlaro.health.utils.JsonUtils;

public class CompatibleStudentAccountPresenterImpl extends BasePresenter<CompatibleStudentAccountView> {
    CompatibleStudentAccountModelImpl compatibleStudentAccountModel;

    public CompatibleStudentAccountPresenterImpl(CompatibleStudentAccountView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        compatibleStudentAccountModel = new CompatibleStudentAccountModelImpl();
    }


    public void check(CompatibleStudentAccountRequest req){
        compatibleStudentAccountModel.compatibleStudentAccount(req, new TransactionListener() {

            @Override
            public void onSuccess(String result) {
                // The base listener's handling runs first, before the view is told.
                super.onSuccess(result);
                // deserializeWithNull turns the raw JSON string into the response type before the
                // view gets it.
                mView.compatibleStudentAccount(JsonUtils.deserializeWithNull(result, CompatibleStudentAccountResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // Failure only signals the view; the exception is not passed on.
                super.onFailure(e);
                mView.compatibleStudentAccountError();
            }
        });
    }
}
