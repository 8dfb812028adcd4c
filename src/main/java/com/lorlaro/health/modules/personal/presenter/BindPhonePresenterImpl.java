/*
 * Drives two phone-binding steps for a view: sendYZM asks SendYZMModelImpl to send a code, and
 * bindPhone asks BindPhoneModelImpl to bind the number, both with a token and a request. Each call
 * passes an anonymous TransactionListener. Its onSuccess parses the body as SendYZMResponse and
 * treats code 0 as success, while its onFailure handles network errors. Both models are created in
 * initModel, which must run before either call.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.model.BindPhoneModelImpl;
import com.lorlaro.health.modules.personal.model.SendYZMModelImpl;
import com.lorlaro.health.modules.personal.view.IBindPhoneView;
import com.lorlaro.health.modules.personal.vo.request.BindPhoneRequest;
import com.lorlaro.health.modules.personal.vo.request.MobileSendMessageRequest;
import com.lorlaro.health.modules.personal.vo.response.SendYZMResponse;
import com.lorlaro.health.utils.JsonUtils;

public class BindPhonePresenterImpl extends BasePresenter<IBindPhoneView> {
    /**
     * Assigned only in initModel, and both public methods dereference these fields.
     */
    private SendYZMModelImpl model;
    private BindPhoneModelImpl bindPhoneModel;
    public BindPhonePresenterImpl(IBindPhoneView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        model = new SendYZMModelImpl(mView);
        bindPhoneModel = new BindPhoneModelImpl(mView);
    }
    
    public void sendYZM(String token, MobileSendMessageRequest  request) {
        model.sendYZM(token, request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String s) {
                SendYZMResponse sendYZMResponse = JsonUtils.deserializeWithNull(s, SendYZMResponse.class);
                // A nonzero code is reported with the server's msg only; sendYZMCallBackError is
                // called just for network failures in onFailure.
                if(sendYZMResponse.code == 0 ){
                    mView.sendYZMCallBack(sendYZMResponse);
                    mView.hideProgressSuccess("验证码已发送,请注意查收");
                }else{
                    mView.hideProgressFailure(sendYZMResponse.msg);
                }
            }
            @Override
            public void onFailure(NetWorkException e) {
                mView.hideProgressFailure("验证码发送失败");
                mView.sendYZMCallBackError();
            }
        });
    }
    
    
    public void bindPhone(String token, BindPhoneRequest request) {
        bindPhoneModel.bindPhone(token, request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String s) {
                // The send-code response type is reused here, and only its code and msg fields are
                // read.
                SendYZMResponse response = JsonUtils.deserializeWithNull(s, SendYZMResponse.class);
                if(response.code==0){
                    // Unlike sendYZM, progress is ended before the view callback runs.
                    mView.hideProgressSuccess("绑定成功");
                    mView.bindPhoneCallBack();
                }else{
                    mView.hideProgressFailure(response.msg);
                }
            }
            
            @Override
            public void onFailure(NetWorkException e) {
                mView.hideProgressFailure("绑定失败,请重试");
                mView.bindPhoneCallBackError();
            }
        });
    }
}
