package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//从设置页面创建版块
public class CreatDisFromFriendSettingEvent extends BaseEvent {


}
