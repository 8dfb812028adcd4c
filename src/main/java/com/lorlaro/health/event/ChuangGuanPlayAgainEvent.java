package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * Title:闯关再来一次
 */

public class ChuangGuanPlayAgainEvent extends BaseEvent {
}
