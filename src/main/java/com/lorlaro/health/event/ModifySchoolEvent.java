/*
 * Carries a SchoolBean as currSchool, held by reference.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.personal.beans.SchoolBean;

public class ModifySchoolEvent extends BaseEvent {

    public ModifySchoolEvent(SchoolBean currSchool) {
        this.currSchool = currSchool;
    }

    /**
     * Leaves currSchool null, so receivers of this form must handle a missing bean.
     */
    public ModifySchoolEvent() {
    }

    public SchoolBean currSchool;
}
