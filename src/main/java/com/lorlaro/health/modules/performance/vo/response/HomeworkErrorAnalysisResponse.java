/*
 * Reuses the error-question response shape unchanged, so data is a list of ArtPracticeBean.
 */
package com.lorlaro.health.modules.performance.vo.response;

public class HomeworkErrorAnalysisResponse extends PracticeErrorQuestionAnalyzeResponse {
}
