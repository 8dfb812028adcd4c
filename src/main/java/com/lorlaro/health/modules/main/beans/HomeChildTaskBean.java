package com.lorlaro.health.modules.main.beans;

/**
 * One task of a task group: done out of condition, score the reward (growth when key is "2"),
 * is_finish 1 when completed; key tells the screen that the task opens.
 */
public class HomeChildTaskBean {
    public String key;
    public String title;
    public String description;
    public int done;
    public int condition;
    public int score;
    public int is_finish;
}
