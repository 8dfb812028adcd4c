package com.lorlaro.health.modules.eBook.bean;

/**
 * 功能描述:电子书任务—content内容
 */

public class EbookRenwuBean {

    //任务名称  content 资源类型  stype  任务时长 duration
    public   String content;
    /**
     * stype and duration are strings, so they must be parsed before numeric use.
     */
    public   String stype;
    public   String duration;

    //作品状态 status 作品状态 已评级 或<span>已完成</span>  statuStr 截止时间 endTime
    public   String status;
    public   String statuStr;
    public   String endTime;

}
