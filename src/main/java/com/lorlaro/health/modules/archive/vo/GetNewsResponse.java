/*
 * Reply model whose data.list holds ArticleListBean items, the type the explore page uses for its
 * articles; data or list stays null when the reply lacks it.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseResponse;

import java.util.List;

/**
 * One page of articles of a category: data.list.
 */
public class GetNewsResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GetExploreIndexResponse.DataBean.ArticleListBean> list;

        public List<GetExploreIndexResponse.DataBean.ArticleListBean> getList() {
            return list;
        }
    }
}
