/*
 * Has no fields, and the constructor takes no arguments.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class GetTaskGoldRewardEvent extends BaseEvent {

        public GetTaskGoldRewardEvent() {
        }

}
