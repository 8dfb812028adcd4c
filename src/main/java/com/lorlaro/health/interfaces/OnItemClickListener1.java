package com.lorlaro.health.interfaces;

/**
 * item click  listener
 */
public interface OnItemClickListener1 {
  /**
   * Position-only variant; no View or type is passed, unlike OnItemClickListener.
   */
  public void onItemClick(int position);
}
