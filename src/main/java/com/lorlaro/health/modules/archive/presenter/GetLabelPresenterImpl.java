/*
 * Requests growth-archive labels through GetLabelModelImpl and hands the parsed results to an
 * IGetLabelView. initModel creates the model. Both public methods pass a GrowLabelRequest and an
 * anonymous TransactionListener to the model's getLabel. On success the JSON string is
 * deserialized and passed to the view; on failure the view's getLabelError is called. The two
 * methods differ only in the listener constructor, the response class and the view callback.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.IGetLabelView;
import com.lorlaro.health.modules.archive.model.GetLabelModelImpl;
import com.lorlaro.health.modules.archive.vo.GrowAllLabelResponse;
import com.lorlaro.health.modules.archive.vo.GrowLabelRequest;
import com.lorlaro.health.modules.archive.vo.GrowLabelResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetLabelPresenterImpl extends BasePresenter<IGetLabelView> {

    /**
     * Assigned only in initModel, so calling either request method before initModel has run would
     * dereference null.
     */
    private GetLabelModelImpl mGetLabelModel;

    public GetLabelPresenterImpl(IGetLabelView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mGetLabelModel = new GetLabelModelImpl();
    }

    /**
     * 获取标签
     * @param request
     */
    public void getLable(GrowLabelRequest request) {
        // The listener here is built with no arguments, while getAllLable passes the view to its
        // listener.
        mGetLabelModel.getLabel(request,new TransactionListener() {

            @Override
            public void onSuccess(String result) {
                // The base listener's handler runs before the view callback, on both the success
                // and the failure path.
                super.onSuccess(result);
                mView.getLabelCallBack(JsonUtils.deserializeWithNull(result, GrowLabelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getLabelError();
            }

        });
    }

    /**
     * 获取成长档案所有标签
     * @param request
     */
    public void getAllLable(GrowLabelRequest request) {
        // Uses the same model call as getLable; only the parsing target differs, a map of maps of
        // label lists instead of a list of lists.
        mGetLabelModel.getLabel(request,new TransactionListener(mView) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getAllLabelCallBack(JsonUtils.deserializeWithNull(result, GrowAllLabelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                // Reports through the same getLabelError as getLable, so the view cannot tell from
                // the callback which request failed.
                mView.getLabelError();
            }

        });
    }
}
