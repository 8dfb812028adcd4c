/*
 * Drawing data for one item of the visual score: horizontal positions, a type code that picks
 * plain, beat, emotion or bar-line content, a number, and two boolean flags.
 */
package com.lorlaro.health.modules.practice.beans;

public class VisualBitBean {
    public float x; //可视谱距离起始坐标x的距离
    public float left_x;
    public float right_x;
    public int type; //0-》普通内容；1-》节拍动画内容；2-》情感动画内容；3->画小节线
    public int time; //数字（节拍：哪拍数，情感：得分）
    public boolean is_right=false;
    public boolean isShallow; //是否是浅颜色显示
}
