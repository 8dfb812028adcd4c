/*
 * Base Android Service that implements IBaseView so service code can use the same API as screens.
 * Every toast, progress and close method here is an empty no-op, and only sendEvent does work, by
 * posting the event to the bus from BusProvider.
 */
package com.lorlaro.health.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorlaro.health.event.BusProvider;

/**
 * Service基类
 */

public class BaseService extends Service implements IBaseView {
    /**
     * 打印时候的TAG标识
     */
    protected final String TAG = this.getClass().getSimpleName();

    public BaseService() {
    }

    /**
     * Returns null, so clients cannot bind to this service; it can only be started.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showToast(int resId) {

    }
    @Override
    public void showErrorToast(String error_msg) {

    }

    @Override
    public void showRightToast(String msg) {

    }

    @Override
    public void cancelToast() {

    }

    @Override
    public void close() {

    }

    @Override
    public <T extends BaseEvent> void sendEvent(T event) {
        BusProvider.getBusInstance().post(event);
    }

    @Override
    public void showProgress(boolean cancel, String msg) {

    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showProgress(boolean cancel) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void hideProgressSuccess(String msg) {

    }

    @Override
    public void hideProgressFailure(String msg) {

    }

}
