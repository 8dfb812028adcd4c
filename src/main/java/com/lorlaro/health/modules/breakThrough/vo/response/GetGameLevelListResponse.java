package com.lorlaro.health.modules.breakThrough.vo.response;

import com.lorlaro.health.base.BaseResponse;

import java.util.List;

/**
 * The stages of a level (artStudentThroughLevelList), each with the friends who reached it.
 */
public class GetGameLevelListResponse extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<LevelListBean> level_list;

        public static class LevelListBean {
            public List<FriendDataBean> friend_data;

            /**
             * A friend: name, avatar and sex ("1" boy).
             */
            public static class FriendDataBean {
                private String name;
                private String head_img;
                private String sex;

                public String getName() {
                    return name;
                }

                public String getHead_img() {
                    return head_img;
                }

                public String getSex() {
                    return sex;
                }
            }
        }
    }
}
