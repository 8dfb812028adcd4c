package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//解散圈子
public class DeleteAndExitDisEvent extends BaseEvent {

}
