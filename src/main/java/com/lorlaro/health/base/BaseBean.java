/*
 * Serializable bean with one public string key, which the no-argument constructor leaves null.
 */
package com.lorlaro.health.base;

import java.io.Serializable;

public class BaseBean implements Serializable{
    public String key;

    public BaseBean(String key){
        this.key=key;
    }

    public BaseBean() {
    }
}
