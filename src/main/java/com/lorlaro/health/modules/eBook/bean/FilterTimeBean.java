/*
 * Pairs a display name with its time_type code; the constructor sets both.
 */
package com.lorlaro.health.modules.eBook.bean;

public class FilterTimeBean {

    public String name;
    public String time_type;

    public FilterTimeBean(String name, String time_type) {
        this.name = name;
        this.time_type = time_type;
    }
}
