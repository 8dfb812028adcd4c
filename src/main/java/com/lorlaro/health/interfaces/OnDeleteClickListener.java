/*
 * No-argument delete callback; unlike OnDeleteClickEvent it carries no position.
 */
package com.lorlaro.health.interfaces;

public interface OnDeleteClickListener {

    public void onClickDelete();
}
