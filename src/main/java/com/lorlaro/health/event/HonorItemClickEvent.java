/*
 * Pairs two int indices, position and gridPosition, which the constructor stores unchecked.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class HonorItemClickEvent extends BaseEvent {
    public int position;
    public int gridPosition;

    public HonorItemClickEvent(int position, int gridPosition) {
        this.position = position;
        this.gridPosition = gridPosition;
    }
}
