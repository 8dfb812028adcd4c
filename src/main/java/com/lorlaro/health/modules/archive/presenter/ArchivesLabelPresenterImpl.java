/*
 * Fetches archive labels for ArchivesLabelView: getArchivesLabel asks the model for the list, and
 * the listener either parses the JSON into an ArchivesLabelResponse or tells the view the call
 * failed. initModel must run first because it is what creates the model.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.ArchivesLabelView;
import com.lorlaro.health.modules.archive.model.ArchivesLabelModelImpl;
import com.lorlaro.health.modules.archive.vo.ArchivesLabelResponse;
import com.lorlaro.health.utils.JsonUtils;

public class ArchivesLabelPresenterImpl extends BasePresenter<ArchivesLabelView> {

    /**
     * Assigned only in initModel; getArchivesLabel throws a NullPointerException if it is called
     * before that.
     */
    private ArchivesLabelModelImpl mArchivesLabelModel;

    public ArchivesLabelPresenterImpl(ArchivesLabelView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mArchivesLabelModel = new ArchivesLabelModelImpl();
    }

    public void getArchivesLabel(){

        mArchivesLabelModel.getArchivesLabel(new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The reply is parsed with deserializeWithNull rather than deserialize, and that
                // result goes to the view unchanged.
                mView.getArchivesLabelCallBack(JsonUtils.deserializeWithNull(result, ArchivesLabelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getArchivesLabelCallBackError();
            }
        });
    }
}
