/*
 * A BaseEvent that carries a list of GetExploreIndexResponse article beans.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.archive.vo.GetExploreIndexResponse;

import java.util.List;

/**
 * 设置精选项的数据
 */

public class SetJingxuanDataEvent extends BaseEvent {
    public List<GetExploreIndexResponse.DataBean.ArticleListBean> listBeans;

    /**
     * The no-argument form leaves listBeans null, so anything reading it must allow for null.
     */
    public SetJingxuanDataEvent(){

    }
    public SetJingxuanDataEvent(List<GetExploreIndexResponse.DataBean.ArticleListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
