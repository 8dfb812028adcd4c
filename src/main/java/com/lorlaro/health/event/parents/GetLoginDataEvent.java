/*
 * Event with no fields; sending it is the entire message.
 */
package com.lorlaro.health.event.parents;

import com.lorlaro.health.base.BaseEvent;

public class GetLoginDataEvent extends BaseEvent {
}
