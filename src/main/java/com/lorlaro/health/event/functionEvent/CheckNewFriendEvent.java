/*
 * Marker event with no fields; receivers react to its type alone.
 */
package com.lorlaro.health.event.functionEvent;

import com.lorlaro.health.base.BaseEvent;

public class CheckNewFriendEvent extends BaseEvent {
}
