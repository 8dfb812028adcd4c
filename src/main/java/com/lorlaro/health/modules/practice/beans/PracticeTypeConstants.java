/*
 * Collects int codes and display labels for question types in four families: sing and music
 * practice types 1 to 11, e-book categories 1 to 3, local painting types 105 to 113, and web
 * painting types 1 to 13. Codes repeat across families, so 1 stands for SINGLE, E_BOOK_SING and
 * PAINTING_SINGLE alike, and a code only has meaning together with the family it is compared
 * against. Many labels repeat as well, so a label cannot be mapped back to one type.
 */
package com.lorlaro.health.modules.practice.beans;

public class PracticeTypeConstants {
    //单项选择题
    public static final int SINGLE = 1;

    //多项选择题
    public static final int MULTI = 2;

    //片段演唱
    public static final int SNIPPET = 3;

    //高潮演唱
    public static final int THE_HIGH_MOCHANG = 4;

    //演唱题
    public static final int COOPERATION_SING = 5;

    //多人演唱
    public static final int DUO = 6;

    //伴奏演唱
    public static final int ACCOMPANIMENT = 7;

    //节奏题
    public static final int RHYTHM = 8;

    //音程律动
    public static final int RHYTHM_MONICA = 9;

    //判断题
    public static final int JUDGE = 10;

    //连线题
    public static final int LIGATURE = 11;


    /**
     * E-book categories reuse 1 to 3, overlapping SINGLE, MULTI and SNIPPET.
     */
    public static final int E_BOOK_SING = 1;

    public static final int E_BOOK_SING_RTH = 2;

    public static final int E_BOOK_ENJOY = 3;

    /**
     * Each local painting code equals its web counterpart plus 100 for web types 5 to 13, e.g.
     * PAINTING_SORT 6 becomes 106 and PAINTING_OPERATOR_ONE 12 becomes 112; web types 1 to 4 have
     * no local code here.
     */
    public static final int LOCAL_PAINTING_OPERATOR_ONE = 112;

    public static final int LOCAL_PAINTING_OPERATOR_TWO = 113;

    //表现题
    public static final int LOCAL_PAINTING_EXPRESSION = 105;

    //排序题
    public static final int LOCAL_PAINTING_SORT = 106;

    //拼图题
    public static final int LOCAL_PAINTING_PUZZLE = 107;

    //点线题
    public static final int LOCAL_PAINTING_DRAG_LINE = 108;

    //填色题
    public static final int LOCAL_PAINTING_FILL_COLOR = 109;

    //配色题
    public static final int LOCAL_PAINTING_MATCH_COLOR = 110;

    //挖空填词
    public static final int LOCAL_PAINTING_FILL_IN = 111;

    /**
     * web  类型
     * 1 单选题  2 多选题  3判断题  4连线题  5表现题  6排序题  7拼图题  8点线题  9填色题  10配色题  11填空题  12 13操作题
     */
    public static final int PAINTING_SINGLE = 1;

    public static final int PAINTING_MULTI = 2;

    public static final int PAINTING_JUDGE = 3;

    public static final int PAINTING_LIGATURE = 4;

    public static final int PAINTING_EXPRESSION = 5;

    public static final int PAINTING_SORT = 6;

    public static final int PAINTING_PUZZLE = 7;

    public static final int PAINTING_DRAG_LINE = 8;

    public static final int PAINTING_FILL_COLOR = 9;

    public static final int PAINTING_MATCH_COLOR = 10;

    public static final int PAINTING_FILL_IN = 11;

    public static final int PAINTING_OPERATOR_ONE = 12;

    public static final int PAINTING_OPERATOR_TWO = 13;


    /**
     * SNIPPET_STR, SING_STR, COOPERATION_SING_STR, DUO_STR, ACCOMPANIMENT_STR and
     * THE_HIGH_MOCHANG_STR all hold the same text, so a label never tells these sing types apart.
     */
    public static final String SINGLE_STR = "单项选择题";
    public static final String MULTI_STR = "多项选择题";
    public static final String SNIPPET_STR = "演唱题";

    public static final String PAINTING_SINGLE_STR = "单项选择题";
    public static final String PAINTING_MULTI_STR = "多项选择题";

    public static final String PAINTING_JUDGE_STR = "判断题";
    public static final String PAINTING_LIGATURE_STR = "连线题";

    public static final String PAINTING_EXPRESSION_STR = "表现题";

    public static final String PAINTING_SORT_STR = "排序题";

    public static final String PAINTING_PUZZLE_STR = "拼图题";

    public static final String PAINTING_DRAG_LINE_STR = "点线题";

    /**
     * RHYTHM_STR_1, RHYTHM_STR and RHYTHM_MONICA_STR share one text, as do both operator labels
     * and the single, multi, judge and ligature pairs across the sing and painting sets.
     */
    public static final String RHYTHM_STR_1 = "节奏题";
    public static final String RHYTHM_STR = "节奏题";
    public static final String SING_STR = "演唱题";

    public static final String PAINTING_FILL_COLOR_STR = "填色题";

    public static final String PAINTING_MATCH_COLOR_STR = "配色题";

    public static final String PAINTING_FILL_IN_STR = "填空题";

    public static final String PAINTING_OPERATOR_STR_ONE = "操作题";

    public static final String PAINTING_OPERATOR_STR_TWO = "操作题";

    public static final String JUDGE_STR = "判断题";
    public static final String LIGATURE_STR = "连线题";

    public static final String COOPERATION_SING_STR = "演唱题";

    public static final String DUO_STR = "演唱题";
    public static final String ACCOMPANIMENT_STR = "演唱题";
    public static final String THE_HIGH_MOCHANG_STR = "演唱题";

    public static final String RHYTHM_MONICA_STR = "节奏题";

    /**
     * E-book labels differ from the sing labels; for example E_BOOK_SING_STR does not equal
     * SING_STR.
     */
    public static final String E_BOOK_SING_STR = "演唱";
    public static final String E_BOOK_SING_RTH_STR = "演奏";
    public static final String E_BOOK_ENJOY_STR = "欣赏";
}
