package com.lorlaro.health.base;

/**
 * @描述: 消息事件基类
 */
public class BaseEvent {
}
