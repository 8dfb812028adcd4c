/*
 * Reply model for the explore page: data holds three independent lists (activities, article
 * categories and articles), each read through a getter. The field names are the JSON keys, since
 * no annotation maps them, so renaming a field changes which key fills it. The outer types get
 * their values only from parsing; ArticleListBean alone has setters.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.main.beans.HomePageBean;

import java.util.List;

/**
 * The explore page: running activities, the article categories (first_cate) and the selected
 * articles.
 */
public class GetExploreIndexResponse extends BaseResponse {
    /**
     * Null when the reply carries no data object, so callers check it before reading any list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reuses the home page's activity item type, so activities from either reply have the same
         * type.
         */
        private List<HomePageBean.ActivityingListBean> activitying_data;
        private List<FirstCateBean> first_cate;
        private List<ArticleListBean> article_list;

        public List<HomePageBean.ActivityingListBean> getActivitying_data() {
            return activitying_data;
        }

        public List<FirstCateBean> getFirst_cate() {
            return first_cate;
        }

        public List<ArticleListBean> getArticle_list() {
            return article_list;
        }

        /**
         * Getters only: a category's id and name come solely from the reply.
         */
        public static class FirstCateBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * An article: redirect_url is the page opened, visited_num the view count as text.
         */
        public static class ArticleListBean {
            /**
             * ArticleListBean is also the item type of GetNewsResponse, so the explore articles
             * and a category's page hold the same type.
             */
            private String id;
            private String cate_id;
            private String cate_name;
            private String title;
            private String sub_title;
            private String main_picture_url;
            private String redirect_url;
            /**
             * The view count stays text; parse it before comparing or adding, since "9" sorts
             * after "10" as a string.
             */
            private String visited_num;

            public String getId() {
                return id;
            }

            /**
             * The setters let callers build or adjust an article by hand, unlike the other types
             * here.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getMain_picture_url() {
                return main_picture_url;
            }

            public void setMain_picture_url(String main_picture_url) {
                this.main_picture_url = main_picture_url;
            }

            public String getRedirect_url() {
                return redirect_url;
            }

            public void setRedirect_url(String redirect_url) {
                this.redirect_url = redirect_url;
            }

            public String getVisited_num() {
                return visited_num;
            }

            public void setVisited_num(String visited_num) {
                this.visited_num = visited_num;
            }
        }
    }
}
