/*
 * Carries a testIndex, a position and an answer String, which the single constructor sets together
 * without checks.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class PaintFillInAnswEvent extends BaseEvent{

    public int testIndex;
    public int position;
    public String answer;

    public PaintFillInAnswEvent(int testIndex, int position, String answer) {
        this.testIndex = testIndex;
        this.position = position;
        this.answer = answer;
    }
}
