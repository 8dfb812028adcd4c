/*
 * Declares callback pairs for six kinds of answer-sheet submission: practice, homework, review,
 * weekly homework, error questions and self-made exams. Each success method takes a response type,
 * and homework and weekly homework share HomeworkResponse. No error method takes an argument.
 */
package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.practice.vo.response.ErrorResponse;
import com.lorlaro.health.modules.practice.vo.response.HomeworkResponse;
import com.lorlaro.health.modules.practice.vo.response.PracticeSubmitResponse;
import com.lorlaro.health.modules.practice.vo.response.ReviewResponse;
import com.lorlaro.health.modules.practice.vo.response.SelfExamSubmitResponse;

/**
 * Results of submitting an answer sheet, one pair per kind of submission.
 */
public interface IScantronView extends IBaseView {
    void practiceSubmitCallback(PracticeSubmitResponse response);

    void practiceSubmitError();

    void homeworkSubmitCallback(HomeworkResponse response);

    void homeworkSubmitError();

    /**
     * These two methods have the same signatures as those in IReviewSubmitView.
     */
    void reviewSubmitCallback(ReviewResponse response);

    void reviewSubmitError();

    void weekHomeworkSubmitCallback(HomeworkResponse response);

    void weekHomeworkSubmitError();

    void errorSubmitCallback(ErrorResponse response);

    void errorSubmitError();

    void selfExamSubmitCallback(SelfExamSubmitResponse response);

    void selfExamSubmitError();
}
