/*
 * Loads schools and picks the endpoint from the request: recommendations when there is no request,
 * search otherwise.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.personal.vo.request.SchoolRequest;

public class ModifySchoolModelImpl extends BaseModel implements IModifySchoolModel {
    @Override
    public void loadSchoolByCondition(SchoolRequest request, TransactionListener onTransactionListener) {
        // A null request selects SCHOOL_RECOMMEND. Any non-null request selects SCHOOL_SEARCH,
        // even one whose fields are empty.
        String url = (request == null) ? URLs.SCHOOL_RECOMMEND : URLs
                .SCHOOL_SEARCH;
        get(url, request, onTransactionListener);
    }
}
