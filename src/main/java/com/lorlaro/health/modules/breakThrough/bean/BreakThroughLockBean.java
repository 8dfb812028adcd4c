/*
 * Serializable pair of int fields giving one lock's status and number.
 */
package com.lorlaro.health.modules.breakThrough.bean;

public class BreakThroughLockBean implements java.io.Serializable {

    public int lock_status;
    public int lock_number;
}
