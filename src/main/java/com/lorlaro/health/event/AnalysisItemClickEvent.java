/*
 * Carries one PracticeAnalysisBean. The constructor stores the reference it is given, so sender
 * and receiver share the same object.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.performance.beans.PracticeAnalysisBean;

public class AnalysisItemClickEvent extends BaseEvent {

    public PracticeAnalysisBean practiceAnalysisBean;
    public AnalysisItemClickEvent(PracticeAnalysisBean practiceAnalysisBean) {
        this.practiceAnalysisBean = practiceAnalysisBean;
    }
}
