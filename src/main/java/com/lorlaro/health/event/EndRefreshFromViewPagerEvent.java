package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//圈子从viewpager跳转到详情后刷新返回
public class EndRefreshFromViewPagerEvent extends BaseEvent {

}
