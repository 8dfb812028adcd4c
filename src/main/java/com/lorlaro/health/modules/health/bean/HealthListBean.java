/*
 * Empty class with no fields or methods.
 */
package com.lorlaro.health.modules.health.bean;

public class HealthListBean {
}
