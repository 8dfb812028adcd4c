package com.lorlaro.health.common.constants;

public class GlobalConstant {
    /**
     * Intent extra holding a Bundle. The target activities read it with getBundleExtra("bundle"),
     * the key BaseActivity.toActivity uses.
     */
    public static final String DATA_BUNDLE_KEY = "bundle";
}
