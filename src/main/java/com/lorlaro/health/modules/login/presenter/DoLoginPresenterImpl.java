/*
 * Logs in through DoLoginModelImpl and hands the deserialized LoginResponse to the view. On a
 * network failure it sends error code -2 to the view instead. initModel must run before login,
 * because login uses the model it creates.
 */
package com.lorlaro.health.modules.login.presenter;

import android.os.Handler;
import android.os.Message;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.login.model.DoLoginModelImpl;
import com.lorlaro.health.modules.login.model.IDoLoginModel;
import com.lorlaro.health.modules.login.view.IDoLoginView;
import com.lorlaro.health.modules.login.vo.request.LoginRequest;
import com.lorlaro.health.modules.login.vo.response.LoginResponse;
import com.lorlaro.health.utils.JsonUtils;

public class DoLoginPresenterImpl extends BasePresenter<IDoLoginView> implements IDoLoginPresenter {

    private IDoLoginModel iDoLoginModel;
    /**
     * This handler uses the no-argument constructor, so it binds to the Looper of the thread that
     * creates the presenter, and that thread must have one.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    public DoLoginPresenterImpl(IDoLoginView mView) {
        super(mView);
    }

    @Override
    public void login(LoginRequest request) {
        iDoLoginModel.login(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // This onSuccess does not call super.onSuccess. The deserialize result goes to the
                // view with no null or code check.
                LoginResponse response = JsonUtils.deserialize(result, LoginResponse.class);
                mView.loginCallback(response);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // -2 is the only code this presenter passes to loginErrorCallback.
                mView.loginErrorCallback(-2);
            }
        });
    }

    @Override
    public void initModel() {
        iDoLoginModel = new DoLoginModelImpl();
    }

}
