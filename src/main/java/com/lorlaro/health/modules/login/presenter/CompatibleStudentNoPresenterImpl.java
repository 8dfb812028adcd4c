/*
 * Sends a student-number binding request through the model and turns the JSON reply into either a
 * view callback or a toast. initModel must run before check, because check uses the model it
 * creates. Both the model and the listener are built with the view. A reply counts as a success
 * only when it parses and its code is 0.
 */
package com.lorlaro.health.modules.login.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.login.model.CompatibleStudentNoModelImpl;
import com.lorlaro.health.modules.login.view.IBindStudentNoView;
import com.lorlaro.health.modules.login.vo.request.CompatibleStudentNoRequest;
import com.lorlaro.health.modules.login.vo.response.CompatibleStudentNoResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 * 完善学号Presenter
 */
public class CompatibleStudentNoPresenterImpl extends BasePresenter<IBindStudentNoView> {

    CompatibleStudentNoModelImpl model;

    public CompatibleStudentNoPresenterImpl(IBindStudentNoView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        // The model gets the view as well as the presenter.
        model = new CompatibleStudentNoModelImpl(mView);
    }

    public void check(CompatibleStudentNoRequest request) {
        model.compatibleStudentNo(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CompatibleStudentNoResponse response = JsonUtils.deserializeWithNull(result, CompatibleStudentNoResponse.class);
                // For example, a reply with code 0 reaches bindStudentNoCallBack, and a reply with
                // code 3 and msg "x" shows x. If parsing yields null, the fixed failure text is
                // shown.
                if (response != null && response.code == 0) {
                    mView.bindStudentNoCallBack(response);
                } else {
                    mView.showToast(response != null ? response.msg : "绑定失败");
                }
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The network-failure path shows the same fixed text as a reply that does not
                // parse.
                mView.showToast("绑定失败");
            }
        });
    }
}
