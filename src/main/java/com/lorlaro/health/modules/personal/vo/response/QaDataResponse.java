/*
 * Q&A response whose data groups the category list, the question list and a KeFuInfoBean held in
 * extra.
 */
package com.lorlaro.health.modules.personal.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.personal.beans.KeFuInfoBean;
import com.lorlaro.health.modules.personal.beans.QaCateBean;
import com.lorlaro.health.modules.personal.beans.QaInfoBean;

import java.util.List;

public class QaDataResponse extends CallbackBaseResponse {

    public QaData data;

    /**
     * QaData is an inner, non-static class, so every instance is tied to an enclosing
     * QaDataResponse object.
     */
    public class QaData {
        public List<QaCateBean> cats;
        public List<QaInfoBean> list;
        public KeFuInfoBean extra;
    }

}
