/*
 * Serializable leaf of the province, city and region nesting, holding a region name and its
 * number.
 */
package com.lorlaro.health.modules.myLibrary;

import java.io.Serializable;

public class Region implements Serializable{
    public String region;
    public String number;
}
