/*
 * Request carrying a level_id, tid and sort along with result and score_result strings.
 */
package com.lorlaro.health.modules.breakThrough.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class UploadThroughResultRequest extends BaseRequest {
    public int level_id;
    public int tid;
    public int sort;
    public String result;
    public String score_result;

}
