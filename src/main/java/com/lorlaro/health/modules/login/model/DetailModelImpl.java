/*
 * Implements IDetailModel by posting a RegistRequest to URLs.REGIST through BaseModel's post
 * helper. It declares no constructor, so BaseModel's no-argument constructor is used.
 */
package com.lorlaro.health.modules.login.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.login.vo.request.RegistRequest;

public class DetailModelImpl extends BaseModel implements IDetailModel {

    @Override
    public void done(RegistRequest request, TransactionListener listener) {
        post(URLs.REGIST, request, listener);
    }

}
