/*
 * Base callback that the download handlers invoke on the main thread. Both onSuccess forms only
 * hide the view's progress. Both onFailure forms turn the error code into a fixed user message and
 * show it as an error toast. With no view attached, every method does nothing.
 */
package com.lorlaro.health.common.net;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.utils.StringUtils;

/**
 *  网络请求监听器，根据自身MVP框架所需进行重写IBaseView持有的子类.
 */
public abstract class TransactionListener<T> {
    public IBaseView view;
    
    public TransactionListener(IBaseView view) {
        this.view = view;
    }

    public TransactionListener() {

    }
    public void onSuccess(String response){
        if (view != null)view.hideProgress();
    };

    public void onSuccess(String response,Object tag){
        if (view != null)view.hideProgress();
    };

    public void onFailure(NetWorkException error) {

    	netFailure(error);
    }

    public void onFailure(NetWorkException error, Object tag) {

        netFailure(error);
    }

    private void netFailure(NetWorkException e){
        if (view != null){
            String msg = "";
            // Codes -1 and -2 share one network message; -5 prefers the server's own message when
            // it is not empty. Any other code, such as 0, leaves msg empty, and the toast is still
            // shown.
            switch (e.errorCode){
                case -1:
                case -2:
                    msg = "网络异常";
                    break;
                case -3:
                    msg = "数据解析异常";
                    break;
                case -4:
                    msg = "网络连接超时";
                    break;
                case -5:
                    msg = "请求失败";
                    if (!StringUtils.isEmpty(e.errorMSg))msg = e.errorMSg;
                    break;
            }
            view.hideProgress();
            view.showErrorToast(msg);
        }
    }
}
