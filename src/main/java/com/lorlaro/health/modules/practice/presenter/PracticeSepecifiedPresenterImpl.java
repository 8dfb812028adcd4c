/*
 * Loads a specified practice through a PracticeSpecifiedModelImpl and passes the parsed
 * LoadSpecifiedPracticeResponse to loadPracticeCallback. This is the same view type and callback
 * that PracticePresenterImpl uses. There is no failure override, so errors rely on the listener
 * given mView. initModel must run before loadSpecifiedPractice, since the model field starts null.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.model.IPracticeSpecifiedModel;
import com.lorlaro.health.modules.practice.model.PracticeSpecifiedModelImpl;
import com.lorlaro.health.modules.practice.view.IPracticeView;
import com.lorlaro.health.modules.practice.vo.request.LoadSpecifiedPracticeRequest;
import com.lorlaro.health.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.lorlaro.health.utils.JsonUtils;

public class PracticeSepecifiedPresenterImpl extends BasePresenter<IPracticeView> implements IPracticeSepecifiedPresenter {

    private IPracticeSpecifiedModel iPracticeSpecifiedModel;

    public PracticeSepecifiedPresenterImpl(IPracticeView view) {
        super(view);
    }

    @Override
    public void loadSpecifiedPractice(LoadSpecifiedPracticeRequest practicesRequest) {
        iPracticeSpecifiedModel.loadSpecifiedPractice(practicesRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.loadPracticeCallback(JsonUtils.deserialize(result,LoadSpecifiedPracticeResponse.class));
            }
        });

    }
    @Override
    public void initModel() {
        iPracticeSpecifiedModel = new PracticeSpecifiedModelImpl(mView);
    }
}
