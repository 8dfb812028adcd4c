/*
 * Declares no fields or methods of its own, so only its type distinguishes it.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class BindAccountEvent extends BaseEvent {
}
