/*
 * Initialisation outcome callback: a Config on success, a message string on failure.
 */
package com.lorlaro.health.interfaces;

import com.lorlaro.health.common.Config;

public interface InitListen {
   public void initSuccess(Config config);
   public void initFailed(String msg);
}
