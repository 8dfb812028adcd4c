/*
 * Contract for submitting a registration request, implemented by DetailPresenterImpl.
 */
package com.lorlaro.health.modules.login.presenter;

import com.lorlaro.health.modules.login.vo.request.RegistRequest;

public interface IDetailPresenter {
    void done(RegistRequest request);
}
