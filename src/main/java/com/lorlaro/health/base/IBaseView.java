/*
 * UI operations shared by screens and helpers: plain, error and success toasts; progress
 * indicators with an optional message that can end with a success or failure message; closing; and
 * posting bus events.
 */
package com.lorlaro.health.base;

public interface IBaseView {

    void showToast(String msg);

    void showToast(int resId);

    void showErrorToast(String msg);

    void showRightToast(String msg);

    void cancelToast();

    void close();

    <T extends BaseEvent> void sendEvent(T event);

    void showProgress(boolean cancel, String msg);

    void showProgress(String msg);

    void showProgress();

    void showProgress(boolean cancel);

    void hideProgress();

    void hideProgressSuccess(String msg);

    void hideProgressFailure(String msg);

}
