/*
 * Converts between grade-picker positions, numeric grade codes and grade labels, using fixed
 * switch tables and a linear search. Grade codes do not follow picker order: positions 0–5 give
 * codes 4–9, positions 6–8 give 1–3, and positions 9–16 give 10–17.
 */
package com.lorlaro.health.modules.simulation.vm;

public class ExamUtil {

    public static int dealDiffIndex(int grade, int[] gradeArray) {
        // Stays 0 when grade is absent, so a miss returns the same value as a match at index 0.
        int diffIndex = 0;
        // Linear scan that stops at the first match, so duplicates resolve to the lowest index; a
        // null array throws NullPointerException. Example: grade 6 in {4, 5, 6} gives 2.
        for (int i = 0; i < gradeArray.length; i++) {
            if (gradeArray[i] == grade) {
                diffIndex = i;
                break;
            }
        }
        return diffIndex;
    }

    public static int dealSelectedGrade(int position) {
        // Positions outside 0–16 fall through every case and return 0, a code that no
        // getGradeString case handles.
        int grade = 0;
        // Example: position 6 yields code 1, which getGradeString labels 七年级.
        switch (position) {
            case 0:
                grade = 4;
                break;
            case 1:
                grade = 5;
                break;
            case 2:
                grade = 6;
                break;
            case 3:
                grade = 7;
                break;
            case 4:
                grade = 8;
                break;
            case 5:
                grade = 9;
                break;
            case 6:
                grade = 1;
                break;
            case 7:
                grade = 2;
                break;
            case 8:
                grade = 3;
                break;
            case 9:
                grade = 10;
                break;
            case 10:
                grade = 11;
                break;
            case 11:
                grade = 12;
                break;
            case 12:
                grade = 13;
                break;
            case 13:
                grade = 14;
                break;
            case 14:
                grade = 15;
                break;
            case 15:
                grade = 16;
                break;
            case 16:
                grade = 17;
                break;
        }
        return grade;
    }

    public static String getGradeString(int grade){
        // Default label for codes outside 1–17, including the 0 that dealSelectedGrade returns for
        // unknown positions; code 4 maps to the same text.
        String title = "一年级";
        switch (grade) {
            // Codes 1–3 are labelled grades seven to nine and codes 4–9 grades one to six,
            // matching the non-sequential ordering produced by dealSelectedGrade.
            case 1:
                title = "七年级";
                break;
            case 2:
                title = "八年级";
                break;
            case 3:
                title = "九年级";
                break;
            case 4:
                title = "一年级";
                break;
            case 5:
                title = "二年级";
                break;
            case 6:
                title = "三年级";
                break;
            case 7:
                title = "四年级";
                break;
            case 8:
                title = "五年级";
                break;
            case 9:
                title = "六年级";
                break;
            case 10:
                title = "高一";
                break;
            case 11:
                title = "高二";
                break;
            case 12:
                title = "高三";
                break;
            case 13:
                title = "专一";
                break;
            case 14:
                title = "专二";
                break;
            case 15:
                title = "专三";
                break;
            case 16:
                title = "专四";
                break;
            case 17:
                title = "专五";
                break;
        }
        return title;
    }
}
