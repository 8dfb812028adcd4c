/*
 * Carries one boolean, isCollect, set by the only constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//微课切换收藏状态
public class CollectionEvent extends BaseEvent {


        public boolean isCollect;
        public CollectionEvent(boolean isCollect) {
                this.isCollect=isCollect;
        }

}
