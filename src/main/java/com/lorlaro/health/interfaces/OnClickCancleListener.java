/*
 * Cancel-click callback that passes a title string to the implementer.
 */
package com.lorlaro.health.interfaces;

public interface OnClickCancleListener {
  public void onClickCancle(String title);
}
