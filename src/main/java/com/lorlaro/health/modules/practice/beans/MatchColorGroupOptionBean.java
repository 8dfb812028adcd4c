/*
 * Holds one option of a color group, with image and color indexes as in the sample above.
 */
package com.lorlaro.health.modules.practice.beans;

public class MatchColorGroupOptionBean {
/*    "group_index": 0,
            "option": [
    {
        "type": "color",
            "image_url": "",
            "image_index": 0,
            "color_name": "黄色（APP仅显示色块）",
            "color_index": 0
    },*/

    public String type;
    /**
     * name does not appear in the sample data and starts as null.
     */
    public String name;
    public String image_url;
    public int image_index;
    public String color_name;
    public int color_index;

    /**
     * Selection flag that starts false; it is not part of the sample data.
     */
    public boolean isChoose = false;

}
