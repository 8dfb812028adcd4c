package com.lorlaro.health.modules.main.beans;

import java.util.List;

/**
 * A task group ("每日金币任务", "主线任务", ...): done_num of num tasks done, add_reward the gold
 * for finishing the group, detail its tasks.
 */
public class HomeNewTaskBean {
    public String name;
    public int num;
    public int done_num;
    public int add_reward;
    public List<HomeChildTaskBean> detail;
}
