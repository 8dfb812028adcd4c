package com.lorlaro.health.event.parents;

import com.lorlaro.health.base.BaseEvent;

/**
 * 绑定成功通知
 */

public class BoundChildEvent extends BaseEvent {
}
