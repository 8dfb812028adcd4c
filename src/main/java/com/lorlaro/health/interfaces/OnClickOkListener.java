/*
 * OK-click callback that passes a title string to the implementer.
 */
package com.lorlaro.health.interfaces;

public interface OnClickOkListener {
  public void onCLickOk(String title);
}
