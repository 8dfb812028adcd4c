/*
 * Carries one urlPath string, stored as passed to the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class DownCollectionEvent extends BaseEvent {
        public String urlPath;
        
        public DownCollectionEvent(String urlPath) {
                this.urlPath = urlPath;
        }
}
