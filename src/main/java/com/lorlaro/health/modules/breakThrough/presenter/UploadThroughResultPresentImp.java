/*
 * Uploads a level attempt result and fills in the success or failure dialog builders passed in by
 * the caller before telling the view. The constructor keeps the level position, the honor type,
 * both builders and the practice bean. On a usable reply the correct flag picks which builder to
 * update. The view callback follows in every success case, even when the reply is null or carries
 * a nonzero code, while network failures go straight to the error callback.
 */
package com.lorlaro.health.modules.breakThrough.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.views.ChuangGuanFailureDialog;
import com.lorlaro.health.common.views.ChuangGuanSuccessDialog;
import com.lorlaro.health.modules.breakThrough.model.UploadThroughResultModelImp;
import com.lorlaro.health.modules.breakThrough.vo.request.UploadThroughResultRequest;
import com.lorlaro.health.modules.breakThrough.vo.response.UploadThroughResultResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.view.IUploadGameView;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.health.utils.StringUtils;

public class UploadThroughResultPresentImp extends BasePresenter<IUploadGameView> {

    UploadThroughResultModelImp modelImp;
    /**
     * Level position that is incremented on each correct attempt. It keeps growing across repeated
     * uploads on the same presenter: starting at 3, two correct uploads give 4 and then 5.
     */
    int sort;
    /**
     * Copied into the failure dialog's honorType whenever an attempt is wrong.
     */
    int cg_type;
    ChuangGuanSuccessDialog.Builder successDialog;
    ChuangGuanFailureDialog.Builder failureDialog;
    /**
     * Checked with StringUtils.isSingleFragment to decide whether either dialog shows accuracy
     * figures.
     */
    ArtPracticeBean artPracticeBean;

    public UploadThroughResultPresentImp(IUploadGameView iView, int sort, int cg_type, ChuangGuanSuccessDialog.Builder successDialog, ChuangGuanFailureDialog.Builder failureDialog, ArtPracticeBean artPracticeBean) {
        super(iView);

        this.sort = sort;

        this.cg_type = cg_type;

        this.successDialog = successDialog;

        this.failureDialog = failureDialog;

        this.artPracticeBean = artPracticeBean;

    }

    @Override
    public void initModel() {
        modelImp = new UploadThroughResultModelImp();
    }


    public void uploadThroughResult(UploadThroughResultRequest request) {
        modelImp.uploadThroughResult(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UploadThroughResultResponse response = JsonUtils.deserialize(result, UploadThroughResultResponse.class);
                // The dialogs are changed only when the reply parsed, has code 0 and carries data.
                // Otherwise they keep earlier values, yet the view below is still called with the
                // possibly null response.
                if (response != null&&response.code==0&&response.getData()!=null) {
                    if (response.getData().getCorrect() == 1) {
                        //做对了
                        //=====设置通关成功提示=======
                        ++sort;
                        // The success dialog gets the incremented value, so a presenter created
                        // with sort 3 hands over 4 on the first correct attempt.
                        successDialog.sort = sort;
                        //单一片段时不显示正确率，其他情况显示
                        if (StringUtils.isSingleFragment(artPracticeBean))
                            successDialog.isShowPass = false;
                        else {
                            // Only multi-fragment practice shows the pass threshold and the
                            // achieved accuracy, both read from the reply data.
                            successDialog.isShowPass = true;
                            successDialog.pass_accuracy = response.getData().getPass_accuracy();
                            successDialog.accuracy = response.getData().getAccuracy();
                        }
                    } else {
                        //做错了
                        //=====设置通关失败提示=======
                        failureDialog.honorType = cg_type;
                        //单一片段时不显示正确率，其他情况显示
                        if (StringUtils.isSingleFragment(artPracticeBean)) {
                            failureDialog.isShowPass = false;
                        } else {
                            failureDialog.isShowPass = true;
                            failureDialog.pass_accuracy = response.getData().getPass_accuracy();
                            failureDialog.accuracy = response.getData().getAccuracy();
                        }
                    }
                }
                mView.upLoadGameCallback(response);
            }

            @Override
            public void onFailure(NetWorkException t) {
                super.onFailure(t);

                mView.upLoadGameError();
            }
        });
    }
}
