package com.lorlaro.health.base;

/**
 *Activity  基类
 */
@Deprecated
public abstract class BaseFragmentActivity extends BaseActivity {
}
