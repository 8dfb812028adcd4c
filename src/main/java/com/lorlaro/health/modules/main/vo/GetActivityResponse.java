package com.lorlaro.health.modules.main.vo;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.archive.beans.ZoneActivityBean;

import java.util.List;

/**
 * Reply of the activity list (artStudentActivityList): one page of school activities in
 * data.list, read by ZoneActivityFragment.
 */
public class GetActivityResponse extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<ZoneActivityBean> list;
    }
}
