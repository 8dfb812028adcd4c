/*
 * Turns each connectivity broadcast into a NetWorkStateEvent on the shared bus, carrying true when
 * NetUtils reports a connected network and false otherwise.
 */
package com.lorlaro.health.common.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.NetWorkStateEvent;
import com.lorlaro.health.utils.NetUtils;

public class NetStateBroadcastReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        if(NetUtils.isNetworkConnected(context)){
            BusProvider.getBusInstance().post(new NetWorkStateEvent(true));
        }else{
            BusProvider.getBusInstance().post(new NetWorkStateEvent(false));
        }
    }
}
