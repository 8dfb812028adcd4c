package com.lorlaro.health.modules.login.beans;

import java.io.Serializable;

/**
 * An entry of the login data's expert_package_list: a source of exam packages, shown by name in
 * the exam's source wheel and sent by id.
 */
public class LaiyuanBean implements Serializable {
    public String id;
    public String name;
}
