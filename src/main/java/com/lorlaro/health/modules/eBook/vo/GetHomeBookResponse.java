/*
 * Home book feed response that carries a single HomeEBookBean on a CallbackBaseResponse base.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.eBook.bean.HomeEBookBean;

public class GetHomeBookResponse extends CallbackBaseResponse {
    public HomeEBookBean data;
}
