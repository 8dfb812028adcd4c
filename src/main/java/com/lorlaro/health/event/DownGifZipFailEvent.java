/*
 * Carries only a gifType string, in the same shape as DownGifZipSuccessEvent.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class DownGifZipFailEvent extends BaseEvent {
        public String gifType;

        public DownGifZipFailEvent(String gifType) {
                this.gifType = gifType;
        }
}
