/*
 * Activity base that, on each resume, shows the hint from BaseActivity only when this activity is
 * the manager's current one, isLoginOther is set, and the app is on top.
 */
package com.lorlaro.health.base;

import com.lorlaro.health.AppManager;

public abstract class ParentBaseActivity extends BaseActivity {

    /**
     * 首先激活时候做的
     */

    @Override
    protected void onResume() {
        super.onResume();
        if (AppManager.getAppManager().currentActivity() == this && isLoginOther && AppManager.isTopActivity()) {
            showHint();
        }
    }
}
