/*
 * Asks a model to create an exam and tells the view the outcome: a parsed CreatExamResponse on
 * success, or a bare creatFailure call. The model field stays null until initModel assigns it, so
 * createExam must not run before then.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.model.CreateExamModelImpl;
import com.lorlaro.health.modules.practice.view.CreatExamView;
import com.lorlaro.health.modules.practice.vo.request.CreatExamRequest;
import com.lorlaro.health.modules.practice.vo.response.CreatExamResponse;
import com.lorlaro.health.utils.JsonUtils;

public class CreatExamPresenterImpl extends BasePresenter<CreatExamView> {
    private CreateExamModelImpl mCreateExamModel;

    public CreatExamPresenterImpl(CreatExamView view) {
        super(view);
    }

    /**
     * The model method invoked is createHomework, and mView is passed to the listener's
     * constructor. The success reply is parsed with deserializeWithNull rather than deserialize.
     * On failure the exception is not passed on; only creatFailure is called.
     */
    public void createExam(CreatExamRequest request) {
        mCreateExamModel.createHomework(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.creatSuccess(JsonUtils.deserializeWithNull(result, CreatExamResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.creatFailure();
            }
        });
    }

    @Override
    public void initModel() {
        mCreateExamModel = new CreateExamModelImpl();
    }
}
