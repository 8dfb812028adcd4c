/*
 * No-argument content-click callback; unlike OnContentClickEvent it carries no position.
 */
package com.lorlaro.health.interfaces;

public interface OnContentClickListener {

    public void onContentClick();
}
