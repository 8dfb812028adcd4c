/*
 * Loads archive feed data through GetNewStudentArchivesModelImpl and delivers it to a
 * GetNewArchivesView. Each request method gives the model a request and an anonymous
 * TransactionListener. On success the JSON text is deserialized into NewStudentArchivesResponse
 * and passed to getArchivesCallBack; on failure getArchivesCallBackError is called. Both methods
 * share those two view callbacks, so a view that issues both calls must keep track of which
 * request is outstanding itself.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.GetNewArchivesView;
import com.lorlaro.health.modules.archive.model.GetNewStudentArchivesModelImpl;
import com.lorlaro.health.modules.archive.vo.GetActionJoinDetailRequest;
import com.lorlaro.health.modules.archive.vo.GetNewStudentArchivesRequest;
import com.lorlaro.health.modules.archive.vo.NewStudentArchivesResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetNewStudentArchivesPresenterImpl extends BasePresenter<GetNewArchivesView> {

    /**
     * Stays null until initModel assigns it, so the model must exist before either request method
     * is used.
     */
    private GetNewStudentArchivesModelImpl getStudentArchivesModel;

    public GetNewStudentArchivesPresenterImpl(GetNewArchivesView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getStudentArchivesModel = new GetNewStudentArchivesModelImpl();
    }

    /**
     * The json string is handed to the model unchanged, alongside the request object.
     */
    public void getStudentArchivesScore(GetNewStudentArchivesRequest request, String json) {
        getStudentArchivesModel.getNewStudentArchives(request, json, new TransactionListener() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getArchivesCallBack(JsonUtils.deserialize(result, NewStudentArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getArchivesCallBackError();
            }

        });
    }

    /**
     * Sends an activity id and page to the model's getActionJoinDetail, and parses the reply into
     * the same response type as the feed.
     */
    public void getActionJoinDetail(GetActionJoinDetailRequest request) {
        getStudentArchivesModel.getActionJoinDetail(request, new TransactionListener() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getArchivesCallBack(JsonUtils.deserialize(result, NewStudentArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getArchivesCallBackError();
            }

        });
    }
}
