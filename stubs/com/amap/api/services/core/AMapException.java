/*
 * Stand-in for the AMap search SDK's AMapException, written for this app from its callers
 * (LocationActivity, PopupSearchLocation): the error a PoiSearch can be refused with.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** The result code handed to onPoiSearched for a search that worked. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
