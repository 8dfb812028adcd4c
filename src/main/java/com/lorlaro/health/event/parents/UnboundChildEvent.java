package com.lorlaro.health.event.parents;

import com.lorlaro.health.base.BaseEvent;

/**
 * 解除绑定成功
 */

public class UnboundChildEvent extends BaseEvent {
}
