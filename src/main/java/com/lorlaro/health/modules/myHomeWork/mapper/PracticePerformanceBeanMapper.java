/*
 * Builds a PracticePerformanceBean from a homework record by copying its id, creation time and
 * score.
 */
package com.lorlaro.health.modules.myHomeWork.mapper;

import com.lorlaro.health.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.lorlaro.health.modules.performance.beans.PracticePerformanceBean;

public class PracticePerformanceBeanMapper {

    public static PracticePerformanceBean mapper(HomeWorkRecordBean h) {

        PracticePerformanceBean p = new PracticePerformanceBean();

        // The record's score fills both avg_accuracy and score.
        p.avg_accuracy = h.score;
        p.create_time = h.create_time;
        p.id = h.id;
        p.score = h.score;

        return p;
    }
}
