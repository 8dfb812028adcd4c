/*
 * Book list response whose data wraps the EBookBean list for one page of results.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.eBook.bean.EBookBean;

import java.util.List;

public class GetBookResponse extends BaseResponse {

    public BookResponse data;

    public class BookResponse {
        public List<EBookBean> list;
    }
}
