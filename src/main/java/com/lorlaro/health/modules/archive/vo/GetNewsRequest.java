package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

/***
 * 获取新闻列表
 */
public class GetNewsRequest extends BaseRequest {

    public int cate_id;//分类 char=1 必传0:全部
    /**
     * The default 0 is outside 1 to 3, so type must be set. Unlike other requests, page also
     * starts at 0.
     */
    public int type;//1:最新 2:点赞排行 3:浏览排行
    public int page;//页码
    public int project_id;//1:运动项目 2:体质测试 3:营养食谱
}
