/*
 * Callback interface reporting drag progress and release as a float ratio, plus a fling that
 * closes.
 */
package com.lorlaro.health.modules.archive.vo;

public interface DragPopListener {
    void dragPop(float ratio);
    void dragStopPop(float ratio);
    void dragFlingClose();
}
