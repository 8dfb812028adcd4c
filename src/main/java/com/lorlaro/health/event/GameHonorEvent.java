/*
 * Carries three strings: honor_name, honor_icon and honor_sub_id. The id is kept as a string, and
 * none of the three is checked for null.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//闯关主页跳转动画
public class GameHonorEvent extends BaseEvent {
    public String honor_name;
    public String honor_icon;
    public String honor_sub_id;

    public GameHonorEvent(String honor_name, String honor_icon,String honor_sub_id) {
        this.honor_name = honor_name;
        this.honor_icon = honor_icon;
        this.honor_sub_id = honor_sub_id;
    }
}
