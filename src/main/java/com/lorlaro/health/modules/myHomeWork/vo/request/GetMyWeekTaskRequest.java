/*
 * Week-task request naming one homework and one of its submission records.
 */
package com.lorlaro.health.modules.myHomeWork.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetMyWeekTaskRequest extends BaseRequest {
    public int homework_id;
    public int homework_record_id;
}
