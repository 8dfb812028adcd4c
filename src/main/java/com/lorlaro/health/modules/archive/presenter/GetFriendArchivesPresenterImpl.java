/*
 * Loads a friend's archives for GetFriendArchivesView: getFriendArchives sends the request through
 * the model. A successful reply is parsed into a NewStudentArchivesResponse before it reaches
 * getArchivesCallBack. A failure runs the base handling and then getArchivesCallBackError.
 * initModel creates the model and must come first.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.GetFriendArchivesView;
import com.lorlaro.health.modules.archive.model.GetFriendArchivesModelImpl;
import com.lorlaro.health.modules.archive.vo.GetFriendArchivesRequest;
import com.lorlaro.health.modules.archive.vo.NewStudentArchivesResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetFriendArchivesPresenterImpl extends BasePresenter<GetFriendArchivesView> {
    /**
     * Assigned in initModel; getFriendArchives dereferences it without a null check.
     */
    private GetFriendArchivesModelImpl getFriendArchivesModelImpl;

    public GetFriendArchivesPresenterImpl(GetFriendArchivesView view) {
        super(view);
    }

    public void getFriendArchives(GetFriendArchivesRequest request){
        getFriendArchivesModelImpl.getFriendArchives(request,new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The friend-archive reply is read with the NewStudentArchivesResponse class, so
                // the JSON it gets must match that class's shape.
                mView.getArchivesCallBack(JsonUtils.deserialize(result, NewStudentArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getArchivesCallBackError();
            }

        });
    }

    @Override
    public void initModel() {
        getFriendArchivesModelImpl = new GetFriendArchivesModelImpl();
    }
}
