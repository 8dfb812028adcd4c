/*
 * Parses JSON strings into the two performance response types using the shared Gson instance from
 * CommonUtils.
 */
package com.lorlaro.health.modules.performance;

import com.lorlaro.health.modules.performance.vo.response.LoadTestResultResponse;
import com.lorlaro.health.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.lorlaro.health.utils.CommonUtils;

public class PerformanceJsonUtils {
    private static final String TAG = "PerformanceJsonUtils";


    /***
     * 演奏谱加载测试结果
     */
    public static LoadTestResultResponse readLoadTestResultResponse(String jsonStr){
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // JSON.
        return CommonUtils.getGson().fromJson(jsonStr, LoadTestResultResponse.class);
    }




    /***
     * 演奏谱加载练习情况
     */
    public static PerformanceAnalysisResponse readPerformanceAnalysisResponse(String jsonStr){
        return CommonUtils.getGson().fromJson(jsonStr, PerformanceAnalysisResponse.class);
    }

}
