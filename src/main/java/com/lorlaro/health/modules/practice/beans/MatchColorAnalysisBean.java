package com.lorlaro.health.modules.practice.beans;

import java.util.ArrayList;

public class MatchColorAnalysisBean {
   /* "title_color": 2,
    "title": "    ",
    "option_colors": [
    {
        "colors": "#339933"
    },
    {
        "colors": "#ffc82c"
    },
    {
        "colors": "#98e846"
    },
    {
        "colors": "#98e846"
    }
            ],
            "option_color_name": "    "*/

    public String title;
    /**
     * Each entry's colors field holds a hex string, for example "#ffc82c".
     */
    public ArrayList<MatchAnswerColorBean> option_colors;
    public String option_color_name;
    /**
     * Starts false for every instance.
     */
    public boolean isTitle = false;

    public int title_color;
}
