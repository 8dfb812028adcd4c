/*
 * Hands out one shared Otto Bus. It is created on the first getBusInstance call and reused on
 * every call after that.
 */
package com.lorlaro.health.event;

import com.squareup.otto.Bus;

public class BusProvider {
    private static volatile Bus instance;
    /**
     * Private, so code outside this class cannot create a BusProvider; the Bus comes from
     * getBusInstance.
     */
    private  BusProvider(){
        instance = new Bus();
    }
    public static Bus getBusInstance(){
        if(instance == null){
            instance = new Bus();
        }
        return instance;

    }
}
