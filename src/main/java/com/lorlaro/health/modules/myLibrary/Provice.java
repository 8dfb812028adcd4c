/*
 * Plain data for one province: its name, number, max value and the City entries it contains.
 */
package com.lorlaro.health.modules.myLibrary;

import java.util.List;

public class Provice {
    public String province_name;
    public String number;
    public String max;
    public List<City> regions;
}
