/*
 * Connects the weekly homework view to MyWeekHomeWorkModelImpl. getMyWeekTask sends the request,
 * and the listener returns either a decoded reply or an error signal to the view. The weekly reply
 * is decoded with GetMyTaskResponse, the same class used for the regular task list.
 */
package com.lorlaro.health.modules.myHomeWork.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.myHomeWork.model.MyWeekHomeWorkModelImpl;
import com.lorlaro.health.modules.myHomeWork.view.IMyWeekHomeWorkView;
import com.lorlaro.health.modules.myHomeWork.vo.request.GetMyWeekTaskRequest;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.lorlaro.health.utils.JsonUtils;

public class MyWeekHomeWorkPresenterImpl extends BasePresenter<IMyWeekHomeWorkView>{

    /**
     * Created only in initModel, and getMyWeekTask dereferences it, so initModel has to run first.
     */
    private MyWeekHomeWorkModelImpl iMyHomeWorkModel;

    public MyWeekHomeWorkPresenterImpl(IMyWeekHomeWorkView view) {
        super(view);
    }

    public void getMyWeekTask(GetMyWeekTaskRequest request) {
        iMyHomeWorkModel.getMyWeekTask(request, new TransactionListener(mView){

            @Override
            public void onSuccess(String data) {
                // Base success handling runs before the body is decoded. The view then receives
                // the response without any check of its code.
                super.onSuccess(data);

                GetMyTaskResponse response = JsonUtils.deserialize(data, GetMyTaskResponse.class);

                mView.getMyWeekTaskCallback(response);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);

                mView.getMyWeekTaskErrorCallback();
            }
        });
    }

    @Override
    public void initModel() {
        iMyHomeWorkModel = new MyWeekHomeWorkModelImpl();
    }
}
