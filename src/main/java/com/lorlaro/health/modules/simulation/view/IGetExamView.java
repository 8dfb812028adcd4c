/*
 * Callbacks the exam presenter invokes: a success and an error method for the exam package
 * request, and the same pair for the question-bank resource request.
 */
package com.lorlaro.health.modules.simulation.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.simulation.vo.response.GetExamPackageResponse;
import com.lorlaro.health.modules.simulation.vo.response.LoadPracticeBeanResponse;

public interface IGetExamView extends IBaseView {
    /**
     * 获取数据
     * @param data
     */
    void getExamDataCallBack(GetExamPackageResponse data);

    /**
     * 获取数据不成功
     */
    void getExamDataError();

    /**
     * 获取题库回调
     * @param data
     */
    void getExamResourceCallBack(LoadPracticeBeanResponse data);

    /**
     * 获取题库不成功
     */
    void getExamResourceError();
}
