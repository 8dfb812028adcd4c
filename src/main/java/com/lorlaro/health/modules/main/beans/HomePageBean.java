/*
 * Holds the home page reply body: plain public counters, two nested Serializable row types for
 * activities and articles, and health report rows reused from the health module. Fields are read
 * directly. Int counters stay 0 and lists stay null when nothing sets them, so check each list
 * before iterating.
 */
package com.lorlaro.health.modules.main.beans;

import com.lorlaro.health.base.BaseBean;
import com.lorlaro.health.modules.health.response.GetHealthListResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Home page data (data of artStudentIndex), also cached in Snappydb under key = MD5(url): the
 * counters behind the badges, the running activities, the recommended articles and the latest
 * health reports.
 */
public class HomePageBean extends BaseBean {
    public String url;
    public int homework_num;
    public int done_homework_num;
    public int err_question_num;
    public int favorite_question_num;
    public int practice_num;
    public int exam_num;
    public int review_num;
    public int appreciation_num;
    /**
     * Null rather than empty when nothing sets it, like the other two lists below.
     */
    public List<ActivityingListBean> activitying_list;
    public List<KnowledgeArticleBean> knowledge_article;
    public List<GetHealthListResponse.DataBean> health_data;

    /**
     * A running activity; stime and etime are in seconds.
     */
    public static class ActivityingListBean implements Serializable {
        /**
         * Has setters as well as getters, unlike KnowledgeArticleBean, so callers can fill or edit
         * rows in code.
         */
        private String id;
        private String title;
        private String content;
        private String img_url;
        /**
         * Holds seconds as text, so parse it with Long.parseLong and multiply by 1000 for Java
         * millisecond time; for example "60" gives 60000 ms. An empty or null value throws when
         * parsed.
         */
        private String stime;
        private String etime;
        private int hot_num;
    
        public String getId() {
            return id;
        }
    
        public void setId(String id) {
            this.id = id;
        }
    
        public String getTitle() {
            return title;
        }
    
        public void setTitle(String title) {
            this.title = title;
        }
    
        public String getContent() {
            return content;
        }
    
        public void setContent(String content) {
            this.content = content;
        }
    
        public String getImg_url() {
            return img_url;
        }
    
        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    
        public String getStime() {
            return stime;
        }
    
        public void setStime(String stime) {
            this.stime = stime;
        }
    
        public String getEtime() {
            return etime;
        }
    
        public void setEtime(String etime) {
            this.etime = etime;
        }
    
        public int getHot_num() {
            return hot_num;
        }
    
        public void setHot_num(int hot_num) {
            this.hot_num = hot_num;
        }
    }

    /**
     * A recommended article with its view and support counts.
     */
    public static class KnowledgeArticleBean implements Serializable {
        /**
         * Only getters exist, so these private fields are set only by reflection, such as when the
         * reply is parsed. The counts default to 0.
         */
        private String title;
        private String image;
        private String url;
        private int view_num;
        private int support_num;
    
        public String getTitle() {
            return title;
        }
    
        public String getImage() {
            return image;
        }
    
        public String getUrl() {
            return url;
        }
    
        public int getView_num() {
            return view_num;
        }
    
        public int getSupport_num() {
            return support_num;
        }
    }
}
