/*
 * Sends a voice-check request through a model and hands the result back to the attached view. On
 * success the reply is parsed into a CheckVoiceResponse; on failure only an error call is made. In
 * both cases the listener's extra value is passed along unchanged. The model is created in
 * initModel, so checkVoice depends on that having run first.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.model.CheckVoiceModelImpl;
import com.lorlaro.health.modules.practice.view.CheckVoiceView;
import com.lorlaro.health.modules.practice.vo.request.CheckVoiceRequest;
import com.lorlaro.health.modules.practice.vo.response.CheckVoiceResponse;
import com.lorlaro.health.utils.JsonUtils;

public class CheckVoicePresenterImpl extends BasePresenter<CheckVoiceView>{
    private CheckVoiceModelImpl checkVoiceModel;

    public CheckVoicePresenterImpl(CheckVoiceView view) {
        super(view);
    }

    @Override
    public void initModel() {
        checkVoiceModel = new CheckVoiceModelImpl();
    }

    /**
     * The two-argument onSuccess and onFailure overrides receive an extra object from the model
     * and forward it to the view with the parsed response or the error call. The listener is built
     * without the view.
     */
    public void checkVoice(CheckVoiceRequest request) {
        checkVoiceModel.checkVoice(request, new TransactionListener() {
            @Override
            public void onSuccess(String result, Object extra) {
                super.onSuccess(result);
                mView.checkVoiceCallBack(JsonUtils.deserialize(result, CheckVoiceResponse.class),extra);
            }

            @Override
            public void onFailure(NetWorkException e, Object extra) {
                super.onFailure(e);
                mView.checkVoiceError(extra);
            }
        });
    }
}
