/*
 * Screen callbacks for two separate loads, the e-book detail and the auxiliary book detail, each
 * with its own success method and parameterless error method.
 */
package com.lorlaro.health.modules.eBook.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.eBook.vo.GetAuxiliaryBookDetailResponse;
import com.lorlaro.health.modules.eBook.vo.GetEBookDetailResponse;

public interface GetEBookDetailView extends IBaseView {
    void GetEBookDetailCallBack(GetEBookDetailResponse data);
    void GetEBookDetailError();
    void GetAuxiliaryBookDetailCallBack(GetAuxiliaryBookDetailResponse data);
    void GetAuxiliaryBookDetailError();
}
