/*
 * Fetches the analysis for a wrong-question practice set by sending the request as a GET.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.practice.vo.request.ErrorPracticeResquest;

/**
 * 功能：错题练习接口
 */

public class ErrorPracticeModel extends BaseModel {
    /**
     * Hands the request and listener to the inherited get helper, with no checks of its own.
     */
    public  void getErrorPractice(ErrorPracticeResquest errorPracticeResquest,TransactionListener listener) {
        get(URLs.artStudentErrQuestionTestAnalyze,errorPracticeResquest,listener);
    }
}
