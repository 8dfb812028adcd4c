package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//增加版块成员
public class AddDisMemberEvent extends BaseEvent {


}
