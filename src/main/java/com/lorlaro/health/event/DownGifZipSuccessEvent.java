/*
 * Carries only a gifType string, in the same shape as DownGifZipFailEvent.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class DownGifZipSuccessEvent extends BaseEvent {
        public String gifType;

        public DownGifZipSuccessEvent(String gifType) {
                this.gifType = gifType;
        }
}
