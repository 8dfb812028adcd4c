/*
 * Plain data for one city: its number, name, a max value, and the Region entries under it.
 */
package com.lorlaro.health.modules.myLibrary;

import java.util.List;

public class City {
    public String number;
    public String city_name;
    public String max;
    public List<Region> citys;
}
