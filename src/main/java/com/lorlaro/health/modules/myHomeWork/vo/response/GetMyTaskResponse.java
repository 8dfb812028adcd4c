/*
 * Holds the data of a task-list reply: a count, a correct rate and a question total as strings,
 * plus the list of homework record beans.
 */
package com.lorlaro.health.modules.myHomeWork.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.myHomeWork.bean.HomeWorkRecordBean;

import java.util.ArrayList;

public class GetMyTaskResponse extends CallbackBaseResponse {
    public Data data;
    public class Data{
        public String cnt;
        public String correct_rate;
        public String question_total;
        public ArrayList<HomeWorkRecordBean> list;
    }
}
