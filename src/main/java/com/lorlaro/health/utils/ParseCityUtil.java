package com.lorlaro.health.utils;

import android.content.Context;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.myLibrary.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of cities with their numbers, read from the string array R.array.utils_city_list
 * ("number,name" per item). A city's name carries no 市, as the located city is matched after
 * removing it.
 */
public class ParseCityUtil {

    public static List<CityBean> parse(Context context) {
        List<CityBean> cities = new ArrayList<>();
        String[] items = context.getResources().getStringArray(R.array.utils_city_list);
        for (String item : items) {
            int comma = item.indexOf(',');
            if (comma <= 0 || comma == item.length() - 1) {
                continue;
            }
            CityBean city = new CityBean();
            city.setCity_number(item.substring(0, comma).trim());
            city.setCity_name(item.substring(comma + 1).trim());
            cities.add(city);
        }
        return cities;
    }
}
