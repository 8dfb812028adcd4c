/*
 * Q&A list query; page starts at 1, keyword at an empty string and cat_id at 0.
 */
package com.lorlaro.health.modules.personal.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetQaDataRequest extends BaseRequest {
    public int page = 1;//分页
    public String keyword = "";//关键字搜索
    public int cat_id;//分类搜索
}
