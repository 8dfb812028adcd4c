/*
 * Holds the manufacturer name string for Huawei devices.
 */
package com.lorlaro.health.common.constants;

public class BrandConstants {
    /**
     * 华为
     */
    public static final String HUAWEI = "Huawei";
}
