/*
 * Empty class extending BaseEvent that declares no fields, so only its type carries meaning.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class NoticWebShareSuccessEvent extends BaseEvent {
}
