/*
 * Empty class extending BaseEvent that declares no fields of its own.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ReadEvent extends BaseEvent{
}
