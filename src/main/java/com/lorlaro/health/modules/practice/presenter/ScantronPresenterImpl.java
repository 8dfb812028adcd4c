/*
 * Routes each kind of scanned-answer submission to its matching method on one ScantronModelImpl.
 * Each reply maps to a view callback pair: a parsed response on success, a bare error call on
 * failure. Replies are parsed three ways: readResponse fills a new PracticeSubmitResponse,
 * deserialize handles homework and review, and deserializeWithNull handles weekly homework, error
 * and self-exam. The model comes from initModel, and every listener is created without the view.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.base.BaseRequest;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.model.IScantronModel;
import com.lorlaro.health.modules.practice.model.ScantronModelImpl;
import com.lorlaro.health.modules.practice.view.IScantronView;
import com.lorlaro.health.modules.practice.vo.request.ErrorRequest;
import com.lorlaro.health.modules.practice.vo.request.HomeworkRequest;
import com.lorlaro.health.modules.practice.vo.request.ReviewRequest;
import com.lorlaro.health.modules.practice.vo.request.WeekHomeworkRequest;
import com.lorlaro.health.modules.practice.vo.response.ErrorResponse;
import com.lorlaro.health.modules.practice.vo.response.HomeworkResponse;
import com.lorlaro.health.modules.practice.vo.response.PracticeSubmitResponse;
import com.lorlaro.health.modules.practice.vo.response.ReviewResponse;
import com.lorlaro.health.modules.practice.vo.response.SelfExamSubmitResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 * 提交扫描答案
 */
public class ScantronPresenterImpl extends BasePresenter<IScantronView> implements IScantronPresenter {

    private IScantronModel iScantronModel;

    public ScantronPresenterImpl(IScantronView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iScantronModel = new ScantronModelImpl();
    }

    @Override
    public void practiceSubmit(BaseRequest request) {
        iScantronModel.practiceSubmit(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                mView.practiceSubmitCallback(JsonUtils.readResponse(new PracticeSubmitResponse(), result));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.practiceSubmitError();
            }
        });
    }

    @Override
    public void homeworkSubmit(HomeworkRequest request) {
        iScantronModel.homeworkSubmit(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.homeworkSubmitCallback(JsonUtils.deserialize(result,HomeworkResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.homeworkSubmitError();
            }
        });
    }

    @Override
    public void reviewSubmit(ReviewRequest request) {
        iScantronModel.reviewSubmit(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.reviewSubmitCallback(JsonUtils.deserialize(result,ReviewResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.reviewSubmitError();
            }
        });
    }

    @Override
    public void weekHomeworkSubmit(WeekHomeworkRequest request) {
        iScantronModel.weekHomeworkSubmit(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.weekHomeworkSubmitCallback(JsonUtils.deserializeWithNull(result,HomeworkResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.weekHomeworkSubmitError();
            }
        });
    }

    @Override
    public void errorSubmit(ErrorRequest request) {
        iScantronModel.errorSubmit(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.errorSubmitCallback(JsonUtils.deserializeWithNull(result,ErrorResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.errorSubmitError();
            }
        });
    }

    @Override
    public void selfExamSubmit(BaseRequest request) {
        iScantronModel.selfExamSubmit(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.selfExamSubmitCallback(JsonUtils.deserializeWithNull(result,SelfExamSubmitResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.selfExamSubmitError();
            }
        });
    }
}
