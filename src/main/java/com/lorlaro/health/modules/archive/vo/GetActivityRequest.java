/*
 * Listing or search request whose level, keyword, stage, page and stype fields are all assigned
 * directly.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetActivityRequest extends BaseRequest {
    public String level;
    public String keyword;
    public int stage;
    public int page;
    public int stype;//0首页   1搜索
}
