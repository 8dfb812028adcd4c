/*
 * Base data-binding view model that forwards each IBaseView call and both toActivity navigations
 * to the screen that owns it. The constructor decides the owner: the activity one sets activity
 * and context, the fragment one sets fragment and context, and the Context one sets only context.
 * Every forwarder tries activity first and falls back to fragment. When neither is set, the call
 * does nothing. Subclasses must supply setData, setEvent and setView.
 */
package com.lorlaro.health.base;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.BaseObservable;

public abstract class BaseViewModel extends BaseObservable implements IBaseView {
    /**
     * Set by every constructor. From the fragment constructor it is whatever the fragment's
     * getContext returns, which is null if the fragment isn't attached yet.
     */
    public Context context;
    /**
     * Set only by the activity constructor, and it takes priority over fragment in every
     * forwarder.
     */
    public BaseActivity activity;
    public BaseFragment fragment;

    public BaseViewModel(Context context) {
        this.context = context;

    }

    public BaseViewModel(BaseActivity activity){
        this.context = activity;
        this.activity = activity;
    }

    public BaseViewModel(BaseFragment fragment){
        // The context is read once here, so a view model made before the fragment is attached
        // keeps a null context.
        context = fragment.getContext();
        this.fragment = fragment;
    }


    /**
     * Pattern for all forwarders below: the activity is used if set, otherwise the fragment,
     * otherwise the call is dropped with no error. So a view model built from a bare Context shows
     * no progress, toast or dialog.
     */
    @Override
    public void showProgress(boolean cancel, String msg) {
        if (activity!=null){
            activity.showProgress(cancel, msg);
        }else{
            if (fragment!=null){
                fragment.showProgress(cancel, msg);
            }
        }


    }

    @Override
    public void showProgress(String msg) {
        if (activity!=null){
            activity.showProgress(msg);
        }else{
            if (fragment!=null){
                fragment.showProgress(msg);
            }
        }
    }

    @Override
    public void showProgress() {
        if (activity!=null){
            activity.showProgress();
        }else{
            if (fragment!=null){
                fragment.showProgress();
            }
        }
    }

    @Override
    public void showProgress(boolean cancel) {
        if (activity!=null){
            activity.showProgress(cancel);
        }else{
            if (fragment!=null){
                fragment.showProgress(cancel);
            }
        }
    }

    @Override
    public void hideProgress() {
        if (activity!=null){
            activity.hideProgress();
        }else{
            if (fragment!=null){
                fragment.hideProgress();
            }
        }

    }

    @Override
    public void hideProgressSuccess(String msg) {
        if (activity!=null){
            activity.hideProgressSuccess(msg);
        }else{
            if (fragment!=null){
                fragment.hideProgressSuccess(msg);
            }
        }
    }

    @Override
    public void hideProgressFailure(String msg) {
        if (activity!=null){
            activity.hideProgressFailure(msg);
        }else{
            if (fragment!=null){
                fragment.hideProgressFailure(msg);
            }
        }

    }

    @Override
    public void showToast(int resId) {
        if (activity!=null){
            activity.showToast(resId);
        }else{
            if (fragment!=null){
                fragment.showToast(resId);
            }
        }

    }

    @Override
    public void showToast(String msg) {
        if (activity!=null){
            activity.showToast(msg);
        }else{
            if (fragment!=null){
                fragment.showToast(msg);
            }
        }

    }

    @Override
    public void showErrorToast(String msg) {
        if (activity!=null){
            activity.showErrorToast(msg);
        }else{
            if (fragment!=null){
                fragment.showErrorToast(msg);
            }
        }
    }

    @Override
    public void showRightToast(String msg) {
        if (activity!=null){
            activity.showRightToast(msg);
        }else{
            if (fragment!=null){
                fragment.showRightToast(msg);
            }
        }

    }

    @Override
    public void cancelToast() {
        if (activity!=null){
            activity.cancelToast();
        }else{
            if (fragment!=null){
                fragment.cancelToast();
            }
        }
    }

    @Override
    public void close() {
        if (activity!=null){
            activity.close();
        }else{
            if (fragment!=null){
                fragment.close();
            }
        }
    }




    /**
     * Events also go through the owner, so a view model with neither activity nor fragment never
     * posts anything.
     */
    @Override
    public  <T extends BaseEvent> void sendEvent(T event) {
        if (activity!=null){
            activity.sendEvent(event);
        }else{
            if (fragment!=null){
                fragment.sendEvent(event);
            }
        }
    }

    /**
     * The parameter shadows the activity field, which is why the owner check uses this.activity.
     */
    public <T extends BaseActivity> void toActivity(Class<T> activity) {
        if (this.activity!=null){
            this.activity.toActivity(activity);
        }else{
            if (fragment!=null){
                fragment.toActivity(activity);
            }
        }
    }

    public <T extends BaseActivity> void toActivity(Class<T> cls, Bundle bundle) {
        if (this.activity!=null){
            this.activity.toActivity(cls, bundle);
        }else{
            if (fragment!=null){
                fragment.toActivity(cls, bundle);
            }
        }

    }

    /**
     * 设置数据
     */
    public abstract void setData();

    /**
     * 绑定事件
     */
    public abstract void setEvent();

    /**
     * 绑定视图
     */
    public abstract void setView();

}
