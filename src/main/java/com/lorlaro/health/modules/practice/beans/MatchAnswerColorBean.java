package com.lorlaro.health.modules.practice.beans;

public class MatchAnswerColorBean {
    public String colors;//选项颜色值
    public int test_index;
    //png  索引
    public int image_index;
    public int color;
    public int index;
    //消除画笔type 1:消除  2：消除最外面一圈  3：可复原消除
    public int paint_type;
    //是否是hd  1:标准版本 2:普通版  和 web 保持一致
    public int image_size;
    /**
     * Starts unselected. colors holds a string such as "#339933", while color holds an int.
     */
    public boolean isChoosed = false;
}
