package com.lorlaro.health.modules.simulation.vm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mock exam's grade wheel: a wheel position becomes a grade code, and the code a label. */
@RunWith(RobolectricTestRunner.class)
public class ExamUtilTest {

    @Test
    public void wheelPositionsMapToGradesAndLabels() {
        assertEquals("一年级", ExamUtil.getGradeString(ExamUtil.dealSelectedGrade(0)));
        assertEquals("七年级", ExamUtil.getGradeString(ExamUtil.dealSelectedGrade(6)));
        assertEquals("高一", ExamUtil.getGradeString(ExamUtil.dealSelectedGrade(9)));
        assertEquals("专五", ExamUtil.getGradeString(ExamUtil.dealSelectedGrade(16)));
        // past the wheel: no grade, shown as the first one
        assertEquals(0, ExamUtil.dealSelectedGrade(17));
        assertEquals("一年级", ExamUtil.getGradeString(0));
    }

    @Test
    public void difficultyIndexIsTheFirstMatchOrZero() {
        int[] diffs = {1, 2, 3, 2};
        assertEquals(1, ExamUtil.dealDiffIndex(2, diffs));
        assertEquals(0, ExamUtil.dealDiffIndex(9, diffs));
    }
}
