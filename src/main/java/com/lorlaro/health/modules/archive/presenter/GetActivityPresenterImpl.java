/*
 * Loads activities using the main module's model and view types with a request type from the
 * archive module. getStudentArchivesScore sends the GetActivityRequest through
 * GetActivityModelImpl. A success is parsed into a GetActivityResponse for getActivityCallBack,
 * and a failure calls getActivityError after the base handling. initModel must create the model
 * first.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.vo.GetActivityRequest;
import com.lorlaro.health.modules.main.model.GetActivityModelImpl;
import com.lorlaro.health.modules.main.view.GetActivityView;
import com.lorlaro.health.modules.main.vo.GetActivityResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetActivityPresenterImpl extends BasePresenter<GetActivityView> {
    /**
     * Created in initModel and null before that.
     */
    private GetActivityModelImpl getActivityModel;

    public GetActivityPresenterImpl(GetActivityView view) {
        super(view);
    }

    public void getStudentArchivesScore(GetActivityRequest request){
        // The listener is created without a view argument, unlike the presenters that pass mView
        // to it.
        getActivityModel.getActivity(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getActivityCallBack(JsonUtils.deserialize(result, GetActivityResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getActivityError();
            }
        });
    }

    @Override
    public void initModel() {
        getActivityModel = new GetActivityModelImpl();
    }
}
