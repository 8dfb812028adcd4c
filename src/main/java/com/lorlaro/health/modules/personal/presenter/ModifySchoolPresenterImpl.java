/*
 * Searches schools for IModifySchoolView. loadSchoolByCondition forwards the SchoolRequest to the
 * model created in initModel. On success PersonalJsonUtils parses the body, and the result goes to
 * loadSchoolCallback.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.PersonalJsonUtils;
import com.lorlaro.health.modules.personal.model.IModifySchoolModel;
import com.lorlaro.health.modules.personal.model.ModifySchoolModelImpl;
import com.lorlaro.health.modules.personal.view.IModifySchoolView;
import com.lorlaro.health.modules.personal.vo.request.SchoolRequest;

public class ModifySchoolPresenterImpl extends BasePresenter<IModifySchoolView> implements IModifySchoolPresenter{

    private IModifySchoolModel iModifySchoolModel;

    public ModifySchoolPresenterImpl(IModifySchoolView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        // This is the field's only assignment, so loadSchoolByCondition depends on initModel
        // having run first.
        iModifySchoolModel = new ModifySchoolModelImpl();
    }

    @Override
    public void loadSchoolByCondition(SchoolRequest request) {
        // There is no onFailure override: the listener's own, given the view, shows a failed
        // lookup.
        iModifySchoolModel.loadSchoolByCondition(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String s) {
                // Parsing uses the module's own helper rather than JsonUtils, and the base
                // onSuccess is not invoked.
                mView.loadSchoolCallback(PersonalJsonUtils.readSchoolResponse(s));
            }
        });
    }

}
