/*
 * Serializable wrapper around a list of lock beans, set by the constructor or the setter; the list
 * stays null after the no-argument constructor until set.
 */
package com.lorlaro.health.modules.breakThrough.bean;

import java.io.Serializable;
import java.util.List;

public class BreakThroughTreeBean implements Serializable {

    public List<BreakThroughLockBean> lockBeans;

    public BreakThroughTreeBean() {
    }

    public BreakThroughTreeBean(List<BreakThroughLockBean> lockBeans) {
        this.lockBeans = lockBeans;
    }

    public List<BreakThroughLockBean> getLockBeans() {
        return lockBeans;
    }

    public void setLockBeans(List<BreakThroughLockBean> lockBeans) {
        this.lockBeans = lockBeans;
    }
}
