/*
 * Carries a HealthManProjectBean and an optional int type. The bean reference is stored as given.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.health.bean.HealthManProjectBean;

public class HealthProjectItemClickEvent extends BaseEvent {

    public HealthManProjectBean healthManProjectBean;
    public int type;
    /**
     * Leaves type at Java's default 0, the same value an explicit 0 would give.
     */
    public HealthProjectItemClickEvent(HealthManProjectBean healthManProjectBean) {
        this.healthManProjectBean = healthManProjectBean;
    }
    public HealthProjectItemClickEvent(HealthManProjectBean healthManProjectBean,int type) {
        this.healthManProjectBean = healthManProjectBean;
        this.type = type;
    }
}
