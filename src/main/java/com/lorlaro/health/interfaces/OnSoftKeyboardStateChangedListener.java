/*
 * Reports whether the soft keyboard is showing, along with its height in keyHeight.
 */
package com.lorlaro.health.interfaces;

public interface OnSoftKeyboardStateChangedListener {
  public void OnSoftKeyboardStateChanged(boolean isShow, int keyHeight);
}
