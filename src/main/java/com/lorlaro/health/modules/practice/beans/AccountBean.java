/*
 * Plain holder for an account's login, identity and profile values, plus two delete-animation
 * flags; it has no behaviour.
 */
package com.lorlaro.health.modules.practice.beans;

public class AccountBean {
    public String account;
    public String password;
    public String uid;
    public String name;
    public String sex;
    public String head_image;

    public int type;

    public boolean need_show_del_animation;
    public boolean need_show_hide_del_animation;

}
