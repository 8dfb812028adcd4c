/*
 * Carries the member id as a string, stored unchanged from the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//剔除版块成员
public class DeleteDisMemberEvent extends BaseEvent {
        public String id;

        public DeleteDisMemberEvent(String id) {
                this.id = id;
        }
}
