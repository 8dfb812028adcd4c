/*
 * Declares six submit operations, one per kind of submission: practice, homework, review, weekly
 * homework, error and self exam. Practice and self-exam accept any BaseRequest; the other four
 * take their own request types.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BaseRequest;
import com.lorlaro.health.modules.practice.vo.request.ErrorRequest;
import com.lorlaro.health.modules.practice.vo.request.HomeworkRequest;
import com.lorlaro.health.modules.practice.vo.request.ReviewRequest;
import com.lorlaro.health.modules.practice.vo.request.WeekHomeworkRequest;

public interface IScantronPresenter {
    void practiceSubmit(BaseRequest request);
    void homeworkSubmit(HomeworkRequest request);
    void reviewSubmit(ReviewRequest request);
    void weekHomeworkSubmit(WeekHomeworkRequest request);
    void errorSubmit(ErrorRequest request);
    void selfExamSubmit(BaseRequest request);
}
