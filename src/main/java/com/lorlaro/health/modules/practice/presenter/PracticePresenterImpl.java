/*
 * Loads practices for the view. The request goes to a PracticeModelImpl built with mView, and the
 * JSON reply is parsed into LoadSpecifiedPracticeResponse before loadPracticeCallback receives it.
 * This is the same response type the specified-practice presenter uses. Only onSuccess is
 * overridden, so failures are left to the listener constructed with mView.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.model.IPracticeModel;
import com.lorlaro.health.modules.practice.model.PracticeModelImpl;
import com.lorlaro.health.modules.practice.view.IPracticeView;
import com.lorlaro.health.modules.practice.vo.request.LoadPracticesRequest;
import com.lorlaro.health.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.lorlaro.health.utils.JsonUtils;

public class PracticePresenterImpl extends BasePresenter<IPracticeView> implements IPracticePresenter {

    private IPracticeModel iPracticeModel;


    public PracticePresenterImpl(IPracticeView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iPracticeModel = new PracticeModelImpl(mView);
    }

    @Override
    public void loadPractices(LoadPracticesRequest practicesRequest) {
        // The result is parsed with deserialize into a type imported from the request package. The
        // model field must have been set by initModel before this runs.
        iPracticeModel.loadPractices(practicesRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.loadPracticeCallback(JsonUtils.deserialize(result, LoadSpecifiedPracticeResponse.class));
            }
        });
    }

}
