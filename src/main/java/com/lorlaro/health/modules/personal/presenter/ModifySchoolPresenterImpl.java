package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.PersonalJsonUtils;
import com.lorlaro.health.modules.personal.model.IModifySchoolModel;
import com.lorlaro.health.modules.personal.model.ModifySchoolModelImpl;
import com.lorlaro.health.modules.personal.view.IModifySchoolView;
import com.lorlaro.health.modules.personal.vo.request.SchoolRequest;

/**
 * Loads schools matching a condition and passes the parsed result to the view.
 */
public class ModifySchoolPresenterImpl extends BasePresenter<IModifySchoolView> implements IModifySchoolPresenter{

    private IModifySchoolModel iModifySchoolModel;

    public ModifySchoolPresenterImpl(IModifySchoolView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iModifySchoolModel = new ModifySchoolModelImpl();
    }

    @Override
    public void loadSchoolByCondition(SchoolRequest request) {
        // The listener is built without the view and has no onFailure override, so a failed lookup
        // sends no view callback.
        iModifySchoolModel.loadSchoolByCondition(request, new TransactionListener() {
            @Override
            public void onSuccess(String s) {
                // Parsing goes through PersonalJsonUtils rather than the shared JsonUtils.
                mView.loadSchoolCallback(PersonalJsonUtils.readSchoolResponse(s));
            }
        });
    }

}
