/*
 * Parses a practice-list JSON string into a LoadPracticesResponse with the shared Gson instance
 * from CommonUtils.
 */
package com.lorlaro.health.modules.practice;

import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.utils.CommonUtils;

public class PracticeJsonUtils {

    private static final String TAG = "PracticeJsonUtils";

    public static final LoadPracticesResponse readLoadPracticesResponse(String response) {
        return CommonUtils.getGson().fromJson(response, LoadPracticesResponse.class);
    }
}
