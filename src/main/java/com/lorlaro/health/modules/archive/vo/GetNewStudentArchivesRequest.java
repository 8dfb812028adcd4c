package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetNewStudentArchivesRequest extends BaseRequest {

    public int last_time;
    public int last_id;
    public int stype;
    public int type;//1.关注的人    0 所有人    类型
    public int sub_type;//0全部    1图片  2视频   3文字  标签
    public int tag_id;//0全部       标签
    /**
     * A fresh request asks for page 1 with type 0, sub_type 0 and tag_id 0, meaning everyone,
     * every kind and every tag.
     */
    public int page = 1;
    public String keyword;//搜索
    public int type3;//榜单
    public int e_type;//收藏
}
