/*
 * Empty class extending BaseEvent that declares no fields, so its type alone is the signal.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class OnMusicMapTabClickEvent extends BaseEvent{

}
