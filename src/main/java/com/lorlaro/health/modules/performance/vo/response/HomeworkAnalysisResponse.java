package com.lorlaro.health.modules.performance.vo.response;

/**
 * 作业分析
 */
public class HomeworkAnalysisResponse extends PerformanceAnalysisResponse {
}
